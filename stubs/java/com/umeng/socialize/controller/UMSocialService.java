/*
 * 替身：友盟社会化组件的分享服务接口，只含游戏调用的方法。
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public interface UMSocialService
{
	void setShareContent(String content);

	void setShareMedia(UMImage image);

	void setCustomId(String customId);

	SocializeConfig getConfig();

	void openShare(Activity activity, boolean forceLogin);

	void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
