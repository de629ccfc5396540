/*
 * Runs the novel reader screen: it fetches the book's details and chapter catalogue, keeps a
 * three-chapter window (previous, current and next page lists) in a TextChapterCache, and hands
 * that window to the view. Chapter pages come from a local cache through PageLoader. When pages
 * are missing, downloadChapter asks the server for a zip URL and passes it to BookCacheManager,
 * and the BookManagerEvent that arrives later over EventBus slots the pages into the window
 * through refreshTxtChapterCache and upTxtChapterCache. Paging, unlocks (coins, bonus, free pass,
 * video ads, auto-unlock), reading tasks and read history all read or change two shared pieces of
 * state: the catalogue inside mBookDetailsBean and the window. Chapter loading depends on
 * loadBookDetail having stored the details first, because the window-building methods return false
 * while mBookDetailsBean is null.
 */
package com.teltavik.manga.page.novel.mvp;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.manga.R;
import com.teltavik.manga.base.billing.GooglePayManager;
import com.teltavik.manga.base.cache.BookCacheManager;
import com.teltavik.manga.base.cache.BookManagerEvent;
import com.teltavik.manga.base.db.CatalogRepository;
import com.teltavik.manga.base.db.ReadHistoryRepository;
import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.mvp.BasePresenterImp;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;
import com.teltavik.manga.base.tracker.AdjustTracker;
import com.teltavik.manga.base.tracker.TrackEvent;
import com.teltavik.manga.base.tracker.TrackerManager;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.ZLogUtils;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.page.novel.bean.BookDetailsBean;
import com.teltavik.manga.page.novel.bean.BookProductBean;
import com.teltavik.manga.page.novel.bean.BookUnlockBean;
import com.teltavik.manga.page.novel.bean.CataloguesBean;
import com.teltavik.manga.page.novel.bean.ReadStatisticBean;
import com.teltavik.manga.page.novel.bean.ReadTaskBean;
import com.teltavik.manga.page.novel.bean.ZipUrlBean;
import com.teltavik.manga.page.novel.event.BookEvent;
import com.teltavik.manga.page.novel.model.PageLoader;
import com.teltavik.manga.page.novel.model.TextChapterCache;
import com.teltavik.manga.page.novel.model.TextPage;
import com.teltavik.manga.page.novel.widget.ChapterUnlockView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Network requests are composed with the shared scheduler provider and added to the inherited
 * mCompositeDisposable. Chapter numbers are 1-based throughout, so chapter n is always catalogue
 * index n - 1.
 */
public class ReadBookPresenter extends BasePresenterImp<ReadBookContract.View> implements ReadBookContract.Presenter {

    /**
     * Today's reading statistics. They are fetched only when at least one unfinished reading task
     * exists, and getDoneTask completes nothing while this is still null.
     */
    private ReadStatisticBean mReadStatisticBean;
    /**
     * Unfinished tasks of task type 2 only. The list is cleared and refilled on each successful
     * getReadTaskList response.
     */
    private List<ReadTaskBean> mReadTaskList = new ArrayList<>();
    public int mBookId;

    /**
     * Assigned inside loadChapters, which runs in Observable.fromCallable, and read from
     * subscriber callbacks and view-facing getters; volatile makes the new window reference
     * visible across those threads.
     */
    private volatile TextChapterCache mTxtChapterCache; // 全部的章节数据
    /**
     * Holds the catalogue whose entries' free flags are changed in place by unlocks, downloads and
     * whole-book-free handling. Most methods quietly return false, 0 or null while this is null.
     */
    public BookDetailsBean mBookDetailsBean;
    /**
     * Stays null until getReadProduct succeeds; payOrder does nothing until then.
     */
    public BookProductBean mBookProductBean;
    /**
     * Null until getUnlockInfo succeeds. buildPageList treats null the same as auto-unlock and
     * asks for a download.
     */
    private BookUnlockBean mBookUnlockBean;
    /**
     * A flag is set true by downloadChapter for the slot it fills. It is cleared by
     * upTxtChapterCache once the slot's pages are in place, or by a failed download.
     * loadMorePrevChapter and loadMoreNextChapter do nothing while their flag is set, which stops
     * a second request for the same slot.
     */
    private boolean isLoadingPrevChapter, isLoadingCurChapter, isLoadingNextChapter;//是否正在加载上中下
    /**
     * When true, each catalogue entry touched while building the window is marked free first, so
     * buildPageList never takes the paid-chapter path.
     */
    private boolean currBookIsFree;

    public void setCurrBookIsFree(boolean currBookIsFree) {
        this.currBookIsFree = currBookIsFree;
    }

    /**
     * Names the window slot a download is for. setLoadingState maps PREV and NEXT to their flags
     * and treats any other value as CURRENT. SOURCE retention keeps the annotation only for
     * compile-time checks on int arguments.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadType {
        int PREV = -1;
        int CURRENT = 0;
        int NEXT = 1;
    }


    public ReadBookPresenter(ReadBookContract.View view, int bookId) {
        super(view);
        this.mBookId = bookId;
    }

    /**
     * Binds the billing callbacks to the lifecycle owner. A successful payment is tracked and its
     * product ID forwarded to the view, and a cancel is forwarded as is; both callbacks check
     * mView for null first.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(String productId, String orderId) {
                TrackerManager.track("reading_click", "ReadingPagePay");
                if (mView != null) {
                    mView.onGooglePaySuccess(productId);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (mView != null) {
                    mView.onGooglePayCancel();
                }
            }
        });
    }

    /**
     * Reads mBookDetailsBean without a null check, so this and the two accessors below must only
     * run after loadBookDetail has stored the details.
     */
    public int getVideoUnlockedEnableCount() {
        return mBookDetailsBean.getCountAdUnlocked();
    }

    public void setVideoUnlockedEnableCount(int countAdUnlocked) {
        mBookDetailsBean.setCountAdUnlocked(countAdUnlocked);
    }

    public int getVideoAdCount() {
        return mBookDetailsBean.getAdTimesPerday();
    }

