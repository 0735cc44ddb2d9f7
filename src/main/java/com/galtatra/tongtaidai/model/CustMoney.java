/*
 * Holds three boxed Double amounts and the openaccut flag with plain accessors. The amounts read
 * as null until set, while the primitive openaccut reads false.
 */
package com.galtatra.tongtaidai.model;

public class CustMoney {
	private Double allMoney;
	private Double avlbMoney;
	private Double fraMoney;
	private boolean openaccut;

	public Double getAllMoney() {
		return this.allMoney;
	}

	public void setAllMoney(Double allMoney) {
		this.allMoney = allMoney;
	}

	public Double getAvlbMoney() {
		return this.avlbMoney;
	}

	public void setAvlbMoney(Double avlbMoney) {
		this.avlbMoney = avlbMoney;
	}

	public Double getFraMoney() {
		return this.fraMoney;
	}

	public void setFraMoney(Double fraMoney) {
		this.fraMoney = fraMoney;
	}

	public boolean isOpenaccut() {
		return this.openaccut;
	}

	public void setOpenaccut(boolean openaccut) {
		this.openaccut = openaccut;
	}

}
