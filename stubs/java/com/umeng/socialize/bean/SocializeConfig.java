/*
 * 替身：友盟社会化组件的配置：分享面板上的平台和按请求码登记的 SSO 授权处理器。
 * 默认平台为新浪微博、腾讯微博，默认登记新浪微博的 SSO；微信朋友圈由
 * supportWXCirclePlatform 加入。邮件、短信分享不在替身中。
 */
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.controller.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SocializeConfig
{
	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT));
	private final HashMap<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

	public SocializeConfig()
	{
		setSsoHandler(new UMSsoHandler(SHARE_MEDIA.SINA));
	}

	public boolean isShowToast()
	{
		return true;
	}

	public List<SHARE_MEDIA> getPlatforms()
	{
		return platforms;
	}

	public void setPlatforms(SHARE_MEDIA... medias)
	{
		platforms.clear();
		platforms.addAll(Arrays.asList(medias));
	}

	public void removePlatform(SHARE_MEDIA... medias)
	{
		platforms.removeAll(Arrays.asList(medias));
	}

	public void supportWXCirclePlatform(Context context, String appId, String contentUrl)
	{
		if (!platforms.contains(SHARE_MEDIA.WEIXIN_CIRCLE))
			platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
		setSsoHandler(new UMSsoHandler(SHARE_MEDIA.WEIXIN_CIRCLE));
	}

	public void setShareMail(boolean share)
	{
	}

	public void setShareSms(boolean share)
	{
	}

	public void setSsoHandler(UMSsoHandler handler)
	{
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	public UMSsoHandler getSsoHandler(int requestCode)
	{
		return ssoHandlers.get(requestCode);
	}
}
