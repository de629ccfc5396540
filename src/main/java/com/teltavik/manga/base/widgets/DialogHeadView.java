/*
 * A bottom sheet offering a photo source: take a photograph, pick from the album, or cancel. The
 * constructor sets up a titleless, transparent, dimmed window. onCreate widens it to full width,
 * docks it at the bottom and routes each choice to the matching callback method before closing.
 * The callback must be registered first, because every button calls it without a null check.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.manga.R;

public class DialogHeadView extends Dialog {
    private Context mContext;
    private HeadInterface mCallBack;

    public DialogHeadView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogHeadView setCallBack(HeadInterface callBack) {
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
        setContentView(R.layout.dialog_head);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Width and height are written into the live attributes object, and the setGravity call
        // below dispatches them to the window along with the bottom gravity.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvPhotograph = findViewById(R.id.tvPhotograph);
        AppCompatTextView tvPhotoAlbum = findViewById(R.id.tvPhotoAlbum);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        tvPhotograph.setOnClickListener(v -> {
            mCallBack.clickPhotograph();
            dismiss();
        });

        tvPhotoAlbum.setOnClickListener(v -> {
            mCallBack.clickPhotoAlbum();
            dismiss();
        });

        // Dismissing with the back key or an outside tap skips clickCancel, so callers cannot rely
        // on it for every way the sheet closes.
        tvCancel.setOnClickListener(v -> {
            mCallBack.clickCancel();
            dismiss();
        });
    }

    public interface HeadInterface {
        void clickPhotograph();

        void clickPhotoAlbum();

        void clickCancel();
    }
}
