/*
 * 替身：腾讯微博的 SSO 授权处理器。
 */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSsoHandler;

public class TencentWBSsoHandler extends UMSsoHandler
{
	public TencentWBSsoHandler()
	{
		super(SHARE_MEDIA.TENCENT);
	}
}
