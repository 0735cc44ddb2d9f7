/*
 * SMS verification screen for password recovery, with a phone field, a code field, a get-code link
 * and a confirm button. Both handlers re-read the phone field on every click and stop with a toast
 * when it is empty. The confirm button also requires a non-empty code, checked after the phone, so
 * a missing phone is always reported first.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;

/**
 * 找回密码 - 短信验证页面
 */
public class RetakePwdActivity extends BaseActivity {
    private Context context;

    private EditText etPhone;

    private EditText etCode;

    private TextView tvGetCode;

    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retake_pwd);
        initView();
    }

    private void initView() {

        context = this;

        etPhone = (EditText) findViewById(R.id.retake_phone);

        etCode = (EditText) findViewById(R.id.retake_code);

        tvGetCode = (TextView) findViewById(R.id.retake_get_code);
        // This handler checks only that the phone field is non-empty; the code field is not
        // involved.
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = etPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    UIHelper.ToastMessage(context, "手机号码不能为空!");
                    return;
                }

            }
        });

        btnOk = (Button) findViewById(R.id.retake_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = etPhone.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    UIHelper.ToastMessage(context, "手机号码不能为空!");
                    return;
                }

                // Read only once the phone has passed, so the two empty-field toasts never appear
                // together.
                String code = etCode.getText().toString();
                if (StringUtil.isEmpty(code)) {
                    UIHelper.ToastMessage(context, "验证码不能为空!");
                    return;
                }

            }
        });

    }

}
