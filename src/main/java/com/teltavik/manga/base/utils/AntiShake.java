/*
 * Guards against repeated triggers. Each key, either the flag's text or the calling method's name,
 * gets its own OneClickUtil, which is created on first use and reused afterwards, and check
 * returns that object's verdict. The list is kept per AntiShake instance.
 */
package com.teltavik.manga.base.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 防抖
 */

public class AntiShake {

    private List<OneClickUtil> utils = new ArrayList<>(); //获取需要防抖的数据

    public boolean check(Object flag) {

        String methodName = null;
        OneClickUtil util;

        if (null == flag) {
            // Stack index 2 is the method that called check.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = flag.toString();
        }
        //列表中已存在则直接检测
        for (OneClickUtil u : utils) {
            if (u.getMethodName().equals(methodName)) {
                return u.check();
            }
        }
        //如果列表不存在则新建
        util = new OneClickUtil(methodName);
        utils.add(util);
        return util.check();
    }

    /**
     * 默认检测方法
     * 判断短时间内是否重复
     */
    public boolean check() {
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }
}
