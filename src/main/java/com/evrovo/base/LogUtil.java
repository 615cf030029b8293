package com.evrovo.base;

import android.util.Log;

import com.evrovo.BuildConfig;

public class LogUtil {

    /**
     * Logs only in debug builds. The message is often an exception message, which may be null.
     */
    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // Log.d throws on a null message; String.valueOf turns null into "null".
            Log.d(tag, String.valueOf(msg));
        }
    }
}
