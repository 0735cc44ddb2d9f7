/*
 * Loads one debt-transfer listing, selected by the "transgerId" extra, shows its figures, and lets
 * a logged-in user submit an amount to take over. initView wires the views and calls initHttp.
 * initHttp parses the reply into invest and fills the views through initData; a parse failure
 * closes the screen. A tap on payOk goes to formSubmit, which checks login, ownership and amount
 * rules, then to httpSubmit, which posts the order. On success it opens
 * AccountInvestListTBZActivity and finishes. invest stays null until the load succeeds, and that
 * blocks submission.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Invest;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 债权转让详情界面
 */
public class TransferDetailActivity extends BaseActivity {
    private Context context;

    private TextView loanTitle;

    /**
     * True when a submit may start. httpSubmit clears it in onStart and restores it on success or
     * failure, which blocks a second submit while one is in flight.
     */
    private boolean isPermitFlag;

    private TextView loanStartTime;

    private TextView loanAmt;

    private TextView loanMonth;

    private TextView loanFloat;

    private TextView rpmtType;

    private TextView totalInvestMoney;

    private TextView payTransfer;

    private TextView payBalance;

    private EditText payAmount;

    private TextView payOk;

    /**
     * Null until the load response parses; formSubmit and httpSubmit rely on it being set.
     */
    private Invest invest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_detail);

        initView();
    }

    private void initView() {

        context = this;

        isPermitFlag = true;

        loanTitle = (TextView) findViewById(R.id.loanTitle);
        loanStartTime = (TextView) findViewById(R.id.loanStartTime);
        loanAmt = (TextView) findViewById(R.id.loanAmt);
        loanMonth = (TextView) findViewById(R.id.loanMonth);
        loanFloat = (TextView) findViewById(R.id.loanFloatin);
        rpmtType = (TextView) findViewById(R.id.rpmtType);
        totalInvestMoney = (TextView) findViewById(R.id.totalInvestMoney);
        payTransfer = (TextView) findViewById(R.id.payTransfer);
        payBalance = (TextView) findViewById(R.id.payBalance);

        payAmount = (EditText) findViewById(R.id.payAmount);
        payAmount.addTextChangedListener(new MoneyTextWatcher(payAmount, 17));

        payOk = (TextView) findViewById(R.id.payOk);
        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both guards are needed: invest is null before data arrives, and isPermitFlag is
                // false while a submit request is pending.
                if (isPermitFlag && invest != null) {
                    formSubmit();
                }
            }
        });

        // 请求json,解析
        initHttp();

    }

    private void initData() {
        loanTitle.setText(invest.getLoanTitle());
        loanStartTime.setText(invest.getApplymentTimeStr());
        loanAmt.setText("￥" + StringUtil.toMoney(invest.getInvestAmount()));
        loanMonth.setText(invest.getAccptRate() + "%");
        loanFloat.setText(invest.getStillLimit() + "天");
        rpmtType.setText(invest.getReimbursementMeans());
        // Displayed invested total is investAmount minus transferValAmount; for example, 10000
        // minus 4000 shows 6000.
        totalInvestMoney.setText("￥" + StringUtil.toMoney(invest.getInvestAmount() - invest.getTransferValAmount()));
        payTransfer.setText("￥" + StringUtil.toMoney(invest.getTransferAmount()));
        payBalance.setText("￥" + StringUtil.toMoney(invest.getTransferValAmount()));
    }

    private void initHttp() {
        RequestParams params = new RequestParams();
        // Precondition: the starting Intent must carry extras, or getExtras() returns null and
        // this line throws.
        params.add("id", getIntent().getExtras().getString("transgerId"));
        HttpHelper.post(context, "https://www.lending-app.example/mobile/loan_shou_rang.action", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                progressDialog.setMessage("正在加载数据");
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }

                try {
                    // If parsing throws, the screen closes with no message, and initData is never
                    // reached.
                    invest = JSON.parseObject(responseString, Invest.class);
                } catch (Exception e) {
                    finish();
                    return;
                }

                initData();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
                // After a load failure invest stays null, so payOk does nothing.
                UIHelper.ToastError(context, throwable.toString());
            }
        });
    }

    private void formSubmit() {
        // A user who is not logged in is sent to the login screen, and nothing is submitted.
        if (!getBaseApplication().isLogin()) {
            UIHelper.ToastMessage(context, "您还没登录，请先登录");
            UIHelper.showLogin(context);
        } else {
            // 校验 提交
            String userId = invest.getUserId();
            Double minInvAmount = invest.getMinInvAmount();
            Double transferValAmountMoney = invest.getTransferValAmount();
            // The amount is parsed before the emptiness check, but its value is used only in
            // branches that come after that check.
            Double Amount = StringUtil.StringToDouble(payAmount.getText().toString());

            // Submission is blocked when the listing's userId equals the logged-in user's id.
            if (userId.equals(getBaseApplication().getLoginUid())) {
                UIHelper.ToastMessage(context, "不能将自己的债权转让给自己");
                return;
            } else if (StringUtil.isEmpty(payAmount.getText().toString())) {
                UIHelper.ToastMessage(context, "请填写投资金额");
                return;
            } else if (transferValAmountMoney >= Amount && minInvAmount > transferValAmountMoney) {
                httpSubmit();
            } else if (Amount < minInvAmount) {
                UIHelper.ToastMessage(context, "最小受让金额为" + minInvAmount + "投资金额不能小于最小受让金额");
                return;
            } else if (Amount > transferValAmountMoney) {
                UIHelper.ToastMessage(context, "投资金额不能大于可投金额");
                return;
            } else {
                httpSubmit();
            }
        }
    }

    private void httpSubmit() {
        RequestParams params = new RequestParams();
        params.add("loanId", invest.getLoanId());
        params.add("investId", invest.getId());
        params.add("userId", getBaseApplication().getLoginUid());
        // The raw field text is sent, not the parsed Double used for validation.
        params.add("investAmount", payAmount.getText().toString());
        params.add("transferValAmountMoney", invest.getTransferValAmount().toString());
        HttpHelper.post(context, "https://www.lending-app.example/mobile/loanShouRangAdd.action", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                isPermitFlag = false;
                progressDialog.setMessage("正在向服务器提交数据");
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                isPermitFlag = true;
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
                Result result = null;
                try {
                    result = JSON.parseObject(responseString, Result.class);
                } catch (Exception e) {
                }

                if (result == null) {
                    UIHelper.ToastMessage(context, "投标失败");
                } else if ("0".equals(result.getResult())) {
                    UIHelper.ToastMessage(context, result.getMessage());
                } else {
                    UIHelper.ToastMessage(context, "投标成功");
                    Intent ins = new Intent(TransferDetailActivity.this, AccountInvestListTBZActivity.class);
                    startActivity(ins);
                    // Finishing removes this screen, so going back from the investment list does
                    // not return to a listing that has been submitted.
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The flag is restored on failure as well, so the user can retry.
                isPermitFlag = true;
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
                UIHelper.ToastError(context, throwable.toString());
            }
        });
    }

}
