/*
 * Settings menu with clear-cache, update-check and about entries. Clear-cache runs MyAsyncTask:
 * onPreExecute shows the shared progressDialog, doInBackground waits three seconds off the UI
 * thread, and onPostExecute hides the dialog and shows a success toast. The update entry calls
 * UpdateManager only when a network is available and its type is Wi-Fi; otherwise it shows a
 * toast. The about entry opens AboutActivity.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatra.common.NetworkUtil;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.common.UpdateManager;

public class SettingsActivity extends BaseActivity {
    private Context context;

    private LinearLayout settingsClearCache;

    private LinearLayout settingsUpdate;

    private LinearLayout settingsAbout;

    private LinearLayout settingsFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        initView();
    }

    private void initView() {

        context = this;

        settingsClearCache = (LinearLayout) findViewById(R.id.settings_clear_cache);
        settingsClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is created per click because an AsyncTask instance can be executed
                // only once.
                new MyAsyncTask().execute();
            }
        });

        settingsUpdate = (LinearLayout) findViewById(R.id.settings_update);
        settingsUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Availability is checked first; the network type is queried only when a
                // connection exists.
                if (NetworkUtil.isNetWorkAvalible(context)) {
                    if (NetworkUtil.getNetWorkType(context) == NetworkUtil.NETTYPE_WIFI) {
                        UpdateManager.getUpdateManager().checkAppUpdate(context, true);
                    } else {
                        // On a non-Wi-Fi connection no update check is made; the user only gets
                        // advice to switch to WLAN/Wi-Fi.
                        UIHelper.ToastMessage(context, "建议在WLAN/WIFI环境下下载");
                    }
                } else {
                    UIHelper.ToastMessage(context, "无网络连接，请先打开网络连接");
                }
            }
        });

        settingsAbout = (LinearLayout) findViewById(R.id.settings_about);
        settingsAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 异步任务的内部类
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * 后台线程中执行，不能在此修改UI控件
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The background work is this fixed 3000 ms pause, so the dialog stays visible for
                // about three seconds.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // An interruption is only logged; the method still returns null, so onPostExecute
                // and its success toast still run.
                e.printStackTrace();
            }
            return null;
        }


        /**
         * 运行在UI线程当中，在doInBackground()完成之后执行
         */
        @Override
        protected void onPostExecute(Void result) {
            progressDialog.hide();
            UIHelper.ToastMessage(context, "清空缓存成功");
        }

        /**
         * 运行在UI线程当中，可以对UI控件进行设置
         */
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("正在清空缓存");
            progressDialog.show();
        }

    }

}
