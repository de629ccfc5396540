/*
 * Recognises links in the app's own scheme and turns them into native actions. handleProtocol
 * checks the scheme, flattens the query into a map holding the first value of each key, and picks
 * a handler from the last path segment. The handlers open a native screen, open an external
 * browser, launch another app, open an in-app web page, or pass the map to H5MethodCompat as a
 * named method call. Screens start through JumpUtils, while some page names only post an EventBus
 * event for other code to act on. gotoBrowserPay is a separate entry point: it appends a Base64
 * JSON block of stored user and locale values to a payment URL and opens it in the browser.
 */
package com.teltavik.manga.base.h5protocol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.manga.R;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.h5protocol.event.MethodEvent;
import com.teltavik.manga.base.utils.JumpUtils;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.SystemUtils;
import com.teltavik.manga.page.author.view.activity.AuthorWritingActivity;
import com.teltavik.manga.page.author.view.activity.BecomeAnAuthorActivity;
import com.teltavik.manga.page.main.MainActivity;
import com.teltavik.manga.page.mine.TopUpActivity;
import com.teltavik.manga.page.novel.BookDetailActivity;
import com.teltavik.manga.page.welcome.WelcomeActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * h5协议跳转兼容跳转
 */

public class H5ProtocolCompat {
    private H5ProtocolCompat() {
    }

    /**
     * Read from a string resource when the class loads, so MyApplication.INSTANCE must already be
     * set before any member of this class is first used.
     */
    private static final String SCHEME = MyApplication.INSTANCE.getString(R.string.scheme_bag_host);
    private static final String ACTION_NATIVE = "goToNative";//去原生页面做跳转
    private static final String ACTION_BROWSER = "goToBrowser";//去浏览器打开网页
    private static final String ACTION_OPEN_APP = "openApp";//打开应用
    private static final String ACTION_INVOKE_METHOD = "invokeMethod";//调用原生方法
    private static final String ACTION_OPEN_H5 = "openWebView";//打开H5页面

    private static final String PARAM_PAGE = "page";
    public static final String PARAM_SETTING = "setting";//在线设置
    private static final String PAGE_DISCOVER = "discover";//小说大厅
    private static final String PAGE_LIBRARY = "library";//我的小说
    private static final String PAGE_LOGIN = "login";//登录
    public static final String PAGE_TOP_UP = "topUp";//充币
    public static final String PAGE_WATCH_VIDEO = "watchVideo";//激励视频

    private static final String PARAM_BOOK_ID = "bookId";
    private static final String BOOK_ID = "id";
    private static final String BOOK_INFO = "bookInfo";//去书籍详情页
    private static final String BOOK_LIST = "bookList";//去书单页面
    private static final String READ_FREE = "readFree";//去阅读限免页面
    private static final String BECOME_AUTHOR = "becomeAuthor";//成为作者

    private static final String PARAM_METHOD = "methodName";//方法名参数


    /**
     * Same as handleProtocol with no extra args, so branches that read args, such as the title
     * view or the topic string, get an empty array.
     */
    public static boolean handleJumpPage(Context context, String url) {
        return handleProtocol(context, url);
    }

    /**
     * Returns false only for empty input or a different scheme. Any URL in the app scheme returns
     * true even when its last segment names no known action, so callers treat it as consumed. For
     * example, <scheme>://host/goToNative?page=library starts MainActivity with index 0 and
     * returns true.
     */
    public static boolean handleProtocol(Context context, String url, Object... args) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The constant is on the left, so a URL with no scheme (null) simply fails the check.
        if (!SCHEME.equals(scheme)) {
            return false;
        }
        //获取参数
        Set<String> paramsNameSet = uri.getQueryParameterNames();

