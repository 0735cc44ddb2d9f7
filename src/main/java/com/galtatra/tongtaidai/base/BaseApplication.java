/*
 * Holds the app-wide login session: the operator, the login uid and a login flag that screens read
 * through the getters. On start it opens the shared preferences, adds a cookie through HttpHelper,
 * tries a silent login with saved credentials, and starts push and the image loader. saveLoginInfo
 * stores the session and credentials after a login. logout clears both at once, while logoutBackup
 * asks the server first and clears the in-memory state only on a "1" reply. The login state is set
 * from HTTP callbacks, so isLogin may report false until the silent login answers.
 */
package com.galtatra.tongtaidai.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.CyptoUtils;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.model.Customer;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.galtatra.tongtaidai.model.Operator;
import com.galtatra.tongtaidai.model.Result;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.apache.http.Header;

public class BaseApplication extends Application {
	private SharedPreferences preferences;
	private Customer cust;
	private boolean login;
	private String loginUid;
	private Operator operator;
	@Override
	public void onCreate() {
		// This must run before initLogin, which reads the preferences.
		preferences = getSharedPreferences(GlobalConfig.SP_NAME, Context.MODE_PRIVATE);
		HttpHelper.addCookie(getApplicationContext(), "www.p2p-portal.example");
		initLogin();
		//极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		initImageLoader(getApplicationContext());
	}
	
	//初始化ImagLoader
	private static void initImageLoader(Context context) {
		// Image loads run two steps below normal thread priority, at most one size of each image
		// is kept in memory, and the disk cache holds up to 50 MB under MD5 file names. LIFO order
		// loads the newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) // 50 Mb
		.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
		.build();
		ImageLoader.getInstance().init(config);
	}
	
	public void initLogin(){
		// Reads the keys that saveLoginInfo writes; empty strings mean there is nothing saved, and
		// the login request is skipped.
		String custName = preferences.getString("custNmae", "");
		String custPwd = preferences.getString("custPwd", "");
		// Reverses the encoding that saveLoginInfo applied, using the same key.
		custPwd = CyptoUtils.decode("CRYPTO_KEY_PLACEHOLDER", custPwd);
		if(!"".equals(custName) && !"".equals(custPwd)){
			RequestParams params = new RequestParams();
			params.put("pojo.operatorName", custName);
			params.put("pojo.operatorPassword", custPwd);
			HttpHelper.post(getApplicationContext(), "https://www.p2p-portal.example/mobile/login.action", params, new TextHttpResponseHandler(){
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					Result result = new Result();
					try{
						// Parse errors are swallowed, and on failure result keeps its empty
						// Result.
						result = JSON.parseObject(responseString, Result.class);
					}catch(Exception e){
					}
					try{
						// If parsing throws, the operator field keeps its earlier value.
						operator = JSON.parseObject(responseString, Operator.class);
					}catch(Exception e){
					}
					// Login counts only if the reply is not "0" and an operator was parsed;
					// otherwise the state is left unchanged.
					if(result != null && !"0".equals(result.getResult()) && operator != null){
						loginUid = operator.getUserId();
						login = true;
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
				}
			});
		}
	}
	
	/**
	 * The operator must not be null. The session fields are set at once, and the password is
	 * stored encoded so that initLogin can replay it on the next start.
	 */
	public void saveLoginInfo(Operator operator){
		this.operator = operator;
		this.loginUid = operator.getUserId();
		this.login = true;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("custNmae", operator.getOperatorName());
		editor.putString("custPwd", CyptoUtils.encode("CRYPTO_KEY_PLACEHOLDER", operator.getOperatorPassword()));
		// commit writes synchronously, so the credentials are saved before this method returns.
		editor.commit();
	}
	/**
	 * Clears the session locally without a server call, and blanks the credentials so the next
	 * start skips the silent login.
	 */
	public void logout(){
		this.operator = null;
		this.loginUid = null;
		login = false;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("custNmae", "");
		editor.putString("custPwd", "");
		editor.commit();
	}
	/**
	 * Sends the current uid to the logout endpoint and clears cust, loginUid and login only on a
	 * "1" reply. The operator and the saved credentials stay as they are.
	 */
	public void logoutBackup(){
		RequestParams params = new RequestParams();
		params.put("pojo.id", loginUid);
		HttpHelper.post(getApplicationContext(), "https://www.p2p-portal.example/mobile/login_out.action", params, new TextHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Result result = null;
				try{
					result = JSON.parseObject(responseString, Result.class);
				}catch(Exception e){
				}
				if(result != null && "1".equals(result.getResult())){
					cust = null;
					loginUid = null;
					login = false;
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String string, Throwable throwable) {
			}
		});
	}
	
	public Customer getCust() {
		return cust;
	}
	public String getLoginUid() {
		// Callers get "" rather than null when no one is logged in.
		return loginUid == null ? "" : loginUid;
	}
	
	public boolean isLogin() {
		return login;
	}
	public SharedPreferences getPreferences() {
		return preferences;
	}

	public Operator getOperator() {
		return operator;
	}

	public void setOperator(Operator operator) {
		this.operator = operator;
	}
	
}
