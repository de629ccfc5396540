/*
 * Reports a single-parameter event to the app's own statistics endpoint as a fire-and-forget
 * request.
 */
package com.teltavik.manga.base.tracker;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.network.response.HttpResponse;
import com.teltavik.manga.base.network.schedulers.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class IStoryTracker {
    private IStoryTracker() {
    }

    public static void track(String event, String key, Object value) {
        JsonObject json = new JsonObject();
        json.addProperty("event", event);
        // params is a JSON string, not a nested object, and is built by concatenation. For key
        // "page" and value 3 it becomes {"page":3}, with value inserted through its string form.
        json.addProperty("params", "{\"" + key + "\":" + value + "}");
        // The returned Disposable is not kept, so the request cannot be cancelled. It runs until
        // it succeeds or fails, and either outcome is only logged.
        NetworkManager.getInstance()
                .getApiInterface()
                .statistics(json)
                .compose(SchedulerProvider.getInstance().<HttpResponse<Object>>applySchedulers())
                .subscribe(new Consumer<HttpResponse<Object>>() {
                    @Override
                    public void accept(HttpResponse<Object> objectHttpResponse) throws Exception {
                        LogUtils.d(objectHttpResponse.getMessage());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                    }
                });
    }
}
