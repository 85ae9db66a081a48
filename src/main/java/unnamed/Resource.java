package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A resource on the program's class path, named from its root.
 */
final class Resource {
    private final String name;

    private Resource(String name) {
        this.name = name;
    }

    static Resource load(String name) {
        return new Resource(name);
    }

    /**
     * Null when there is no such resource.
     */
    byte[] getBytes() {
        // Resolved through the class loader, so the name takes no leading slash.
        try (InputStream in = Resource.class.getClassLoader().getResourceAsStream(name)) {
            // try-with-resources closes the stream, even when readAllBytes throws.
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
