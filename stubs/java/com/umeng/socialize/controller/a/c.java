/*
 * 替身：友盟社会化组件的分享服务（本机没有各微博、微信的服务器）。
 * 分享时依次通知调用方的监听和服务自己的 ad：先 onStart，再 onComplete，
 * 平台已授权时返回 200，否则返回 -101；分享内容记一行日志（tag "UMSocialService"）。
 */
package com.umeng.socialize.controller.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.db.OauthHelper;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class c implements UMSocialService
{
	private final SocializeConfig config = new SocializeConfig();
	private final SocializeEntity entity;
	private String shareContent;
	private UMImage shareMedia;
	private String customId;

	public c(String descriptor)
	{
		entity = new SocializeEntity(descriptor);
	}

	@Override
	public void setShareContent(String content)
	{
		shareContent = content;
	}

	@Override
	public void setShareMedia(UMImage image)
	{
		shareMedia = image;
	}

	@Override
	public void setCustomId(String customId)
	{
		this.customId = customId;
	}

	@Override
	public SocializeConfig getConfig()
	{
		return config;
	}

	@Override
	public void openShare(final Activity activity, boolean forceLogin)
	{
		final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(config.getPlatforms());
		CharSequence[] labels = new CharSequence[platforms.size()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = platforms.get(i).toString();
		new AlertDialog.Builder(activity)
				.setTitle("分享到")
				.setItems(labels, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						directShare(activity, platforms.get(which), null);
					}
				})
				.show();
	}

	@Override
	public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener)
	{
		ad own = new ad(this, context);
		if (listener != null)
			listener.onStart();
		own.onStart();
		int code = OauthHelper.isAuthorized(platform) ? 200 : -101;
		if (code == 200)
			Log.i("UMSocialService", "share " + platform.name() + " " + customId + " " + shareContent
					+ (shareMedia != null ? " image " + shareMedia.resId : ""));
		if (listener != null)
			listener.onComplete(platform, code, entity);
		own.onComplete(platform, code, entity);
	}
}
