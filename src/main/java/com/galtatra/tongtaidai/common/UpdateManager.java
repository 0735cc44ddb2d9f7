/*
 * Checks for a newer app version and walks the user through downloading and installing it.
 * checkAppUpdate fetches the version XML through the shared HttpHelper client, and parse flattens
 * it into a tag-to-text map. A larger versionCode opens showNoticeDialog, whose confirm button
 * starts showDownloadDialog and, on success, installApk. One static instance holds the context and
 * dialogs of the latest check, so each call replaces the context used by later dialogs.
 */
package com.galtatra.tongtaidai.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新：读取服务器上的 MobileAppVersion.xml（versionCode、versionName、downloadUrl、updateLog），
 * 版本号比本机新时提示更新，下载安装包后交给系统安装
 */
public class UpdateManager {

	private static UpdateManager updateManager;

	/**
	 * Set on every checkAppUpdate; all dialogs, the download and the install use whichever context
	 * was passed last.
	 */
	private Context context;
	private ProgressDialog checkingDialog;
	private AlertDialog downloadDialog;
	private ProgressBar progressBar;
	private TextView progressText;
	private AsyncHttpClient downloadClient;

	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	/**
	 * @param isShowMsg 用户主动检查时为true：显示检查中，并提示已是最新版本或检查失败
	 */
	public void checkAppUpdate(Context context, final boolean isShowMsg) {
		this.context = context;
		if (isShowMsg) {
			// Cancelable, so the user can close it; the request still runs and its result is
			// handled either way.
			checkingDialog = ProgressDialog.show(context, null, "正在检测，请稍后...", true, true);
		}
		HttpHelper.get(context, Urls.UPDATE_VERSION, null, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				hideChecking();
				Map<String, String> version = parse(responseString);
				if (version == null) {
					// An unparseable reply goes down the same path as a network failure, so a
					// manual check reports it as a failure.
					onFailure(statusCode, headers, responseString, null);
				} else if (Integer.parseInt(version.get("versionCode")) > getVersionCode()) {
					showNoticeDialog(version);
				} else if (isShowMsg) {
					showMessage("您当前已经是最新版本");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				hideChecking();
				if (isShowMsg) {
					showMessage("无法获取版本更新信息");
				}
			}
		});
	}

	private int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	private static Map<String, String> parse(String xml) {
		try {
			Map<String, String> values = new HashMap<String, String>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			String tag = null;
			// Each element's text is stored under its own tag name, ignoring nesting. A repeated
			// tag keeps its last text, and tag is cleared on END_TAG so whitespace between
			// elements is not stored under a closed tag.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
				} else if (event == XmlPullParser.TEXT && tag != null) {
					values.put(tag, parser.getText().trim());
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				}
			}
			// Validation only: a missing or non-numeric versionCode throws here and the catch
			// returns null, as does a reply without downloadUrl.
			Integer.parseInt(values.get("versionCode"));
			return values.containsKey("downloadUrl") ? values : null;
		} catch (Exception e) {
			return null;
		}
	}

	private void hideChecking() {
		// checkingDialog is created only when isShowMsg was true, so it may be null or left over
		// from an earlier check.
		if (checkingDialog != null && checkingDialog.isShowing()) {
			checkingDialog.dismiss();
		}
	}

	private void showMessage(String message) {
		new AlertDialog.Builder(context).setTitle("系统提示").setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	private void showNoticeDialog(final Map<String, String> version) {
		String log = version.get("updateLog");
		new AlertDialog.Builder(context).setTitle("软件版本更新")
				.setMessage("发现新版本 " + version.get("versionName") + (log == null ? "" : "\n" + log))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog(version.get("downloadUrl"));
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void showDownloadDialog(String url) {
		View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		progressText = (TextView) view.findViewById(R.id.update_progress_text);
		// A separate client from HttpHelper's, so the cancel button stops only the download.
		downloadClient = new AsyncHttpClient();
		downloadDialog = new AlertDialog.Builder(context).setTitle("正在下载新版本").setView(view)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadClient.cancelRequests(context, true);
					}
				}).setCancelable(false).show();
		// Uses the external cache when available, else the internal cache; the fixed name means
		// each download overwrites the previous file.
		File apk = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "update.apk");
		downloadClient.get(context, url, new FileAsyncHttpResponseHandler(apk) {
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				// Multiplying as long avoids int overflow: 30,000,000 bytes written gives
				// 3,000,000,000, past int range, yet of 60,000,000 total this yields 50; an
				// unknown total of 0 or less shows 0.
				int percent = totalSize > 0 ? (int) (bytesWritten * 100L / totalSize) : 0;
				progressBar.setProgress(percent);
				progressText.setText(percent + "%");
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				downloadDialog.dismiss();
				installApk(file);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				downloadDialog.dismiss();
				UIHelper.ToastMessage(context, "下载新版本失败");
			}
		});
	}

	private void installApk(File apk) {
		// 安装器读取的是文件地址，不做 file:// 暴露检查
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed because context may not be an Activity, and starting an activity from any other
		// context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
