/*
 * A base fragment that inflates getLayoutRes and passes the root to initRootView. It also merges
 * ViewPager hints, hide/show and resume/pause into one visible state with first-visible, resume
 * and pause callbacks. Every path goes through dispatchUserVisibleHint, which ignores repeated
 * states, refuses to become visible while a BaseFragment parent is invisible, and passes changes
 * to visible BaseFragment children. isViewCreated is set in onActivityCreated and cleared in
 * onDestroyView, so hints that arrive before the view exists are applied later. An empty view is
 * inflated on demand from a ViewStub.
 */
package com.teltavik.manga.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.widgets.EmptyErrorView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    private EmptyErrorView emptyErrorView;
    private View rootView;

    /**
     * This is reset in onDestroyView, so a fragment whose view is rebuilt gets
     * onFragmentFirstVisible again.
     */
    protected boolean mIsFirstVisible = true;
    protected boolean isViewCreated = false;
    /**
     * This is the last state sent through dispatchUserVisibleHint. It lets repeated notifications
     * be ignored, and children read it to learn whether their parent is visible.
     */
    protected boolean currentVisibleState = false;
    private Unbinder mBind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutRes(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isSupportEventBus()){
            registerEvent();
        }
        // initRootView receives the stored rootView, which is the same view returned from
        // onCreateView.
        initRootView(rootView);
    }

    protected abstract int getLayoutRes();

    protected abstract void initRootView(View rootView);


    public boolean isSupportButterKnife() {
        return true;
    }

    public boolean isSupportEventBus() {
        return false;
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvent(){
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private void unbindButterKnife() {
        if (null != mBind) {
            mBind.unbind();
        }
    }

    /**
     * 在viewpager 中使用，处理懒加载
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are kept by super and read back through
        // getUserVisibleHint there.
        if (!isViewCreated) return;

        if (isVisibleToUser && !currentVisibleState) {
            dispatchUserVisibleHint(true);
        } else if (!isVisibleToUser && currentVisibleState) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // This is the first dispatch for a fragment that is shown directly or is the current
        // ViewPager page.
        if (!isHidden() && getUserVisibleHint()){
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 处理通过 hide/show 切换 Fragment 时的可见性变化
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        // Hidden and shown map straight to invisible and visible, and the repeat check in
        // dispatchUserVisibleHint absorbs duplicates.
        if (hidden) {
            dispatchUserVisibleHint(false);
        }else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // !mIsFirstVisible leaves the first showing to onActivityCreated. This branch only
        // restores visibility after a pause.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A page that is not the current ViewPager page was never made visible, so it is not
        // paused again.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }


    public void onFragmentFirstVisible() {

    }

    public void onFragmentResume() {

    }

    public void onFragmentPause() {

    }

    private boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // A child cannot become visible while its BaseFragment parent is invisible. Becoming
        // invisible is always allowed.
        if (visible && isParentInvisible()) return;

        if (currentVisibleState == visible) {
            return;
        }

        currentVisibleState = visible;

        // On showing, the fragment's own callbacks run before its children are told. On hiding,
        // the children pause first and the fragment pauses last.
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }


    /**
     * 父 Fragment 是 BaseFragment 且当前不可见时返回true
     */
    public boolean isParentInvisible() {
        // A null or non-BaseFragment parent fails the instanceof test, so the method reports the
        // parent as visible.
        if (getParentFragment() instanceof BaseFragment) {
            BaseFragment parentFragment = (BaseFragment) getParentFragment();
            if (parentFragment != null) {
                return !parentFragment.isSupportVisible();
            }
        }
        return false;
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    /**
     * 当前Fragment包含子Fragment时，且子Fragment继承自BaseFragment，
     * 通知可见的子Fragment当前Fragment的可见状态，以便兼容子Fragment使用ViewPager
     */
    private void dispatchChildVisibleState(boolean visible) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> childFragments = childFragmentManager.getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Only children that are themselves on screen are notified, so a hidden child or
                // one on another ViewPager page keeps its state.
                if (child instanceof BaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes later hints wait for the next onActivityCreated and restores the
        // first-visible callback. currentVisibleState is not reset here.
        isViewCreated = false;
        mIsFirstVisible = true;
        unRegisterEvent();
        unbindButterKnife();
    }


    /**
     * 是否对用户可见
     * @return
     */
    protected boolean getCurrentVisibleState() {
        return currentVisibleState;
    }

    /**
     * This is a sticky subscriber for String events and does nothing by default. It is registered
     * only when isSupportEventBus is overridden to return true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(String loginOutEvent) {

    }
    public void disPose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    private void initViewStubEmpty() {
        // The layout must contain err_view_stub. A ViewStub can be inflated only once, so
        // showViewEmpty calls this only while emptyErrorView is null.
        ViewStub errViewStub = (ViewStub) rootView.findViewById(R.id.err_view_stub);
        View inflate = errViewStub.inflate();
        emptyErrorView = (EmptyErrorView) inflate;
    }

    public void showViewEmpty() {
        if (emptyErrorView == null) {
            initViewStubEmpty();
        }
        if (emptyErrorView == null) {
            return;
        }
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // Shows the empty state with an empty message and the literal "0" as its second
            // argument.
            emptyErrorView.showEmptyView("", "0");
        }
    }
}
