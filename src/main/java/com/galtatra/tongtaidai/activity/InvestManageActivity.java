/*
 * Shows a menu of five rows that each open a separate investment or transfer list screen; the
 * class only wires click handlers during onCreate and keeps no other state.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

public class InvestManageActivity extends BaseActivity{

    /**
     * Holds the activity itself because, inside the anonymous listeners, this refers to the
     * listener, while the Intent needs the activity as its Context.
     */
    private InvestManageActivity activity;
    private LinearLayout tvZhaobiaozhong,tvShoukuanzhong,tvYiwancheng,tvWeiEarnplan,tvYiEarnplan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_manage);
        initView();
    }

    /**
     * Each row starts its target activity with a bare Intent carrying no extras, so the target
     * screens receive no parameters from here.
     */
    private void initView(){
        activity=this;
        // findViewById returns null for an ID missing from activity_invest_manage, and the
        // following setOnClickListener would then throw; the same holds for every row below.
        tvZhaobiaozhong=(LinearLayout)findViewById(R.id.invest_manage_zhaobiaozhong);
        tvZhaobiaozhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,AccountInvestListTBZActivity.class);
                startActivity(intent);
            }
        });

        tvShoukuanzhong=(LinearLayout)findViewById(R.id.invest_manage_shoukuanzhong);
        tvShoukuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,AccountInvestListHKZActivity.class);
                startActivity(intent);
            }
        });

        tvYiwancheng=(LinearLayout)findViewById(R.id.invest_manage_yiwancheng);
        tvYiwancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,AccountInvestListYHKActivity.class);
                startActivity(intent);
            }
        });

        tvWeiEarnplan=(LinearLayout)findViewById(R.id.invest_manage_wei_earnplan);
        tvWeiEarnplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,AccountTransferListZRZActivity.class);
                startActivity(intent);
            }
        });

        tvYiEarnplan=(LinearLayout)findViewById(R.id.invest_manage_yi_earnplan);
        tvYiEarnplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,AccountTransferListYSCActivity.class);
                startActivity(intent);
            }
        });
    }
}
