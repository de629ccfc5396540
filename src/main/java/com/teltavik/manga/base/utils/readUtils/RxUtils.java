/*
 * RxJava helpers: a scheduler transformer, a converter that binds a subscription to a lifecycle,
 * and an error logger.
 */
package com.teltavik.manga.base.utils.readUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Upstream work subscribes on the io pool and results arrive on the main thread; apply it
        // with compose().
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 随生命周期自动解除订阅
     */
    public static <T> AutoDisposeConverter<T> autoDisposeBindLife(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }

    /**
     * Matches the Consumer<Throwable> shape, so it can be passed as RxUtils::accept. Only the
     * message is logged, not the stack trace.
     */
    public static void accept(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
    }
}
