/*
 * Base fragment that inflates a layout, optionally binds ButterKnife and registers with EventBus,
 * and folds every visibility signal (the ViewPager user-visible hint, show/hide, resume/pause and
 * the parent fragment's state) into one onFragmentFirstVisible, onFragmentResume, onFragmentPause
 * sequence. Every signal goes through dispatchUserVisibleHint, which fires callbacks only when
 * currentVisibleState changes and passes the new state down to child MyBaseFragments.
 * isViewCreated keeps hint changes from acting before onActivityCreated, and onDestroyView resets
 * the first-visible flag so a rebuilt view gets onFragmentFirstVisible again.
 */
package com.teltavik.manga.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyBaseFragment extends Fragment {
    private Unbinder mBind;
    protected abstract int getLayoutRes();
    protected abstract void initRootView(View rootView);

    /**
     * 本Fragment是否是第一次可见，不用每次回到tab之后都调用一次懒加载
     */
    protected boolean mIsFirstVisible = true;

    /**
     * Set in onActivityCreated and cleared in onDestroyView; while false, setUserVisibleHint
     * changes are ignored and onActivityCreated reads the current hint instead.
     */
    protected boolean isViewCreated = false;

    /**
     * 当前fragment是否可见
     */
    protected boolean currentVisibleState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        if(isSupportButterKnife()){
            mBind = ButterKnife.bind(this, view);
        }
        initRootView(view);
        if(isSupportEventBus()){
            registerEvent();
        }
        return view;
    }

    private void registerEvent(){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvent(){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void unbindButterKnife(){
        if(mBind!=null){
            mBind.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(String no){

    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            // Only transitions are forwarded; a repeated hint with the same value does nothing.
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before dispatching so later setUserVisibleHint calls are acted on.
        isViewCreated = true;
        // !isHidden() 默认为true  用来解决 如果当前p默认隐藏的情况
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 1. 在FragmentTransaction中的 show() -> onHiddenChanged()、hide() -> onHiddenChanged()
     * 2. 首次初始化的时候，如果不跟父容器添加到事务中，是不会回调该方法的，也就是不会触发
     * 3. 再次添加相同Fragment的实例的时候也不会回调该方法
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e( getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden "+hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 如果是通过FragmentTransaction的show和hide的方法来控制p的显示和隐藏，
     * 是不会触发p的生命周期方法的
     */
    @Override
    public void onResume() {
        super.onResume();
        // implicit assumption: parent p dispatchUserVisibleHint is executed before onResume.
        if (!mIsFirstVisible) {
            // Skipped until the fragment has been visible once, since the first dispatch comes
            // from onActivityCreated, onHiddenChanged or setUserVisibleHint; afterwards a resume,
            // such as returning from another activity, re-fires onFragmentResume when shown,
            // hinted visible and not already marked visible.
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A ViewPager page that is off screen already received false through setUserVisibleHint,
        // so only the visible page is paused here.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    private boolean isFragmentVisible(Fragment fragment){
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * 统一处理p 与 ViewPager 嵌套、p 与 p 嵌套
     * @param visible
     */
    private void dispatchUserVisibleHint(boolean visible) {
        LogUtils.e( getClass().getSimpleName() + "  dispatchUserVisibleHint isParentInvisible() " + isParentInvisible());
        /*
         * 如果父p处于不可见状态，则直接return
         * 子p的可见状态以父p是否可见为参照：
         *   如果是显示状态，首先要保证父p一定是可见状态
         *   如果是隐藏状态，则只看自身的显示和隐藏状态就可以
         */
        if (visible && isParentInvisible()){
            return;
        }
        /*
         * currentVisibleState 相当于一个临时中间者，目的是不让visibility的状态多次被回调，
         * 只有当visibility不一样的时候才修改为新的状态
         */
        if (currentVisibleState == visible) {
            return;
        }
        // Set before any callback or child dispatch, so each child's isParentInvisible check
        // already sees the parent's new state.
        currentVisibleState = visible;
        if (visible) {
            // Fires once per created view, just before the first onFragmentResume.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            // On show the parent resumes before its children; on hide the children pause first.
            // Example: showing a tab sets its state to true, calls onFragmentResume, then
            // dispatches true to each shown, hinted child, whose isParentInvisible now returns
            // false.
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * isParentInvisible 父p是否不可见状态
     * @return
     */
    public boolean isParentInvisible() {
        boolean isInvisible = false;
        // 解决应用 嵌套 p 嵌套 p 的情况，如果p 嵌套 p 外层的p当前是不可见状态，此时mCurrentVisibleState已经处于false，不能再让dispatchChildVisibleState执行到里层的p
        if (getParentFragment() instanceof MyBaseFragment) {
            MyBaseFragment parentFragment = (MyBaseFragment)getParentFragment();
            if (parentFragment != null && !parentFragment.isSupportVisible()) {
                isInvisible = true;
            }
        }
        return isInvisible;
    }

    /**
     * 当前p是否显示状态
     * @return
     */
    private boolean isSupportVisible(){
        return currentVisibleState;
    }

    /**
     * 把当前p的显示状态分发给子p，
     * 只有本身未隐藏且 getUserVisibleHint() 为true 的子p才会收到
     * @param visible
     */
    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = childFragmentManager.getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Hidden or un-hinted children are skipped and keep their current state until
                // their own show or hint signal.
                if (child instanceof MyBaseFragment &&  !child.isHidden() && child.getUserVisibleHint()) {
                    ((MyBaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    /**
     * 当前p第一次可见 如果初始化p不可见，就不会回调这个方法
     */
    public void onFragmentFirstVisible(){

    }

    /**
     * p可见调用相当于activity的onResume()方法，
     * 此方法可以替换ViewPager中手动处理调用的setUserHint（boolean visibility）方法
     */
    public void onFragmentResume(){

    }

    /**
     * p不可见调用相当于activity的onPause()方法，
     * 此方法可以替换ViewPager中手动处理调用的setUserHint（boolean visibility）方法
     */
    public void onFragmentPause(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next created view act like a first showing: hint changes
        // wait for onActivityCreated and onFragmentFirstVisible fires again.
        isViewCreated = false;
        mIsFirstVisible = true;
        unRegisterEvent();
        unbindButterKnife();
    }


    protected boolean getCurrentVisibleState() {
        return currentVisibleState;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public boolean isSupportEventBus(){
        return false;
    }

    public boolean isSupportButterKnife(){
        return true;
    }

    /**
     * Disposes only a non-null Disposable that is not yet disposed.
     */
    public void disPose(Disposable disposable) {
        if ((disposable != null) && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

}
