/*
 * 替身：友盟 SDK 的请求基类；构造时把地址存进 url。
 * a() 是请求体，b() 是地址。
 */
package com.umeng.common.net;

import org.json.JSONObject;

public abstract class s
{
	protected String url;

	public s(String url)
	{
		this.url = url;
	}

	public abstract JSONObject a();

	public abstract String b();

	public abstract String c();
}
