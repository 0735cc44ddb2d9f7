/*
 * Collects feedback text and, once the login and non-empty checks pass, runs MyAsyncTask. The task
 * shows the BaseActivity progress dialog, waits about three seconds on a background thread and
 * then reports the outcome.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galtatra.common.NetworkUtil;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;

/*
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity{

	private Context context;
	private EditText etFeed;
	private Button btnOk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initView();
	}
	
	private void initView() {
		context = this;
		
		etFeed = (EditText) findViewById(R.id.feed);
		btnOk = (Button) findViewById(R.id.ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Login is checked before the text, so a logged-out user sees only the login
				// prompt even when the input is empty.
				if (!getBaseApplication().isLogin())
					UIHelper.ToastMessage(context, "请先登录");
				else if (StringUtil.isEmpty(etFeed.getText().toString()))
					UIHelper.ToastMessage(context, "意见反馈不能为空");
				else {
					new MyAsyncTask().execute();
				}
			}
		});
	}
	
	/**
	 * As an inner class it can reach the enclosing activity's progressDialog, context and finish.
	 * Every tap that passes validation starts a new instance.
	 */
	public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("正在向服务器提交数据");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// 模拟提交耗时
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.hide();
			
			// The outcome depends only on whether NetworkUtil reports a connection when the wait
			// ends. On success the screen closes; otherwise it stays open and keeps the typed
			// text.
			if (NetworkUtil.isNetWorkAvalible(context)) {
				UIHelper.ToastMessage(context, "提交成功");
				finish();
			} else {
				UIHelper.ToastMessage(context, "无网络连接，请先打开网络连接");
			}
		}
		
	}

}
