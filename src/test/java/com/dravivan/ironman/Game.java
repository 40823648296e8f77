/*
 * Helpers shared by the app tests. launch puts a subscriber id on the shadow TelephonyManager
 * before it builds a Salamander activity. idle and waitFor run the tasks queued on the main
 * looper, which is how background results get back. The log readers copy Robolectric's captured
 * lines for one tag into a new list, so callers may filter it in place.
 */
package com.dravivan.ironman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** 测试辅助：以给定 IMSI 启动 Salamander，读原生层和统计替身的日志。 */
final class Game
{
	static Salamander launch(String imsi)
	{
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Set before the activity is built so that its start-up reads this id. Passing null leaves
		// the activity with no subscriber id.
		shadowOf(telephony).setSubscriberId(imsi);
		// The static map outlives each activity. Without this clear, purchase times recorded by an
		// earlier test could make this test's purchases wait.
		Salamander.buyPropDateMap.clear();
		Salamander activity = Robolectric.buildActivity(Salamander.class).setup().get();
		idle();
		return activity;
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void buy(String propId)
	{
		Salamander.purchaseProp(propId);
		idle();
	}

	/** 等后台线程（网络、进度条）把结果送回主线程 */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException
	{
		// Checks every 50 ms and gives up after twenty seconds without failing. The caller's next
		// assertion then reports the timeout.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			idle();
		}
	}

	static List<String> nativeCalls()
	{
		return logs("salamander");
	}

	static List<String> agentCalls()
	{
		return logs("UMGameAgent");
	}

	static List<String> logs(String tag)
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}
}
