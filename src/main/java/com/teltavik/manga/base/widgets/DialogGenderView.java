/*
 * A bottom chooser with male, female and cancel options. The constructor prepares a titleless,
 * transparent, dimmed window. onCreate stretches the window to full width, pins it to the bottom
 * of the screen and wires each option to its callback method. Each of the three options notifies
 * the callback before dismissing, so setCallBack must be called before any of them is tapped.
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

public class DialogGenderView extends Dialog {
    private Context mContext;
    private GenderInterface mCallBack;

    public DialogGenderView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    public DialogGenderView setCallBack(GenderInterface callBack) {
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
        setContentView(R.layout.dialog_gender);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // getAttributes returns the window's live attributes, and setGravity re-dispatches them,
        // so these width and height edits take effect along with the bottom gravity.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvMail = findViewById(R.id.tvMail);
        AppCompatTextView tvFemale = findViewById(R.id.tvFemale);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        tvMail.setOnClickListener(v -> {
            mCallBack.clickMale();
            dismiss();
        });

        tvFemale.setOnClickListener(v -> {
            mCallBack.clickFemale();
            dismiss();
        });

        // The back key and outside taps also close the dialog, but without calling clickCancel;
        // only this button reports cancellation.
        tvCancel.setOnClickListener(v -> {
            mCallBack.clickCancel();
            dismiss();
        });
    }

    public interface GenderInterface {
        void clickMale();

        void clickFemale();

        void clickCancel();
    }
}
