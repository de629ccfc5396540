/*
 * Base for dialogs with no title and a transparent window background: onCreate sets up both and
 * then calls onCreateView, where each subclass sets its window style and content.
 */
package com.teltavik.manga.page.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 弹窗基类: 子类在 onCreateView 中设置窗口样式和内容
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestWindowFeature has to come before any content is set, which is why subclasses add
        // their content only afterwards, in onCreateView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onCreateView(savedInstanceState, window);
    }

    protected abstract void onCreateView(@Nullable Bundle savedInstanceState, Window window);
}
