/*
 * Shows three rows that each start AccountLoanListActivity with a string extra "catalog", whose
 * value depends on which row was tapped. context holds the activity so the anonymous click
 * listeners can build Intents with it.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

/**
 * 融资管理
 * 
 *
 */
public class LoanManageActivity extends BaseActivity{
	
	private LinearLayout tvZhaobiaozhong,tvHuankuanzhong,tvYiwancheng;
	//上下文
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_manage);
		initView();
	}

	private void initView() {
		context = this;
		tvZhaobiaozhong = (LinearLayout) findViewById(R.id.loan_manage_zhaobiaozhong);
		tvZhaobiaozhong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 // Each tap builds a new Intent and Bundle, and the Bundle's "catalog" entry is
				 // copied into the Intent extras before the activity starts.
				 Intent intent = new Intent(context,AccountLoanListActivity.class);
				 Bundle bundle = new Bundle();
		         // The three rows send "1", "3" and "2" in that order. The second row
		         // (huankuanzhong) sends "3" and the third (yiwancheng) sends "2", so the values
		         // are not in row order.
		         bundle.putString("catalog", "1");
		         intent.putExtras(bundle);
				 startActivity(intent);
			}
		});
		tvHuankuanzhong = (LinearLayout) findViewById(R.id.loan_manage_huankuanzhong);
		tvHuankuanzhong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,AccountLoanListActivity.class);
				Bundle bundle = new Bundle();
	            // The second row sends "3", not "2".
	            bundle.putString("catalog", "3");
	            intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		tvYiwancheng = (LinearLayout) findViewById(R.id.loan_manage_yiwancheng);
		tvYiwancheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,AccountLoanListActivity.class);
				Bundle bundle = new Bundle();
	            // The last row sends "2".
	            bundle.putString("catalog", "2");
	            intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
