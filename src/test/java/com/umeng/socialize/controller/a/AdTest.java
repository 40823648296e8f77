/*
 * Tests the share listener ad on its own, built around a share service c. It covers the toasts for
 * start and success, and how failure codes treat a stored authorization.
 */
package com.umeng.socialize.controller.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final ad listener = new ad(new c("test"), context);

	@Test
	public void startAndSuccessAreToasted()
	{
		listener.onStart();
		assertEquals("正在分享…", ShadowToast.getTextOfLatestToast());
		listener.onComplete(SHARE_MEDIA.SINA, 200, null);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void expiredSignInIsRemoved()
	{
		// Each round saves the authorization first. Both expiry codes must then remove it and show
		// the expiry toast with that code.
		for (int code : new int[] {5027, 5028}) {
			OauthHelper.save(SHARE_MEDIA.TENCENT);
			listener.onComplete(SHARE_MEDIA.TENCENT, code, null);
			assertFalse(OauthHelper.isAuthorized(SHARE_MEDIA.TENCENT));
			assertEquals("授权已过期，请重新授权。[" + code + "]", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void otherFailureKeepsSignIn()
	{
		OauthHelper.save(SHARE_MEDIA.SINA);
		listener.onComplete(SHARE_MEDIA.SINA, 5016, null);
		assertTrue(OauthHelper.isAuthorized(SHARE_MEDIA.SINA));
		assertEquals("发送失败，请重试。[5016]", ShadowToast.getTextOfLatestToast());
		// Authorization is static state, so this test removes what it saved and later tests start
		// without it.
		OauthHelper.remove(context, SHARE_MEDIA.SINA);
	}
}
