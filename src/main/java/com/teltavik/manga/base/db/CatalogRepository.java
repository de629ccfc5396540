/*
 * Wraps the catalogue DAO of the shared NovelsEDatabase behind a lazily created singleton. Each of
 * the three writes is exposed as an RxJava source that runs the DAO call on the io scheduler and
 * delivers its outcome on the Android main thread. The lookup is a plain synchronous call. Every
 * method fetches the database and DAO afresh, so the repository keeps no state besides its
 * instance.
 */
package com.teltavik.manga.base.db;

import com.teltavik.manga.page.novel.bean.CataloguesBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class CatalogRepository {
    private static CatalogRepository INSTANCE;

    protected CatalogRepository() {
    }

    public static CatalogRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CatalogRepository();
        }
        return INSTANCE;
    }

    public Observable<Boolean> insertCatalogues(CataloguesBean cataloguesBean) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            long[] rs = NovelsEDatabase.getInstance().CatalogBeanDao().insertCatalogues(cataloguesBean);
            // Emits true when the DAO returned at least one row id: a one-element array gives
            // true, while null or an empty array gives false.
            emitter.onNext(rs != null && rs.length > 0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable insertCatalogues(List<CataloguesBean> cataloguesBean) {
        // fromCallable discards the returned row ids, so subscribers see only completion or the
        // error the DAO throws.
        return Completable.fromCallable(new Callable<long[]>() {
                    @Override
                    public long[] call() {
                        return NovelsEDatabase.getInstance().CatalogBeanDao().insertCatalogues(cataloguesBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Completable removeCatalogues(final int bookId) {
        return Completable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        return NovelsEDatabase.getInstance().CatalogBeanDao().delCatalogues(bookId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on the caller's thread, which the database permits because it is built with main-thread
     * queries allowed.
     */
    public CataloguesBean getCatalog(int bookId) {
        return NovelsEDatabase.getInstance().CatalogBeanDao().getCataloguesByBookId(bookId);
    }
}
