/*
 * Receives Aliyun push SDK callbacks through a MessageReceiver, using the same handling as
 * MyMessageIntentService. Notification arrivals, both plain and in-app, store the pushMessageType
 * extra via SpUtils and post a sticky PushEvent. Opening a notification routes its JSON cmd field
 * to H5ProtocolCompat. The other callbacks only write to the log under REC_TAG.
 */
package com.teltavik.manga.page.messagereceiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.mine.event.PushEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "MyMessageReceiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Unlike the in-app callback, this one writes no log line of its own before delegating.
        getNotification(title,summary,extraMap);
    }

    /**
     * Stores -1 when the extras lack pushMessageType; when the key repeats, the last value read
     * wins. Example: {pushMessageType=5} stores 5. A null map stores nothing and posts no event.
     */
    private void getNotification(String title, String summary,Map<String, String> extraMap) {
        Log.i(REC_TAG, "title ::" + title + " , summary :: " + summary);
        if (extraMap != null){
            int pushMessageType = -1 ;
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                if (entry.getKey().equals("pushMessageType")){
                    // Throws NumberFormatException for a non-numeric value; the exception is not
                    // caught here.
                    pushMessageType = Integer.parseInt(entry.getValue());
                }
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
            SpUtils.put("push_message_type", pushMessageType);

            // Posting sticky keeps the newest PushEvent available to EventBus subscribers that
            // register later. The type has already been stored by this point.
            EventBus.getDefault().postSticky(new PushEvent());
        }else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ：  : title:" + title + " ,: summary:" + summary + ", extraMap" + extraMap +  ", : openType" + openType +  ", : openActivity" + openActivity + ", : openUrl" + openUrl);
        getNotification(title,summary,extraMap);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationOpened ：  : title:" + title + ", summary:" + summary + " , extraMap:" + extraMap);
        // extraMap is a JSON text. A missing cmd makes getString throw JSONException, which is
        // printed and ignored. An empty cmd is skipped, so only a non-empty command reaches the
        // protocol handler.
        if (extraMap!=null){
            try {
                JSONObject jsonObject = new JSONObject(extraMap);
                String command = jsonObject.getString("cmd");
                if (!TextUtils.isEmpty(command))
                    H5ProtocolCompat.handleProtocol(MyApplication.getAppContext(), command);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Only logged; no preference write or event follows.
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： messageId:" + messageId);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : title:" + title + " , summary:" + summary + " , extraMap: " + extraMap);
    }
}
