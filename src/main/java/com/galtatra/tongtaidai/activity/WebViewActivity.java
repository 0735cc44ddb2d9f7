/*
 * Opens a page inside a WebView with JavaScript and DOM storage on, showing a progress bar while
 * it loads. The url and method extras choose between loading the page with GET and posting
 * postData to it.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

/**
 * 网页：extras "url"、"postData"、"method"（"post" 提交表单，"get" 打开网页）
 */
public class WebViewActivity extends BaseActivity {

	private WebView webView;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		progressBar = (ProgressBar) findViewById(R.id.bar_progress);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
			}
		});

		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		// Only the exact string "post" posts; a missing or other method value loads with GET, and
		// a missing postData posts an empty body.
		if ("post".equals(bundle.getString("method"))) {
			String postData = bundle.getString("postData");
			webView.postUrl(url, (postData == null ? "" : postData).getBytes());
		} else {
			webView.loadUrl(url);
		}
	}
}
