/*
 * An account-management menu in which each row of the layout opens one account screen: money
 * records, basic info, bank cards, recharge, transactions, withdrawal or phone verification.
 * initView finds each row as a LinearLayout and attaches a listener that starts the matching
 * activity with an explicit Intent. No extras are passed and no result is awaited, so the screens
 * are independent of this one and of each other.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

public class AccountManageActivity extends BaseActivity {
	/**
	 * Row containers for the seven entries, kept only to attach click listeners.
	 */
	private LinearLayout MoneyRecord, basicInfo, bankcards, AccountRecharge, AccountTransaction, AccountWithdraw,phoneAttestatio;
	/**
	 * Lets the anonymous listeners use this activity as the Intent's Context, because a bare this
	 * inside them refers to the listener.
	 */
	private AccountManageActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_manage);
		initView();
	}

	/**
	 * Every row must exist in activity_account_manage. Otherwise findViewById returns null and the
	 * following setOnClickListener call throws, which aborts onCreate.
	 */
	private void initView() {
		activity = this;
		MoneyRecord = (LinearLayout) findViewById(R.id.account_manage_money_record);
		MoneyRecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity, MoneyRecordActivity.class);
				startActivity(intent);
			}
		});

		basicInfo = (LinearLayout) findViewById(R.id.account_manage_basic_info);
		basicInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						AccountBasicInfoActivity.class);
				startActivity(intent);
			}
		});

		bankcards = (LinearLayout) findViewById(R.id.account_manage_bankcards);
		bankcards.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						BankCardManageActivity.class);
				startActivity(intent);
			}
		});
		// 账户充值
		AccountRecharge = (LinearLayout) findViewById(R.id.account_manage_account_recharge);
		AccountRecharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						AccountRechargeActivity.class);
				startActivity(intent);
			}
		});
		// 账户交易
		AccountTransaction = (LinearLayout) findViewById(R.id.account_manage_account_Transaction);
		AccountTransaction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						AccountTransactionActivity.class);
				startActivity(intent);
			}
		});
		// 账户提现
		AccountWithdraw = (LinearLayout) findViewById(R.id.account_manage_account_withdraw);
		AccountWithdraw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						AccountWithdrawActivity.class);
				startActivity(intent);
			}
		});
		// 手机认证
		phoneAttestatio= (LinearLayout) findViewById(R.id.account_manage_phone_attestatio);
		phoneAttestatio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(activity,
						PhoneAttestatioActivity.class);
				startActivity(intent);
			}
		});		
	}
}
