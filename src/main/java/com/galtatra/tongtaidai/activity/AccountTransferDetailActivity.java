/*
 * Builds a transfer detail screen: onCreate inflates the layout, initView binds the labelled text
 * views, and then initHttp reads the "investId" extra from the launching intent. initHttp returns
 * early when StringUtil.isEmpty reports that id as empty. initView must run before initHttp so
 * that every view field is bound first.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.model.TransferDetail;

/**
 * 转让详情的activity
 */
public class AccountTransferDetailActivity extends BaseActivity {

    /**
     * Holds a reference to this activity.
     */
    private AccountTransferDetailActivity activity;
    private TextView custName, registerTime, loanAmt, rateType, loanMonth,
			floatRate, loanExpiry, rpmtType, investCount,
			totalInvestMoney, remainMoney, minInvestAmt, maxInvestAmt, platfAuditTime;
    private Loan loan;
    private TransferDetail transferDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_transfer_detail);
        initView();
        initHttp();
    }


    /**
     * 初始化组件
     */
    private void initView() {
        activity = this;
        custName = (TextView) findViewById(R.id.custName);
        registerTime = (TextView) findViewById(R.id.registerTime);
        loanAmt = (TextView) findViewById(R.id.loanAmt);
        rateType = (TextView) findViewById(R.id.loanRateType);
        loanMonth = (TextView) findViewById(R.id.loanMonth);
        floatRate = (TextView) findViewById(R.id.floatRate);
        loanExpiry = (TextView) findViewById(R.id.loanExpiry);
        rpmtType = (TextView) findViewById(R.id.rpmtType);
        investCount = (TextView) findViewById(R.id.investCount);
        totalInvestMoney = (TextView) findViewById(R.id.totalInvestMoney);
        remainMoney = (TextView) findViewById(R.id.remainMoney);
        minInvestAmt = (TextView) findViewById(R.id.minIvestAmt);
        maxInvestAmt = (TextView) findViewById(R.id.maxInvestAmt);
        platfAuditTime = (TextView) findViewById(R.id.platfAuditTime);

    }

    private void initHttp() {

        String transferId;
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a bundle or this line throws.
        transferId = getIntent().getExtras().getString("investId");
        if (StringUtil.isEmpty(transferId)) return;

    }

}
