/*
 * Keeps observers from receiving values set before they subscribed. A shared counter rises on
 * every setValue, and each observer is wrapped so it drops any delivery made while the counter
 * still equals its value at observe time.
 */
package com.teltavik.manga.kotlin.callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 不倒灌的LiveData：observe之后只收到之后setValue的值
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private final AtomicInteger mVersion = new AtomicInteger(0);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int startVersion = mVersion.get();
        super.observe(owner, t -> {
            // Example: an observer that subscribes at version 3 skips the replay of the current
            // value, and after the next setValue the version is 4 and the value passes.
            if (mVersion.get() > startVersion) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T value) {
        mVersion.incrementAndGet();
        super.setValue(value);
    }
}