        HashMap<String, String> params = getParamMap(uri, paramsNameSet);
        // Only the final path segment chooses the action; the host and any earlier segments are
        // not checked.
        String lastPath = uri.getLastPathSegment();
        if (ACTION_NATIVE.equals(lastPath)) {
            handleGotoNative(context, params, args);
        } else if (ACTION_BROWSER.equals(lastPath)) {
            //去浏览器
            gotoBrowser(context, params);
        } else if (ACTION_OPEN_APP.equals(lastPath)) {
            //打开其他的应用
            handleOpenApp(context, params);
        } else if (ACTION_OPEN_H5.equals(lastPath)) {
            //打开H5页面
            handleOpenWeb(context, params);
        } else if (ACTION_INVOKE_METHOD.equals(lastPath)) {
            //调用原生方法
            handleInvokeMethod(context, params, args);
        }
        return true;
    }

    /**
     * 处理跳转原生页面
     */
    private static void handleGotoNative(Context context, HashMap<String, String> params, Object... args) {
        // Dispatches on the page value; a missing or unknown page is only logged.
        String page = params.get(PARAM_PAGE);
        if (PAGE_DISCOVER.equals(page)) {
            MainActivity.start(context,1);
        } else if (PAGE_LIBRARY.equals(page)) {
            MainActivity.start(context,0);
        } else if (PAGE_LOGIN.equals(page)) {
            //跳转登录/注册页面
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            JumpUtils.goActivity(context, WelcomeActivity.class, bundle);
        } else if (PAGE_TOP_UP.equals(page)) {
            //充币
            JumpUtils.goActivity(context, TopUpActivity.class);
        }else if (PAGE_WATCH_VIDEO.equals(page)) {
            //激励视频
            MethodEvent event = new MethodEvent();
            // Mirrors the watchVideo branch of H5MethodCompat, but posts a MethodEvent rather than
            // a FragmentMethodEvent, so a different set of subscribers may receive it.
            event.methodName = "watchVideo";
            event.methodParam = params.get("type");
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }else if (BOOK_INFO.equals(page)) {
            //去书籍详情页
            Bundle bundle = new Bundle();
            String bookId = params.get(PARAM_BOOK_ID);
            if (!TextUtils.isEmpty(bookId)) {
                // The id is trimmed and must parse as a decimal int; for example, " 42 " becomes
                // 42. An empty id opens nothing.
                bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                JumpUtils.goActivity(context, BookDetailActivity.class, bundle);
            }
        }else if (READ_FREE.equals(page)) {
            //限免页面不做跳转
        }else if (PARAM_SETTING.equals(page)) {
            //在线设置（设置是否显示底部tab）
            MethodEvent event = new MethodEvent();
            event.methodName = H5ProtocolCompat.PARAM_SETTING;
            event.callback = params.get("callback");
            EventBus.getDefault().post(event);
        }else if (BOOK_LIST.equals(page)) {
            //去书单（话题）页面
            String id = params.get("id");
            // id must be present and numeric here, because it is parsed before args is checked.
            int idInt = Integer.parseInt(id);
            if (args == null || args.length == 0) {
                return;
            }
            if (args[0] instanceof String) {
                String topic = (String) args[0];
            }
        }else if (BECOME_AUTHOR.equals(page)) {
            //成为作者
            boolean is_author = SpUtils.getBoolean("is_author",false);
            // The stored is_author flag, false by default, picks the screen:
            // BecomeAnAuthorActivity for non-authors, otherwise AuthorWritingActivity with
            // become_author set to false.
            if(!is_author){
                //还不是作者
                JumpUtils.goActivity(context, BecomeAnAuthorActivity.class);
            }else{
                Bundle bundle = new Bundle();
                bundle.putBoolean("become_author", false);
                JumpUtils.goActivity(context, AuthorWritingActivity.class,bundle);
            }
        }
        else {
            LogUtils.e("没有要跳转的目标页面名称");
        }
    }

    /**
     * 跳转系统浏览器
     */
    private static void gotoBrowser(Context context, HashMap<String, String> params) {
        String targetUrl = params.get("url");
        Set<String> keys = params.keySet();
        StringBuilder targetBuilder = new StringBuilder(targetUrl == null ? "" : targetUrl);
        for (String key : keys) {
            if (!"url".equals(key)) {
                // A ? is added only when none exists yet, so if url already has a query the extra
                // pairs join it.
                if (targetBuilder.indexOf("?") < 0) {
                    targetBuilder.append("?");
                }
                // An = already present, from url's own query or from an earlier pair, means a pair
                // exists, so & separates the next one.
                if (targetBuilder.indexOf("=") > 0) {
                    targetBuilder.append("&");
                }
                targetBuilder.append(key).
                        append("=").
                        append(params.get(key));
            }
        }

        try {
            // Validation looks at the bare url value, not the rebuilt string; a missing or
            // non-http(s) url ends here with a log line.
            checkHasTargetUrl(targetUrl);
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        //去系统浏览器
        Intent intent = generateBrowserIntent(targetBuilder.toString());
        // The browser opens only when some activity resolves the VIEW intent; otherwise nothing
        // happens.
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转H5
     */
    private static void handleOpenWeb(Context context, HashMap<String, String> params) {
        // Only an http or https url reaches the in-app web page; anything else is logged and
        // dropped.
        String url = params.get("url");
        try {
            checkHasTargetUrl(url);
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        //去H5页面
        JumpUtils.goH5Activity(context, url);
    }

    /**
     * 跳转其他应用
     */
    private static void handleOpenApp(Context context, HashMap<String, String> params) {
        // schema holds the target. A value containing "weixin" anywhere starts one fixed launcher
        // activity directly, with no resolve check. Any other value is parsed as a URI and opened
        // with ACTION_VIEW.
        String targetUrl = params.get("schema");
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        if (targetUrl.contains("weixin")) {
            //跳转微信
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse(targetUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // After resolving, startActivity can still throw, for example a SecurityException for
            // a target that is not exported, so the call is guarded and the failure logged.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }

    /**
     * 处理方法调用
     */
    private static void handleInvokeMethod(Context context, HashMap<String, String> params, Object... args) {
        // A missing or empty methodName ends the call. Otherwise the full map, methodName
        // included, goes to H5MethodCompat along with args.
        if (!params.containsKey(PARAM_METHOD) || TextUtils.isEmpty(params.get(PARAM_METHOD))) {
            return;
        }

        String methodName = params.get(PARAM_METHOD);
        H5MethodCompat.getInstance().invokeMethod(context, methodName, params, args);
    }

    /**
     * 检测是否有有效URL
     */
    private static void checkHasTargetUrl(String targetUrl) throws RuntimeException {
        if (!URLUtil.isNetworkUrl(targetUrl)) {
            throw new RuntimeException("Can’t open browser without destination URL");
        }
    }

    /**
     * 将url中的参数转格式转为hashmap
     */
    private static HashMap<String, String> getParamMap(Uri uri, Set<String> paramsNameSet) {
        Iterator<String> iterator = paramsNameSet.iterator();
        HashMap<String, String> params = new HashMap<String, String>();
        while (iterator.hasNext()) {
            String name = iterator.next();
            // Returned values are already decoded. For a repeated key such as a=1&a=2 only the
            // first value, "1", is kept.
            List<String> values = uri.getQueryParameters(name);
            if (values == null || values.isEmpty()) {
                continue;
            }

            params.put(name, values.get(0));
        }
        return params;
    }

    /**
     * 跳转支付
     */
    public static void gotoBrowserPay(Context context, String url) {
        // Writes the stored user id (default -1), name, device id and token, plus SIM country,
        // language, country and time-zone filters, into a JSON object. The JSON is Base64-encoded
        // without line breaks. If building it throws, the url is opened without the p parameter.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            JSONObject pay = new JSONObject();
            pay.put("userId", SpUtils.getInt(context,"user_id",-1));
            pay.put("userName", SpUtils.getString("user_name",""));
            pay.put("device", SpUtils.getString(context,"gp_device_id",""));
            pay.put("token", SpUtils.getString(context,"user_token",""));
            pay.put("x-app-info", "2.0.0/iNovel/android");
            pay.put("carrier-filter", SystemUtils.getSimCountryIso());
            pay.put("language-filter", Locale.getDefault().getLanguage());
            pay.put("country-filter", Locale.getDefault().getCountry());
            pay.put("tz-filter", TimeZone.getDefault().getID());

            String encodePath = Base64.encodeToString(pay.toString().getBytes(), Base64.NO_WRAP);

            // The payload is joined with ?, so the url is expected to have no query of its own
            // yet.
            url += "?p=" + encodePath;
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            checkHasTargetUrl(url);
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        //去系统浏览器
        Intent intent = generateBrowserIntent(url);
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 生成打开浏览器的intent
     */
    public static Intent generateBrowserIntent(String url) {
        // Returns a plain ACTION_VIEW intent without checking it; the callers here resolve it
        // before starting it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }
}
