/*
 * Holds one UnPeekLiveData flag: requestGuessBookRefresh sets it, and observers read it through
 * getGuessBookRefresh. Screens share it only when they obtain the same ViewModel instance.
 */
package com.teltavik.manga.kotlin.event;

import androidx.lifecycle.ViewModel;

import com.teltavik.manga.kotlin.callback.UnPeekLiveData;

public class SharedViewModel extends ViewModel {
    private final UnPeekLiveData<Boolean> mGuessBookRefresh = new UnPeekLiveData<>();

    public UnPeekLiveData<Boolean> getGuessBookRefresh() {
        return mGuessBookRefresh;
    }

    public void requestGuessBookRefresh(Boolean isRefresh) {
        mGuessBookRefresh.setValue(isRefresh);
    }
}
