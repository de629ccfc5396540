// Stand-in for EasyPhotos' picking screen: runs the system picker (ACTION_GET_CONTENT image/*) or the camera app (ACTION_IMAGE_CAPTURE into a FileProvider file), copies a picked image to a local file, and returns the Photo list under "keyOfEasyPhotosResult".
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "keyOfEasyPhotosCamera";
    public static final String EXTRA_AUTHORITY = "keyOfEasyPhotosAuthority";
    private static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private static final int REQUEST_PICK = 1;

    private File mPhotoFile;
    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(getCacheDir(), "easy_photos");
        dir.mkdirs();
        mPhotoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            mPhotoUri = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_AUTHORITY), mPhotoFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            if (mPhotoUri == null) {
                mPhotoUri = data.getData();
                // The returned path is this cache copy, while EasyPhotos reports the picked
                // image's own file path.
                try (InputStream in = getContentResolver().openInputStream(mPhotoUri);
                     OutputStream out = new FileOutputStream(mPhotoFile)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(mPhotoFile.getAbsolutePath(), mPhotoUri));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
