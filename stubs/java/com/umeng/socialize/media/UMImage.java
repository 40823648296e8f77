/*
 * 替身：友盟社会化组件的分享图片，保存图片的资源 id。
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage
{
	public final int resId;

	public UMImage(Context context, int resId)
	{
		this.resId = resId;
	}
}
