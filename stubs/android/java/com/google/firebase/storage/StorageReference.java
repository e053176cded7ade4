// Stands in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage): a path
// under the stand-in's folder; putBytes writes the file, getDownloadUrl gives its http URL.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Joins like Firebase: repeated slashes collapse, leading and trailing ones are dropped. */
    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    /**
     * Writes the bytes to a local file before returning, so the task is already complete; Firebase
     * uploads in the background and completes the task later.
     */
    public UploadTask putBytes(byte[] bytes) {
        File file = storage.file(path);
        try {
            File dir = file.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new UploadTask(Tasks.<UploadTask.TaskSnapshot>forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = storage.file(path);
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location " + path));
        }
        try {
            return Tasks.forResult(new Uri.Builder().scheme("http").encodedAuthority(storage.downloadHost()).path(path).build());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
