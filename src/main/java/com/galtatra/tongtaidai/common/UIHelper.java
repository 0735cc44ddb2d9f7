/*
 * Static helpers that start the app's screens through explicit Intents and show short Toast
 * messages. Navigation methods build an Intent for a fixed activity class and start it from the
 * given Context; the web-view variants also pass the URL and the request method as extras. The
 * string Toast methods show nothing for a null context or a null or empty string. ToastError turns
 * a raw request-error string into one of three fixed messages, checking connectivity first.
 */
package com.galtatra.tongtaidai.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galtatra.common.NetworkUtil;
import com.galtatra.tongtaidai.activity.BankCardAddActivity;
import com.galtatra.tongtaidai.activity.LoginActivity;
import com.galtatra.tongtaidai.activity.MainActivity;
import com.galtatra.tongtaidai.activity.MoneyRecordActivity;
import com.galtatra.tongtaidai.activity.WebViewActivity;

public class UIHelper {

    public static void openActivity(Context ctx, Class<?> clz) {
        Intent intent = new Intent(ctx, clz);
        ctx.startActivity(intent);
    }

    public static void showHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Finishing the caller drops it from the back stack, so pressing back from MainActivity
        // does not return to it; startActivity still works afterwards because finish() only
        // schedules the teardown.
        activity.finish();
        activity.startActivity(intent);
    }

    public static void showLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void showAccount(Context context) {
        Intent intent = new Intent(context, MoneyRecordActivity.class);
        context.startActivity(intent);
    }

    public static void showBankCard(Context context) {
        Intent intent = new Intent(context, BankCardAddActivity.class);
        context.startActivity(intent);
    }

    public static void showWebView(Context context, String url, String postData) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The extras are keyed "url", "postData" and "method"; this variant sets method to "post"
        // and carries the postData string.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("postData", postData);
        bundle.putString("method", "post");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // GET variant: it adds no postData extra and sets method to "get".
        bundle.putString("method", "get");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void ToastMessage(Context context, String msg) {
        if (context != null && msg != null && !"".equals(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void ToastMessage(Context context, int msg) {
        if (context != null && !"".equals(msg)) {
            // msg is an int, so this resolves to the Toast.makeText overload that takes a string
            // resource id.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void ToastMessage(Context context, String msg, int time) {
        if (context != null && msg != null && !"".equals(msg)) {
            // time is handed to Toast as its duration, normally Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            Toast.makeText(context, msg, time).show();
        }
    }

    public static void ToastError(Context context, String err) {
        if (context != null && err != null && !"".equals(err)) {
            // Connectivity is checked before the error text, so when NetworkUtil.isNetWorkAvalible
            // returns false the no-network message is shown even for a timeout error. The err text
            // itself is never displayed.
            if (!NetworkUtil.isNetWorkAvalible(context)) {
                Toast.makeText(context, "无网络连接，请先打开网络连接", Toast.LENGTH_SHORT).show();
            } else {
                // Matching is by substring on exception class names. An err such as
                // "java.net.SocketTimeoutException: timeout" gives the timeout message, and any
                // other text gives the generic failure message.
                if (err.contains("SocketTimeoutException") || err.contains("ConnectTimeoutException")) {
                    Toast.makeText(context, "连接超时,请检查网络", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
