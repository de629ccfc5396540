/*
 * Shows a bottom-sheet dialog where the reader picks an auto-scroll speed on a seek bar, then
 * reports it to an optional listener. The seek bar listener copies every progress change into
 * mSpeed, and the claim button hands that value to onClaim, while exit calls onExit instead. Both
 * buttons dismiss the dialog afterwards. The view fields are filled by the generated binding
 * class, so they stay null until onCreateView has bound them. Day or night colours come from
 * BookConfig on creation and again on each show(int) call.
 */
package com.teltavik.manga.page.novel.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavik.manga.R;
import com.teltavik.manga.page.main.dialog.BaseDialog;
import com.teltavik.manga.page.novel.config.BookConfig;

public class ScrollSpeedSetterView extends BaseDialog {

    @BindView(R.id.tv_subtract)
    TextView mSubtract;

    @BindView(R.id.tv_add)
    TextView mAdd;

    @BindView(R.id.seek_bar_read_speed)
    SeekBar seekBarReadSpeed;

    @BindView(R.id.ll_bg)
    LinearLayoutCompat llBg;

    @BindView(R.id.tv_exit)
    AppCompatTextView tvExit;

    @BindView(R.id.tv_claim)
    AppCompatTextView tvClaim;

    /**
     * Last speed chosen: set by showSpeed or by the seek bar, and passed to onClaim when the claim
     * button is pressed.
     */
    private int mSpeed = 1;

    private OnActionListener mListener;

    /**
     * Callbacks for the two buttons; the listener may be left unset, in which case the buttons
     * only dismiss the dialog.
     */
    interface OnActionListener {
        void onClaim(int speed);
        void onExit();
    }

    public ScrollSpeedSetterView(Context context) {
        super(context);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.scroll_speed_setter);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Binding must run before upNightMode and the seek bar listener below, because both read
        // fields that are null until the binding class fills them from the window's decor view.
        ButterKnife.bind(this);
        upNightMode(BookConfig.get().isNightMode());
        seekBarReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the latest progress is kept; e.g. dragging from 10 to 25 leaves mSpeed at
                // 25 whether or not the user or setProgress moved the bar.
                mSpeed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Swaps the background, the button and text colours and the seek bar drawable as one set, so a
     * later call with the other flag fully reverses an earlier one.
     */
    public void upNightMode(boolean isNight) {
        if (isNight) {
            llBg.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_book_bottom_menu_night));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(),R.color.auto_read_color));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seek_bar_auto_progress_night));
            mAdd.setTextColor(ContextCompat.getColor(getContext(),R.color.auto_read_color));
            tvExit.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_font_setting_night));
            tvExit.setTextColor(ContextCompat.getColor(getContext(),R.color.auto_read_color));

            tvClaim.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_font_setting_night));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(),R.color.auto_read_color));
        } else {
            llBg.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_book_bottom_menu));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(),R.color.book_page_font));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.seek_bar_auto_progress));
            mAdd.setTextColor(ContextCompat.getColor(getContext(),R.color.book_page_font));
            tvExit.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_font_setting));
            tvExit.setTextColor(ContextCompat.getColor(getContext(),R.color.book_page_font));

            tvClaim.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_font_setting));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(),R.color.book_page_font));
        }
    }


    /**
     * Stores the speed that claim would report and shows the dialog, but does not move the seek
     * bar or refresh the night colours.
     */
    public void showSpeed(int speed) {
        mSpeed = speed;
        super.show();
    }

    /**
     * Reports the current mSpeed, which is the value from the last seek bar change or from
     * showSpeed, whichever came later.
     */
    @OnClick(R.id.tv_claim)
    public void claim(View view) {
        if(mListener != null) {
            mListener.onClaim(mSpeed);
        }
        dismiss();
    }

    @OnClick(R.id.tv_exit)
    public void exit(View view) {
        if(mListener != null) {
            mListener.onExit();
        }
        dismiss();
    }

    public void setActionListener(OnActionListener listener) {
        mListener = listener;
    }

    /**
     * The dialog is shown first and the colours and seek bar updated after; the null check skips
     * positioning the bar if the views have not been bound.
     */
    public void show(int speed) {
        super.show();
        upNightMode(BookConfig.get().isNightMode());
        if(seekBarReadSpeed != null) {
            // Moving the bar goes through onProgressChanged, which also updates mSpeed when the
            // progress actually changes.
            seekBarReadSpeed.setProgress(speed);
        }
    }
}
