/*
 * Provides RxJava transformers that turn a stream of HttpResponse wrappers into a stream of their
 * payloads. Upstream errors first pass through ErrorResumeFunction, which replaces them with an
 * ApiException from CustomException. Successful wrappers then go through ResponseFunction, which
 * emits the data, ends quietly, or fails according to the response code. Two codes also clear the
 * cached login state and post a LoginOutEvent on the default EventBus.
 */
package com.teltavik.manga.base.network.response;

import android.util.Log;

import com.teltavik.manga.base.network.exception.ApiException;
import com.teltavik.manga.base.network.exception.CustomException;
import com.teltavik.manga.base.utils.CacheUtils;
import com.teltavik.manga.base.utils.UIUtil;
import com.teltavik.manga.page.login.event.LoginOutEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class ResponseTransformer {

    public static final int RESPONSE_CODE_LOGIN_OUT   = 10007;
    public static final int RESPONSE_CODE_LOGIN_OUT_2 = 1001002;

    /**
     * Because onErrorResumeNext sits before flatMap, only errors from the request itself are
     * converted; the ApiException raised inside ResponseFunction reaches the subscriber unchanged.
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {   //compose判断结果
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>());
    }

    /**
     * Same chain as the no-argument overload, except that the flag is handed to ResponseFunction.
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult(boolean isNeedConvertPrice) {   //compose判断结果
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>(isNeedConvertPrice));
    }

    public static class ResponseFunction<T> implements Function<HttpResponse<T>, ObservableSource<T>> {

        private boolean isNeedConvertPrice = true;


        public ResponseFunction() {
        }

        public ResponseFunction(boolean isNeedConvertPrice) {
            this.isNeedConvertPrice = isNeedConvertPrice;
        }

        @Override
        public ObservableSource<T> apply(HttpResponse<T> tResponse) {
            final int code = tResponse.getCode();
            final String message = tResponse.getMsg();
            return Observable.create(new ObservableOnSubscribe<T>() {

                @Override
                public void subscribe(ObservableEmitter<T> e) {
                    switch (code) {
                        // Codes 0 and 200 succeed, and a null payload still completes, so the
                        // subscriber sees completion with no item.
                        case 0:
                        case 200: {
                            T data = tResponse.getData();
                            if (data != null) {
                                e.onNext(data);
                            }
                            e.onComplete();
                            break;
                        }

                        // Clearing the cache and posting the event happen before the error is
                        // emitted, so both have run by the time the subscriber's error handler is
                        // called.
                        case RESPONSE_CODE_LOGIN_OUT:
                        case RESPONSE_CODE_LOGIN_OUT_2:{
                            CacheUtils.clearLoginState();
                            EventBus.getDefault().post(new LoginOutEvent());
                            e.tryOnError(new ApiException(code, message));
                            break;
                        }
                        default: {
                            // Codes of 99990000 and above show the server message as a short toast
                            // and then complete, so the subscriber's error handler does not run.
                            if (code >= 99990000) {
                                UIUtil.showShortToast(message);
                                e.onComplete();
                            } else if (e != null && !e.isDisposed()) {
                                try {
                                    e.tryOnError(new ApiException(code, message));
                                    Log.e("handleException", "handleException 11:: "+message);
                                } catch (UndeliverableException error) {
                                    Log.e("handleException", "handleException 11:: "+error.getMessage());
                                    error.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends HttpResponse<T>>> {
        @Override
        public ObservableSource<? extends HttpResponse<T>> apply(final Throwable throwable) {
            return Observable.create(new ObservableOnSubscribe<HttpResponse<T>>() {

                @Override
                public void subscribe(ObservableEmitter<HttpResponse<T>> e) {
                    // The throwable is captured from apply, so every subscription emits the same
                    // mapped error; for example, a ConnectException becomes an ApiException with
                    // code 1002.
                    if (e != null && !e.isDisposed()) {
                        try {
                            e.tryOnError(CustomException.handleException(throwable));
                            Log.e("handleException", "handleException :: "+throwable);
                        } catch (UndeliverableException error) {
                            Log.e("handleException", "UndeliverableException :: "+error.getMessage());
                            error.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
