/*
 * 替身：友盟社会化组件的分享平台，toString 是分享面板上显示的名字。
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA
{
	SINA("新浪微博"), TENCENT("腾讯微博"), WEIXIN_CIRCLE("微信朋友圈");

	private final String label;

	SHARE_MEDIA(String label)
	{
		this.label = label;
	}

	@Override
	public String toString()
	{
		return label;
	}
}
