package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records kept as files: record id of a store is the file ~/.unnamed/store/id.
 */
final class Storage {

    private static File record(String store, int id) {
        // For example, store "ColorDB" and id 0 give ~/.unnamed/ColorDB/0.
        File folder = new File(new File(System.getProperty("user.home"), ".unnamed"), store);
        return new File(folder, String.valueOf(id));
    }

    /**
     * Throws when the record is missing.
     */
    static DataInputStream openInput(String store, int id) throws IOException {
        return new DataInputStream(new FileInputStream(record(store, id)));
    }

    /**
     * A stream over a fresh in-memory buffer, written out by save.
     */
    static DataOutputStream openOutput() {
        // Nothing reaches the disk until save, so a stream that is never saved is simply dropped.
        return new Buffer();
    }

    /**
     * Writes the buffer of an openOutput stream as the record. The store is created only when
     * create is true.
     */
    static void save(DataOutputStream dos, String store, int id, boolean create) {
        File file = record(store, id);
        if (create) {
            // mkdirs also creates ~/.unnamed when it is missing.
            file.getParentFile().mkdirs();
        }
        // Without create, a missing store folder means nothing is written and no error is
        // reported.
        if (!file.getParentFile().isDirectory()) {
            return;
        }
        // Replaces the whole record.
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Buffer) dos).writeTo(out);
        } catch (IOException e) {
            // The failure is printed, not thrown, so the caller carries on.
            System.err.println("Could not save " + file + ": " + e);
        }
    }

    private static final class Buffer extends DataOutputStream {
        Buffer() {
            super(new ByteArrayOutputStream());
        }

        /**
         * Only streams from openOutput are Buffers, which is what lets save cast.
         */
        void writeTo(FileOutputStream file) throws IOException {
            ((ByteArrayOutputStream) out).writeTo(file);
        }
    }
}
