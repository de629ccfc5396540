// Stand-in for EasyPhotos' AlbumBuilder: starts the picking screen for a result.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity mActivity;
    private final boolean mCamera;
    private String mFileProviderAuthority;

    public AlbumBuilder(Activity activity, boolean camera) {
        mActivity = activity;
        mCamera = camera;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        mFileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /**
     * Ignored, like setCleanMenu: no album screen here, while EasyPhotos uses both to toggle its
     * menus.
     */
    public AlbumBuilder setPuzzleMenu(boolean showPuzzleMenu) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean showCleanMenu) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(mActivity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, mCamera)
                .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, mFileProviderAuthority);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
