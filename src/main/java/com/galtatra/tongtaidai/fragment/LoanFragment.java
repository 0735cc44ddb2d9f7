/*
 * Offers four loan types as image tiles: personal, company, house and car. Each tile opens its own
 * application activity. Every tile applies the same login gate. When the application reports no
 * logged-in user, a toast asks the user to log in and the login screen opens instead, so the shown
 * handlers start the loan activities only for logged-in users.
 */
package com.galtatra.tongtaidai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.LoanCarActivity;
import com.galtatra.tongtaidai.activity.LoanCompanyActivity;
import com.galtatra.tongtaidai.activity.LoanHouseActivity;
import com.galtatra.tongtaidai.activity.LoanPersonalActivity;
import com.galtatra.tongtaidai.base.BaseFragment;
import com.galtatra.tongtaidai.common.UIHelper;

/**
 * <p>
 * Description: 贷款;
 */
public class LoanFragment extends BaseFragment {

    /**
     * Named with a tv prefix, but all four are ImageView tiles looked up in the activity's
     * hierarchy.
     */
    private ImageView tvPersonal, tvCompany, tvHouse, tvCar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loan, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found through the activity rather than this fragment's view, so these ids must exist
        // once the activity has been created.
        tvPersonal = (ImageView) getActivity().findViewById(R.id.loan_personal);
        tvPersonal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Login is checked at click time, not during setup, so a user who logs in later
                // can use the tile without this fragment being recreated.
                if (!getBaseApplication().isLogin()) {// 如果没登录，先登录
                    UIHelper.ToastMessage(getActivity(), "您还没登录，请先登录");
                    UIHelper.showLogin(getActivity());
                } else {
                    // Reached only when logged in. This is a plain launch with no extras.
                    Intent intent = new Intent(getActivity(), LoanPersonalActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Same gate as the personal tile, with only the target activity changed.
        tvCompany = (ImageView) getActivity().findViewById(R.id.loan_company);
        tvCompany.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!getBaseApplication().isLogin()) {// 如果没登录，先登录
                    UIHelper.ToastMessage(getActivity(), "您还没登录，请先登录");
                    UIHelper.showLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), LoanCompanyActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Same gate again, opening the house loan screen.
        tvHouse = (ImageView) getActivity().findViewById(R.id.loan_house);
        tvHouse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!getBaseApplication().isLogin()) {// 如果没登录，先登录
                    UIHelper.ToastMessage(getActivity(), "您还没登录，请先登录");
                    UIHelper.showLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), LoanHouseActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Same gate again, opening the car loan screen.
        tvCar = (ImageView) getActivity().findViewById(R.id.loan_car);
        tvCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!getBaseApplication().isLogin()) {// 如果没登录，先登录
                    UIHelper.ToastMessage(getActivity(), "您还没登录，请先登录");
                    UIHelper.showLogin(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), LoanCarActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
}
