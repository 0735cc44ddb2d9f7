/*
 * Shows a menu screen for claim transfers, built from the activity_transfer_manage layout, in
 * which each of five layout rows opens a different account activity. Every row is looked up by id
 * and given its own click listener. Each listener starts the target activity with an explicit
 * Intent that carries no extras.
 */
package com.galtatra.tongtaidai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;

/**
 *债权转让
 */
public class TransferManageActivity extends BaseActivity{

    /**
     * Holds this activity so the anonymous listeners can pass it as the Context for their Intents;
     * inside them, this refers to the listener.
     */
    private TransferManageActivity activity;

    private LinearLayout tvZhuanrangzhong;//转让中
    private LinearLayout tvShoukuanzhong;//待收款中
    private LinearLayout tvDaishenhe;//待审核
    private LinearLayout tvZhaoBiaoZhong;//已下架
    private LinearLayout tvYiJieQing;//已结清

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer_manage);

        // This must run after setContentView, because findViewById only searches the inflated
        // layout; called earlier, each lookup would return null and the setOnClickListener calls
        // would fail.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {

        activity = this;


        // Each lookup casts to LinearLayout, so the matching layout ids must be LinearLayout rows
        // or the cast throws.
        tvShoukuanzhong = (LinearLayout) findViewById(R.id.transfer_shoukuanzhong);
        tvShoukuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent has no extras, so the target screen gets no data from this menu and
                // must load its own.
                Intent intent = new Intent(activity,AccountLoanListHKZActivity.class);
                startActivity(intent);
            }
        });
        tvDaishenhe = (LinearLayout) findViewById(R.id.transfer_daishenhe);
        tvDaishenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,AccountRepayActivity.class);
                startActivity(intent);
            }
        });


        tvZhuanrangzhong = (LinearLayout) findViewById(R.id.transfer_zhuanrangzhong);
        tvZhuanrangzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,AccountLoanListALLActivity.class);
                startActivity(intent);
            }
        });
        tvZhaoBiaoZhong = (LinearLayout) findViewById(R.id.transfer_zhaobiaozhong);
        tvZhaoBiaoZhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,AccountLoanListZBZActivity.class);
                startActivity(intent);
            }
        });
        tvYiJieQing = (LinearLayout) findViewById(R.id.transfer_yijieqing);
        tvYiJieQing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,AccountLoanListYJQActivity.class);
                startActivity(intent);
            }
        });


    }

}
