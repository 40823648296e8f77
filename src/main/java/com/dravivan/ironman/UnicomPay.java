/*
 * Runs a payment through the dcLoader Utils SDK. The constructor initialises the SDK with app and
 * CP ids from Salamander and the fixed contact fields, using a listener that only logs. beginPay
 * looks the prop up in Salamander.woPropInfoMap and sets base info. It then pays with the prop's
 * code, description and price, and turns the result flag into a callback.
 */
package com.dravivan.ironman;

import android.util.Log;

import com.unicom.dcLoader.Utils;

public class UnicomPay implements IMiaoSenPay {

	private static String compan="Example Studio";
	private static String phone= "000-00000000";		

	private static String gamename = "灵魂X战机";

	private IMiaoSenPayCallback callback;
	 PropInfo propInfo;

     public UnicomPay(){
    	Utils.getInstances().init(Salamander.activity,
 			   				   Salamander.getWoAppId(),
 							   Salamander.getWoCpCode(),
 							   Salamander.getWoCpId(),
 							   compan,phone,gamename,"",
 				              new Utils.UnipayPayResultListener() {
								
								@Override
								public void PayResult(String paycode, int flag, String desc) {
									Log.i("fjz", "init");
								}
							});
     }


	@Override
	public void beginPay(String paycode, String payable,final IMiaoSenPayCallback callback) {
		this.callback = callback;

		try {
			 propInfo = Salamander.woPropInfoMap.get(paycode);
			 // Runs on every payment, just before pay, with the same fixed arguments each time.
			 Utils.getInstances().setBaseInfo(Salamander.context,false, true, "");
			 Utils.getInstances().pay(Salamander.context, 
					 				   propInfo.propCode,
					 				   "",
					 				   propInfo.propDesc, 
					 				   propInfo.propPrice, 
					 				   "", 
					 				   new Utils.UnipayPayResultListener() {
								      @Override
								      public void PayResult(String paycode, int flag, String desc) {
								      // Flag 9 reports success and flag 3 reports cancel. Flag 2,
								      // and any other flag, report failure with the SDK's desc
								      // text.
								      if (flag == 9) {
								    	  callback.onSuccess(propInfo, "success", null);
								      }
								      else if (flag == 2) {
								    	  callback.onFailed(propInfo.propId, desc, null);
								      }
								      else if (flag == 3) {
								    	  callback.onCancel(propInfo.propId, "cancel", null);
								      } else {
								    	  callback.onFailed(propInfo.propId, desc, null);
								      }
								    }});
			} catch (Exception e) {
				e.printStackTrace();
			}		
	}

}
