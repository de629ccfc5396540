/*
 * A promotional popup that shows the cover image of a PopBean item. Tapping the image closes the
 * dialog and passes the item's command string to H5ProtocolCompat. Tapping the close icon calls
 * AppUtils.setMainCloseBigCoverIsVisible(true) and then dismisses. setData must supply the item
 * before the dialog is first shown, since onCreate reads its cover immediately.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.teltavik.manga.R;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.utils.AppUtils;
import com.teltavik.manga.base.utils.ImageLoaderUtils;
import com.teltavik.manga.page.main.datasource.PopBean;

public class DialogHomeAdvView extends Dialog {
    private Context mContext;
    private DialogHomeAdvInterface mCallBack;
    /**
     * The item whose cover and command drive the popup; it must be non-null by the time onCreate
     * runs.
     */
    private PopBean.ItemsBean mPopBean;

    public DialogHomeAdvView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogHomeAdvView setCallBack(DialogHomeAdvInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Unlike the sibling dialogs, this window does not add the dim-behind flag; it only sets a
     * transparent background and an alpha on the window attributes.
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.alpha = 7.f;
        getWindow().setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_adv_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        AppCompatImageView ivImage = findViewById(R.id.ivImage);
        AppCompatImageView ivClose = findViewById(R.id.ivClose);
        ImageLoaderUtils.loadImageHomeAd(mContext, ivImage, mPopBean.getCover());
        ivImage.setOnClickListener(v -> {
            // The dialog is dismissed before the command is handled, so whatever the command opens
            // appears with the popup already closing.
            dismiss();
            H5ProtocolCompat.handleProtocol(mContext, mPopBean.getCmd());
        });
        ivClose.setOnClickListener(v -> {
            // Only the close icon sets this flag; the back key and outside taps dismiss without
            // touching it.
            AppUtils.getInstance().setMainCloseBigCoverIsVisible(true);
            dismiss();
        });
    }

    public DialogHomeAdvView setData(PopBean.ItemsBean popBean) {
        mPopBean = popBean;
        return this;
    }

    public interface DialogHomeAdvInterface {
        void clickMale();
    }
}
