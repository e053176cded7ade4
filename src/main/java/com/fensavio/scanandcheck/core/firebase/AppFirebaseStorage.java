package com.fensavio.scanandcheck.core.firebase;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.fensavio.base.component.CommonCallBack;

/**
 * Class quản lý các thao tác liên quan đến firebase storage như kiểm tra khởi tạo và tải lên tệp.
 */
public class AppFirebaseStorage {
    private static FirebaseStorage firebaseStorage;

    /**
     * Kiểm tra đối tượng tải lên Firebase Storage đã được khởi tạo hay chưa.
     * @return true nếu đối tượng tải lên Firebase Storage đã được khởi tạo và sẵn sàng sử dụng, và false nếu đối tượng tải lên Firebase Storage chưa được khởi tạo.
     */
    public static boolean isInit() {
        return firebaseStorage != null;
    }

    public static void init() {
        firebaseStorage = FirebaseStorage.getInstance();
    }

    public static void uploadFile(String file, byte[] data, CommonCallBack commonCallBack) {
        StorageReference dataRef = firebaseStorage.getReference().child(file);
        UploadTask uploadTask = dataRef.putBytes(data);
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                commonCallBack.onAction(null);
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                Task<Uri> uri = dataRef.getDownloadUrl();
                uri.addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        commonCallBack.onAction(uri.toString());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        commonCallBack.onAction(null);
                    }
                });
            }
        });
    }
}
