/*
 * Handles callbacks from the Aliyun push SDK in an intent service. The plain notification callback
 * and the in-app notification callback both go through getNotification, which stores the
 * pushMessageType extra through SpUtils and then posts a sticky PushEvent on the default EventBus.
 * Opening a notification parses its extras string as JSON and passes the cmd value to
 * H5ProtocolCompat with the application context. Custom messages, clicks with no action and
 * removals are only logged.
 */
package com.teltavik.manga.page.messagereceiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.h5protocol.H5ProtocolCompat;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.page.mine.event.PushEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageIntentService extends AliyunMessageIntentService {

    private static final String TAG = "MyMessageIntentService" ;

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        getNotification(title,summary,extraMap);
    }

    /**
     * Scans every extra for the key pushMessageType, and the last match wins. If the key is
     * absent, -1 is stored, so each notification that carries extras overwrites the previous type.
     * Example: extras {pushMessageType=2, id=7} store 2, and extras {id=7} store -1.
     */
    private void getNotification(String title, String summary,Map<String, String> extraMap) {
        Log.i(TAG, "title ::" + title + " , summary :: " + summary);
        if (extraMap != null){
            int pushMessageType = -1 ;
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                if (entry.getKey().equals("pushMessageType")){
                    // A non-numeric value makes parseInt throw NumberFormatException, and nothing
                    // in this method catches it.
                    pushMessageType = Integer.parseInt(entry.getValue());
                }
                Log.i(TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
            SpUtils.put("push_message_type", pushMessageType);

            // The event is sticky, so a subscriber that registers after delivery still receives
            // the latest one. It is posted only when extras exist and only after the type has been
            // stored.
            EventBus.getDefault().postSticky(new PushEvent());
        }else {
            Log.i(TAG, "@收到通知 && 自定义消息为空");
        }
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
        getNotification(title,summary,extraMap);
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.i(TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
        // Here the extras arrive as a JSON string, not a map. getString throws JSONException when
        // cmd is absent, and the catch prints the trace and drops it. An empty cmd is skipped.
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
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Custom messages only log their title and content; they neither store a type nor post an
        // event.
        Log.i(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.i(TAG, "onNotificationRemoved ： " + messageId);
    }
}
