/*
 * Maps a function id from configuration to one of two ways of showing queue information: a web
 * page or the native WaitingQueueActivity. The constructor fixes the type once, and two boolean
 * checks expose it. Static helpers test whether an id is a queue id at all and resolve the page
 * address for a type.
 */
package com.health.patient.waitingqueue;

import android.text.TextUtils;

import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

/**
 * 就诊提醒帮助类
 */
public class WaitingQueueConfig {
    private static final String TAG = WaitingQueueConfig.class.getSimpleName();

    /**
     * 配置返回成：功能ID=paiduihouzhen表示1版本
     */
    private static final String CONFIG_FUNCTION_ID_V1 = "paiduihouzhen";

    /**
     * 1版本的排队信息页面地址
     */
    private static final String URL_VERSION1 = "https://app.example-health.example/app/html/project/sample/wait/queue.html?deploy=android";

    /**
     * 配置返回成：功能ID=keshijiaohao表示2版本
     */
    private static final String CONFIG_FUNCTION_ID_V2 = "keshijiaohao";

    /**
     * 2版本的排队详情页面地址
     */
    private static final String URL_VERSION2 = "https://app.example-health.example/app/html/project/sample/wait/detail/index.html?deploy=android";


    /**
     * 使用h5页面来展示排队信息
     */
    public static final int TYPE_GOTO_WEB_VIEW_ACTIVITY = 1;

    /**
     * 使用原生界面来展示排队信息
     */
    public static final int TYPE_GOTO_WAITING_QUEUE_ACTIVITY = 2;




    /**
     * Holds TYPE_GOTO_WEB_VIEW_ACTIVITY or TYPE_GOTO_WAITING_QUEUE_ACTIVITY. The constructor
     * assigns no other value, so exactly one of the two checks below is true.
     */
    private final int mCurrentVersion;

    /**
     * 构造函数
     * @param functionId 接口返回的配置参数
     */
    public WaitingQueueConfig(String functionId) {
        // TextUtils.equals accepts null, so a null id reaches the fallback branch instead of
        // throwing.
        if (TextUtils.equals(functionId, CONFIG_FUNCTION_ID_V1)) {
            mCurrentVersion = TYPE_GOTO_WEB_VIEW_ACTIVITY;
        } else if (TextUtils.equals(functionId, CONFIG_FUNCTION_ID_V2)) {
            mCurrentVersion = TYPE_GOTO_WAITING_QUEUE_ACTIVITY;
        } else {
            // Any unrecognised id, including null or empty, falls back to the web page type, and
            // the id is logged as an error.
            mCurrentVersion = TYPE_GOTO_WEB_VIEW_ACTIVITY;

            Logger.e(TAG, "Function id may be error,use default type!,functionId=" + functionId);
        }
    }

    /**
     * 是不是需要跳转到h5页面来展示排队信息
     * @return 返回true表示是
     */
    public boolean isGotoWebViewActivity() {
        return TYPE_GOTO_WEB_VIEW_ACTIVITY == mCurrentVersion;
    }

    /**
     * 是不是需要跳转到原生界面来展示排队信息
     * @return 返回true表示是
     */
    public boolean isGotoWaitingQueueActivity() {
        return TYPE_GOTO_WAITING_QUEUE_ACTIVITY ==  mCurrentVersion;
    }

    /**
     * 获得版本所对应的url
     * @param type 版本类型
     * @return url路径，未知类型时返回空字符串
     */
    public static String getWaitingQueueUrl(int type) {
        // An unknown type, such as 0, returns this empty string and is only logged at debug level.
        String queueUrl = "";
        if (TYPE_GOTO_WEB_VIEW_ACTIVITY ==  type) {
            queueUrl = SystemFunction.getRuntimeNavigationUrl(URL_VERSION1);
        } else if (TYPE_GOTO_WAITING_QUEUE_ACTIVITY ==  type) {
            queueUrl = SystemFunction.getRuntimeNavigationUrl(URL_VERSION2);
        } else {
            Logger.d(TAG, "Unknown type,type=" + type);
        }
        return queueUrl;
    }

    /**
     * 判断功能id是不是排队功能的类型
     * @param functionId 功能id
     * @return 返回true表示是排队功能的类型；返回false则表示不是排队功能或者出错
     */
    public static boolean isWaitingQueue(String functionId) {
        return TextUtils.equals(WaitingQueueConfig.CONFIG_FUNCTION_ID_V1, functionId) ||
                TextUtils.equals(WaitingQueueConfig.CONFIG_FUNCTION_ID_V2, functionId);
    }
}
