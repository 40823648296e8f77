/*
 * 替身：联通计费 SDK（本机没有运营商计费）。
 * 支付一律回答未付费 FAILED；只有测试自己调用 answerNext 才改变下一次的回答
 * （PAID 即付费成功）。回答在主线程送达。
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils
{
	public static final int PAID = 9;
	public static final int FAILED = 2;
	public static final int CANCELLED = 3;

	public interface UnipayPayResultListener
	{
		void PayResult(String paycode, int flag, String desc);
	}

	private static Utils instance;
	private static int nextFlag = FAILED;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized Utils getInstances()
	{
		if (instance == null)
			instance = new Utils();
		return instance;
	}

	public static void answerNext(int flag)
	{
		nextFlag = flag;
	}

	public void init(Context context, String appId, String cpCode, String cpId, String company,
			String phone, String gameName, String uid, UnipayPayResultListener listener)
	{
	}

	public void setBaseInfo(Context context, boolean otherPays, boolean showDialog, String url)
	{
	}

	public void pay(Context context, final String paycode, String vacCode, String productName,
			String price, String orderId, final UnipayPayResultListener listener)
	{
		final int flag = nextFlag;
		nextFlag = FAILED;
		final String desc = flag == PAID ? "支付成功" : flag == CANCELLED ? "支付取消" : "支付失败";
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.PayResult(paycode, flag, desc);
			}
		});
	}
}
