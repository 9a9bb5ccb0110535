package com.lanvonix.gphone.student.utils;

import android.util.Log;

public class LogInfo {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
