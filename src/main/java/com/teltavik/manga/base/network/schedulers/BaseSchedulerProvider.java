/*
 * Abstracts the computation, I/O and UI schedulers, plus a transformer that applies scheduling to
 * any stream.
 */
package com.teltavik.manga.base.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 用于提供线程调度.
 */
public interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    /**
     * 应用线程.
     * @param <T> 修饰类型
     * @return  ObservableTransformer<T,T>
     */
    <T> ObservableTransformer<T, T> applySchedulers();
}
