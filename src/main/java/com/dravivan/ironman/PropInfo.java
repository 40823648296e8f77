package com.dravivan.ironman;

/**
 * Plain record for one purchasable prop. The price is kept as a string: MMPay parses it as an
 * integer, while UnicomPay passes it through as text.
 */
public class PropInfo {
	public String propId;
	public String propCode;
	public String propPrice;
	public String propDesc;

	public PropInfo(String propId, String propCode, String price,
			String desc) {
		this.propId = propId;
		this.propCode = propCode;
		this.propPrice = price;
		this.propDesc = desc;
	}
}
