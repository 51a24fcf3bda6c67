// Stand-in for Firebase Storage: keeps uploaded bytes on this machine, in a temporary folder made
// once per run, and gives them back by file: URL.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private static File root;

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    static synchronized File root() {
        if (root == null) {
            try {
                root = Files.createTempDirectory("firebase-storage-").toFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return root;
    }
}
