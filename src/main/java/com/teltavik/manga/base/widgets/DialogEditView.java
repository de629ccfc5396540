/*
 * A small popup menu anchored to the top-right corner with two tappable rows. The caller positions
 * it with setX and setY. onCreate converts those through DPUtil.dip2px into window offsets from
 * that corner. Each row fires its own callback method and then closes the dialog. The offsets and
 * the callback must be set before the dialog is first shown, since onCreate reads them once.
 */
package com.teltavik.manga.base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltavik.manga.R;
import com.teltavik.manga.base.utils.DPUtil;

public class DialogEditView extends Dialog {
    private Context mContext;
    private CatalogViewInterface mCallBack;
    /**
     * Horizontal offset passed through DPUtil.dip2px in onCreate; with right gravity it is
     * measured inward from the right edge.
     */
    private int mX;
    /**
     * Vertical offset passed through DPUtil.dip2px in onCreate; measured downward from the top
     * edge.
     */
    private int mY;
    private int mOneImage;
    private String mOneStr;
    private int mTwoImage;
    private String mTwoStr;

    public DialogEditView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogEditView setCallBack(CatalogViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_library_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        // With TOP|RIGHT gravity, a larger x moves the popup further left and a larger y moves it
        // further down.
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.x = DPUtil.dip2px(mContext, mX);
        lp.y = DPUtil.dip2px(mContext, mY);
        // Writing the attributes back applies the size, gravity and offsets together.
        getWindow().setAttributes(lp);
        LinearLayoutCompat llDialogHistory = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat llDialogEdit = findViewById(R.id.ll_dialog_edit);
        // The callback runs before dismiss, so it is invoked while the popup is still showing.
        llDialogHistory.setOnClickListener(v -> {
            mCallBack.clickOne();
            dismiss();
        });
        llDialogEdit.setOnClickListener(v -> {
            mCallBack.clickTwo();
            dismiss();
        });
    }

    public DialogEditView setData(int oneImage, String oneStr, int twoImage, String twoStr) {
        mOneImage = oneImage;
        mOneStr = oneStr;
        mTwoImage = twoImage;
        mTwoStr = twoStr;
        return this;
    }

    public DialogEditView setX(int x) {
        this.mX = x;
        return this;
    }

    public DialogEditView setY(int y) {
        this.mY = y;
        return this;
    }

    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();
    }
}
