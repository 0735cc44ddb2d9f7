/*
 * Collects a house-loan application with the same flow as the company form: dialog-picked period
 * and city, checks on each field in order, then a form POST to the loan-apply endpoint. It adds
 * three property fields (community, floor space and floor age) that are required and sent as
 * typed. As in the company form, the period and city are sent as the integer tags stored by the
 * dialogs, not their labels. The activity closes only when the server's result field is "1".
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
 * 房贷
 * 
 *
 */
public class LoanHouseActivity extends BaseActivity{

	private EditText etLoanAmt,etLinkMan,etContactWay,etPresentPlot,etFloorSpace,etFloorYear,etRemarkDeclare;
	private TextView tvLoanExpiry,tvCity;
	private Button btnOk;
	//上下文
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_house);
		initView();
	}

	private void initView() {
		// The activity is stored as context for use inside the anonymous listeners and the
		// response handler.
		context = this;
		//1融资金额
		etLoanAmt = (EditText) findViewById(R.id.loanapply_loan_amt);
		// The amount field gets a MoneyTextWatcher with 17 as its second argument. The floor-space
		// field below uses 4.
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
			        		// The stored code is 302 plus the index, e.g. "1 年以上" at index 5 gives
			        		// 307. This number, not the label, becomes timeLimit.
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
		//5所在城市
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
			        		// The city tag is just the index 0 to 3, for example 甘肃 gives 0. It is
			        		// sent as presentArea.
			        		tvCity.setTag(which);
			        	}
			        }
			    }).setNegativeButton(android.R.string.cancel, null).show();
			}
		});
		//6所在小区
		etPresentPlot = (EditText) findViewById(R.id.loanapply_presentPlot);
		//7房屋面积
		etFloorSpace = (EditText) findViewById(R.id.loanapply_floorSpace);
		// Floor space is fed through the same watcher type as the loan amount, with a different
		// second argument.
		etFloorSpace.addTextChangedListener(new MoneyTextWatcher(etFloorSpace,4));
		//8房屋房龄 
		etFloorYear = (EditText) findViewById(R.id.loanapply_floorYear); 
		//9备注
		etRemarkDeclare = (EditText) findViewById(R.id.loanapply_remarkDeclare);
		//10提交
		btnOk = (Button) findViewById(R.id.loanapply_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				//1融资金额
				String sLoanAmt = etLoanAmt.getText().toString();
				// Each check toasts and returns on its first failure, so the user sees one message
				// at a time. The order of the checks decides which message appears first.
				if(StringUtil.isEmpty(sLoanAmt)){
					UIHelper.ToastMessage(context, "融资金额不能为空");
					return ;
				}else if(StringUtil.StringToDouble(sLoanAmt) <= 0){
					UIHelper.ToastMessage(context, "融资金额不能为0");
					return ;
				}
				//2融资期限
				String sTvLoanExpiry = tvLoanExpiry.getText().toString();
				// The label check also covers the tag that formSubmit reads, because the dialog
				// sets both together.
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
					// A contact entry that is not empty is further required to pass
					// StringUtil.isPhone.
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
				//6所在小区
				String sPresentPlot = etPresentPlot.getText().toString();
				if(StringUtil.isEmpty(sPresentPlot)){
					UIHelper.ToastMessage(context, "所在小区不能为空");
					return ;
				}
				//7房屋面积
				String sFloorSpace = etFloorSpace.getText().toString();
				// Floor space is only required to be non-empty. Unlike the amount, it has no check
				// that it is above zero.
				if(StringUtil.isEmpty(sFloorSpace)){
					UIHelper.ToastMessage(context, "房屋面积不能为空");
					return ;
				}
				//8房屋房龄
				String sFloorYear = etFloorYear.getText().toString();
				// Floor age is checked for being non-empty only. The remark field after it is
				// optional and not checked at all.
				if(StringUtil.isEmpty(sFloorYear)){
					UIHelper.ToastMessage(context, "房龄不能为空");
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
		param.add("apply.userId", getBaseApplication().getLoginUid());
		// applyType "1" marks this as the house form, where the company form sends "0".
		// applyStatus is fixed at "1".
		param.add("apply.applyType", "1");
		param.add("apply.applyStatus", "1");
		param.add("apply.linkMan", etLinkMan.getText().toString());
		param.add("apply.phoneNumber", etContactWay.getText().toString());
		param.add("apply.rongziMoney", etLoanAmt.getText().toString());
		// presentArea is the city index tag, not the city name shown on screen.
		param.add("apply.presentArea", tvCity.getTag().toString());
		param.add("apply.presentPlot", etPresentPlot.getText().toString());
		param.add("apply.floorSpace", etFloorSpace.getText().toString());
		param.add("apply.floorYear", etFloorYear.getText().toString());
		// timeLimit is the 302-based period code from the dialog tag.
		param.add("apply.timeLimit", tvLoanExpiry.getTag().toString());
		param.add("apply.remarkDeclare", etRemarkDeclare.getText().toString());

		HttpHelper.post(context, "https://api.lending.example/mobile/loanapply_add.action", param, new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						// The inherited progress dialog is shown before the request runs and is
						// hidden in both onSuccess and onFailure.
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					@Override
					public void onSuccess(int arg0, Header[] arg1, String response) {
						if(progressDialog.isShowing()){
							progressDialog.hide();
						}
						Result result = null;
						try{
							// Parse errors are caught and shown as a generic failure toast instead
							// of being thrown on the callback.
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
						// On failure the dialog is hidden and the throwable's description is shown
						// to the user.
						UIHelper.ToastError(context, throwable.toString());
					}
				});
	}
}
