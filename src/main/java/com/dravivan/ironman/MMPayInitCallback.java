package com.dravivan.ironman;

/**
 * Holds the MMPay reported by initialisation. setMMPay must come before notifyFinished, or
 * onInitFinished receives null.
 */
public abstract class MMPayInitCallback  {

	MMPay mmPay;
	public MMPay getMMPay() {
		return mmPay;
	}
	public void setMMPay(MMPay mmPay) {
		this.mmPay = mmPay;
	}
	
	public void notifyFinished() {
		this.onInitFinished(mmPay);
	}
	
	public abstract void onInitFinished(MMPay mmPay);

}
