/*
 * Lets the user add a bank card by choosing a bank, a card type, and a province then a city from
 * dialogs, typing a card number and a branch name, and posting all of it to the server. The
 * province and city lists come from a local CardCity table. On the first visit, initHttp downloads
 * the list, stores each row in one transaction, sets the dbsuccess preference and then calls
 * getSuperArea; later visits read the table directly. Province rows have provcode 0, and choosing
 * a province queries its cities by that province's code. Each picker stores a code in its view's
 * tag, and formSubmit sends these codes together with strareacode and strareaxiancode.
 */
package com.galtatra.tongtaidai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galtatra.common.DB;
import com.galtatra.common.HttpHelper;
import com.galtatra.tongtaidai.R;
import com.galtatra.tongtaidai.base.BaseActivity;
import com.galtatra.tongtaidai.common.StringUtil;
import com.galtatra.tongtaidai.common.UIHelper;
import com.galtatra.tongtaidai.model.CardCity;
import com.galtatra.tongtaidai.model.Result;
import com.j256.ormlite.misc.TransactionManager;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.Header;

public class BankCardAddActivity extends BaseActivity {

	private Context context;
	private EditText tvBankCard;// 银行卡号
	private TextView tvBankCardType;// 银行类型
	private TextView tvBankCity;// 开户省市
	private TextView tvCardType;// 卡片类型
	private EditText tvSubbranch;// 支行名称
	private Button btnOk;
	/**
	 * Kept from the province dialog so the city dialog can put it in front of the chosen city's
	 * label.
	 */
	private String provinceName;
	/**
	 * city/areacode and smallcity/areaxiancode are parallel arrays: a dialog position picks the
	 * name and its code at the same index. getSuperArea and getCityArea replace them.
	 */
	private String[] city = { "云南" };
	private String[] smallcity = { "云南" };
	private String[] areacode = { "0", "02", "01", "3" };
	private String[] areaxiancode = { "0", "02", "01", "3" };
	/**
	 * Province code chosen in the first dialog; both the city query and bankProvinceCode use it.
	 */
	private String strareacode;
	/**
	 * City code chosen in the second dialog, sent as bankCityCode.
	 */
	private String strareaxiancode;
	List<CardCity> areaList;
	List<CardCity> allareaList;
	List<CardCity> sareaList;
	/**
	 * getSuperArea collects province names and codes in citylist and areaAreaCodelist. getCityArea
	 * swaps in fresh lists for the city query after the province arrays have already been copied
	 * out.
	 */
	List<String> citylist = new ArrayList<String>();
	List<String> smallcitylist = new ArrayList<String>();
	List<String> areaAreaCodelist = new ArrayList<String>();
	List<String> areaxianCodelist = new ArrayList<String>();
	public int postions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bankcards);
		initView();
		// 城市数据已存入本地数据库时不再请求
		Boolean dbs = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dbsuccess",false);
		if(dbs){
			Log.i("Success Over!","Dont GET !");
			getSuperArea();
		}else{			
			initHttp();
		}
	}
	private void initView() {
		this.context = this;
		tvBankCard = (EditText) findViewById(R.id.account_bank_cardno);
		tvSubbranch = (EditText) findViewById(R.id.account_subbranch_name);
		tvBankCardType = (TextView) findViewById(R.id.account_bank_nametype);
		tvBankCardType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] items = { "中国银行", "工商银行", "农业银行", "交通银行", "广发银行",
						"建设银行", "上海浦发银行", "招商银行", "中国邮政储蓄银行", "中国民生银行", "兴业银行",
						"广东发展银行", "中信银行", "华夏银行", "中国光大银行", "平安银行", "浙商银行", 
						"上海农村商业银行"};
				new AlertDialog.Builder(context)
						.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (!"".equals(items[which])) {
											tvBankCardType.setText(items[which]);
											// The tag is the list position plus one, so the first
											// bank (index 0) is sent as bankCode 1.
											tvBankCardType
													.setTag(which+1);
										}
									}
								}).setNegativeButton(android.R.string.cancel, null)
						.show();
			}
		});
		tvCardType = (TextView) findViewById(R.id.account_card_type);
		tvCardType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] items = { "借记卡", "信用卡" };
				new AlertDialog.Builder(context)
						.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (!"".equals(items[which])) {
											tvCardType.setText(items[which]);
											// The tag is the plain list position: debit card 0,
											// credit card 1, sent as cardType.
											tvCardType
													.setTag(which);
										}
									}
								}).setNegativeButton(android.R.string.cancel, null)
						.show();
			}
		});
		tvBankCity = (TextView) findViewById(R.id.account_bank_city);
		tvBankCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// city and areacode are read when the dialog opens, so it shows whatever
				// getSuperArea has loaded by then.
				new AlertDialog.Builder(context)
				.setItems(city,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (!"".equals(city[which])) {
									provinceName = city[which];
									// Only the province code is known here; the city code is set
									// after the second dialog, so the old city is cleared.
									strareacode = areacode[which];
									tvBankCity.setText("");
									getCityArea();
								}
							}
						}).setNegativeButton(android.R.string.cancel, null)
				.show();				
			}
			// Runs inside the province listener. It queries CardCity rows whose provcode equals
			// strareacode, rebuilds smallcity and areaxiancode from them in the same order, and
			// then shows the city dialog. If the query throws a SQLException, the error is
			// swallowed and no dialog appears; an empty result shows an empty list.
			private void getCityArea(){
				try {
					smallcitylist = new ArrayList<String>();
					areaAreaCodelist = new ArrayList<String>();
					sareaList = DB
							.getHelper(context).getCardCityDao().queryBuilder()
					.where()
											.eq("provcode", strareacode)
											.query();
					for(int i = 0; i < sareaList.size();i++){
						smallcitylist.add(sareaList.get(i).getCityName());
						areaAreaCodelist.add(sareaList.get(i).getCityCode());
					}
					areaxiancode = areaAreaCodelist.toArray(new String[areaAreaCodelist.size()]);
					smallcity = smallcitylist.toArray(new String[smallcitylist.size()]);
					new AlertDialog.Builder(context)
					.setItems(smallcity,
							new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
								int which) {
									if (!"".equals(smallcity[which])) {
										strareaxiancode = areaxiancode[which];
										// The label is the province name followed by the city
										// name; the tag holds the city code that formSubmit sends.
										tvBankCity.setText(provinceName+smallcity[which]);
										tvBankCity
										.setTag(strareaxiancode);
									}
								}
							}).setNegativeButton(android.R.string.cancel, null)
								.show();	
				} catch (SQLException e) {	
					
				}

			}
		});
		btnOk = (Button) findViewById(R.id.loanapply_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks stop at the first empty field: card number, branch, bank, city, card
				// type. A non-empty picker label means its tag was set, because each dialog sets
				// the label and the tag together and the city label stays cleared until a city is
				// chosen. This lets formSubmit's getTag calls find values.
				String cardNo = tvBankCard.getText().toString();
				if (StringUtil.isEmpty(cardNo)) {
					UIHelper.ToastMessage(context, "银行不能为空");
				} else {
					String Subbranchs = tvSubbranch.getText().toString();
					if (StringUtil.isEmpty(Subbranchs)) {
					UIHelper.ToastMessage(context, "支行不能为空");
					}else {
						String BankCardType = tvBankCardType.getText().toString();
						if (StringUtil.isEmpty(BankCardType)) {
						UIHelper.ToastMessage(context, "请选择银行类型");
						}else{
							if (StringUtil.isEmpty(tvBankCity.getText().toString())) {
							UIHelper.ToastMessage(context, "请选择开户城市");
							}else{
								if (StringUtil.isEmpty(tvCardType.getText().toString())) {
								UIHelper.ToastMessage(context, "请选择卡片类型");
								}else{
				formSubmit();
								}
							}
						}
					}
				}
			}
		});
	}
	/**
	 * Province rows are those whose provcode is 0. Names and codes are appended to the field lists
	 * without clearing them first, then copied into city and areacode in matching order. A
	 * SQLException is only logged, and the arrays stay as they were.
	 */
	private void getSuperArea(){
		try {
			DB.getHelper(this.context).getCardCityDao().queryForAll();
			areaList = DB.getHelper(this.context).getCardCityDao().queryBuilder()
								.where()
								.eq("provcode", 0)
								.query();
			for(int i = 0 ; i < areaList.size(); i++){
				citylist.add(areaList.get(i).getCityName());
				areaAreaCodelist.add(areaList.get(i).getCityCode());
			}
			city = citylist.toArray(new String[citylist.size()]);
			areacode = areaAreaCodelist.toArray(new String[areaAreaCodelist.size()]);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	private void initHttp(){
		RequestParams params = new RequestParams();
		params.put("catalog","4");
		params.put("userId",this.getBaseApplication().getLoginUid());
		// Sends catalog and userId; the body is then read as a JSON array of CardCity rows.
		HttpHelper.post(this.context,"https://www.lending-app.example/mobile/bankcard_city_list.action",params,new TextHttpResponseHandler(){
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Result result = new Result();
				
				try{
					result = JSON.parseObject(responseString, Result.class);
				}catch(Exception e){
					
				}
				try{
					// Rows whose id already exists are updated rather than inserted again, so a
					// repeat download replaces old data.
					allareaList = JSON.parseArray(responseString, CardCity.class);
					TransactionManager.callInTransaction(DB.getHelper(context).getConnectionSource(),
							new Callable<Void>() {
								public Void call() throws Exception {
									for(CardCity ca : allareaList){
										DB.getHelper(context).getCardCityDao().createOrUpdate(ca);
									}
										// The flag is written only after every row has been saved
										// without throwing, so a failed parse or write makes the
										// next visit download again.
										SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
										SharedPreferences.Editor pEdit = prefs.edit();
										pEdit.putBoolean("dbsuccess",true);
										pEdit.commit();
									return null;
								}
							});	
				}catch(Exception e){
					
				}
				// Runs whether or not parsing and saving succeeded, so after a failure the
				// province list comes from whatever the table already holds.
				getSuperArea();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
				
			}
		});		
	}
	private void formSubmit() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("bankCode", tvBankCardType.getTag().toString());
		map.put("cardType", tvCardType.getTag().toString());
		map.put("city", tvBankCity.getTag().toString());
		map.put("cardNo", tvBankCard.getText().toString());
		map.put("branchBankName", tvSubbranch.getText().toString());
		RequestParams params = new RequestParams();
		params.put("bankCard", tvBankCard.getText().toString());
		params.put("bankCode", tvBankCardType.getTag().toString());
		params.put("bankSubbranck", tvSubbranch.getText().toString());
		params.put("cardType", tvCardType.getTag().toString());
		// Province and city are sent as the codes chosen in the dialogs, not as the label text.
		params.put("bankProvinceCode", strareacode);
		params.put("bankCityCode", strareaxiancode);
		params.put("userId", this.getBaseApplication().getLoginUid());
		HttpHelper.post(context, "https://www.lending-app.example/mobile/bankcard_add.action", params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						// progressDialog comes from BaseActivity, and both result callbacks hide
						// it before reacting.
						progressDialog.setMessage("正在向服务器提交数据");
						progressDialog.show();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable error) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						UIHelper.ToastError(context, error.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						if (progressDialog.isShowing()) {
							progressDialog.hide();
						}
						// result stays null when the body is not parseable JSON, and that case is
						// reported as a failure.
						Result result = null;
						try {
							result = JSON.parseObject(responseString, Result.class);
						} catch (Exception e) {
						}
						if (result == null) {
							UIHelper.ToastMessage(context, "添加失败");
						} else if ("0".equals(result.getResult())) {
							UIHelper.ToastMessage(context, result.getMessage());
						}else{
							UIHelper.ToastMessage(context,"添加成功");
							BankCardAddActivity.this.finish();
						}
					}
				});
	}
}
