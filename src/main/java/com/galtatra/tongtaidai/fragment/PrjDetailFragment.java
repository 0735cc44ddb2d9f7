/*
 * Shows one loan before investing and submits an investment amount for it. onActivityCreated finds
 * the views, attaches a money watcher to the amount field and a submit handler. It then either
 * fills the views from a loan already held or fetches the loan by the loanId extra of the host
 * activity's intent. On submit, formSubmit checks the amount against the loan's minimum and its
 * remaining amount, and httpSubmit posts it. isPermitFlag blocks repeat submissions while a post
 * is in flight, and a successful investment opens the investment list and finishes the host
 * activity.
 */
package com.galtatra.tongtaidai.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.AccountInvestListTBZActivity;
import com.galtatra.tongtaidai.base.BaseFragment;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Loan;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.SimpleDateFormat;

import org.apache.http.Header;

/**
 * 投标前的项目详情
 */
public class PrjDetailFragment extends BaseFragment {

	/**
	 * Null until initHttp parses a response; initData and formSubmit both dereference it, and the
	 * submit click checks it first.
	 */
	private Loan loan;
	private ProgressDialog progressDialog;
	private TextView loanTitle; // 产品名称
	private TextView loanStartTime; // 发布时间
	private TextView loanAmt; // 出借金额
	private TextView loanMonth; // 年利率
	private TextView loanFloat; // 到期时间
	private TextView rpmtType; // 还款方式
	private TextView totalInvestMoney; // 累计投资
	private TextView payBalance; // 剩余可投
	private EditText payAmount; // 出借金额
	private TextView payOk; // 确定出借

