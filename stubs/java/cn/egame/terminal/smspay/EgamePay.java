/*
 * 替身：电信计费 SDK（本机没有运营商计费）。
 * 支付一律回答 payFailed（NOT_PAID）；只有测试自己调用 answerNext 才改变下一次的回答：
 * PAID 回答 paySuccess，CANCELLED 回答 payCancel，其余数值作为 payFailed 的错误码。
 * 回答在主线程送达。
 */
package cn.egame.terminal.smspay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class EgamePay
{
	public static final int PAID = 0;
	public static final int NOT_PAID = -1;
	public static final int CANCELLED = -2;

	private static int nextAnswer = NOT_PAID;

	public static void answerNext(int answer)
	{
		nextAnswer = answer;
	}

	/**
	 * Charges nothing, unlike the real SDK, and ignores activity and toolsAlias.
	 */
	public static void pay(Activity activity, String toolsAlias, int channel, final EgamePayListener listener)
	{
		final int answer = nextAnswer;
		nextAnswer = NOT_PAID;
		final String channelName = String.valueOf(channel);
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				if (answer == PAID)
					listener.paySuccess(channelName);
				else if (answer == CANCELLED)
					listener.payCancel(channelName);
				else
					listener.payFailed(channelName, answer);
			}
		});
	}
}
