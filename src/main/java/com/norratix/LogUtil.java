/*
 * Sends debug and error messages to the Android log under one shared tag, but only while the
 * Constants debug flag is set; otherwise both calls do nothing.
 */
package com.norratix;

import android.util.Log;

import com.norratix.constants.Constants;

/**
 * 日志工具，用于输出调试信息和错误信息
 */
public class LogUtil {

    /**
     * 输出信息，用于调试
     * @param message
     */
    public static void Log(String message){
        if(Constants.isDebug){
            Log.i(Constants.TAG, message);
        }
    }

    /**
     * 输出信息，用于错误调试
     * @param message
     */
    public static void LogError(String message){
        if(Constants.isDebug){
            Log.e(Constants.TAG, message);
        }
    }


}
