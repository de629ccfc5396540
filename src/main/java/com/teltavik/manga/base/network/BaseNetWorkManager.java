/*
 * Process-wide singleton that builds two OkHttp clients, wraps each in a Retrofit instance aimed
 * at the host field, and creates the CoreInterface service from the first. The constructor order
 * is required: the cache path must be set before initOkHttp builds the cache, each client before
 * the Retrofit that uses it, and retrofit before initService. When online, both clients add the
 * same token, device, locale and time-zone headers; when offline, both force cache use. The first
 * client also has a 50 MiB disk cache, rewrites response Cache-Control, 5-second timeouts, retries
 * and a custom hostname check, while the second has no cache, 3-second timeouts and no retries.
 */
package com.teltavik.manga.base.network;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.teltavik.manga.application.MyApplication;
import com.teltavik.manga.base.account.IAccountState;
import com.teltavik.manga.base.constant.HttpCons;
import com.teltavik.manga.base.network.converter.GsonConverterFactory;
import com.teltavik.manga.base.utils.SpUtils;
import com.teltavik.manga.base.utils.SystemUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseNetWorkManager implements IAccountState {

    private String sCacheDir;
    private Retrofit retrofit = null;
    private OkHttpClient client = null;
    private Retrofit retrofitP = null;
    private OkHttpClient clientP = null;
    private CoreInterface coreInterface;
    // host names refused by the hostname verifier
    private static String[] VERIFY_HOST_NAME_ARRAY = new String[]{

    };
    /**
     * Read only when a Retrofit instance is built.
     */
    private String host = HttpCons.BASE_URL;
    private String xAppInfo;


    public String getAppInfo() {
        return xAppInfo;
    }

    /**
     * Holder idiom: the JVM creates the instance lazily on the first getInstance call, once, even
     * across threads.
     */
    private static class NetworManagerHolder {
        public static final BaseNetWorkManager manager = new BaseNetWorkManager();
    }

    public static BaseNetWorkManager getInstance() {
        return NetworManagerHolder.manager;
    }

    private BaseNetWorkManager() {
        // Called for its side effect of setting sCacheDir, which initOkHttp reads next.
        getCachePath();
        xAppInfo = "2.0.0/iNovel/android";
        initOkHttp();
        initRetrofit();
        initProtectClient();
        initProtectRetrofit();
        initService();
    }

    public CoreInterface getCoreInterface() {
        return coreInterface;
    }

    public String getXAppInfo() {
        return xAppInfo;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getRetrofitP() {
        return retrofitP;
    }

    /**
     * Only affects Retrofit instances built afterwards by initRetrofit or initProtectRetrofit;
     * those from the constructor, and the CoreInterface made from them, keep the old base URL
     * until rebuilt and initService runs again.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public String getxAppInfo() {
        return xAppInfo;
    }

    public String getCachePath() {
        // External cache is used only when it exists and external storage is mounted; otherwise
        // the internal cache dir.
        if (Utils.getApp().getExternalCacheDir() != null && existSDCard()) {
            sCacheDir = Utils.getApp().getExternalCacheDir().toString();
        } else {
            sCacheDir = Utils.getApp().getCacheDir().toString();
        }
        return sCacheDir;
    }



    private boolean existSDCard() {
        // Any exception while reading the storage state is logged and treated as not mounted.
        try {
            if (TextUtils.isEmpty(android.os.Environment.getExternalStorageState())) {
                return false;
            } else {
                return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return false;
    }

    public void initOkHttp() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 设置缓存
            File file = new File(sCacheDir);
            // 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB limit on the response cache.
            Cache cache = new Cache(file, 1024 * 1024 * 50);
            // 设置拦截器
            Interceptor interceptor = chain -> {
                Request request = chain.request();
                // Offline requests are served only from the cache; with no usable cached copy
                // OkHttp answers with a 504 rather than going to the network.
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();

                } else {
                    // addHeader appends, so a header the caller already set gets a second value
                    // rather than being replaced.
                    request = request.newBuilder()
                            .addHeader("token", getUserToken())
                            .addHeader("timeZone", getTimeZone())
                            .addHeader("X-App-Info", xAppInfo)
                            .addHeader("device",SpUtils.getString(Utils.getApp(),"gp_device_id",""))
                            .addHeader("User-Agent", "device/"+ SystemUtils.getPhoneModel())
                            .addHeader("Accept-Encoding", "identity")
                            .addHeader("push-device", PushServiceFactory.getCloudPushService().getDeviceId())
                            .addHeader("gps-adid", MyApplication.GPS_ID)
                            .addHeader("carrier-filter", SystemUtils.getSimCountryIso())
                            .addHeader("language-filter", Locale.getDefault().getLanguage())
                            .addHeader("country-filter", Locale.getDefault().getCountry())
                            .addHeader("tz-filter", TimeZone.getDefault().getID())
                            .build();
                }
                Response.Builder responseBuilder = chain.proceed(request).newBuilder();
                // Connectivity is checked again after the response, so the rewrite follows the
                // state at that moment. Online, max-age=0 makes the stored copy stale at once;
                // offline, maxStale is 60 * 60 * 24 * 7 * 4 = 2,419,200 seconds, 28 days.
                if (NetworkUtils.isConnected()) {
                    int maxAge = 0;
                    responseBuilder.header("Cache-Control", "public, max-age=" + maxAge);
                } else {
                    int maxStale = 60 * 60 * 24 * 7 * 4;
                    responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
                }
                return responseBuilder.build();
            };
            builder.cache(cache).addInterceptor(interceptor);
            builder.connectTimeout(5, TimeUnit.SECONDS);
            builder.readTimeout(5, TimeUnit.SECONDS);
            builder.writeTimeout(5, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            // The platform default verifier is captured once and used for every name not refused
            // below.
            HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    Log.e("TAG", "verify hostname : " + hostname);
                    // An empty or null hostname is refused outright.
                    if (TextUtils.isEmpty(hostname)) {
                        return false;
                    }
                    // host names in the list are refused, all others get the standard check
                    if (Arrays.asList(VERIFY_HOST_NAME_ARRAY).contains(hostname)) {
                        return false;
                    }
                    return defaultVerifier.verify(hostname, session);
                }
            };
            builder.hostnameVerifier(hostnameVerifier);
            client = builder.build();
        } catch (Exception e) {
            // Any exception above is only printed, leaving client null when initRetrofit later
            // uses it.
            e.printStackTrace();
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Must run after initProtectClient, since it uses clientP.
     */
    public void initProtectRetrofit() {
        retrofitP = new Retrofit.Builder()
                .baseUrl(host)
                .client(clientP)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void initProtectClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Same headers as the main client, but no cache is set on this builder, so an offline
        // FORCE_CACHE request gets OkHttp's 504 response.
        builder.addInterceptor(chain -> {
            Request request = null;
            Request original = chain.request();
            if (!NetworkUtils.isConnected()) {
                request = original.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                request = original.newBuilder()
                        .addHeader("token", getUserToken())
                        .addHeader("timeZone", getTimeZone())
                        .addHeader("X-App-Info", xAppInfo)
                        .addHeader("device",SpUtils.getString(Utils.getApp(),"gp_device_id",""))
                        .addHeader("User-Agent", "device/"+ SystemUtils.getPhoneModel())
                        .addHeader("Accept-Encoding", "identity")
                        .addHeader("push-device", PushServiceFactory.getCloudPushService().getDeviceId())
                        .addHeader("gps-adid", MyApplication.GPS_ID)
                        .addHeader("carrier-filter", SystemUtils.getSimCountryIso())
                        .addHeader("language-filter", Locale.getDefault().getLanguage())
                        .addHeader("country-filter", Locale.getDefault().getCountry())
                        .addHeader("tz-filter", TimeZone.getDefault().getID())
                        .build();
            }
            return chain.proceed(request);
        });
        // No retries and 3-second timeouts, against retries and 5 seconds on the main client.
        builder.retryOnConnectionFailure(false);
        builder.connectTimeout(3, TimeUnit.SECONDS);
        builder.readTimeout(3, TimeUnit.SECONDS);
        builder.writeTimeout(3, TimeUnit.SECONDS);
        clientP = builder.build();
    }

    public String getTimeZone() {
        // Raw offset in ms, turned into whole hours by integer division truncating toward zero and
        // without daylight saving: UTC+5:30 gives 19,800,000 / 3,600,000 = 5, UTC-3:30 gives
        // -12,600,000 / 3,600,000 = -3.
        int rawOffset = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        return String.valueOf(rawOffset);
    }

    public void initService() {
        // Built from retrofit, not retrofitP, so CoreInterface calls go through the cached,
        // retrying client.
        coreInterface = retrofit.create(CoreInterface.class);
    }
}
