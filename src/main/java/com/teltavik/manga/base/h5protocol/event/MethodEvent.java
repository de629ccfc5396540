/*
 * Carries a call into native code: a method name, its parameter string, a callback name and a
 * string map of parameters set separately.
 */
package com.teltavik.manga.base.h5protocol.event;

import java.util.Map;

/**
 * H5 调用原生方法的事件
 */
public class MethodEvent {
    public String methodName;
    public String methodParam;
    public String callback;
    private Map<String, String> params;

    public MethodEvent() {
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
