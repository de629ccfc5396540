/*
 * Full-width, non-cancellable dialog that shows the daily check-in strip. show(info, isOn) binds
 * the task info and notification flag and feeds the adapter. Picking a day binds that item,
 * enables the check-in button only for state 2, and slides the pop view over the chosen day. The
 * check-in button calls the registered OnCheckInListener, and the close button stores a per-user
 * timestamp before dismissing.
 */
package com.teltavik.manga.page.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.utils.NotifyUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.databinding.LayoutDailySignBinding;
import com.teltavik.manga.page.library.adapter.DailySignAdapter;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;

public class DailySignDialog extends Dialog {

    private final LayoutDailySignBinding mBinding;

    private OnCheckInListener mListener;
    private final DailySignAdapter mAdapter = new DailySignAdapter();

    public DailySignDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is added; init runs here, and
        // setContentView waits until onCreate, which keeps that order.
        init();
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_daily_sign, null, false);
        initView(context);
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.8f);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.center_dialog_anim_style);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With both cancel paths off, back presses and outside touches can't dismiss the dialog,
        // so the close button is the path that records the timestamp.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void initView(Context context) {
        mBinding.dailyList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mBinding.dailyList.setAdapter(mAdapter);
        mAdapter.setOnDailyItemSelectListener((i, item) -> {
            mBinding.setItem(item);
            //是否能够签到
            mBinding.checkIn.setEnabled(item.state == 2);
            mBinding.checkIn.setTextColor(Color.parseColor(item.state == 2 ? "#ffffff" : "#828282"));
            // Posted so it runs after the list has laid out and child i is measured. distance
            // moves the pop's centre onto the child's centre: a child at x=300 and the pop at
            // x=100, with widths 80 and 120, give 300-100+40-60=180. Window positions already
            // include the current translation, so the distance is added to it. A null child leaves
            // the pop where it is.
            mBinding.dailyList.post(() -> {
                View child = mBinding.dailyList.getChildAt(i);
                if (child != null) {
                    int[] parentLocation = new int[2];
                    int[] childLocation = new int[2];
                    mBinding.pop.getLocationInWindow(parentLocation);
                    child.getLocationInWindow(childLocation);
                    int distance = childLocation[0] - parentLocation[0] +
                            child.getMeasuredWidth() / 2 -
                            mBinding.pop.getMeasuredWidth() / 2;
                    mBinding.pop.setTranslationX(mBinding.pop.getTranslationX() + distance);
                }
            });
        });
        mBinding.close.setOnClickListener(v -> {
            // Writes the same per-user key that LibraryPresenter checks, so the dialog stops
            // showing automatically for the rest of that day.
            int userId = SpUtils.getInt("user_id",-1);
            SPUtils.getInstance().put("daily_check_show_"+userId, System.currentTimeMillis());
            dismiss();
        });
        mBinding.notificationContainer.setOnClickListener(v -> {
            NotifyUtils.openNotifySetting(MyApplication.getAppContext(), MyApplication.getAppContext().getApplicationInfo());
        });
        mBinding.checkIn.setOnClickListener(v -> {
            if (mListener != null) mListener.checkIn();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
    }

    /**
     * The only way to open the dialog, because show() does nothing. When the dialog is already
     * showing, this call just rebinds it and refreshes the content in place.
     */
    public void show(DailySignTaskInfo info, boolean isOn) {
        mBinding.setOn(isOn);
        mBinding.setInfo(info);
        mAdapter.setData(info);
        if (!isShowing())
            super.show();
    }

    public void setNotification(boolean isOn) {
        mBinding.setOn(isOn);
    }

    @Override
    public void show() {
        //DO nothing
    }

    public void setOnCheckInListener(OnCheckInListener listener) {
        mListener = listener;
    }

    public interface OnCheckInListener {
        void checkIn();
    }
}
