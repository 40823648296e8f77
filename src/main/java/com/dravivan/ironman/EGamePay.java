/*
 * Starts a carrier SMS payment through the EgamePay SDK for a prop id. The id is looked up in
 * Salamander.eGamepropInfoMap, and the channel is read from the application meta-data key
 * DianxinChannel. The SDK's success, failure and cancel events are passed on to the caller's
 * IMiaoSenPayCallback.
 */
package com.dravivan.ironman;

import android.util.Log;

import cn.egame.terminal.smspay.EgamePay;
import cn.egame.terminal.smspay.EgamePayListener;

public class EGamePay implements IMiaoSenPay {

	private IMiaoSenPayCallback callback;

	PropInfo propInfo ;
	@Override
	public void beginPay(String propId, String payable, final IMiaoSenPayCallback callback) {
		this.callback = callback;
		try {
		   propInfo = Salamander.eGamepropInfoMap.get(propId);

		  Log.i("fjz", propInfo.propCode);

		  int type = Tools.getMetaDataForApplication(Salamander.activity, "DianxinChannel");
	   // A channel value of -1 skips the SDK and reports failure at once. Tools returns 0, not -1,
	   // when the key is absent or unreadable.
	   if(type!=-1){
			EgamePay.pay(Salamander.activity, propInfo.propCode, type ,new EgamePayListener() {
				
				@Override
				public void paySuccess(String channel) {
					callback.onSuccess(propInfo, "success", null);
				}
				
				@Override
				public void payFailed(String channel, int error) {
				      callback.onFailed(propInfo.propId, error + "", null);
				}
				
				@Override
				public void payCancel(String channel) {
					 callback.onCancel(propInfo.propId, "cancel", null);
				}
			});
	   }else{
		   callback.onFailed(propInfo.propId, "本版本不支持电信支付", null);
	   }

		} catch (Exception e) {
		}
	}

}
