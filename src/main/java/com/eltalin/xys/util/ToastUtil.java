/*
 * Shows toasts from any thread: plain text through showToast, a fixed withdrawal message, and a
 * flower-count toast with a custom view. showFlowerToast keeps the current toast and its pending
 * finish callback in static fields. So each new call cancels both and restarts the timer.
 */
package com.eltalin.xys.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.xys.call.FlowerSpanBuilder;
import com.eltalin.xys.controller.CustomeApplication;

/**
 * 提示工具：普通文字提示、提现提示和送花提示
 */
public class ToastUtil {

    /** 送花提示显示的时长，与Toast.LENGTH_SHORT相同 */
    private static final long FLOWER_TOAST_MILLIS = 2000;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Toast flowerToast;

    private static Runnable flowerFinish;

    /**
     * 送花提示结束时的回调
     */
    public interface ToastCallback {
        void onFinished(int value);
    }

    /**
     * 用应用的Context显示短时提示，可在任意线程调用
     */
    public static void showToast(final String text) {
        // On the main thread the toast is shown at once; from other threads it is posted to
        // mainHandler, since Toast needs a Looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(CustomeApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CustomeApplication.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 提现申请提交成功的提示
     */
    public static void showDepositToast() {
        showToast("提现申请已提交，请耐心等待审核");
    }

    /**
     * 显示鲜花数量；连续调用时重新计时，提示结束后回调一次当前数量
     */
    public static void showFlowerToast(Context context, final int count, final ToastCallback callback) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(FlowerSpanBuilder.getInstance().buildFlowerText(context, count));
        // Cancels the earlier flower toast, so quick repeats replace it instead of queuing behind
        // it.
        if (flowerToast != null) {
            flowerToast.cancel();
        }
        flowerToast = new Toast(context.getApplicationContext());
        flowerToast.setView(textView);
        flowerToast.setGravity(Gravity.CENTER, 0, 0);
        flowerToast.setDuration(Toast.LENGTH_SHORT);
        flowerToast.show();

        // The old finish callback is dropped even when the new call passes no callback.
        if (flowerFinish != null) {
            mainHandler.removeCallbacks(flowerFinish);
            flowerFinish = null;
        }
        if (callback != null) {
            flowerFinish = new Runnable() {
                @Override
                public void run() {
                    flowerFinish = null;
                    callback.onFinished(count);
                }
            };
            // Example: a call with count 1 at 0 ms, then one with count 2 at 1000 ms, runs only
            // onFinished(2), at about 3000 ms.
            mainHandler.postDelayed(flowerFinish, FLOWER_TOAST_MILLIS);
        }
    }
}
