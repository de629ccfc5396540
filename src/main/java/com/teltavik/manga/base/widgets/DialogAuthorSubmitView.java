/*
 * A one-button confirmation dialog. The constructor removes the title bar and gives the window a
 * transparent, dimmed backdrop. onCreate then inflates the layout and wires the OK text, which
 * closes the dialog and then notifies the registered callback. setCallBack has to be called before
 * the user can tap OK.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.manga.R;

public class DialogAuthorSubmitView extends Dialog {
    private Context mContext;
    private AuthorSubmitInterface mCallBack;

    public DialogAuthorSubmitView(@NonNull Context context) {
        super(context);
        mContext = context;
        // Window features such as the missing title must be requested before any content is set,
        // so this runs in the constructor rather than in onCreate.
        setDialogTheme();
    }

    public DialogAuthorSubmitView setCallBack(AuthorSubmitInterface callBack) {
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
        setContentView(R.layout.dialog_author_submit_view);
        setCancelable(true);
        // The back key cancels the dialog, but taps outside the card are ignored.
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvOk = findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> {
            // The dialog is dismissed first, so the callback runs with the dialog already closing.
            dismiss();
            mCallBack.clickOk();
        });
    }

    public interface AuthorSubmitInterface {
        void clickOk();
    }

}
