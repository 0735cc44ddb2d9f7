/*
 * Fills a read-only panel with the borrower's personal details. The data comes from the invest
 * detail already held by the host InvestDetailActivity. This fragment fetches nothing itself, so
 * what it shows depends on that detail being loaded before onActivityCreated runs.
 */
package com.galtatra.tongtaidai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.InvestDetailActivity;
import com.galtatra.tongtaidai.base.BaseFragment;
import com.galtatra.tongtaidai.model.Customer;

/**
 * <p>
 * Description:个人详情
 */
public class PersonDetailFragment extends BaseFragment {

	private TextView tvCustName, tvCustSex, tvCustNation, tvCustPhone, tvCustEmail, tvCustAddr;

	private InvestDetailActivity detailActivity;
	private Customer custLoan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invest_persondetail, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast fails unless the host activity is InvestDetailActivity.
		detailActivity = ((InvestDetailActivity) getActivity());
		tvCustName = (TextView) getActivity().findViewById(R.id.loan_cust_name);
		tvCustSex = (TextView) getActivity().findViewById(R.id.loan_cust_sex);
		tvCustNation = (TextView) getActivity().findViewById(R.id.loan_cust_nation);
		tvCustPhone = (TextView) getActivity().findViewById(R.id.loan_cust_phone);
		tvCustEmail = (TextView) getActivity().findViewById(R.id.loan_cust_email);
		tvCustAddr = (TextView) getActivity().findViewById(R.id.loan_cust_addr);

		// Called only here, so the fields are filled once per activity creation.
		initData();
	}

	private void initData() {
		// With no detail yet, the fields keep their layout text.
		if (detailActivity.getInvestDetail() != null) {
			custLoan = detailActivity.getInvestDetail().getCustLoan();
			// Uses the real name when present and falls back to the account name when it is null.
			tvCustName.setText(custLoan.getCustRealName() == null ? custLoan.getCustName() : custLoan.getCustRealName());
			// A true value displays female, and false displays male.
			tvCustSex.setText(custLoan.getCustSex() ? "女" : "男");
			tvCustNation.setText(custLoan.getCustNation());
			tvCustPhone.setText(custLoan.getCustMobile());
			tvCustEmail.setText(custLoan.getCustEmail());
			tvCustAddr.setText(custLoan.getCustAddr());
		}
	}

}
