/*
 * A full-width dialog anchored to the bottom, offering two fixed choices and a cancel row. It
 * reports the pick through ActionListener and closes itself after any of the three taps. The
 * listener is optional and can be set before or after showing, because each click reads it at tap
 * time.
 */
package com.teltavik.manga.page.author.view.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltavik.manga.R;
import com.teltavik.manga.page.main.dialog.BaseDialog;

public class SimpleRadioSelector extends BaseDialog {

    /**
     * onCancel has an empty default, so callers only need to handle a selection.
     */
    public interface ActionListener {
        void onSelected(int index, String msg);

        default void onCancel() {
        }
    }

    private ActionListener mListener;

    public SimpleRadioSelector(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        // Touching outside closes the dialog without calling onCancel; only the cancel row
        // triggers it.
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.simple_radio_selector);
        initAction();
    }

    private void initAction() {
        // The indices do not follow row order: the first row reports 1 with "Serial" and the
        // second reports 0 with "Completed", so callers should act on the index, not the row
        // position.
        findViewById(R.id.tv_item1).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelected(1, "Serial");
            }
            // Dismissal happens even without a listener, so every tap on a row closes the dialog.
            dismiss();
        });
        findViewById(R.id.tv_item2).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelected(0, "Completed");
            }
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();
        });
    }

    public SimpleRadioSelector setActionListener(ActionListener listener) {
        mListener = listener;
        return this;
    }
}
