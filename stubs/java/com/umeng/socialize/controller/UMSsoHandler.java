/*
 * 替身：友盟社会化组件的 SSO 授权处理器。每个平台一个请求码；
 * authorizeCallBack 收到 RESULT_OK 时记下该平台已授权。
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.db.OauthHelper;

public class UMSsoHandler
{
	private static final int REQUEST_CODE_BASE = 5600;

	private final SHARE_MEDIA platform;

	public UMSsoHandler(SHARE_MEDIA platform)
	{
		this.platform = platform;
	}

	public int getRequestCode()
	{
		return REQUEST_CODE_BASE + platform.ordinal();
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
			OauthHelper.save(platform);
	}
}
