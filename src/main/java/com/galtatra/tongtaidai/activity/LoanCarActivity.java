/*
 * Collects a financing request and posts it to the server. Two picker dialogs fill the term and
 * region fields and store numeric codes in those views' tags. The submit button runs a validation
 * chain and calls formSubmit only when every check passes. formSubmit reads the text fields and
 * those tags, shows the inherited progressDialog during the request, and closes the activity when
 * the server reports success.
 */
package com.galtatra.tongtaidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 汽车抵押贷款申请
 */
public class LoanCarActivity extends BaseActivity {
    private Context context;
    private EditText etLoanAmt, etLinkMan, etContactWay, etremarkDeclare;
    private TextView tvLoanExpiry, tvCity;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_car);
        initView();
    }

    private void initView() {
        context = this;
        etLoanAmt = (EditText) findViewById(R.id.loanapply_loan_amt);
        // The raw amount text is later checked through StringToDouble and then sent unchanged as
        // apply.rongziMoney.
        etLoanAmt.addTextChangedListener(new MoneyTextWatcher(etLoanAmt, 17));
        tvLoanExpiry = (TextView) findViewById(R.id.loanapply_loan_expiry);
        tvLoanExpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] items = {"15 天以内", "15 - 30 天", "1 - 3 个月", "3 - 6 个月", "6 个月 - 1 年", "1 年以上", "其他期限"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (!"".equals(items[i])) {
                            tvLoanExpiry.setText(items[i]);
                            // The tag is the item index plus 302, so "1 - 3 个月" at index 2 is
                            // stored as 304; formSubmit sends this tag, not the visible text, as
                            // apply.timeLimit.
                            tvLoanExpiry.setTag(302 + i);
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                // Cancel only dismisses the dialog, leaving the previous text and tag unchanged.
                builder.show();
            }
        });
        etLinkMan = (EditText) findViewById(R.id.loanapply_link_man);
        etContactWay = (EditText) findViewById(R.id.loanapply_contact_way);
        tvCity = (TextView) findViewById(R.id.loanapply_city);
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String[] items = {"甘肃", "北京", "上海", "深圳"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!"".equals(items[which])) {
                            tvCity.setText(items[which]);
                            // The region tag is the plain index, for example 0 for 甘肃 and 3 for
                            // 深圳, and is sent as apply.presentArea.
                            tvCity.setTag(which);
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        });
        etremarkDeclare = (EditText) findViewById(R.id.loanapply_remarkDeclare);
        btnOk = (Button) findViewById(R.id.loanapply_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, which is reported by
                // toast: amount present and above zero, term chosen, contact name present, contact
                // number present and accepted by isPhone, region chosen.
                String loanAmt = etLoanAmt.getText().toString();
                if (StringUtil.isEmpty(loanAmt)) {
                    UIHelper.ToastMessage(context, "融资金额不能为空");
                } else if (StringUtil.StringToDouble(loanAmt) <= 0) {
                    UIHelper.ToastMessage(context, "融资金额不能为0");
                } else if (StringUtil.isEmpty(tvLoanExpiry.getText().toString())) {
                    UIHelper.ToastMessage(context, "请选择融资期限");

                } else if (StringUtil.isEmpty(etLinkMan.getText().toString())) {
                    UIHelper.ToastMessage(context, "联系人名不能为空");
                } else if (StringUtil.isEmpty(etContactWay.getText().toString())) {
                    UIHelper.ToastMessage(context, "联系方式不能为空");
                } else if (!StringUtil.isPhone(etContactWay.getText().toString())) {
                    UIHelper.ToastMessage(context, "请输入正确的联系方式");
                } else if (StringUtil.isEmpty(tvCity.getText().toString())) {
                    UIHelper.ToastMessage(context, "请选择所在区域");
                } else {
                    formSubmit();
                }
            }
        });
    }

    private void formSubmit() {
        String url = "https://www.p2pserver.example/mobile/loanapply_add.action";
        RequestParams params = new RequestParams();
        // The user ID is read from the base application's login state at submit time.
        params.add("apply.userId", getBaseApplication().getLoginUid());//用户ID
        params.add("apply.applyType", "3");//申请类型
        params.add("apply.applyStatus", "1");//状态
        params.add("apply.linkMan", etLinkMan.getText().toString());//联系人
        params.add("apply.phoneNumber", etContactWay.getText().toString());//联系方式
        params.add("apply.rongziMoney", etLoanAmt.getText().toString());//融资贷款金额
        // Both tags are set only by the picker dialogs and are dereferenced here, so submission
        // relies on a term and a region having been picked in those dialogs; the checks above read
        // only the visible text.
        params.add("apply.presentArea", tvCity.getTag().toString());
        params.add("apply.timeLimit", tvLoanExpiry.getTag().toString());
        params.add("apply.remarkDeclare", etremarkDeclare.getText().toString());//附加说明
        HttpHelper.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // progressDialog is inherited from BaseActivity and is hidden again by both
                // onSuccess and onFailure.
                progressDialog.setMessage("正在向服务器提交数据");
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
                Result result;
                // An unparseable response returns early, since result would otherwise be
                // unassigned.
                try {
                    result = JSON.parseObject(responseString, Result.class);
                } catch (Exception e) {
                    UIHelper.ToastMessage(context, "融资失败");
                    return;
                }
                // Result "0" keeps the form open and shows the server's message, "1" confirms and
                // finishes the activity, and any other value shows nothing.
                if (result == null) {
                    UIHelper.ToastMessage(context, "融资失败");
                } else if ("0".equals(result.getResult())) {
                    UIHelper.ToastMessage(context, result.getMessage());
                } else if ("1".equals(result.getResult())) {
                    UIHelper.ToastMessage(context, "融资成功");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
                // Network or HTTP failures show the throwable's text, and the form stays filled
                // for another attempt.
                UIHelper.ToastError(context, throwable.toString());
            }
        });
    }
}
