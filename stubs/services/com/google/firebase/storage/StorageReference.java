// Stand-in for Firebase Storage's StorageReference: a path under the stand-in's folder. Answers
// are real Tasks, already complete.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder();
        // Empty, "." and ".." segments are dropped, so a path never leaves the folder.
        for (String segment : (path + "/" + pathString).split("/")) {
            if (!segment.isEmpty() && !segment.equals(".") && !segment.equals("..")) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(joined.toString());
    }

    public UploadTask putBytes(byte[] bytes) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        File file = file();
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.isFile() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(notFound());
    }

    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        File[] files = file().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                // Subfolders are skipped; Firebase would report them as prefixes, which this
                // stub's ListResult lacks.
                if (f.isFile()) {
                    items.add(child(f.getName()));
                }
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Void> delete() {
        File file = file();
        return file.isFile() && file.delete() ? Tasks.forResult(null) : Tasks.forException(notFound());
    }

    private File file() {
        return new File(FirebaseStorage.root(), path);
    }

    /**
     * Firebase Storage fails with a StorageException (object not found) instead; this stub gives a
     * plain FileNotFoundException.
     */
    private Exception notFound() {
        return new FileNotFoundException("Object does not exist at location: " + path);
    }
}
