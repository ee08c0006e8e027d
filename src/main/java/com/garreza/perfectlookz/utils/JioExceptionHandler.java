/*
 * Logs an exception's message at debug level; the Context overload ignores its Context and
 * delegates to the one-argument form.
 */
package com.garreza.perfectlookz.utils;

import android.content.Context;
import android.util.Log;

public class JioExceptionHandler {
    public static void handle(Context context, Exception e) {
        handle(e);
    }

    public static void handle(Exception e) {
        e.fillInStackTrace();
        Log.d("ABC",""+e.getMessage());
    }
}
