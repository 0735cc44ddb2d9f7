/*
 * Displays the projects-in-repayment layout and looks up its ListView; this class attaches no
 * adapter or data to the list and never assigns loanlist.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.model.Loan;

import java.util.List;

/**
 * 还款中项目
 * 
 */
public class LoanRepayingPrjActivity extends BaseActivity {

	private Context context;

	private List<Loan> loanlist;

	private ListView repayingPrj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_loan_repaying_prj);

		initView();
	}

	private void initView() {
		this.context = this;

		repayingPrj = (ListView) findViewById(R.id.repayingPrj);
	}
}
