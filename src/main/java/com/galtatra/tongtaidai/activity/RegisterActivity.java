/*
 * Collects a username and a password typed twice, checks them locally, then posts the username to
 * the server before moving on to phone verification. The agreement checkbox controls whether the
 * submit button is clickable, the agreement link opens a web page, and the login button just
 * closes this screen. Only when the server reply parses and its result is not "0" are the name and
 * password passed as extras to PhoneAttestatioActivity, after which this activity finishes.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Result;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class RegisterActivity extends BaseActivity {
    /**
     * Holds this instance so the anonymous listeners can use it as a Context and call finish on
     * it; it is set at the start of initView.
     */
    private RegisterActivity activity;

    private EditText etUsername;

    private EditText etPassword;

    private EditText etPasswordAgain;

    private CheckBox cbAgree;

    private TextView tvAgreement;

    private Button btnLogin;

    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        initView();

    }

    private void initView() {

        activity = this;

        etUsername = (EditText) findViewById(R.id.register_username);

        etPassword = (EditText) findViewById(R.id.register_password);

        etPasswordAgain = (EditText) findViewById(R.id.register_password_again);

        cbAgree = (CheckBox) findViewById(R.id.register_agree);
        // The listener reads btnOk, which is assigned further down; this works because the
        // callback fires only when the box is toggled, after initView has returned. Until the
        // first toggle, the button's clickable state comes from the layout.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked gives the submit button the base background and makes it clickable;
                // unchecked restores the normal style and blocks clicks.
                if (isChecked) {
                    btnOk.setBackgroundResource(R.drawable.btn_bg_base);
                    btnOk.setClickable(true);
                } else {
                    btnOk.setBackgroundResource(R.drawable.button_style_normal);
                    btnOk.setClickable(false);
                }
            }
        });

        tvAgreement = (TextView) findViewById(R.id.register_agreement);
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showWebView(activity, "https://www.lending-app.example/mobile/agreement.html");
            }
        });

        btnLogin = (Button) findViewById(R.id.register_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        btnOk = (Button) findViewById(R.id.register_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Declared final so the response handler can forward it to the next screen.
                final String custName = etUsername.getText().toString();

                // Checks run in order and stop at the first failure, so the user sees only the
                // earliest error.
                if (StringUtil.isEmpty(custName)) {
                    UIHelper.ToastMessage(activity, "用户名不能为空");
                    return;
                } else {
                    // Both bounds are inclusive as measured by StringUtil.stringLength: a length
                    // of 6 or 20 passes, 5 or 21 is rejected.
                    if (StringUtil.stringLength(custName) < 6 || StringUtil.stringLength(custName) > 20) {
                        UIHelper.ToastMessage(activity, "用户名长度为6-20位!");
                        return;
                    }
                }

                final String custPwd = etPassword.getText().toString();
                if (StringUtil.isEmpty(custPwd)) {
                    UIHelper.ToastMessage(activity, "用户密码不能为空");
                    return;
                } else {
                    // Password length is counted in Java chars with inclusive bounds, so a 16-char
                    // password passes and a 17-char one is rejected.
                    if (custPwd.length() < 6 || custPwd.length() > 16) {
                        UIHelper.ToastMessage(activity, "密码长度为6-16位!");
                        return;
                    }
                }

                String custPwdAgain = etPasswordAgain.getText().toString();
                if (StringUtil.isEmpty(custPwdAgain)) {
                    UIHelper.ToastMessage(activity, "确认密码不能为空");
                    return;
                } else {
                    // Exact, case-sensitive match; this is reached only when the confirmation is
                    // non-empty.
                    if (!custPwd.equals(custPwdAgain)) {
                        UIHelper.ToastMessage(activity, "两次密码不一致");
                        return;
                    }
                }

                // 验证用户名是否被注册
                RequestParams params = new RequestParams();
                params.put("username", custName);
                // The request is sent only after every local check passes. progressDialog comes
                // from BaseActivity; it is shown in onStart and hidden on either outcome.
                HttpHelper.post(activity, "https://www.lending-app.example/mobile/name_is_exist.action", params, new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        progressDialog.setMessage("正在向服务器提交数据");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (progressDialog.isShowing()) {
                            progressDialog.hide();
                        }
                        UIHelper.ToastError(activity, throwable.toString());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        if (progressDialog.isShowing()) {
                            progressDialog.hide();
                        }
                        Result result = null;
                        try {
                            // A parse error is swallowed and leaves result null, which falls into
                            // the generic failure toast below.
                            result = JSON.parseObject(responseString, Result.class);
                        } catch (Exception e) {
                        }
                        if (result == null) {
                            UIHelper.ToastMessage(activity, "注册失败");
                        } else if ("0".equals(result.getResult())) {
                            UIHelper.ToastMessage(activity, result.getMessage());
                        } else {
                            Intent intent = new Intent(activity, PhoneAttestatioActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("custName", custName);
                            bundle.putString("custPwd", custPwd);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            // Finishing removes this screen, so going back from phone verification
                            // does not return to the form.
                            finish();
                        }
                    }
                });


            }
        });

    }

}
