/*
 * Routes a named call from a web page to native code. invokeMethod matches the name against a
 * fixed set of strings. Most branches copy the name and one or two query values into a MethodEvent
 * or FragmentMethodEvent and post it on the default EventBus, so the real work happens in whatever
 * subscribers are registered. The remaining names are handled here: setting the title of a
 * CommonTitleView passed in args, finishing the hosting H5Activity, or parsing a share payload and
 * sending its link to the clipboard, a share dialog or another app. Instances hold no fields, so
 * calls share no state.
 */
package com.teltavik.manga.base.h5protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.teltavik.manga.R;
import com.teltavik.manga.base.beans.ShareBean;
import com.teltavik.manga.base.h5protocol.event.FragmentMethodEvent;
import com.teltavik.manga.base.h5protocol.event.MethodEvent;
import com.teltavik.manga.base.utils.ClipboardUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.base.widgets.CommonTitleView;
import com.teltavik.manga.page.h5.H5Activity;
import com.teltavik.manga.page.h5.event.GooglePayEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5 调用原生方法
 */

public class H5MethodCompat implements IH5MethodCompat{
    /**
     * Query key for a method's payload; setWebTitle and shareWeb parse its value as a JSON object,
     * while memberPay and feedbackPhoto forward it as raw text.
     */
    public static final String ARG_METHOD_PARAM = "methodParams";
    public static final String SHARE_FACEBOOK = "1";
    public static final String SHARE_LINE = "2";
    public static final String SHARE_WECHAT = "3";

    /**
     * Construction goes through getInstance.
     */
    private H5MethodCompat() {
    }

    /**
     * Returns a new instance on every call rather than a cached one, which is harmless because the
     * class keeps no state.
     */
    public static IH5MethodCompat getInstance() {
        return new H5MethodCompat();
    }

    /**
     * Matching is exact and case-sensitive, and an empty or unknown name does nothing. Any branch
     * that calls params.get needs a non-null map. For example, memberPay with methodParams "x" and
     * callback "cb" posts one MethodEvent holding those three strings. paymentSuccessful is posted
     * sticky, so a subscriber that registers later still receives the latest GooglePayEvent.
     */
    @Override
    public void invokeMethod(Context context, String methodName, Map<String, String> params, Object... args) {
        if (TextUtils.isEmpty(methodName)) {
            return;
        }
        if (TextUtils.equals("tracker_event", methodName)) {
            //自定义事件
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            // The whole query map travels with the event, so subscribers can read any key the page
            // sent.
            event.setParams(params);
            EventBus.getDefault().post(event);
        }else if(TextUtils.equals("turnOnNotify",methodName)){
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            EventBus.getDefault().post(event);
        }else if(TextUtils.equals("fiveStarReviews",methodName)){
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            EventBus.getDefault().post(event);
        }else if(TextUtils.equals("daysCheckSuccess",methodName)){
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            // Only the type value is forwarded; every other query value is dropped.
            event.methodParam = params.get("type");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("paymentSuccessful")) {
            //支付完成
            EventBus.getDefault().postSticky(new GooglePayEvent(true));
        }else if (methodName.equals("setWebTitle")) {
            setWebTitle(params,args);
        }else if (methodName.equals("dismissWebView")) {
            dismissWebView(context,args);
        }else if (methodName.equals("platformShare")) {
            //platformShare 不做处理
        }else if (methodName.equals("share")) {
            shareWeb(context, params, args);
        }else if (methodName.equals("memberPay")) {
            //会员充值
            String methodParam = params.get(ARG_METHOD_PARAM);
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            event.methodParam = methodParam;
            // The callback name is passed through unchanged for the subscriber to use.
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("getMobileValue")) {
            //获取手机信息
            FragmentMethodEvent event = new FragmentMethodEvent();
            event.methodName = methodName;
            // Here the payload comes from the key query value rather than from methodParams.
            event.methodParam = params.get("key");
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("setMobileValue")) {
            //设置手机信息
            FragmentMethodEvent event = new FragmentMethodEvent();
            event.methodName = methodName;
            event.methodParam = params.get("value");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("watchVideo")) {
            //看激励视频
            FragmentMethodEvent event = new FragmentMethodEvent();
            event.methodName = methodName;
            event.methodParam = params.get("type");
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("h5GoLogin")) {
            //h5页面请求登录
            FragmentMethodEvent event = new FragmentMethodEvent();
            event.methodName = methodName;
            event.methodParam = params.get("path");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("setBoxHidden")) {
            //设置底部tab显示与隐藏
            FragmentMethodEvent event = new FragmentMethodEvent();
            event.methodName = methodName;
            event.methodParam = params.get("value");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("tokenFail")) {
            //token已失效，请重新登录
            FragmentMethodEvent event = new FragmentMethodEvent();
            event.methodName = methodName;
            EventBus.getDefault().post(event);
        }else if (methodName.equals("activityPay")) {
            //活动页直接支付skuId
            String methodParam = GsonUtils.toJson(params);
            // The payload is the entire query map as JSON. For example,
            // methodName=activityPay&sku=7 gives {"methodName":"activityPay","sku":"7"}, key order
            // not fixed, so the subscriber also sees methodName.
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            event.methodParam = methodParam;
            EventBus.getDefault().post(event);
        }else if (methodName.equals("feedbackPhoto")) {
            //反馈页选择照片
            String methodParam = params.get(ARG_METHOD_PARAM);
            MethodEvent event = new MethodEvent();
            event.methodName = methodName;
            event.methodParam = methodParam;
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }else if (methodName.equals("topUp")) {
            //充币
            MethodEvent event = new MethodEvent();
            // topUp carries only the callback name and no payload.
            event.methodName = methodName;
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }
    }

