/*
 * Full-screen dimmed dialog that shows a reward number over a background view that keeps rotating.
 * show(int) stores the reward and then displays the dialog, and onCreate writes that value into
 * the reward text. Tapping the receive button or the root outside the content dismisses it.
 */
package com.teltavik.manga.page.main.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltavik.manga.R;

public class WelcomeBackDialog extends Dialog {
    private int mReward = 0;

    /**
     * The window is set up before onCreate adds content, which the no-title feature request
     * requires.
     */
    public WelcomeBackDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.7f);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.center_dialog_anim_style);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_welcome_back);
        TextView reward = findViewById(R.id.reward);
        // onCreate runs only on the first show of an instance, so the text shows the reward from
        // that first show(int).
        reward.setText(String.valueOf(mReward));
        findViewById(R.id.reward_receive).setOnClickListener(v -> {
            dismiss();
        });
        // The empty listener makes the content container clickable, so taps on it are consumed
        // there and, when it lies inside root, never reach root's dismiss listener.
        findViewById(R.id.content_container).setOnClickListener(v -> {

        });
        findViewById(R.id.root).setOnClickListener(v -> {
            dismiss();
        });

        //开启动画
        View shadow_back = findViewById(R.id.shadow_back);
        startAnim(shadow_back);
    }

    private void startAnim(View shadowBack) {
        // One full turn every 5000 ms, repeated forever at constant speed; restarting at 0 after
        // 360 degrees shows no jump.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shadowBack, "rotation", 0f, 360f).setDuration(5000);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
    }

    public void show(int reward) {
        this.mReward = reward;
        super.show();
    }

    /**
     * The empty body means the no-argument show does nothing, so show(int) is the way to display
     * this dialog.
     */
    @Override
    public void show() {
    }
}
