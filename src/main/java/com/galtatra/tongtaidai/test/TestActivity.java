/*
 * Sets up a screen with the person layout and, when created, posts a paged list request through
 * HttpHelper. The request carries a JSON-encoded username and password map, the logged-in user's
 * id and first-page paging fields, and the reply is not acted on.
 */
package com.galtatra.tongtaidai.test;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.GlobalConfig;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_person); // 设置布局
        initHttp(); // 测试
    }
    

    private void initHttp() {
    	RequestParams params = new RequestParams();

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("username", "testuser");
        paramMap.put("password", "<password>");
        // The credential map goes out as one JSON string in a single form field named param, not
        // as separate fields.
        params.add("param", JSON.toJSONString(paramMap));

        params.add("userId", getBaseApplication().getLoginUid());
        // Paging asks for page 1 at the app-wide page size, with both numbers turned into strings
        // for the form.
        params.add("pa.pageSize", Integer.toString(GlobalConfig.PAGE_SIZE));
        params.add("pa.showPage", Integer.toString(1));
        
        
        // Both callbacks have empty bodies, so neither the reply status nor its text changes
        // anything on screen.
        HttpHelper.post(this, "https://www.lending-site.example/mobile/account_transfer_list.action", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
