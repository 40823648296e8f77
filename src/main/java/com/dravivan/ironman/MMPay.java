/*
 * Wraps the SMSPurchase SDK. The constructor registers the app id and key and starts SMS
 * initialisation, whose result reaches the MMPayInitCallback through MsgCallBack. beginPay looks
 * up the prop in Salamander.mmPropInfoMap and places an order. onBillingFinish then maps the SDK
 * status code to success, failure or cancel and reports paid orders to UMGameAgent. The propInfo
 * and callback fields hold only the latest order, so a billing result is credited to whichever
 * order was started last.
 */
package com.dravivan.ironman;

import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class MMPay implements IMiaoSenPay{
    /**
     * Static, so constructing another MMPay overwrites it for every instance.
     */
    public static SMSPurchase purchase;
	private MMPayInitCallback initCallback;
	private IMiaoSenPayCallback callback;
	 PropInfo propInfo= null;

 public  MMPay(MMPayInitCallback initCallback) {

		this.initCallback = initCallback;

		 purchase = SMSPurchase.getInstance();
		
		try {
			purchase.setAppInfo(Salamander.getMMAppId(), Salamander.getMMAppKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each setup step has its own try, so a failure in setAppInfo still lets smsInit run.
		try {
			purchase.smsInit(Salamander.context, new MsgCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialog() {
		
	}

	@Override
	public void beginPay(String paycode, String payable, IMiaoSenPayCallback callback) {

		this.callback = callback;
		try {
			 propInfo = Salamander.mmPropInfoMap.get(paycode);
			 Log.i("fjz", propInfo.propCode);
			
			purchase.smsOrder(Salamander.context, propInfo.propCode, new MsgCallBack());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	class MsgCallBack implements OnSMSPurchaseListener{

		@Override
		public void onInitFinish(int code) {
			Log.e("fjz", System.currentTimeMillis () + "  onInitFinish");
			
			Log.i("fjz", "onInitFinish" + code);
			// Codes 1110 and 1114 clear the activity's miaoSenPay and show a long toast with the
			// code. Every code, these two included, still goes on to hand this MMPay to the init
			// callback.
			if (code == 1110) {
				Salamander.activity.miaoSenPay = null;
				Toast.makeText(Salamander.context, "尊敬的用户，激活信息发送失败，暂时无法购买。返回码："+code, Toast.LENGTH_LONG).show();
			} else if(code == 1114){
				Salamander.activity.miaoSenPay = null;
				Toast.makeText(Salamander.context, "尊敬的用户，支付初始化超时，请检查主卡位置是否为移动卡。返回码："+code, Toast.LENGTH_LONG).show();
			} 
			
			initCallback.setMMPay(MMPay.this);			
			initCallback.notifyFinished();
			
			
		}

		@Override
		public void onBillingFinish(int code, HashMap orderInfo) {

			Log.i("fjz", "billing finish, status code = " + code);
			String result = "订购结果：订购成功";
			switch (code) {
			case 1001:
			case 1214:
				// For codes 1001 and 1214, onSuccess is called only when orderInfo has a non-blank
				// Paycode; otherwise no callback is made at all.
				if (orderInfo != null) {
					String paycode = (String) orderInfo.get("Paycode");
					if(paycode != null && paycode.trim().length()!=0){
						result += ",Paycode:"+paycode;
						// Defaults to 2 when propPrice is not an integer. The analytics amount
						// rmbPrice / 2 * 1000 uses integer division, so a price of 3 gives 1 *
						// 1000 = 1000, the same as a price of 2.
						int rmbPrice = 2;
						try {
							rmbPrice = Integer.parseInt(propInfo.propPrice);
						} catch(Exception e) {

						}
						Log.e("fjz", "rmbPrice:" + rmbPrice + " rmbPrice / 2 * 1000 = " + rmbPrice/2 * 1000);
						UMGameAgent.pay(rmbPrice, rmbPrice / 2 * 1000, Tools.PayChannels.YI_DONG);
						callback.onSuccess(propInfo, code + "", null);
					}
					String tradeID = (String) orderInfo.get("TradeID");
					if(tradeID != null && tradeID.trim().length()!= 0)
						result += ",tradeid:"+tradeID;
				}
				
				break;
			default:
				if(code == 1213) {
					callback.onFailed(propInfo.propId, code + "", null);
				} else if (code == 1201) {
					callback.onCancel(propInfo.propId, code + "", null);
				} else {
					callback.onFailed(propInfo.propId, code + "", null);
				}
				result = "订购结果：" + SMSPurchase.getReason(code);
				break;
			}
			System.out.println(result);
			
		}
	}
}
