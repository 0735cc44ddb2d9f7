/*
 * Screen for one investment's loan details. onCreate first binds fourteen TextViews for the
 * customer, amount, rate, term, repayment and investment totals. initHttp then reads the "loanId"
 * extra into investId and tests whether it is empty.
 */
package com.galtatra.tongtaidai.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.model.InvestDetail;
import com.galtatra.tongtaidai.model.Loan;

public class AccountInvestDetailActivity extends BaseActivity {

	private AccountInvestDetailActivity activity; // 界面对象
	private Loan loan; // 投资对象
	private InvestDetail investDetail;

	private TextView custName, registerTime, loanAmt, rateType, loanMonth;
	private TextView floatRate, loanExpiry, rpmtType, investCount;
	private TextView totalInvestMoney, remainMoney, minInvestAmt, maxInvestAmt;
	private TextView platfAuditTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_invest_detail);
		// initView must run first so the TextViews are bound before initHttp.
		initView();
		initHttp();
	}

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
		// Needs an extras Bundle; without one getExtras() returns null and this line throws.
		String investId = getIntent().getExtras().getString("loanId");
		if (StringUtil.isEmpty(investId)) {
		}
	}
}
