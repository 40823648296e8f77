/*
 * 替身：友盟社会化组件的授权存储，记住本进程里已授权的平台。
 */
package com.umeng.socialize.db;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;

public class OauthHelper
{
	private static final EnumSet<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

	public static synchronized void save(SHARE_MEDIA platform)
	{
		authorized.add(platform);
	}

	public static synchronized boolean isAuthorized(SHARE_MEDIA platform)
	{
		return authorized.contains(platform);
	}

	public static synchronized void remove(Context context, SHARE_MEDIA platform)
	{
		authorized.remove(platform);
	}
}
