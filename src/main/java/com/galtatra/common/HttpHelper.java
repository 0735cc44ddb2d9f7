/*
 * Wraps one static AsyncHttpClient, so every post and get in the app shares its settings and
 * cookie store; the Context passed in is handed to the client with each request.
 */
package com.galtatra.common;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/**
 * 网络请求：所有请求共用一个AsyncHttpClient，回调在UI线程执行
 */
public class HttpHelper {

	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
		client.post(context, url, params, handler);
	}

	public static void get(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
		client.get(context, url, params, handler);
	}

	/**
	 * 保存服务器会话：登录后的cookie持久化，后续请求都带上
	 */
	public static void addCookie(Context context, String domain) {
		PersistentCookieStore cookieStore = new PersistentCookieStore(context);
		// Replaces the cookie store on the shared client, so every request made after this call,
		// from any screen, uses it.
		client.setCookieStore(cookieStore);
	}
}
