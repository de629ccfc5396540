/*
 * Settings screen that shows the app version and cache size, and routes taps to auto-unlock
 * settings, web pages for terms and privacy, an update check and cache clearing. initWork measures
 * three cache directories once and shows the sum of two of them. The clear tap deletes those
 * directories, runs general cache cleaners and the image cache clear, then resets the label. No
 * presenter is created, and a static helper builds the path of a cache subfolder.
 */
package com.teltavik.manga.page.mine;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.teltavik.manga.R;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.manager.CheckVersionGoogleOpeation;
import com.teltavik.manga.base.mvp.BaseMvpActivity;
import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.utils.FileClearUtil;
import com.teltavik.manga.base.utils.GlideCacheUtil;
import com.teltavik.manga.base.utils.JumpUtils;

import java.io.File;

public class SettingActivity extends BaseMvpActivity<BasePresenter> {
    /**
     * Subfolder name that getDiskCacheDir appends to the chosen cache directory.
     */
    public static final String BOOK_SOURCE_PATH = "encrypt-files";

    @BindView(R.id.tvTitle)
    TitleBar mTitleBar;

    @BindView(R.id.tv_now_version)
    TextView tvNowVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    /**
     * 外置缓存
     */
    private long externalCacheSize;
    /**
     * Byte sizes measured once in initWork; clearing does not update them.
     */
    private long internalCacheSize;
    private long bookCacheSize;
    private File externalCacheDirFile;//外置缓存目录
    private File internalCacheDirFile;//内置缓存目录

    @Override
    protected BasePresenter initPresenter() {
        // Returning null means this screen has no presenter, so mPresenter must not be used here.
        return null;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_setting);
    }



    @Override
    protected void initWork() {
        super.initWork();
        tvNowVersion.setText("Version2.0.0");
        initTitleListener();


        CacheDiskStaticUtils.getCacheSize();
        CacheDiskUtils.getInstance().getCacheSize();
        CacheDoubleStaticUtils.getCacheDiskSize();
        CacheDoubleUtils.getInstance().getCacheDiskSize();


        //外部存储 外置sd卡,无，都是同一个
        this.externalCacheDirFile = new File("/sdcard/Android/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));
        //内部存储 内置sd卡
        this.internalCacheDirFile = new File("/data/data/{pkg}/cache".replace("{pkg}", Utils.getApp().getPackageName()));

        // Sizes come back in bytes, and byte2FitSize formats them for display.
        this.externalCacheSize = FileClearUtil.getInstance().getTotalSizeOfFilesInDir(this.externalCacheDirFile);
        this.internalCacheSize = FileClearUtil.getInstance().getTotalSizeOfFilesInDir(this.internalCacheDirFile);
        this.bookCacheSize = FileClearUtil.getInstance().getTotalSizeOfFilesInDir(new File(FileClearUtil.getInstance().getDiskCacheDir(Utils.getApp())));
        Log.e("TAG", "sss totalSizeOfFilesInDir1: " + FileClearUtil.byte2FitSize(externalCacheSize));
        Log.e("TAG", "sss imageCache: " + FileClearUtil.byte2FitSize((internalCacheSize)));
        Log.e("TAG", "sss bookCacheSize: " + FileClearUtil.byte2FitSize((bookCacheSize)));
        // The label counts only the book cache and the internal cache; the external size is logged
        // but left out. For example, 3 MB plus 1 MB shows 4 MB whatever the external folder holds.
        long totalSize = this.bookCacheSize + this.internalCacheSize;
        tvCache.setText(FileClearUtil.byte2FitSize(totalSize));
    }

    @OnClick({R.id.ll_auto_unlock, R.id.ll_terms_of_service,
            R.id.ll_privacy_policy, R.id.ll_version_upgrade,R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_auto_unlock:
                AutoUnlockListActivity.start(this);
                break;
            case R.id.ll_terms_of_service:
                // Both links append a hash route to the web host so the page opens at that
                // section.
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST+"#/termsOfService");
                break;
            case R.id.ll_privacy_policy:
                JumpUtils.goH5Activity(this, HttpCons.WEB_HOST+"#/privacyPolicy");
                break;
            case R.id.ll_version_upgrade:
                CheckVersionGoogleOpeation.getInstance().handVersionUpdateSetting();
                break;
            case R.id.tv_clear:
                // Each folder is deleted through FileClearUtil with true as the second argument.
                // The CleanUtils calls then clear the app cache dirs and the book folder a second
                // way, and Glide's image cache is cleared last.
                FileClearUtil.getInstance().deleteFolderFile(this.externalCacheDirFile.toString(),true);
                FileClearUtil.getInstance().deleteFolderFile(this.internalCacheDirFile.toString(),true);
                FileClearUtil.getInstance().deleteFolderFile(FileClearUtil.getInstance().getDiskCacheDir(Utils.getApp()),true);

                CleanUtils.cleanInternalCache();
                CleanUtils.cleanExternalCache();
                CleanUtils.cleanCustomDir(FileClearUtil.getInstance().getDiskCacheDir(Utils.getApp()));


                GlideCacheUtil.getInstance().clearImageAllCache(Utils.getApp());
                // The label is set to fixed zero text rather than measured again.
                tvCache.setText("0.00M");
                break;
            default:
                break;
        }
    }


    private void initTitleListener() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(View v) {
                // The left title button closes the screen; title and right clicks do nothing.
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    public static String getDiskCacheDir(Context context) {
        String cachePath = null;
        //检测是否存在SD卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cachePath = externalCacheDir.getPath();
            }
        }
        if (cachePath == null) {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.exists()) {
                cachePath = cacheDir.getPath();
            }
        }
        // Example: with an external cache at /x/cache, the result is /x/cache/encrypt-files.
        String diskCacheDirPath = cachePath + File.separator + BOOK_SOURCE_PATH;
        return diskCacheDirPath;
    }
}
