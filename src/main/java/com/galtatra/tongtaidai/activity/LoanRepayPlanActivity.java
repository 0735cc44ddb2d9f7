/*
 * Shows a repayment schedule passed in by the caller: the Rpmtplan list from the intent extra
 * "plan" is handed to RePayPlanAdapter and displayed in a ListView.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.adapter.RePayPlanAdapter;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.Rpmtplan;

import java.util.List;

/**
 * 还款计划
 * 
 */
public class LoanRepayPlanActivity extends BaseActivity {

	private Context context;

	private List<Rpmtplan> plan;

	private ListView plans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_loan_repay_plan);

		initView();
	}

	private void initView() {
		this.context = this;

		// The cast is unchecked; if the caller supplied no "plan" extra, getSerializableExtra
		// returns null and that null goes to the adapter.
		plan = (List<Rpmtplan>) getIntent().getSerializableExtra("plan");

		plans = (ListView) findViewById(R.id.repayPlan);

		RePayPlanAdapter adapter = new RePayPlanAdapter(context, plan);

		plans.setAdapter(adapter);
	}
}
