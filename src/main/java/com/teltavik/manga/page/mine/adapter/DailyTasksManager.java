/*
 * Asks the server for the daily VIP coin reward at most once per calendar day. The date of the
 * last successful claim is stored in SPUtils under the key "doVIPTask".
 */
package com.teltavik.manga.page.mine.adapter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.teltavik.manga.base.network.NetworkManager;
import com.teltavik.manga.base.utils.readUtils.RxUtils;
import com.teltavik.manga.page.mine.bean.DayCoinsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyTasksManager {
    /**
     * Read once from preferences when the class is initialized.
     */
    private static String doVIPTaskTime = SPUtils.getInstance().getString("doVIPTask");
    public interface DoTaskListener {
        void doTask(DayCoinsModel model);
    }

    public static void doVIPTask(LifecycleOwner lifecycleOwner, DoTaskListener listener) {
        // The local date formatted as yyyy-MM-dd, so comparing strings compares calendar days.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (!doVIPTaskTime.equals(time)) {
            NetworkManager.getInstance().getApiInterface()
                    .requestDayCoins().compose(RxUtils.applySchedulers())
                    .as(RxUtils.autoDisposeBindLife(lifecycleOwner))
                    .subscribe((response) -> {
                        // The day is recorded and the listener called only when coins are above 0,
                        // so a reward of zero leaves the request open for a later call.
                        if (response.getData().getCoinsValue() > 0) {
                            SPUtils.getInstance().put("doVIPTask", time);
                            listener.doTask(response.getData());

                        }
                    });
        }
    }
}