    /**
     * Stores the unlock settings in mBookUnlockBean and mirrors the auto-unlock flag into
     * preferences. The key is per book: book 42 uses "is_auto_unlock_42".
     */
    @Override
    public void getUnlockInfo() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getUnlockInfo(mBookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookUnlockBean -> {
                    mBookUnlockBean = bookUnlockBean;
                    if (bookUnlockBean != null) {
                        // The preference is written only for a non-null result; a null result
                        // still replaces mBookUnlockBean with null.
                        SpUtils.put("is_auto_unlock_" + mBookId, bookUnlockBean.isAutoUnlock());
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getReadProduct() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadProduct()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bookProductBean -> mBookProductBean = bookProductBean, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Refreshes the task list and, only if some qualifying task is still open, fetches today's
     * statistics. Without those statistics checkReadTask cannot complete anything.
     */
    @Override
    public void getReadTaskList() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadTaskList()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(readTaskBeanCursorWrapper -> {
                    // A null response or null item list returns before the clear, so the previous
                    // task list is kept.
                    if (readTaskBeanCursorWrapper == null || readTaskBeanCursorWrapper.items == null) {
                        return;
                    }
                    mReadTaskList.clear();
                    for (ReadTaskBean task : readTaskBeanCursorWrapper.items) {
                        if (task.isDone()) {
                            continue;
                        }
                        // Tasks of any other type are dropped even when unfinished.
                        if (task.getTaskType() == 2) {
                            mReadTaskList.add(task);
                        }
                    }

                    if (mReadTaskList.size() > 0) {
                        getReadStatistic();
                    }
                }, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    private void getReadStatistic() {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .getReadStatistic()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(readStatisticBean -> mReadStatisticBean = readStatisticBean, Throwable::printStackTrace);
        mCompositeDisposable.add(disposable);
    }

    /**
     * Checks whether the reading time added in this session finishes a task. The task is marked
     * done locally before the server knows. The server completion is sent only if that task is
     * later passed to saveReadHistory, whose upload flow calls doneReadTask and resets the flag if
     * either request fails.
     */
    @Override
    public void checkReadTask(int readTime) {
        if (readTime <= 0) {
            return;
        }
        ReadTaskBean doneTask = getDoneTask(readTime);
        if (doneTask != null) {
            doneTask.setDone(true);
            mView.doneReadTask(doneTask);
        }
    }

    /**
     * Reports a finished task together with the guest-login flag. Response codes 0 and 200 both
     * count as success; any other code, or an error, sets the task back to not done so a later
     * check can find it again.
     */
    private void doneReadTask(ReadTaskBean readTaskBean) {
        boolean isVisitorLogin = SpUtils.getBoolean("is_visitor_login", false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isGuest", isVisitorLogin);
        jsonObject.addProperty("taskType", readTaskBean.getReadType());
        NetworkManager.getInstance().getApiInterface()
                .doneReadTask(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(cursorWrapper -> {
                    if (cursorWrapper.getCode() != 0 && cursorWrapper.getCode() != 200) {
                        readTaskBean.setDone(false);
                    }
                }, throwable -> {
                    readTaskBean.setDone(false);
                    throwable.printStackTrace();
                });
    }

    /**
     * Returns the first open task in list order whose required time is reached. Required times are
     * in seconds, since the tracker divides them by 60 to get minutes.
     */
    private ReadTaskBean getDoneTask(int readTime) {
        if (mReadTaskList == null || mReadStatisticBean == null) {
            return null;
        }
        for (ReadTaskBean task : mReadTaskList) {
            if (task.isDone()) {
                continue;
            }
            // Example: todayReadTime 1500 plus readTime 350 gives 1850, which is at least a
            // needTime of 1800, so that task is returned.
            if (mReadStatisticBean.getTodayReadTime() + readTime >= task.getNeedTime()) {
                // For needTime 1800 the label is "Read 30 mins_task". It is sent when the task is
                // detected, not when the server confirms it.
                TrackerManager.track("EarnBonus_Click", "Read " + task.getNeedTime() / 60 + " mins_task");
                return task;
            }
        }
        return null;
    }

    /**
     * Runs three independent writes: the remote upload (which may also finish a reading task), the
     * local history insert, and the catalogue checked mark. None of them waits for another.
     */
    @Override
    public void saveReadHistory(int chapter, double percent, int totalSecond, ReadTaskBean readTaskBean) {
        // 上传到远端
        uploadRemoteReadHistory(chapter, percent, totalSecond, readTaskBean);
        // 本地维护书架，保存历史
        upLocalLocalReadHistory(chapter, percent, totalSecond);

        setCatalogueChecked(chapter, true);
    }

    /**
     * On success it records whether the whole book is free, stores the details, tells the view,
     * and builds the window around the chapter passed in by the caller, not the stored progress.
     * On failure it falls back to loadReadHistory with the same chapter.
     */
    @Override
    public void loadBookDetail(int curChapter) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .bookDetail(String.valueOf(mBookId))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(data -> {
                    currBookIsFree = data.getIsFree();
                    // A progress below 1 is set to chapter 1 and saved at once, so both local and
                    // remote history hold a valid starting chapter.
                    if (data.getProgress() < 1) {
                        data.setProgress(1);
                        saveReadHistory(data.getProgress(), data.getPercent(), 0, null);
                    }
                    mBookDetailsBean = data;
                    mView.onLoadBookDetailSuccess(mBookDetailsBean);
                    loadInitialChapters(curChapter);
                }, throwable -> {
                    Log.e("nino", "loadBookDetail fail" + throwable.toString());
                    loadReadHistory(curChapter);
                    throwable.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Copies the locally saved percent and progress into the details if they exist, then builds
     * the window either way. If the details were never loaded, loadChapters returns false and the
     * view shows the empty error view.
     */
    @Override
    public void loadReadHistory(int curChapter) {
        Observable.fromCallable(() -> ReadHistoryRepository.getInstance().getHistory(mBookId))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(detail -> {
                    if (mBookDetailsBean != null) {
                        mBookDetailsBean.setPercent(detail.getPercent());
                        mBookDetailsBean.setProgress(detail.getProgress());
                    }
                    loadInitialChapters(curChapter);
                }, throwable -> loadInitialChapters(curChapter));
    }


    /**
     * Sends chapter, percent and read time for this book. A reading task passed in is completed on
     * the server only after this upload returns code 0 or 200; otherwise the task is set back to
     * not done.
     */
    private void uploadRemoteReadHistory(int chapter, double percent, int totalSecond, ReadTaskBean readTaskBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        jsonObject.addProperty("chapter", chapter);
        jsonObject.addProperty("percent", percent);
        jsonObject.addProperty("readTime", totalSecond);
        NetworkManager.getInstance().getApiInterface().uploadReadHistory(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(cursorWrapper -> {
                    if (cursorWrapper.getCode() != 0 && cursorWrapper.getCode() != 200) {
                        if (readTaskBean != null) {
                            readTaskBean.setDone(false);
                        }
                    } else {
                        if (readTaskBean != null) {
                            doneReadTask(readTaskBean);
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (readTaskBean != null) {
                        readTaskBean.setDone(false);
                    }
                });
    }

    /**
     * Inserts a local history row for this book with chapter, percent and read time; the result is
     * only logged.
     */
    private void upLocalLocalReadHistory(int chapter, double percent, int totalSecond) {
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setBookId(mBookId);
        readHistoryBean.setPercent(percent);
        readHistoryBean.setProgress(chapter);
        readHistoryBean.setTime(totalSecond);
        ReadHistoryRepository.getInstance().insertHistory(readHistoryBean)
                .subscribe(s -> {
                    LogUtils.i("insertReadHistory success");
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Unlike the insert path, this leaves the time field unset and hands the subscription to
     * disPose.
     */
    private void updateLocalReadHistory(int chapter, double percent) {
        ReadHistoryBean readHistoryBean = new ReadHistoryBean();
        readHistoryBean.setBookId(mBookId);
        readHistoryBean.setPercent(percent);
        readHistoryBean.setProgress(chapter);
        disPose(ReadHistoryRepository.getInstance().updateHistory(readHistoryBean)
                .subscribe(integer -> {
                    LogUtils.i("updateReadHistory success");
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    // 请求上中下3章节数据
    @Override
    public void loadInitialChapters(final int curChapter) {
        // A true result with a non-empty current slot shows the window at once. A true result with
        // an empty current slot means a download has started, and the window is shown later from
        // refreshTxtChapterCache. A false result or an exception shows the empty error view.
        Log.e("TAG", "sss loadInitialChapters curChapter : " + curChapter);
        Disposable disposable = Observable.fromCallable(() -> loadChapters(curChapter))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isLoad -> {
                    // loadChapters returns true whenever the details and catalogue pass its
                    // checks, even if every slot is still waiting on a download.
                    if (isLoad) {
                        if (isValidTxtChapters()) {
                            mView.onLoadInitialSuccess(mTxtChapterCache);
                        } else {
                            Log.e("nino", "从缓存去下载数据" + mTxtChapterCache.getCurChapter());
                        }
                    } else {
                        Log.e("nino", "SHOW_ERROR_VIEW :" + String.valueOf(isLoad));
                        mView.showEmptyErrorView("", "1");
                    }
                }, throwable -> {
                    Log.e("nino", "SHOW_ERROR_VIEW:" + throwable.toString());
                    throwable.printStackTrace();
                    mView.showEmptyErrorView("", "1");
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Rebuilds the window from scratch around curChapter, filling each slot from the local cache
     * or starting a download for it. Example with 10 chapters and curChapter 10: current uses
     * index 9, previous uses index 8, and next is an empty list.
     */
    private boolean loadChapters(int curChapter) {
        Log.e("TAG", "sss loadChapters curChapter: " + curChapter);
        Log.e("TAG", "sss loadChapters mBookDetailsBean: " + GsonUtils.toJson(mBookDetailsBean));
        if (mBookDetailsBean == null) {
            return false;
        }

        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        // A chapter past the end fails here. A curChapter below 1 is not checked: get(curChapter -
        // 1) throws, and loadInitialChapters' error branch shows the empty error view.
        if (categoryList == null || categoryList.size() == 0 || curChapter > categoryList.size()) {
            return false;
        }

        // Replaces any earlier window. Downloads still running from an earlier window fill this
        // new one when their events arrive, matched by chapter distance from the new current
        // chapter.
        mTxtChapterCache = new TextChapterCache();
        mTxtChapterCache.setCurChapter(curChapter);
        mTxtChapterCache.setAllChapterSize(categoryList.size());
        boolean isLoadSuccess = true;

        CataloguesBean curChapterBean = categoryList.get(curChapter - 1);
        // Marking the entry free here makes buildPageList take the free path, so a missing chapter
        // is downloaded without an unlock check.
        if (currBookIsFree) {
            curChapterBean.setFree(currBookIsFree);
        }
        // Null means the chapter must be downloaded. The slot stays empty until the download event
        // refills it.
        List<TextPage> txtPages = buildPageList(curChapterBean);
        if (txtPages != null) {
            mTxtChapterCache.setCurTxtChapter(txtPages);
        } else {
            Log.e("nino", "从网络下载数据: chapterId=====>>" + curChapterBean.getChapter());
            downloadChapter(curChapterBean, DownloadType.CURRENT);
        }

        // Chapter 1 has no predecessor, so the previous slot gets an empty list instead of staying
        // unset.
        if (curChapter == 1) {
            mTxtChapterCache.setPrevTxtChapter(new ArrayList<>());
        } else {
            CataloguesBean prevChapterBean = categoryList.get(curChapter - 2);
            if (currBookIsFree) {
                prevChapterBean.setFree(currBookIsFree);
            }
            txtPages = buildPageList(prevChapterBean);
            if (txtPages != null) {
                mTxtChapterCache.setPrevTxtChapter(txtPages);
            } else {
                downloadChapter(prevChapterBean, DownloadType.PREV);
            }
        }

        // The last chapter has no successor. Otherwise the next chapter sits at index curChapter,
        // one past the current index.
        if (curChapter == categoryList.size()) {
            mTxtChapterCache.setNextTxtChapter(new ArrayList<>());
        } else {
            CataloguesBean nextChapterBean = categoryList.get(curChapter);
            if (currBookIsFree) {
                nextChapterBean.setFree(currBookIsFree);
            }
            txtPages = buildPageList(nextChapterBean);
            if (txtPages != null) {
                mTxtChapterCache.setNextTxtChapter(txtPages);
            } else {
                downloadChapter(nextChapterBean, DownloadType.NEXT);
            }
        }

        return isLoadSuccess;
    }

    /**
     * Decides whether a chapter can be read from the local cache or needs a download (null).
     * Cached chapters always load. An uncached chapter that is free, or opened by a VIP user,
     * needs a download. An uncached paid chapter also needs one when unlock info is missing or
     * auto-unlock is on, because the download itself unlocks it.
     */
    private List<TextPage> buildPageList(CataloguesBean catalogue) {
        if (!PageLoader.get().isChapterCached(mBookId, catalogue)) {
            if (catalogue.isFree() || SpUtils.isVipUser()) {
                // 免费章节 需下载
                return null;
            } else {
                // 未获取解锁信息或自动解锁 需下载
                if (mBookUnlockBean == null || mBookUnlockBean.isAutoUnlock()) {
                    return null;
                }
            }
        }
        // Reached by cached chapters, and also by uncached paid chapters with manual unlock. In
        // the second case no download starts, and the slot gets whatever PageLoader returns for an
        // uncached chapter.
        return PageLoader.get().loadPageList(mBookId, catalogue);
    }

    // 重新构建上中下3章节数据，此过程需要在子线程
    @Override
    public void rebuildChapters() {
        // Only reloads the current window from the local cache in the background and never
        // downloads. The view is updated only if the current slot is non-empty, and errors are
        // dropped.
        if (mTxtChapterCache == null) {
            return;
        }
        Disposable disposable = Observable.fromCallable(() -> rebuildLocalChapters(mTxtChapterCache.getCurChapter()))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isLoad -> {
                    if (isLoad && isValidTxtChapters()) {
                        mView.onRebuildSuccess(mTxtChapterCache);
                    }
                }, throwable -> {
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Keeps the window's current chapter and reloads all three slots directly through PageLoader,
     * bypassing buildPageList's download decision. The boundary handling matches loadChapters.
     */
    private boolean rebuildLocalChapters(int curChapter) {
        if (mTxtChapterCache == null || mBookDetailsBean == null) {
            return false;
        }

        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        if (categoryList == null || categoryList.size() == 0 || curChapter > categoryList.size()) {
            return false;
        }

        boolean isLoadSuccess = true;

        CataloguesBean curChapterBean = categoryList.get(curChapter - 1);
        if (currBookIsFree) {
            curChapterBean.setFree(currBookIsFree);
        }
        // Unlike loadChapters, only the current and next entries are marked free here when the
        // whole book is free.
        mTxtChapterCache.setCurTxtChapter(PageLoader.get().loadPageList(mBookId, curChapterBean));
        if (curChapter == 1) {
            mTxtChapterCache.setPrevTxtChapter(new ArrayList<>());
        } else {
            CataloguesBean prevChapterBean = categoryList.get(curChapter - 2);
            mTxtChapterCache.setPrevTxtChapter(PageLoader.get().loadPageList(mBookId, prevChapterBean));
        }

        if (curChapter == categoryList.size()) {
            mTxtChapterCache.setNextTxtChapter(new ArrayList<>());
        } else {
            CataloguesBean nextChapterBean = categoryList.get(curChapter);
            if (currBookIsFree) {
                nextChapterBean.setFree(currBookIsFree);
            }
            mTxtChapterCache.setNextTxtChapter(PageLoader.get().loadPageList(mBookId, nextChapterBean));
        }

        return isLoadSuccess;
    }

    /**
     * Clears all three download flags so the loadMore methods can request again.
     */
    public void resetLoadingState() {
        isLoadingPrevChapter = false;
        isLoadingCurChapter = false;
        isLoadingNextChapter = false;
    }

    /**
     * Moves the window back one chapter. At chapter 2 the new previous slot must be empty, so the
     * slots shift on the main thread without loading anything. Otherwise chapter curChapter - 2 is
     * loaded in the background.
     */
    @Override
    public void loadMorePrevChapter() {
        if (mTxtChapterCache == null) {
            return;
        }
        int curChapter = mTxtChapterCache.getCurChapter();
        if (!isLoadingPrevChapter && curChapter > 1) {
            // Example: curChapter 2 becomes 1, the old current pages move to next, the old
            // previous pages become current, and previous becomes empty.
            if (curChapter == 2) {
                mTxtChapterCache.setNextTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getPrevTxtChapter());
                mTxtChapterCache.setPrevTxtChapter(new ArrayList<>());

                mTxtChapterCache.setCurChapter(curChapter - 1);
                mView.onLoadMoreSuccess(mTxtChapterCache);
                return;
            }
            // The view is updated only when the shift happened right away. A false result means a
            // download has started, and its event performs the shift later.
            Disposable disposable = Observable.fromCallable(() -> loadMorePrevChapter(curChapter))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(isLoad -> {
                        if (isLoad && isValidTxtChapters()) {
                            mView.onLoadMoreSuccess(mTxtChapterCache);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Mirror of loadMorePrevChapter. Example with 10 chapters: at chapter 9 the window shifts
     * straight to 10 with an empty next slot. Below 9 it loads chapter curChapter + 2 in the
     * background.
     */
    @Override
    public void loadMoreNextChapter() {
        if (mTxtChapterCache == null) {
            return;
        }
        int curChapter = mTxtChapterCache.getCurChapter();
        if (!isLoadingNextChapter && curChapter < mTxtChapterCache.getAllChapterSize()) {
            // The chapter after the new current one does not exist here, so no load is needed.
            if (curChapter == mTxtChapterCache.getAllChapterSize() - 1) {
                mTxtChapterCache.setPrevTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getNextTxtChapter());
                mTxtChapterCache.setNextTxtChapter(new ArrayList<>());

                mTxtChapterCache.setCurChapter(curChapter + 1);
                mView.onLoadMoreSuccess(mTxtChapterCache);
                return;
            }
            int finalCurChapter = curChapter;
            Disposable disposable = Observable.fromCallable(() -> loadMoreNextChapter(finalCurChapter))
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(isLoad -> {
                        if (isLoad && isValidTxtChapters()) {
                            mView.onLoadMoreSuccess(mTxtChapterCache);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            mCompositeDisposable.add(disposable);
        }
    }

    // 加载上一个章节，此过程需要在子线程
    private boolean loadMorePrevChapter(int curChapter) {
        // 加载类型为PREV_CHAPTER，判断是否上两个章节内容不为空
        if (mTxtChapterCache == null) {
            return false;
        }
        // Loads chapter curChapter - 2 (index curChapter - 3) as the new previous slot and shifts
        // the window back by one. Example: at curChapter 5, index 2 is chapter 3; after the shift,
        // current is 4 and previous is 3.
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        if (categoryList != null && categoryList.size() > curChapter - 3) {
            // If a download is needed instead, its event later reaches upTxtChapterCache with
            // chapter 3, which is curChapter - 2 there and performs the same shift.
            CataloguesBean prevChapterBean = categoryList.get(curChapter - 3);
            if (currBookIsFree) {
                prevChapterBean.setFree(currBookIsFree);
            }
            List<TextPage> txtPages = buildPageList(prevChapterBean);
            if (txtPages != null) {
                // The slots shift before the current chapter changes, so each slot keeps its pages
                // under the new numbering.
                mTxtChapterCache.setNextTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getPrevTxtChapter());
                mTxtChapterCache.setPrevTxtChapter(txtPages);
                mTxtChapterCache.setCurChapter(curChapter - 1);
                return true;
            } else {
                downloadChapter(prevChapterBean, DownloadType.PREV);
            }
        }
        return false;
    }

    private boolean loadMoreNextChapter(int curChapter) {
        // 加载类型为NEXT_CHAPTER，判断加载后是否达到最后一个章节
        if (mTxtChapterCache == null) {
            return false;
        }
        // Loads chapter curChapter + 2 (index curChapter + 1) as the new next slot. Example: at
        // curChapter 5, index 6 is chapter 7; after the shift, current is 6 and next is 7. A
        // chapter that needs a download is shifted in later by upTxtChapterCache's curChapter + 2
        // branch.
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        if (categoryList != null && categoryList.size() > curChapter + 1) {
            CataloguesBean nextChapterBean = categoryList.get(curChapter + 1);
            if (currBookIsFree) {
                nextChapterBean.setFree(currBookIsFree);
            }
            List<TextPage> txtPages = buildPageList(nextChapterBean);
            if (txtPages != null) {
                // Same order as the backward shift: move the slots first, then change the current
                // chapter.
                mTxtChapterCache.setPrevTxtChapter(mTxtChapterCache.getCurTxtChapter());
                mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getNextTxtChapter());
                mTxtChapterCache.setNextTxtChapter(txtPages);
                mTxtChapterCache.setCurChapter(curChapter + 1);
                return true;
            } else {
                downloadChapter(nextChapterBean, DownloadType.NEXT);
            }
        }
        return false;
    }

    /**
     * 加载章节数据
     *
     * @param chapterBean 需要下载的章节信息
     */
    public void downloadChapter(CataloguesBean chapterBean, @DownloadType int downloadType) {
        // Sets the slot's loading flag before the request so the loadMore methods skip it
        // meanwhile. The flag is reset here only on failure. On success it stays set until
        // upTxtChapterCache fills the slot.
        setLoadingState(downloadType, true);
        Disposable disposable = NetworkManager.getInstance().getApiInterface().getZipUrl(mBookId, chapterBean.getChapter())
                .observeOn(SchedulerProvider.getInstance().io())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .subscribe(bookReadBeanResponse -> {
                    // Either of these two codes skips the download and refills the slot from the
                    // local cache right away.
                    if (bookReadBeanResponse.getCode() == 5003024) {
                        refreshTxtChapterCache(chapterBean.getChapter());
                    } else if (bookReadBeanResponse.getCode() == 5003022) {
                        refreshTxtChapterCache(chapterBean.getChapter());
                    } else if ((bookReadBeanResponse.getCode() == 0 || bookReadBeanResponse.getCode() == 200) && bookReadBeanResponse.getData() != null) {
                        ZipUrlBean urlBean = bookReadBeanResponse.getData();
                        BookCacheManager.instance.handleNextTask(String.valueOf(mBookId), urlBean, "book_read");

                        // A paid chapter served by the download is charged against the locally
                        // mirrored balances and then marked free, so it is neither charged again
                        // nor sent to unlock.
                        if (!chapterBean.isFree()) {
                            upAccountBalance(chapterBean.getChapter());
                            chapterBean.setFree(true);
                        }
                    } else {
                        setLoadingState(downloadType, false);
                    }
                }, throwable -> setLoadingState(downloadType, false));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Saves a catalogue row for this book and chapter with the checked flag; the result is only
     * logged.
     */
    private void setCatalogueChecked(int chapter, boolean isChecked) {
        CataloguesBean catalog = new CataloguesBean();
        catalog.setBookId(mBookId);
        catalog.setChapter(chapter);
        catalog.setChecked(isChecked);
        disPose(CatalogRepository.getInstance().insertCatalogues(catalog)
                .subscribe(s -> {
                    LogUtils.i("insertReadHistory success");
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    @Override
    public boolean isSupEventBus() {
        return true;
    }

    /**
     * Sticky events are delivered even if they were posted before this presenter subscribed; they
     * are handled on the main thread. Book IDs come as strings, so they are compared with the
     * numeric ID turned into text.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookManagerEvent bookManagerEvent) {
        Log.e("nino", "下载章节成功 接受到eventBus" + bookManagerEvent.toString());
        // A single-chapter download for reading refills or shifts the window for exactly that
        // chapter.
        if (bookManagerEvent.bookId.equals(String.valueOf(mBookId)) && "book_read".equals(bookManagerEvent.type)) {
            Log.e("nino", "BOOK_CHAPTER_BATCH_DOWNLOAD no" + bookManagerEvent.toString());
            refreshTxtChapterCache(bookManagerEvent.chapter);
        }

        // A batch download touching chapters near the window triggers a full local rebuild.
        if (bookManagerEvent.bookId.equals(String.valueOf(mBookId)) && "book_batch_download".equals(bookManagerEvent.type)) {
            Log.e("nino", "BOOK_CHAPTER_BATCH_DOWNLOAD " + bookManagerEvent.toString());
            // Example: at current chapter 5, chapters 3 to 7 cause a rebuild and chapter 8 does
            // not.
            if (Math.abs(bookManagerEvent.chapter - getCurChapter()) <= 2) {
                rebuildChapters();
            }
            // When the downloaded chapter is the current one, it is also refreshed so the view
            // gets onLoadInitialSuccess, which rebuildChapters never sends.
            if (bookManagerEvent.chapter == getCurChapter()) {
                refreshTxtChapterCache(getCurChapter());
            }
        }
    }

    /**
     * Marks the range from a batch-unlock event free, for this book only, and ignores it until
     * details exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(BookEvent.ChapterBatchUnlock batchUnlock) {
        if (mBookDetailsBean == null) {
            return;
        }
        if (mBookId == batchUnlock.bookId) {
            setChapterBatchUnlocked(batchUnlock.getChapterStart(), batchUnlock.getChapterEnd(), batchUnlock.getType());
        }
    }


    /**
     * Allows one retry.
     */
    private void refreshTxtChapterCache(int chapter) {
        refreshTxtChapterCache(chapter, 1);
    }

    /**
     * 重新 上下 3章 缓存数据
     */
    private void refreshTxtChapterCache(int chapter, int count) {
        Log.e("nino", "refreshTxtChapterCache 当前章节 ::" + chapter);
        if (mTxtChapterCache == null) {
            return;
        }

        // The current chapter is read before upTxtChapterCache may shift the window, so the
        // distance checks below use the position the download was requested against.
        int curChapter = mTxtChapterCache.getCurChapter();
        Disposable disposable = Observable.fromCallable(() -> upTxtChapterCache(chapter))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(isSuccess -> {
                    // A chapter two away came from loadMore, so success is reported as a load-more
                    // and failure is ignored. Any other chapter counts as an initial load.
                    if (chapter != curChapter - 2 && chapter != curChapter + 2) {
                        if (isSuccess) {
                            if (isValidTxtChapters()) {
                                mView.onLoadInitialSuccess(mTxtChapterCache);
                            }
                        } else {
                            Log.e("nino", "重新加载数据");
                            // Example: the first call with count 1 fails, and 300 ms later a retry
                            // runs with count 0. If that also fails, the empty error view is
                            // shown.
                            if (count > 0) {
                                Observable.timer(300, TimeUnit.MILLISECONDS)
                                        .compose(RxUtils.applySchedulers())
                                        .subscribe(aLong -> refreshTxtChapterCache(chapter, 0));
                            } else {
                                mView.showEmptyErrorView("", "1");
                            }
                        }
                    } else {
                        if (isSuccess) {
                            if (isValidTxtChapters()) {
                                mView.onLoadMoreSuccess(mTxtChapterCache);
                            }
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Puts a chapter's cached pages into the matching slot. Returns false if details, catalogue or
     * pages are missing. It is synchronized with isValidTxtChapters, so a check never sees a
     * half-shifted window.
     */
    public synchronized boolean upTxtChapterCache(int chapter) {
        if (mTxtChapterCache == null || mBookDetailsBean == null) {
            Log.e("nino", "mTxtChapterCache == null || mBookDetailsBean == null");
            return false;
        }
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        // Guards against chapters past the end of the catalogue only. An empty page list counts as
        // failure too, which is what refreshTxtChapterCache retries on.
        if (categoryList == null || categoryList.size() <= chapter - 1) {
            Log.e("nino", "categoryList == null || categoryList.size() <= chapter - 1");
            return false;
        }
        CataloguesBean chapterBean = categoryList.get(chapter - 1);

        if (currBookIsFree) {
            chapterBean.setFree(currBookIsFree);
        }

        List<TextPage> txtPages = PageLoader.get().loadPageList(mBookId, chapterBean);
        if (txtPages == null || txtPages.isEmpty()) {
            Log.e("nino", "txtPages == null || txtPages.isEmpty()");
            return false;
        }

        // A chapter more than two away from the current one leaves the window unchanged but still
        // returns true.
        int curChapter = mTxtChapterCache.getCurChapter();
        if (chapter == curChapter) {
            mTxtChapterCache.setCurTxtChapter(txtPages);
            isLoadingCurChapter = false;
        } else if (chapter == curChapter - 1) {
            mTxtChapterCache.setPrevTxtChapter(txtPages);
            isLoadingPrevChapter = false;
        } else if (chapter == curChapter + 1) {
            mTxtChapterCache.setNextTxtChapter(txtPages);
            isLoadingNextChapter = false;
        } else if (chapter == curChapter - 2) {

            // Example: at current chapter 5, chapter 3 arrives. Next takes the old current (5),
            // current takes the old previous (4), previous becomes 3, and current chapter becomes
            // 4.
            mTxtChapterCache.setNextTxtChapter(mTxtChapterCache.getCurTxtChapter());
            mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getPrevTxtChapter());
            mTxtChapterCache.setPrevTxtChapter(txtPages);

            mTxtChapterCache.setCurChapter(curChapter - 1);
            isLoadingPrevChapter = false;
        } else if (chapter == curChapter + 2) {
            // Forward counterpart: at current chapter 5, chapter 7 arrives, giving previous 5,
            // current 6 and next 7.
            mTxtChapterCache.setPrevTxtChapter(mTxtChapterCache.getCurTxtChapter());
            mTxtChapterCache.setCurTxtChapter(mTxtChapterCache.getNextTxtChapter());
            mTxtChapterCache.setNextTxtChapter(txtPages);

            mTxtChapterCache.setCurChapter(curChapter + 1);
            isLoadingNextChapter = false;
        }

        return true;
    }

    /**
     * Any type other than PREV or NEXT updates the current-slot flag.
     */
    private void setLoadingState(int downloadType, boolean isLoad) {
        if (DownloadType.PREV == downloadType) {
            isLoadingPrevChapter = isLoad;
        } else if (DownloadType.NEXT == downloadType) {
            isLoadingNextChapter = isLoad;
        } else {
            isLoadingCurChapter = isLoad;
        }
    }

    /**
     * Returns 1 before any window exists, so callers treat an unloaded book as being at chapter 1.
     */
    @Override
    public int getCurChapter() {
        if (mTxtChapterCache == null) {
            return 1;
        } else {
            return mTxtChapterCache.getCurChapter();
        }
    }

    /**
     * Returns true when the chapter's catalogue entry is not free, meaning it still needs
     * unlocking. Missing details or a chapter past the end give false.
     */
    public boolean isUnlockChapter(int chapter) {
        if (mBookDetailsBean == null) {
            return false;
        }
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        if (categoryList != null && categoryList.size() > chapter - 1) {
            CataloguesBean chapterBean = categoryList.get(chapter - 1);
            return !chapterBean.isFree();
        }
        return false;
    }

    /**
     * Returns 0 without details; otherwise it turns the saved percent into a page position.
     */
    @Override
    public int getReadHistoryPosition() {
        if (mBookDetailsBean == null) {
            return 0;
        }
        double percent = mBookDetailsBean.getPercent();
        return getReadHistoryPosition(percent);
    }

    /**
     * Returns an index into the pages of the previous, current and next slots laid end to end.
     * mTxtChapterCache must already exist.
     */
    @Override
    public int getReadHistoryPosition(double percent) {
        int pos = mTxtChapterCache.getPrevChapterPageSize();
        if (percent > 0) {
            // Example: 12 previous pages, 20 current pages and percent 0.5 give 12 + 10 - 1 = 21.
            // With percent 0 the position stays 12, the first current page. With no previous
            // pages, 20 pages and percent 0.01, the result is -1, which is raised to 0 below.
            pos = pos + (int) (mTxtChapterCache.getCurChapterPageSize() * percent) - 1;
            if (pos < 0) {
                pos = 0;
            }
        }
        return pos;
    }

    /**
     * Example: with 12 previous and 20 current pages, position 32 is the first page after the
     * current chapter.
     */
    @Override
    public boolean isFirstPageInNextChapter(int position) {
        ZLogUtils.d("isFirstPageInNextChapter position ::" + position);
        ZLogUtils.d("isFirstPageInNextChapter getPrevChapterPageSize ::" + mTxtChapterCache.getPrevChapterPageSize());
        ZLogUtils.d("isFirstPageInNextChapter getCurChapterPageSize ::" + mTxtChapterCache.getCurChapterPageSize());
        return position == (mTxtChapterCache.getPrevChapterPageSize() + mTxtChapterCache.getCurChapterPageSize());
    }

    /**
     * Example: with 12 previous pages, position 11 is the last page before the current chapter.
     */
    @Override
    public boolean isLastPageInPrevChapter(int position) {
        return position == mTxtChapterCache.getPrevChapterPageSize() - 1;
    }

    /**
     * Also true before any window exists, because getCurChapter then returns 1.
     */
    @Override
    public boolean isFirstBookChapter() {
        try {
            return getCurChapter() == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isLastBookChapter() {
        try {
            // With no window, getCurChapter returns 1 and the null window then throws. The catch
            // below turns that into false.
            return getCurChapter() == mTxtChapterCache.getAllChapterSize();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isCoinUnlocked() {
        if (mBookDetailsBean == null) {
            return false;
        }
        ZLogUtils.d("isCoinUnlocked mBookDetailsBean :: " + GsonUtils.toJson(mBookDetailsBean));
        return mBookDetailsBean.isCoinUnlocked();
    }

    /**
     * Returns the number of chapters in the catalogue stored in the window, not a page count, or 0
     * before any window exists.
     */
    public int getAllChapterPageSize() {
        if (mTxtChapterCache == null) {
            return 0;
        }
        return mTxtChapterCache.getAllChapterSize();
    }

    /**
     * True only when the window exists, the cache reports itself non-null, and the current chapter
     * has pages. The view is handed a window only when this holds.
     */
    public synchronized boolean isValidTxtChapters() {
        return mTxtChapterCache != null && mTxtChapterCache.isNotNull() && mTxtChapterCache.isCurChapterNotEmpty();
    }

    /**
     * Tells the server a video ad started for this chapter; request errors are only printed.
     */
    @Override
    public void startVideoAd(int chapterId, int unlockType) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .videoStart(mBookId, chapterId, unlockType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    if (response.getCode() != 0) {

                    }
                }, throwable -> throwable.printStackTrace());
        mCompositeDisposable.add(disposable);
    }

    /**
     * After the ad finishes, the server's remaining ad-unlock count is stored and the chapter is
     * marked free locally. Local balances are not changed. Failure hides the error view and shows
     * a failure message.
     */
    @Override
    public void finishVideoAd(int chapterId, int unlockType) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .videoFinish(mBookId, chapterId, unlockType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(bean -> {
                    setVideoUnlockedEnableCount(bean.getCountAdUnlocked());
                    setChapterUnlocked(chapterId, unlockType);
                    mView.unlockSuccess(chapterId);
                    mView.showMessage(R.string.unlock_success);
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(R.string.unlock_failed);
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Unlocks a chapter through the account. A loading dialog is shown first; each outcome then
     * calls hideEmptyErrorView and shows a message.
     */
    @Override
    public void accountUnlock(int chapterId, int unlockType) {
        mView.showLoadingDialog();
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .bookUnlock(mBookId, chapterId, unlockType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    // Codes 0 and 200 both count as success.
                    if (response.getCode() != 0 && response.getCode() != 200) {
                        mView.hideEmptyErrorView();
                        mView.showMessage(R.string.unlock_failed);
                    } else {
                        // The locally mirrored balances are reduced for the chosen unlock type
                        // before the chapter is marked free.
                        upAccountBalance(unlockType, chapterId);
                        setChapterUnlocked(chapterId, unlockType);
                        mView.unlockSuccess(chapterId);
                        mView.showMessage(R.string.unlock_success);
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);

    }

    /**
     * The local auto-unlock flag changes only after the server accepts the switch. The per-book
     * preference written by getUnlockInfo is not touched.
     */
    @Override
    public void switchAutoUnlock(boolean isAutoUnlock) {
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .switchAutoUnlock(mBookId, isAutoUnlock ? 1 : 0)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.hideEmptyErrorView();
                    if (response.getCode() != 0 && response.getCode() != 200) {
                        mView.hideEmptyErrorView();
                        mView.showMessage(response.getMsg(), response.getCode());
                    } else {
                        if (mBookUnlockBean != null) {
                            mBookUnlockBean.setAutoUnlock(isAutoUnlock);
                        }
                        mView.switchAutoUnlockSuccess();
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Turns auto-unlock on and then unlocks the current chapter. The unlock is requested only
     * after the switch succeeds.
     */
    @Override
    public void autoUnlock(int curChapterId, int unlockType) {
        mView.showLoadingDialog();
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .switchAutoUnlock(mBookId, 1)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                    mView.hideEmptyErrorView();
                    if (response.getCode() != 0 && response.getCode() != 200) {
                        mView.hideEmptyErrorView();
                        mView.showMessage(response.getMsg(), response.getCode());
                    } else {
                        if (mBookUnlockBean != null) {
                            mBookUnlockBean.setAutoUnlock(true);
                        }
                        mView.switchAutoUnlockSuccess();
                        // This call shows the loading dialog again and handles its own success and
                        // failure messages.
                        accountUnlock(curChapterId, unlockType);
                    }
                }, throwable -> {
                    mView.hideEmptyErrorView();
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Starts a purchase of the reading product with its type, ID and price; does nothing while the
     * product is not loaded.
     */
    @Override
    public void payOrder(Activity activity) {
        if (mBookProductBean != null) {
            GooglePayManager.get().payOrder(activity, mBookProductBean.getType(), mBookProductBean.getProductId(), mBookProductBean.getPrice());
        }
    }

    /**
     * Sends the cancel reason and free text. Any response, whatever its code, shows the submitted
     * message.
     */
    @Override
    public void feedbackPayCancel(int cancelType, String cancelOther) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", cancelType);
        jsonObject.addProperty("desc", cancelOther);

        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .feedbackPayCancel(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookReadBeanResponse -> {
                    mView.showMessage(R.string.feedback_has_been_submitted);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Sends feedback on this book's details for a chapter. Any response shows the thank-you
     * message, and an error shows the exception message.
     */
    @Override
    public void feedbackBookDetail(int type, String desc, int chapter, String bookDetail) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        jsonObject.addProperty("chapter", chapter);
        jsonObject.addProperty("bookDetail", bookDetail);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", desc);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .feedbackBookDetail(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookReadBeanResponse -> {
                    mView.showMessage(R.string.thank_you_for_your_feedback);
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                    mView.showMessage(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Adds the book to the shelf and passes the returned data to the view on code 0 or 200.
     * Request errors are only logged.
     */
    @Override
    public void addToLibrary() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", mBookId);
        Disposable disposable = NetworkManager.getInstance().getApiInterface()
                .addToShelf(jsonObject)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookReadBeanResponse -> {
                    // Any other code shows the server's message.
                    if (bookReadBeanResponse.getCode() != 0 && bookReadBeanResponse.getCode() != 200) {
                        mView.showMessage(bookReadBeanResponse.getMsg());
                    } else {
                        mView.addToLibrarySuccess(bookReadBeanResponse.getData());
                    }
                }, throwable -> {
                    LogUtils.e(throwable.getMessage());
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Marks chapters chapterStart to chapterEnd free, both ends included. Example: 3 to 5 updates
     * indexes 2, 3 and 4.
     */
    private void setChapterBatchUnlocked(int chapterStart, int chapterEnd, int unlockType) {
        if (mBookDetailsBean == null) {
            return;
        }
        // The coin-unlocked flag reflects the last unlock only: true for type 0, false for any
        // other type.
        mBookDetailsBean.setCoinUnlocked(unlockType == 0);
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        // A start of 0 or less, or an end past the catalogue, skips the whole range.
        if (chapterStart > 0 && categoryList.size() >= chapterEnd) {
            for (int i = chapterStart; i <= chapterEnd; i++) {
                categoryList.get(i - 1).setFree(true);
            }
        }
    }

    /**
     * Marks a single 1-based chapter free and records whether it was a coin unlock; chapters past
     * the end are ignored.
     */
    private void setChapterUnlocked(int chapterId, int unlockType) {
        if (mBookDetailsBean == null) {
            return;
        }
        mBookDetailsBean.setCoinUnlocked(unlockType == 0);
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        if (categoryList != null && categoryList.size() >= chapterId) {
            categoryList.get(chapterId - 1).setFree(true);
        }
    }

    /**
     * Updates the local preference copies of the balances after an unlock. Types 0, 1 and 3 use
     * coins, bonus, and coins then bonus; every other type uses one free pass. For types 0 and 1
     * and for free passes, a balance smaller than the price is left as it is.
     */
    private void upAccountBalance(int unlockType, int chapterId) {
        CataloguesBean txtChapter = getTxtChapter(chapterId);
        if (txtChapter == null) {
            return;
        }
        // Type 0 is also reported to the tracker each time it runs.
        if (unlockType == 0) {
            // 消耗金币购买
            AdjustTracker.track(TrackEvent.FIRST_CONSUMPTION_COINS);
            int balanceCoin = SpUtils.getInt("balance_coin", 0);
            if (balanceCoin >= txtChapter.getNeedCoin()) {
                SpUtils.put("balance_coin", balanceCoin - txtChapter.getNeedCoin());
            }
        } else if (unlockType == 3) {
            // 消耗金币和红包购买
            int balanceCoin = SpUtils.getInt("balance_coin", 0);
            int balanceBonus = SpUtils.getInt("balance_bonus", 0);
            // Example: price 50 coins, 30 coins held and 40 bonus gives a remainder of 20, so
            // bonus drops to 20.
            int leftCoin = txtChapter.getNeedCoin() - balanceCoin;
            if (balanceBonus >= leftCoin) {
                SpUtils.put("balance_bonus", balanceBonus - leftCoin);
            }
            // Coins are set to 0 even when the bonus could not cover the remainder.
            SpUtils.put("balance_coin", 0);
        } else if (unlockType == 1) {
            // 消耗红包购买
            int balanceBonus = SpUtils.getInt("balance_bonus", 0);
            if (balanceBonus >= txtChapter.getNeedBonus()) {
                SpUtils.put("balance_bonus", balanceBonus - txtChapter.getNeedBonus());
            }
        } else {
            // 消耗免费卡购买
            int balanceFreePass = SpUtils.getInt("balance_free_pass", 0);
            if (balanceFreePass >= 1) {
                SpUtils.put("balance_free_pass", balanceFreePass - 1);
            }
        }
    }

    /**
     * Picks the unlock type from the current balances and the chapter's coin and bonus prices,
     * then charges it through the typed overload. downloadChapter uses this after a paid chapter
     * download.
     */
    public void upAccountBalance(int chapterId) {
        CataloguesBean txtChapter = getTxtChapter(chapterId);
        if (txtChapter == null) {
            return;
        }
        int balanceCoin = SpUtils.getInt("balance_coin", 0);
        int balanceBonus = SpUtils.getInt("balance_bonus", 0);
        // The result is passed on unchanged, so a type other than 0, 1 or 3 is charged as a free
        // pass.
        int unlockType = ChapterUnlockView.getUnlockType(balanceCoin, balanceBonus, txtChapter.getNeedCoin(), txtChapter.getNeedBonus());
        upAccountBalance(unlockType, chapterId);
    }

    /**
     * Returns the 1-based chapter's catalogue entry, or null without details or past the end.
     */
    private CataloguesBean getTxtChapter(int chapterId) {
        if (mBookDetailsBean == null) {
            return null;
        }
        List<CataloguesBean> categoryList = mBookDetailsBean.getCatalogues();
        if (categoryList == null || categoryList.size() < chapterId) {
            return null;
        }

        // Side effect: when the whole book is free, the entry is marked free before it is
        // returned.
        if (currBookIsFree) {
            categoryList.get(chapterId - 1).setFree(true);
        }
        CataloguesBean txtChapter = categoryList.get(chapterId - 1);
        return txtChapter;
    }


}
