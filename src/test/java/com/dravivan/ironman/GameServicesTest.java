/*
 * Calls Salamander's static entry points for gift downloads, analytics reports, sound, the
 * back-key exit dialog and device queries. It checks what reaches the native log, the analytics
 * log and the Android shadows. Each test first launches a fresh activity through Game. The HTTP
 * cases run a local server on a free port and use Game.waitFor until the background answer
 * arrives.
 */
package com.dravivan.ironman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest
{
	@Test
	public void giftRequestHandsTheBodyToNative() throws Exception
	{
		Game.launch(null);
		// Port 0 lets the system pick a free port; getAddress reads it back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gift", exchange -> {
			byte[] body = "{\"gift\":\"vip\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Salamander.requestHttpForJava("http://127.0.0.1:" + server.getAddress().getPort() + "/gift");
			Game.waitFor(() -> giftAnswers().size() == 1);
			// The expected native line is receivingGifts, then the response body, then 1 for
			// success.
			assertEquals(Arrays.asList("receivingGifts {\"gift\":\"vip\"} 1"), giftAnswers());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void refusedGiftRequestAnswersEmpty() throws Exception
	{
		Game.launch(null);
		int port;
		// Binding a socket and closing it again yields a port that nothing listens on, so the
		// request is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		Salamander.requestHttpForJava("http://127.0.0.1:" + port + "/gift");
		Game.waitFor(() -> giftAnswers().size() == 1);
		// A failure passes an empty body and 0, which is why the line has two spaces.
		assertEquals(Arrays.asList("receivingGifts  0"), giftAnswers());
	}

	@Test
	public void giftRequestWithoutNetworkOrUrl() throws Exception
	{
		Game.launch(null);
		AtomicInteger hits = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		try {
			// An empty URL is expected to produce no answer at all, not even a failure line.
			Salamander.requestHttpForJava("");
			Game.idle();
			assertTrue(giftAnswers().isEmpty());

			ConnectivityManager connectivity = (ConnectivityManager) Salamander.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, checkNetwork turns false. The request must then answer with
			// a failure, and a hits count of 0 proves the server was never contacted.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			assertFalse(Salamander.checkNetwork());
			Salamander.requestHttpForJava("http://127.0.0.1:" + server.getAddress().getPort() + "/gift");
			Game.idle();
			assertEquals(Arrays.asList("receivingGifts  0"), giftAnswers());
			assertEquals(0, hits.get());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void reportsReachAnalytics()
	{
		Salamander activity = Game.launch(null);
		// The expected lines show the analytics format. bonus(300) logs the coin as 300.0 with
		// trigger 2. The three-argument form logs item, count, price and trigger 2.
		Salamander.reportBonusEvent(300);
		Salamander.reportBonusEvent(2, 50, "magPackage");
		Salamander.reportUsePropEvent(1, 20, "bloodPackage");
		Salamander.reportEvent("openShop");
		Salamander.reportEvent("boss", "round3");
		Salamander.reportStartLevel("3");
		Salamander.reportFinishLevel("3");
		Salamander.reportFailLevel("4");
		Game.idle();
		List<String> agent = Game.agentCalls();
		for (String call : new String[] {"bonus 300.0 2", "bonus magPackage 2 50.0 2", "use bloodPackage 1 20.0",
				"onEvent openShop", "onEvent boss round3", "startLevel 3", "finishLevel 3", "failLevel 4", "onResume Salamander"})
			assertTrue(call, agent.contains(call));
		// launch already logged onResume; onPause must appear only once the activity is paused.
		assertFalse(agent.contains("onPause Salamander"));
		activity.onPause();
		assertTrue(Game.agentCalls().contains("onPause Salamander"));
	}

	@Test
	public void soundIsPlayedByNameOnly()
	{
		Game.launch(null);
		Salamander.playSoundFromName("sound/click.ogg");
		// Null and empty names must play nothing, so only the first call shows up under the
		// Cocos2dxSound tag.
		Salamander.playSoundFromName(null);
		Salamander.playSoundFromName("");
		Game.idle();
		assertEquals(Arrays.asList("playEffect sound/click.ogg"), Game.logs("Cocos2dxSound"));
	}

	@Test
	public void backKeyAsksBeforeClosing()
	{
		Salamander activity = Game.launch(null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认要关闭游戏吗？", shadowOf(dialog).getMessage().toString());
		// The negative button only dismisses the dialog, and the process must stay alive.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		// The positive button reports onKillProcess to analytics and kills the process, and
		// ShadowProcess records that kill.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(Game.agentCalls().contains("onKillProcess Salamander"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void queriesAnswerTheGame()
	{
		Salamander activity = Game.launch(null);
		// Robolectric 的设备时钟从 1970 年起，先对到今天
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		assertEquals("1.1", Salamander.getVersionName());
		LocalDate today = LocalDate.now();
		assertEquals(today.getYear(), Salamander.getYear());
		assertEquals(today.getMonthValue(), Salamander.getMonth());
		assertEquals(today.getDayOfMonth(), Salamander.getDay());
		assertTrue(Salamander.checkNetwork());
		// This is expected to be true even though launch set no subscriber id.
		assertTrue(Salamander.isUnicomPhoneIMSI());
		// Both values come from manifest meta-data: DianxinChannel 1 on the application and
		// lib_name on the activity.
		assertEquals(1, Tools.getMetaDataForApplication(activity, "DianxinChannel"));
		assertEquals("salamander", Tools.getMetaDataForActivity(activity, "android.app.lib_name"));
	}

	private static List<String> giftAnswers()
	{
		// Game.nativeCalls returns a new list, so removeIf here leaves the captured log untouched.
		List<String> calls = Game.nativeCalls();
		calls.removeIf(line -> !line.startsWith("receivingGifts"));
		return calls;
	}
}