    /**
     * webView 设置title
     */
    private static void setWebTitle(Map<String, String> params,Object[] args) {
        // methodParams must look like {"title":"..."}. Malformed JSON or a missing title raises
        // JSONException, which is only printed, and the title stays as it was. The JSON is parsed
        // before args is checked.
        String methodParam = params.get(ARG_METHOD_PARAM);
        if(!TextUtils.isEmpty(methodParam)){
            try{
                JSONObject jsonObject = new JSONObject(methodParam);
                String title = jsonObject.getString("title");
                if(args==null||args.length==0){
                    return;
                }

                // Anything other than a CommonTitleView in args[0] is ignored without a message.
                if(args[0] instanceof CommonTitleView){
                    CommonTitleView titleView = (CommonTitleView) args[0];
                    titleView.setTitleName(title);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 父activity关闭
     */
    private static void dismissWebView(Context context,Object[] args) {
        // Only an H5Activity context is finished; any other context, an application context
        // included, leaves the screen open.
        if(context==null||!(context instanceof H5Activity)){
            return;
        }
        H5Activity h5Activity = (H5Activity) context;
        h5Activity.finish();
    }

    private static void shareWeb(Context context, Map<String, String> params, Object[] args) {
        // Shares are served only for pages hosted in H5Activity.
        if(context==null||!(context instanceof H5Activity)){
            return;
        }
        H5Activity h5Activity = (H5Activity) context;
        String methodParam = params.get(ARG_METHOD_PARAM);
        if(!TextUtils.isEmpty(methodParam)){
            try{
                JSONObject jsonObject = new JSONObject(methodParam);
                String type = jsonObject.getString("type");//CopyLink复制链接、Facebook、WhatsApp、Instagram
                    String title = jsonObject.has("title")? jsonObject.getString("title") : "";
                    String desc = jsonObject.has("desc")? jsonObject.getString("desc") : "";
                    String url = jsonObject.has("url")? jsonObject.getString("url") : "";
                    String imgUrl = jsonObject.has("imgUrl") ? jsonObject.getString("imgUrl") : "";

                    ShareBean bean = new ShareBean();
                    bean.title = Uri.decode(title);
                    bean.description = Uri.decode(desc);
                    bean.url = Uri.decode(url);
                    bean.imgUrl = Uri.decode(imgUrl);
                    bean.setType(type);
                    shareInvoke(context,bean);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Chooses the target by exact, case-sensitive type string, and an unknown type does nothing.
     * Each branch passes on only bean.url.
     */
    private static void shareInvoke(Context context, ShareBean bean) {
        if("CopyLink".equals(bean.getType())){
            //复制链接
            ClipboardUtils.copy(context,null,bean.url);
            Toast.makeText(context, context.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
        }else if("Facebook".equals(bean.getType())){
            //Facebook分享
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(bean.url))
                    .build();
            // ShareDialog needs an Activity; with any other context no dialog appears.
            if(context instanceof Activity){
                ShareDialog shareDialog = new ShareDialog((Activity)context);
                shareDialog.show(content);
            }
        }else if("WhatsApp".equals(bean.getType())){
            //WhatsApp分享
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, bean.url);
            // resolveActivity returns null when nothing in the named package accepts a text/plain
            // ACTION_SEND, for instance when the app is absent. A toast is shown instead of
            // calling startActivity, which would throw ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                UIUtil.showShortToast("WhatsApp is not installed");
            } else {
                context.startActivity(intent);
            }
        }else if("Instagram".equals(bean.getType())){
            //Instagram分享

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.instagram.android");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, bean.url);
            // Same resolve check as the branch above, for the second package.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                UIUtil.showShortToast("Instagram is not installed");
            } else {
                context.startActivity(intent);
            }
        }
    }
}
