/*
 * Lists repayment plan entries as rows of list_repay_plan, each with a 1-based period number,
 * capital, interest, due date, late fine and a button. getView binds the row from the plan at the
 * position. For status 1 it labels the button "还款" and wires a click that reads the row index from
 * the button tag and calls repay. Any other status shows "已还" and turns clicking off. initRepay
 * builds an encoded form body from sign's values and hands it to UIHelper.showWebView.
 */
package com.galtatra.tongtaidai.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Rpmtplan;
import com.galtatra.tongtaidai.model.Sign;

import java.util.List;

/**
 * 投资详情-还款计划
 */
public class RePayPlanAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Rpmtplan> plans;
    /**
     * plan is overwritten by every getView call, so it holds only the row most recently bound and
     * is not a per-row value.
     */
    private Rpmtplan plan;
    private Sign sign;

    public RePayPlanAdapter(Context context, List<Rpmtplan> plans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so the third row has id 2.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        plan = null;
        if (convertView == null) {
            plan = plans.get(position);
            ItemViews itemViews = new ItemViews();
            convertView = inflater.inflate(R.layout.list_repay_plan, null);
            itemViews.planNumber = (TextView) convertView.findViewById(R.id.planNumber);
            // The period number is 1-based: position 0 shows 1.
            itemViews.planNumber.setText((position + 1) + "");
            itemViews.rpmtCapital = (TextView) convertView.findViewById(R.id.rpmtCapital);
            // Amounts here are joined to the ￥ sign as the getters return them, without
            // StringUtil.toMoney formatting.
            itemViews.rpmtCapital.setText("￥" + plan.getRpmtCapital());
            itemViews.rpmtIint = (TextView) convertView.findViewById(R.id.rpmtIint);
            itemViews.rpmtIint.setText("￥" + plan.getRpmtIint());
            itemViews.shdRpmtDate = (TextView) convertView.findViewById(R.id.shdRpmtDate);
            itemViews.shdRpmtDate.setText(plan.getShdRpmtDateStr());
            itemViews.lateFine = (TextView) convertView.findViewById(R.id.lateFine);
            itemViews.lateFine.setText("￥" + plan.getLateFine());
            itemViews.repayBtn = (Button) convertView.findViewById(R.id.repayBtn);
            // The button's tag carries the row position, so the listener can tell which plan was
            // clicked even after the row is recycled for another position.
            itemViews.repayBtn.setTag(position);
            if (plan.getRpmtStatus() == 1) {
                itemViews.repayBtn.setText("还款");
                itemViews.repayBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int rPosition = (Integer) v.getTag();
                        repay(rPosition);
                        // Clicking disables the button after repay runs, so a second tap on the
                        // same row does nothing until the row is rebound.
                        v.setClickable(false);
                    }
                });
            } else {
                itemViews.repayBtn.setText("已还");
                itemViews.repayBtn.setClickable(false);
            }
            convertView.setTag(itemViews);
        } else {
            ItemViews itemViews = (ItemViews) convertView.getTag();
            plan = plans.get(position);
            itemViews.planNumber.setText((position + 1) + "");
            itemViews.rpmtCapital.setText("￥" + plan.getRpmtCapital());
            itemViews.rpmtIint.setText("￥" + plan.getRpmtIint());
            itemViews.shdRpmtDate.setText(plan.getShdRpmtDateStr());
            itemViews.lateFine.setText("￥" + plan.getLateFine());
            itemViews.repayBtn.setTag(position);
            if (plan.getRpmtStatus() == 1) {
                itemViews.repayBtn.setText("还款");
                // Setting an OnClickListener also makes the view clickable again. A recycled
                // button that an earlier click or a paid row turned off becomes usable for this
                // unpaid plan.
                itemViews.repayBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int rPosition = (Integer) v.getTag();
                        repay(rPosition);
                        v.setClickable(false);
                    }
                });
            } else {
                // A recycled row may still hold the listener from an unpaid plan, and turning
                // clicking off keeps it from firing for this paid one.
                itemViews.repayBtn.setText("已还");
                itemViews.repayBtn.setClickable(false);
            }
        }
        return convertView;
    }

    /**
     * 还款
     * @param position 索引
     */
    public void repay(int position) {

    }

    /**
     * Appends each field as key=value in a fixed order, the first without a leading ampersand. It
     * passes the joined string as the third argument to UIHelper.showWebView together with the
     * repay page address. sign must be non-null when this runs.
     */
    private void initRepay() {
        // Each value is URL-encoded, so reserved characters in it reach the page as they are.
        StringBuffer postData = new StringBuffer("requestId=" + Uri.encode(sign.getRequestId()));
        postData.append("&merchantCode=" + Uri.encode(sign.getMerchantCode()));
        postData.append("&userIdIdentity=" + Uri.encode(sign.getUserIdIdentity()));
        postData.append("&successReturnUrl=" + Uri.encode(sign.getSuccessReturnUrl()));
        postData.append("&failReturnUrl=" + Uri.encode(sign.getFailReturnUrl()));
        postData.append("&noticeUrl=" + Uri.encode(sign.getNoticeUrl()));
        postData.append("&projectCode=" + Uri.encode(sign.getProjectCode()));
        postData.append("&signature=" + Uri.encode(sign.getSignature()));
        postData.append("&sum=" + Uri.encode(sign.getSum()));

        //跳转到还款页面
        UIHelper.showWebView(context, "https://www.sumapay.com/user/repay_toRepayDetail", postData.toString());
    }

    static class ItemViews {
        public TextView planNumber;
        public TextView rpmtCapital;
        public TextView rpmtIint;
        public TextView shdRpmtDate;
        public TextView lateFine;
        public Button repayBtn;
    }

}
