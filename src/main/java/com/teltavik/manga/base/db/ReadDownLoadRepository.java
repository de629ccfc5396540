/*
 * Wraps the download-record DAO of the app database in one lazily created shared instance. Inserts
 * and deletes run as RxJava streams on the io scheduler and deliver results on the Android main
 * thread. The lookup by book id runs synchronously on the caller's thread.
 */
package com.teltavik.manga.base.db;

import com.teltavik.manga.base.db.beans.ReadDownLoadBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class ReadDownLoadRepository {
    private static ReadDownLoadRepository INSTANCE;

    protected ReadDownLoadRepository() {
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static ReadDownLoadRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ReadDownLoadRepository();
        }
        return INSTANCE;
    }

    public Observable<Boolean> insertCatalogues(ReadDownLoadBean readDownLoadBean) {
        return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            long[] ret = NovelsEDatabase.getInstance().ReadDownLoadDao().insertReadDownLoad(readDownLoadBean);
            // Emits true when the DAO returns at least one row id, and false for a null or empty
            // array.
            e.onNext(ret != null && ret.length > 0);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable removeCatalogues(final int bookId) {
        return Completable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                // Completable ignores the returned count, so subscribers only see completion or an
                // error.
                return NovelsEDatabase.getInstance().ReadDownLoadDao().delReadDownLoad(bookId);
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Queries directly on the calling thread, with no scheduler applied.
     */
    public ReadDownLoadBean getReadDownLoadBean(int bookId) {
        return NovelsEDatabase.getInstance().ReadDownLoadDao().getReadDownLoadByBookId(bookId);

    }

}
