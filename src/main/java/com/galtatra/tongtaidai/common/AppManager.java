/*
 * Keeps one static stack of live activities: BaseActivity pushes on create and removes on destroy,
 * and AppExit finishes whatever is left, newest first.
 */
package com.galtatra.tongtaidai.common;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理：退出程序时关闭所有页面
 */
public class AppManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 移出栈并关闭 */
	public void finishActivity(Activity activity) {
		// Only an activity still in the stack and not already finishing is finished, so a second
		// call for the same activity does nothing.
		if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	private void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/** 退出程序 */
	public void AppExit(Context context) {
		finishAllActivity();
	}
}
