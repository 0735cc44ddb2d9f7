/*
 * Holds the result of opening an account for a user: a status, the opening time as text, the name
 * used, and a Sign with signature parameters.
 */
package com.galtatra.tongtaidai.model;

/**
 * 描述：采用国寿易联的开户方式
 */
public class OpenBank {
	
	/**
	 * Primitive int, so it reads 0 until setOpen is called.
	 */
	private int open;//开户状态
	private String openTimeStr;//开户时间
	private String custName;//开户时姓名
	private Sign   sign;//存放签名相关参数信息
	
	public int getOpen() {
		return open;
	}
	
	public void setOpen(int open) {
		this.open = open;
	}
	
	public String getOpenTimeStr() {
		return openTimeStr;
	}
	
	public void setOpenTimeStr(String openTimeStr) {
		this.openTimeStr = openTimeStr;
	}
	
	public String getCustName() {
		return custName;
	}
	
	public void setCustName(String custName) {
		this.custName = custName;
	}
	
	public Sign getSign() {
		return sign;
	}
	
	public void setSign(Sign sign) {
		this.sign = sign;
	}
}
