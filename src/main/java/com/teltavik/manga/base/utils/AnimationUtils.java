/*
 * Entrance effects and a half-turn rotation for views. Each method builds one animation, gives it
 * a fixed start delay where it has one (1330 ms, or 1500 ms for alpha), applies the caller's
 * duration and any listener, and starts it on the view at once.
 */
package com.teltavik.manga.base.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	public static void transform(View view, int duration, float value, Animation.AnimationListener animationListener) {
		// Only the Y axis moves: the view starts value pixels above its place and slides down into
		// it, while X stays at zero.
		TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.ABSOLUTE, -value, Animation.ABSOLUTE, 0.0f);
		animation.setStartOffset(1330);
		animation.setDuration(duration);
		animation.setAnimationListener(animationListener);
		view.startAnimation(animation);
	}

	public static void alpha(View view, int duration) {
		AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
		animation.setStartOffset(1500);
		animation.setDuration(duration);
		view.startAnimation(animation);
	}

	public static void alphaSpeed(View view, int duration) {
		// The eight keyframes are spread evenly over the duration, so the view reaches full
		// opacity after six of the seven steps and holds it for the last step.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, .2f, .4f, .6f, .8f, .9f, 1, 1);
		anim.setStartDelay(1330);
		anim.setDuration(duration);
		anim.start();
	}

	public static void translateY(View view, int duration, float value, Animator.AnimatorListener listener) {
		// Unlike transform, this changes the view's real translationY property, which ends at 0.
		ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationY", -value, 0f);
		animation.setStartDelay(1330);
		animation.setDuration(duration);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.addListener(listener);
		animation.start();
	}

	public static void rotateAnimal(View view, int duration, Animation.AnimationListener listener) {
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		rotateAnimation.setDuration(duration);
		//设置动画重复次数
		rotateAnimation.setRepeatCount(0);
		//true表示图片停在动画结束位置
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setStartOffset(0);
		rotateAnimation.setAnimationListener(listener);
		view.setAnimation(rotateAnimation);
		// Clearing right after attaching drops any animation still running, so startAnimation
		// always turns the view from 0 to 180 degrees about its centre.
		view.clearAnimation();
		view.startAnimation(rotateAnimation);
	}
}
