/*
 * Wraps fastjson parsing so callers get a parsed value or null instead of an exception; both
 * overloads catch any Exception, log its message under the class's simple name, and continue.
 */
package com.seldavio.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.util.Logger;

@SuppressWarnings("unused")
public final class JSonUtils {

    private static final String TAG = JSonUtils.class.getSimpleName();

    private JSonUtils() {
    }

     /**
      * 从json字符串提取对象, 解析失败时返回null
      */
    public static <T> T parseObjectWithoutException(String text, Class<T> clazz) {
        T tObj = null;
        try {
            tObj = JSON.parseObject(text, clazz);
        } catch (Exception e) {
            // Only the message is logged, not the stack trace, and the exception is not rethrown.
            Logger.e(TAG, "parseObjectWithoutException, exception = " + e.getMessage());
        }
        return tObj;
    }


    /**
     * 从原始的json字符串里提取对象, 解析失败时返回null
     * @param text(原始的json字符串)
     */
    public static JSONObject parseObjectWithoutException(String text) {
        JSONObject obj = null;
        try {
            // Yields an untyped JSONObject for callers without a target class, unlike the overload
            // above, which binds to clazz.
            obj = JSON.parseObject(text);
        } catch (Exception e) {
            Logger.e(TAG, "parseObjectWithoutException, exception = " + e.getMessage());
        }
        return obj;
    }
}
