/*
 * Drives the library screen: on each resume it fetches the shelf and the daily check-in task and
 * feeds the results to the view; it also handles removals and the check-in request. Every request
 * runs on SchedulerProvider's schedulers, and its Disposable goes into one CompositeDisposable
 * that unsubscribe disposes. After that, RxJava disposes any further subscription the moment it is
 * added. Automatic showing of the check-in dialog is limited to once a day by a per-user
 * timestamp, which DailySignDialog writes when it is closed.
 */
package com.teltavik.manga.page.library.mvp;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.library.bean.DailySignTaskInfo;
import com.teltavik.manga.page.novel.bean.RemoveBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LibraryPresenter implements LibraryContract.Presenter {
    private LibraryContract.View mView;

    protected CompositeDisposable mCompositeDisposable;

    public LibraryPresenter(LibraryContract.View view) {
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onFragmentFirstVisible() {
        mView.showLoadingDialog();
    }

    @Override
    public void onFragmentResume() {
        // Reloads both the shelf and the check-in task on every resume.
        loadBookShelfList();
    }

    @Override
    public void subscribe() {
        
    }

    @Override
    public void loadBookShelfList() {
        requestBookShelfList();
        getDailySignTask(false);
    }
    private void requestBookShelfList() {
        // handleResult unwraps the response into LibraryData before the success callback. Any
        // failure shows the network error view with type "1" and closes the loading dialog.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getShelfIndexData()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(libraryData -> {
                    mView.onLoadSuccess(libraryData);
                    mView.hideEmptyErrorView();
                }, throwable -> {
                    mView.showEmptyErrorView(Utils.getApp().getString(R.string.txt_net_is_error), "1");
                    mView.hideLoadingDialog();
                    LogUtils.d(throwable.getMessage());
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void removeBookShelf(HashSet<Integer> set) {
        // Wraps each selected library id in its own DelVOsBean; an empty set sends an empty list.
        List<RemoveBean.DelVOsBean> list = new ArrayList<>();
        for (Integer integer : set) {
            RemoveBean.DelVOsBean bean = new RemoveBean.DelVOsBean();
            bean.setLibraryId(integer);
            list.add(bean);
        }
        RemoveBean bean = new RemoveBean();
        bean.setDelVOs(list);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                    .removeBook(bean)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(response -> {
                        // Codes 0 and 200 both count as success; any other code shows the server
                        // message and skips onRemoveSuccess. Network errors are only printed.
                        if (response.getCode() != 0&&response.getCode()!= 200){
                            mView.showMessage(response.getMsg(),response.getCode());
                            return;
                        }
                        mView.onRemoveSuccess();
                    },Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getDailySignTask(Boolean show) {
        // show=false comes from the regular reload and only auto-shows the dialog; show=true
        // forces it to appear with fresh data.
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getDailySignTask()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        //show task
                        DailySignTaskInfo info = response.getData();
                        // userId falls back to -1 when unset, so the key then becomes
                        // "daily_check_show_-1".
                        int userId = SpUtils.getInt("user_id", -1);
                        //当天是否显示过了
                        long lastShowTime = SPUtils.getInstance().getLong("daily_check_show_" + userId, 0);

                        // Auto-shows at most once a day. For example, if the dialog was closed
                        // earlier today, lastShowTime is today and the check fails; a day that is
                        // already signed fails too. show=true skips both checks.
                        if ((!TimeUtils.isToday(lastShowTime) && !info.signedToday) || show) {
                            //没显示过 显示
                            mView.showDailySignTask(info);
                        }
                    }
                }, throwable -> LogUtils.d(throwable.getMessage()));
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void dailySign() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .dailySign()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        UIUtil.showShortToast("Check in success");
                        SPUtils.getInstance().put("daily_check_show", System.currentTimeMillis());
                        // Refetches with show=true so the dialog refreshes with the signed state,
                        // even though signedToday would now block an automatic show.
                        getDailySignTask(true);
                    }
                }, throwable -> {
                    UIUtil.showShortToast("Check in fail");
                    LogUtils.d(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.dispose();
    }
}
