/*
 * Checks Salamander.execAction codes for vibration, feedback, sharing and web pages. Sign-in is
 * faked through onActivityResult, and share results are read from toasts and native log lines.
 * Authorization is kept in OauthHelper's static state, so the setup clears it for every platform
 * before each launch.
 */
package com.dravivan.ironman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.db.OauthHelper;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	private Salamander activity;

	@Before
	public void launch()
	{
		for (SHARE_MEDIA platform : SHARE_MEDIA.values())
			OauthHelper.remove(null, platform);
		activity = Game.launch(null);
	}

	@Test
	public void vibrateActionVibratesOneSecond()
	{
		Salamander.execAction(1001);
		Game.idle();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(1000, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void feedbackActionSendsTheTypedText()
	{
		Salamander.execAction(1002);
		Game.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("太难了");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		String request = Game.logs("FeedbackAgent").get(0);
		assertTrue(request, request.endsWith(" {\"content\":\"太难了\"}"));
	}

	@Test
	public void sharePanelSharesToTheChosenPlatform()
	{
		Salamander.execAction(1003);
		Game.idle();
		ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		// The default panel lists SINA then TENCENT. Index 1 shares to TENCENT without
		// authorization, so the start toast is followed by a -101 failure toast.
		assertEquals(2, items.getCount());
		assertEquals("新浪微博", items.getItem(0).toString());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(ShadowToast.showedToast("正在分享…"));
		assertEquals("发送失败，请重试。[-101]", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weiboShareNeedsSignInThenReportsSuccess()
	{
		// Action 1004 without a word picks SINA at index 0. Without authorization it shows the
		// -101 "no authorization" toast.
		pickWeibo(1004, null, 0);
		assertTrue(ShadowToast.showedToast("分享失败[-101] 没有授权"));
		// After sign-in, the same share succeeds and is reported to native.
		signIn(new UMSsoHandler(SHARE_MEDIA.SINA));
		pickWeibo(1004, null, 0);
		assertTrue(Game.nativeCalls().contains("shareSinaSuccess"));
	}

	@Test
	public void tencentWeiboShareWithWordReportsSuccessAfterSignIn()
	{
		// Action 1008 with a word picks TENCENT at index 1 in the panel.
		pickWeibo(1008, "来挑战", 1);
		assertTrue(ShadowToast.showedToast("开始分享腾讯微博.."));
		signIn(new TencentWBSsoHandler());
		pickWeibo(1008, "来挑战", 1);
		// Success is still reported as shareSinaSuccess, and the logged share content carries the
		// word.
		assertTrue(Game.nativeCalls().contains("shareSinaSuccess"));
		assertTrue(Game.logs("UMSocialService").get(0).contains("来挑战"));
	}

	@Test
	public void weixinShareFailsUntilSignedIn()
	{
		// Action 1005 shares to WEIXIN_CIRCLE with no panel. After sign-in, action 1009 shares
		// with a word.
		Salamander.execAction(1005);
		Game.idle();
		assertTrue(ShadowToast.showedToast("分享失败[-101] 没有授权"));
		signIn(new UMSsoHandler(SHARE_MEDIA.WEIXIN_CIRCLE));
		Salamander.execAction(1009, "来玩");
		Game.idle();
		assertTrue(Game.nativeCalls().contains("shareWeixinSuccess"));
	}

	@Test
	public void pageActionsOpenTheirPages()
	{
		Salamander.execAction(1006);
		Game.idle();
		// Each page action is expected to start one ACTION_VIEW intent for its address.
		Intent first = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, first.getAction());
		assertEquals("http://ad.partner-ads.example/", first.getDataString());
		Salamander.execAction(1007);
		Game.idle();
		assertEquals("http://m.partner-games.example/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private void pickWeibo(int action, String word, int which)
	{
		if (word == null)
			Salamander.execAction(action);
		else
			Salamander.execAction(action, word);
		Game.idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		Game.idle();
	}

	private void signIn(UMSsoHandler handler)
	{
		// Fakes a successful SSO return. The handler supplies the request code, for example 5600
		// for SINA with the stub's base plus ordinal. The activity is expected to look up the
		// registered handler by that code.
		activity.onActivityResult(handler.getRequestCode(), Activity.RESULT_OK, null);
	}
}
