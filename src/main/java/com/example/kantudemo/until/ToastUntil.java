/*
 * Shows toast messages through one shared Toast, so repeated calls update a single toast instead
 * of stacking new ones.
 */
package com.example.kantudemo.until;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast防刷新工具类
 */

public class ToastUntil {
    /**
     * Created on the first call with that call's context and reused by every later call.
     */
    private static Toast toast = null;
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    /**
     * Toast防刷新
     * Toast不会重复显示
     * @param context
     * 上下文
     * @param tips
     * 要显示的文本
     * @param duration
     * 显示时长
     */
    public static void show(Context context,String tips,int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, tips, duration);
            toast.setDuration(duration);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            toast.setDuration(duration);
            twoTime = System.currentTimeMillis();
            // tips must not be null here; oldMsg starts null, so the first text after creation
            // always takes the replace branch.
            if (tips.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = tips;
                toast.setText(tips);
                toast.show();
            }
        }
        oneTime = twoTime;
    }
}
