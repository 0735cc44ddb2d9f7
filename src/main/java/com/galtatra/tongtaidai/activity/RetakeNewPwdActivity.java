/*
 * Screen for entering a new password twice. On click, it requires the first field to be non-empty
 * and to pass StringUtil.isPassword. It then requires the confirmation to be non-empty and
 * identical. Each failure shows a toast and returns early.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;

/**
 * 重置新密码
 */
public class RetakeNewPwdActivity extends BaseActivity {
    private Context context;

    private EditText etPwd;

    private EditText etPwdAgain;

    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pwd);
        initView();
    }

    private void initView() {

        context = this;

        etPwd = (EditText) findViewById(R.id.new_pwd);

        etPwdAgain = (EditText) findViewById(R.id.new_pwd_again);

        btnOk = (Button) findViewById(R.id.new_pwd_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pwd = etPwd.getText().toString();
                if (StringUtil.isEmpty(pwd)) {
                    UIHelper.ToastMessage(context, "新密码不能为空!");
                    return;
                } else {
                    // The format rule lives in StringUtil.isPassword; the toast text only
                    // describes that rule to the user.
                    if (!StringUtil.isPassword(pwd)) {
                        UIHelper.ToastMessage(context, "用户密码在6到32个字符之间,使用字母、数字或下划线");
                        return;
                    }
                }

                String pwdAgain = etPwdAgain.getText().toString();
                if (StringUtil.isEmpty(pwdAgain)) {
                    UIHelper.ToastMessage(context, "确认新密码不能为空!");
                    return;
                } else {
                    // Matching is checked only after the first password is valid, so a format
                    // error is reported before a mismatch.
                    if (!pwd.equals(pwdAgain)) {
                        UIHelper.ToastMessage(context, "两次密码不一致");
                        return;
                    }
                }

            }
        });

    }

}
