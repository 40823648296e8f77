/*
 * 替身：移动短信计费 SDK（本机没有运营商计费）。
 * 初始化回答 INIT_OK，订购一律回答未付费 FAILED；只有测试自己调用 answerNextInit /
 * answerNextOrder 才改变下一次的回答（PAID 即付费成功）。回答都在主线程送达。
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class SMSPurchase
{
	public static final int INIT_OK = 100;
	public static final int PAID = 1001;
	public static final int CANCELLED = 1201;
	public static final int FAILED = 1213;

	private static SMSPurchase instance;
	private static int nextInitCode = INIT_OK;
	private static int nextOrderCode = FAILED;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static synchronized SMSPurchase getInstance()
	{
		if (instance == null)
			instance = new SMSPurchase();
		return instance;
	}

	public static void answerNextInit(int code)
	{
		nextInitCode = code;
	}

	public static void answerNextOrder(int code)
	{
		nextOrderCode = code;
	}

	public void setAppInfo(String appId, String appKey)
	{
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener)
	{
		final int code = nextInitCode;
		nextInitCode = INIT_OK;
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onInitFinish(code);
			}
		});
	}

	public void smsOrder(Context context, String paycode, final OnSMSPurchaseListener listener)
	{
		final int code = nextOrderCode;
		nextOrderCode = FAILED;
		final HashMap<String, String> result = new HashMap<String, String>();
		if (code == PAID) {
			result.put("Paycode", paycode);
			result.put("TradeID", UUID.randomUUID().toString());
		}
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onBillingFinish(code, result);
			}
		});
	}

	public static String getReason(int code)
	{
		if (code == PAID)
			return "订购成功";
		if (code == CANCELLED)
			return "用户取消";
		return "订购失败，返回码：" + code;
	}
}
