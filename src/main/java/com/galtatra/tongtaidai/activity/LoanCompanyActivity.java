/*
 * Collects a company financing application, checks the fields when the submit button is pressed,
 * and posts them as form parameters to the loan-apply endpoint. initView sets up two pick-list
 * dialogs. Each dialog writes a display label and an integer tag into its TextView. The submit
 * listener checks only the labels, and formSubmit then sends the tags, so the coded values come
 * from the last choice made in each dialog. The response handler drives the progressDialog
 * inherited from BaseActivity and closes the screen only when the server reports success.
 */
package com.galtatra.tongtaidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.Result;
import com.galtatra.tongtaidai.widget.MoneyTextWatcher;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 企业融资
 * 
 *
 */
public class LoanCompanyActivity extends BaseActivity{

	private EditText etLoanAmt,etLinkMan,etContactWay,etEnterpriceName,etRemarkDeclare;
	private TextView tvLoanExpiry,tvCity;
	private Button btnOk;
	//上下文
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_company);
		initView();
	}

	private void initView() {
		// context is kept in a field so the anonymous click listeners and the HTTP callbacks below
		// can use the activity as their Context.
		context = this;
		//1融资金额
		etLoanAmt = (EditText) findViewById(R.id.loanapply_loan_amt);
		etLoanAmt.addTextChangedListener(new MoneyTextWatcher(etLoanAmt,17));
		//2融资期限
		tvLoanExpiry = (TextView) findViewById(R.id.loanapply_loan_expiry);
		tvLoanExpiry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final String[] items = new String[]{"15 天以内","15 - 30 天","1 - 3 个月","3 - 6 个月","6 个月 - 1 年","1 年以上","其他期限"};
				new AlertDialog.Builder(context)
			    .setItems(items, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			        	if(!"".equals(items[which])){
			        		tvLoanExpiry.setText(items[which]);
			        		// The tag is 302 plus the chosen index, so picking "1 - 3 个月" (index
			        		// 2) stores 304. formSubmit sends this number as timeLimit, not the
			        		// visible text.
			        		tvLoanExpiry.setTag(302+which);
			        	}
			        }
			    }).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
		//3联系人
		etLinkMan = (EditText) findViewById(R.id.loanapply_link_man);
		//4联系方式
		etContactWay = (EditText) findViewById(R.id.loanapply_contact_way);
		//5本公司所在地
		tvCity = (TextView) findViewById(R.id.loanapply_city);
		tvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final String[] items = new String[]{"甘肃","北京","上海","深圳"};
				new AlertDialog.Builder(context)
			    .setItems(items, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			        	if(!"".equals(items[which])){
			        		tvCity.setText(items[which]);
			        		// Unlike the period tag, the city tag is the raw index 0 to 3 (for
			        		// example 上海 gives 2), and it is sent as presentArea.
			        		tvCity.setTag(which);
			        	}
			        }
			    }).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
		//6公司名称
		etEnterpriceName = (EditText) findViewById(R.id.loanapply_enterpriceName);
		//7备注
		etRemarkDeclare = (EditText) findViewById(R.id.loanapply_remarkDeclare);
		//8提交
		btnOk = (Button) findViewById(R.id.loanapply_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//1融资金额
				String sLoanAmt = etLoanAmt.getText().toString();
				// Checks run in form order, and each failure shows one toast and returns. Only the
				// first problem is reported, and formSubmit runs only when every check passes. The
				// remark field is optional and never checked.
				if(StringUtil.isEmpty(sLoanAmt)){
					UIHelper.ToastMessage(context, "融资金额不能为空");
					return ;
				}else if(StringUtil.StringToDouble(sLoanAmt) <= 0){
					UIHelper.ToastMessage(context, "融资金额不能为0");
					return ;
				}
				//2融资期限
				String sTvLoanExpiry = tvLoanExpiry.getText().toString();
				// Only the visible label is checked. The tag that formSubmit reads is written in
				// the same dialog branch as this label.
				if(StringUtil.isEmpty(sTvLoanExpiry)){
					UIHelper.ToastMessage(context, "请选择融资期限");
					return ;
				}
				//3联系人
				String sLinkMan = etLinkMan.getText().toString();
				if(StringUtil.isEmpty(sLinkMan)){
					UIHelper.ToastMessage(context, "联系人名不能为空");
					return ;
				}
				//4联系方式
				String sContactWay = etContactWay.getText().toString();
				if(StringUtil.isEmpty(sContactWay)){
					UIHelper.ToastMessage(context, "联系方式不能为空");
					return ;
				}else{
					// A non-empty contact entry must also pass StringUtil.isPhone before the form
					// goes on.
					if(!StringUtil.isPhone(sContactWay)){
						UIHelper.ToastMessage(context, "请输入正确的联系方式");
						return ;
					}
				}
				//5所在城市
				String sCity = tvCity.getText().toString();
				if(StringUtil.isEmpty(sCity)){
					UIHelper.ToastMessage(context, "请选择所在区域");
					return ;
				}
				//6公司名称
				String sEnterpriceName = etEnterpriceName.getText().toString();
				if(StringUtil.isEmpty(sEnterpriceName)){
					UIHelper.ToastMessage(context, "公司名不能为空");
					return ;
				}
				formSubmit();
			}
		});
	}
	
	/**
	 * 提交
	 */
	private void formSubmit() {
		RequestParams param = new RequestParams();
		// applyType is "0" for this company form, while the house form sends "1". applyStatus is
		// "1" in both.
		param.add("apply.userId", getBaseApplication().getLoginUid());
		param.add("apply.applyType", "0");
		param.add("apply.applyStatus", "1");
		param.add("apply.linkMan", etLinkMan.getText().toString());
		param.add("apply.phoneNumber", etContactWay.getText().toString());
		param.add("apply.rongziMoney", etLoanAmt.getText().toString());
		// presentArea and timeLimit take the integer tags set by the dialogs, not the labels shown
		// on screen.
		param.add("apply.presentArea", tvCity.getTag().toString());
		param.add("apply.enterpriceName", etEnterpriceName.getText().toString());
		param.add("apply.timeLimit", tvLoanExpiry.getTag().toString());
		param.add("apply.remarkDeclare", etRemarkDeclare.getText().toString());

		HttpHelper.post(context, "https://api.lending.example/mobile/loanapply_add.action", param, new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						// The progress dialog is shown as the request starts, and both result
						// callbacks hide it again.
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String response) {
						// hide() keeps the dialog attached to the activity, so the next onStart
						// can show it again.
						if(progressDialog.isShowing()){
							progressDialog.hide();
						}
						Result result = null;
						// A body that fastjson cannot parse is caught and reported as a plain
						// failure toast, and the method returns early.
						try{
							result = JSON.parseObject(response, Result.class);
						}catch(Exception e){
							UIHelper.ToastMessage(context, "融资失败");
							return ;
						}
						if(result == null){
							UIHelper.ToastMessage(context, "融资失败");
						}else if("0".equals(result.getResult())){
							UIHelper.ToastMessage(context, result.getMessage());
						}else if("1".equals(result.getResult())){
							UIHelper.ToastMessage(context, "融资成功");
							finish();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String response, Throwable throwable) {
						if(progressDialog.isShowing()){
							progressDialog.hide();
						}
						// Transport or HTTP errors hide the progress dialog and show the
						// throwable's text through ToastError.
						UIHelper.ToastError(context, throwable.toString());
					}
				});
	}
}