	/**
	 * Cleared when the submit post starts and set again on success or failure, so taps made during
	 * a post are ignored.
	 */
	private boolean isPermitFlag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invest_prjdetail, container, false);
	}

	@Override
	public void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		isPermitFlag = true;
		loanTitle = (TextView) getActivity().findViewById(R.id.loanTitle);
		loanStartTime = (TextView) getActivity().findViewById(R.id.loanStartTime);
		loanAmt = (TextView) getActivity().findViewById(R.id.loanAmt);
		loanMonth = (TextView) getActivity().findViewById(R.id.loanMonth);
		loanFloat = (TextView) getActivity().findViewById(R.id.loanFloatin);
		rpmtType = (TextView) getActivity().findViewById(R.id.rpmtType);
		totalInvestMoney = (TextView) getActivity().findViewById(R.id.totalInvestMoney);
		payBalance = (TextView) getActivity().findViewById(R.id.payBalance);
		payAmount = (EditText) getActivity().findViewById(R.id.payAmount);
		payAmount.addTextChangedListener(new MoneyTextWatcher(payAmount, 17));
		payOk = (TextView) getActivity().findViewById(R.id.payOk);
		payOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before the loan has loaded, or while a submission is in flight, do nothing.
				if (isPermitFlag && loan != null) {
					formSubmit();
				}
			}
		});

		// On a fresh instance loan is null, so the network path runs; initData is called directly
		// only when a loan is already held.
		if (loan == null) {
			initHttp();
		} else {
			initData();
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {
		loanTitle.setText(loan.getLoanTitle());
		loanStartTime.setText(loan.getReleaseTimeStr());
		loanAmt.setText("￥" + StringUtil.toMoney(loan.getLoanAmount()));
		loanMonth.setText(loan.getAnnualYield() + "%");
		loanFloat.setText(new SimpleDateFormat("yyyy-MM-dd").format(loan.getEffectiveDate()));
		rpmtType.setText(loan.getReimbursementMeansLabel());
		totalInvestMoney.setText("￥" + StringUtil.toMoney(loan.getInvestCount()));
		payBalance.setText("￥" + StringUtil.toMoney(loan.getStillLoanAmount()));
	}

	/*
	 * HTTP请求
	 */
	private void initHttp() {
		RequestParams params = new RequestParams();
		// The host activity's intent must carry extras with a string loanId; getExtras() returns
		// null when the intent has no extras.
		params.add("id", getActivity().getIntent().getExtras().getString("loanId"));
		HttpHelper.post(getActivity(), "https://www.lending-app.example/mobile/loan_invest.action", params, new TextHttpResponseHandler() {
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
					// If parsing throws, the method returns before initData, so the views keep
					// their layout text and loan keeps its earlier value.
					loan = JSON.parseObject(responseString, Loan.class);
				} catch (Exception e) {
					UIHelper.ToastMessage(getActivity(), "加载失败");
					return;
				}
				initData();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(getActivity(), throwable.toString());
			}
		});
	}

	private void formSubmit() {
		if (!getBaseApplication().isLogin()) {
			// A logged-out user gets a toast and the login screen, and no amount is checked.
			UIHelper.ToastMessage(getActivity(), "您还没登录，请先登录");
			UIHelper.showLogin(getActivity());
		} else {
			Double InvestAmount = StringUtil.StringToDouble(payAmount
					.getText()
					.toString());
			Double minInvestmentAmount = loan.getMinInvestmentAmount();
			Double caseAmount = loan.getStillLoanAmount();
			String userId = loan.getUserId();
			if (StringUtil.isEmpty(payAmount.getText().toString())) {
				UIHelper.ToastMessage(getActivity(), "请填写投资金额");
			} else if (userId.equals(getBaseApplication().getLoginUid())) {
				UIHelper.ToastMessage(getActivity(), "对不起，不能投资自己发布的借款标！");
			} else if (InvestAmount <= 0) {
				UIHelper.ToastMessage(getActivity(), "投资金额要大于0");
			} else if (caseAmount >= InvestAmount && minInvestmentAmount > caseAmount) {
				// 剩余可投金额已低于最小投资金额时，不再校验最小投资金额
				httpSubmit();
			} else if (InvestAmount < minInvestmentAmount) {
				// The branch above skips the minimum when the remaining amount is itself below the
				// minimum. With remaining 500 and minimum 1000, an amount of 300 is submitted. An
				// amount of 600 fails that branch because it exceeds 500, then reaches this check
				// and reports the minimum.
				UIHelper.ToastMessage(getActivity(), "最小投资金额为" + minInvestmentAmount + "元,投资金额不能小于最小投资金额");
			} else if (InvestAmount > caseAmount) {
				// Reached only when the amount is at least the minimum but above the remaining
				// amount, for example remaining 2000, minimum 1000, amount 2500.
				UIHelper.ToastMessage(getActivity(), "投资金额不能大于可投金额");
			} else {
				// The amount is positive, at least the minimum and no more than the remaining
				// amount.
				httpSubmit();
			}
		}
	}

	private void httpSubmit() {
		RequestParams params = new RequestParams();
		params.add("loanId", loan.getId());
		params.add("userId", getBaseApplication().getLoginUid());
		// The raw field text is sent, not the double parsed in formSubmit.
		params.add("InvestAmount", payAmount.getText().toString());
		HttpHelper.post(getActivity(), "https://www.lending-app.example/mobile/invest_add_save.action", params, new TextHttpResponseHandler() {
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
				// A response that fails to parse leaves result null and is reported as a failed
				// bid.
				if (result == null) {
					UIHelper.ToastMessage(getActivity(), "投标失败");
				} else if ("0".equals(result.getResult())) {
					UIHelper.ToastMessage(getActivity(), result.getMessage());
				} else {
					UIHelper.ToastMessage(getActivity(), "投标成功");
					Intent ins = new Intent(getActivity(), AccountInvestListTBZActivity.class);
					startActivity(ins);
					// Finishing the host activity after starting the list removes this detail
					// screen from the back stack.
					getActivity().finish();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				isPermitFlag = true;
				if (progressDialog.isShowing()) {
					progressDialog.hide();
				}
				UIHelper.ToastError(getActivity(), throwable.toString());
			}
		});
	}

}
