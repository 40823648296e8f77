/*
 * Covers purchases on each payment path. At launch the subscriber id picks the payment SDK. An
 * answer queued on that SDK's double decides each outcome. The tests then read back the native
 * gift calls, the ipaCount counter in preferences and the analytics lines. Without a subscriber
 * id, a carrier picker opens and the SDK is chosen for each purchase. Answers are queued just
 * before the step that starts the payment.
 */
package com.dravivan.ironman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ListAdapter;

import cn.egame.terminal.smspay.EgamePay;
import com.unicom.dcLoader.Utils;
import java.util.Arrays;
import java.util.List;
import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	/**
	 * Subscriber ids named after the payment path each one is expected to select at launch.
	 */
	private static final String MOBILE = "460001234567890";
	private static final String UNICOM = "460011234567890";
	private static final String TELECOM = "460031234567890";

	@Test
	public void mobilePaidPurchaseSendsGiftCountsAndReports()
	{
		Salamander activity = Game.launch(MOBILE);
		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		Game.buy("vip");
		assertTrue(Game.nativeCalls().contains("sendPropGift vip"));
		// Each paid purchase raises ipaCount in the SP preferences by one.
		assertEquals(1, activity.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("ipaCount", 0));
		List<String> agent = Game.agentCalls();
		// The counter also numbers the IAP event. The first purchase logs IAP1, then IAP, then the
		// prop id, in that order.
		int iap = agent.indexOf("onEvent IAP1");
		assertEquals(Arrays.asList("onEvent IAP1", "onEvent IAP", "onEvent vip"), agent.subList(iap, iap + 3));
		// vip is expected to report money 4.0 and coin 2000.0 with source 6.
		assertTrue(agent.contains("pay 4.0 2000.0 6"));

		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		Game.buy("coinPackage1");
		assertEquals(2, activity.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("ipaCount", 0));
		// A second paid purchase gives ipaCount 2 and the event IAP2.
		assertTrue(Game.agentCalls().contains("onEvent IAP2"));
	}

	@Test
	public void mobileUnpaidAndCancelledPurchasesReachNative()
	{
		Game.launch(MOBILE);
		// No order answer is queued, so vip is expected to fail with code 1213 passed on to
		// native.
		Game.buy("vip");
		SMSPurchase.answerNextOrder(SMSPurchase.CANCELLED);
		Game.buy("propGift");
		assertEquals(Arrays.asList("faildSendPropGift vip 1213", "cancelSendPropGift propGift"), giftCalls());
	}

	@Test
	public void mobileInitFailuresToastAndLeaveNoPayer()
	{
		// Launches twice in one test, once for each failing init code. Each launch must leave no
		// payer and show a toast that ends with that code.
		for (int code : new int[] {1110, 1114}) {
			SMSPurchase.answerNextInit(code);
			Salamander activity = Game.launch(MOBILE);
			assertNull(activity.miaoSenPay);
			assertTrue(ShadowToast.getTextOfLatestToast().endsWith("返回码：" + code));
		}
	}

	@Test
	public void unicomPathsReachNative()
	{
		Game.launch(UNICOM);
		Utils.answerNext(Utils.PAID);
		Game.buy("vip");
		// vip used up the PAID answer, so propGift is expected to fail with the message string.
		Game.buy("propGift");
		Utils.answerNext(Utils.CANCELLED);
		Game.buy("revive0");
		assertEquals(Arrays.asList("sendPropGift vip", "faildSendPropGift propGift 支付失败", "cancelSendPropGift revive0"), giftCalls());
		assertTrue(Game.agentCalls().contains("pay 4.0 2000.0 6"));
	}

	@Test
	public void telecomPathsReachNativeWithPriceInFen()
	{
		Game.launch(TELECOM);
		EgamePay.answerNext(EgamePay.PAID);
		Game.buy("plane2Enabled");
		// With nothing queued, EgamePay answers NOT_PAID. Its -1 is passed on as the error code in
		// the failure line.
		Game.buy("propGift");
		EgamePay.answerNext(EgamePay.CANCELLED);
		Game.buy("revive0");
		assertEquals(Arrays.asList("sendPropGift plane2Enabled", "faildSendPropGift propGift -1", "cancelSendPropGift revive0"), giftCalls());
		// plane2Enabled reports money 10.0 and coin 5000.0 with source 6.
		assertTrue(Game.agentCalls().contains("pay 10.0 5000.0 6"));
	}

	@Test
	public void telecomWithoutChannelRefusesToPay()
	{
		Game.launch(TELECOM);
		// The channel is changed after launch, so it is expected to be read at purchase time. A
		// value of -1 turns the payment into a failure message.
		setDianxinChannel(-1);
		EgamePay.answerNext(EgamePay.PAID);
		Game.buy("vip");
		assertEquals(Arrays.asList("faildSendPropGift vip 本版本不支持电信支付"), giftCalls());
	}

	@Test
	public void withoutSimThePickerPaysThroughTheChosenCarrier()
	{
		Game.launch(null);
		// With no subscriber id, buying opens the carrier picker instead of paying.
		Game.buy("vip");
		assertEquals(Arrays.asList("移动", "联通", "电信"), pickerItems());
		// Queued before the click, because picking a carrier is what starts the payment. The first
		// pick also shows an init progress dialog that closes once the looper runs.
		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Dialog init = ShadowDialog.getLatestDialog();
		assertTrue(init instanceof ProgressDialog && init.isShowing());
		Game.idle();
		assertFalse(init.isShowing());

		Game.buy("propGift");
		// Later purchases reuse the picker. Index 1 pays through Utils and index 2 through
		// EgamePay, each with its own queued answer.
		Utils.answerNext(Utils.PAID);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Game.idle();

		Game.buy("revive0");
		EgamePay.answerNext(EgamePay.PAID);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Game.idle();
		assertEquals(Arrays.asList("sendPropGift vip", "sendPropGift propGift", "sendPropGift revive0"), giftCalls());
	}

	@Test
	public void pickerOffersTwoCarriersWithoutTelecomChannel()
	{
		Game.launch(null);
		// Without a telecom channel, the picker drops its third entry.
		setDianxinChannel(-1);
		Game.buy("vip");
		assertEquals(Arrays.asList("移动", "联通"), pickerItems());
	}

	@Test
	public void samePropCodeWithinThirtySecondsWaitsBehindProgressDialog() throws InterruptedException
	{
		Game.launch(MOBILE);
		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		Game.buy("revive0");
		// 复活的成功记录移到 29.7 秒前，窗口只剩 0.3 秒
		String revive = Salamander.mmPropInfoMap.get("revive0").propCode;
		// The map is keyed by propCode, not by prop id. revive1 is expected to land on this same
		// entry.
		Salamander.buyPropDateMap.put(revive, Salamander.buyPropDateMap.get(revive) - 29700);

		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		// ultimatePackage has a different code, so it pays at once.
		Game.buy("ultimatePackage");
		assertEquals(Arrays.asList("sendPropGift revive0", "sendPropGift ultimatePackage"), giftCalls());

		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		// The window has about 0.3 seconds left, since 30000 − 29700 = 300 ms. A progress dialog
		// shows and the gift count stays at two until the background wait ends.
		Game.buy("revive1");
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog && wait.isShowing());
		assertEquals(2, giftCalls().size());
		Game.waitFor(() -> giftCalls().size() == 3);
		assertEquals("sendPropGift revive1", giftCalls().get(2));
		assertFalse(wait.isShowing());
	}

	@Test
	public void unknownPropStartsNoPayment()
	{
		Game.launch(MOBILE);
		SMSPurchase.answerNextOrder(SMSPurchase.PAID);
		Game.buy("noSuchProp");
		// An id that is not in the prop table must send no gift and report no pay line.
		assertTrue(giftCalls().isEmpty());
		assertFalse(Game.agentCalls().stream().anyMatch(line -> line.startsWith("pay")));
	}

	private static List<String> giftCalls()
	{
		List<String> calls = Game.nativeCalls();
		// Keeps sendPropGift, faildSendPropGift and cancelSendPropGift lines alike.
		calls.removeIf(line -> !line.contains("PropGift"));
		return calls;
	}

	private static List<String> pickerItems()
	{
		// Reads the labels from the latest alert dialog's list adapter, in display order.
		ListAdapter adapter = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		String[] items = new String[adapter.getCount()];
		for (int i = 0; i < items.length; i++)
			items[i] = adapter.getItem(i).toString();
		return Arrays.asList(items);
	}

	private static void setDianxinChannel(int channel)
	{
		Context app = Salamander.activity.getApplicationContext();
		// Edits the metadata held by the shadow package manager. The telecom tests expect the next
		// purchase to read this edited value.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putInt("DianxinChannel", channel);
	}
}
