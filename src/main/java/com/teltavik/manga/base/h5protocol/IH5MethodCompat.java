/*
 * Contract for running a web page's named call natively with its query parameters.
 */
package com.teltavik.manga.base.h5protocol;

import android.content.Context;

import java.util.Map;

public interface IH5MethodCompat {

    void invokeMethod(Context context,String methodName,Map<String,String> params,Object... args);
}
