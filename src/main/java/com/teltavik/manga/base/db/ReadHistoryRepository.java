/*
 * Combines remote read-history calls with the local read_history table. The two network methods
 * return Observables shaped by the shared response transformer and scheduler provider. The
 * database methods run DAO calls on the io scheduler and deliver on the Android main thread. Both
 * insert methods stamp each record's time before writing, and a single lazily created instance
 * serves every caller.
 */
package com.teltavik.manga.base.db;

import com.teltavik.manga.base.beans.CommonBeanWrapper;
import com.teltavik.manga.base.db.beans.ReadHistoryBean;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.HttpResponse;
import com.teltavik.manga.base.network.response.ResponseTransformer;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class ReadHistoryRepository {
    private static ReadHistoryRepository INSTANCE;

    protected ReadHistoryRepository() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static ReadHistoryRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ReadHistoryRepository();
        }
        return INSTANCE;
    }

    /**
     * handleResult unwraps the HTTP response, then flatMap emits only the wrapper's items list. A
     * null list makes Observable.just throw, so the stream ends in error instead of emitting.
     */
    public Observable<List<ReadHistoryBean>> getHistoryFromRemote(int page, int pageSize) {
        return NetworkManager.getInstance().getApiInterface().getReadHistory(page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .flatMap((Function<CommonBeanWrapper<ReadHistoryBean>, ObservableSource<List<ReadHistoryBean>>>) modelList -> Observable.just(modelList.items))
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }

    /**
     * Clears history on the server only; the local read_history table is left as it is.
     */
    public Observable<HttpResponse> clearHistory() {
        return NetworkManager.getInstance().getApiInterface().clearReadHistory()
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }

    /**
     * fromCallable discards the deleted-row count, so the Completable completes whether or not a
     * row matched bookId.
     */
    public Completable removeHistory(final int bookId) {
        return Completable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return NovelsEDatabase.getInstance().readHistoryDao().delRecord(bookId);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> insertHistory(ReadHistoryBean readHistoryBean) {
        // The time is taken when this method is called, not when the Observable is later
        // subscribed.
        readHistoryBean.setTime(System.currentTimeMillis());
        return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            long[] ret = NovelsEDatabase.getInstance().readHistoryDao().insertRecord(readHistoryBean);
            e.onNext(ret != null && ret.length > 0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable insertHistory(List<ReadHistoryBean> historyBeans) {
        return Completable.fromCallable(new Callable<long[]>() {
            @Override
            public long[] call() {
                // With t starting at 1000, three records get 995, 990 and 985. The first record in
                // the list thus has the latest time, and list order survives a sort by time
                // descending. Stamping happens at subscription, inside the callable.
                long t = System.currentTimeMillis();
                // Each entry gets a time 5 ms earlier than the one before it
                for (ReadHistoryBean record : historyBeans) {
                    t -= 5;
                    record.setTime(t);
                }
                return NovelsEDatabase.getInstance().readHistoryDao().insertRecord(historyBeans);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> updateHistory(final ReadHistoryBean readHistoryBean) {
        // Emits the DAO's update count when a row for this bookId exists, and -1 when
        // getRecordByBookId returns null, so -1 means nothing was stored for the book.
        return Observable.create((ObservableOnSubscribe<Integer>) e -> e.onNext(NovelsEDatabase.getInstance().readHistoryDao().getRecordByBookId(readHistoryBean.getBookId()) != null
                ? NovelsEDatabase.getInstance().readHistoryDao().updateRecord(readHistoryBean) : -1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronous lookup on the calling thread; updateHistory treats a null result as no record
     * for the book.
     */
    public ReadHistoryBean getHistory(int bookId) {
        return NovelsEDatabase.getInstance().readHistoryDao().getRecordByBookId(bookId);

    }

}
