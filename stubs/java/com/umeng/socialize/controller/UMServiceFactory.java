/*
 * 替身：友盟社会化组件的服务工厂，每次返回一个新的分享服务。
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.controller.a.c;

public class UMServiceFactory
{
	public static UMSocialService getUMSocialService(String descriptor, RequestType type)
	{
		return new c(descriptor);
	}
}
