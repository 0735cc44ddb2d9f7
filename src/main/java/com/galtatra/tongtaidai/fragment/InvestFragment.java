/*
 * Shows the invest home layout and turns four entry views into links to InvestListActivity, each
 * passing its catalog string in the "catalog" extra.
 */
package com.galtatra.tongtaidai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.activity.InvestListActivity;
import com.galtatra.tongtaidai.base.BaseFragment;

/**
 * <p>
 * Description: 理财首页，四类产品入口打开对应的借款列表（catalog 1 企业经营贷、2 房屋抵押贷、3 个人轻松贷、4 担保贷）;
 */
public class InvestFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invest, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs in onActivityCreated because the views are looked up through the activity, which
        // finds them only once this fragment's view is in its hierarchy; a missing id throws
        // NullPointerException.
        showList(R.id.invest_company, "1");
        showList(R.id.invest_house, "2");
        showList(R.id.invest_personal, "3");
        showList(R.id.invest_danbao, "4");
    }

    private void showList(int id, final String catalog) {
        getActivity().findViewById(id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InvestListActivity.class);
                Bundle bundle = new Bundle();
                // The catalog travels as a String, not an int, so the receiver must read it with
                // getString.
                bundle.putString("catalog", catalog);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
