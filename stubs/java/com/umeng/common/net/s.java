/*
 * 替身：友盟 SDK 的请求基类；构造时把地址存进 b_4。
 * a() 是请求体，b() 是地址。
 */
package com.umeng.common.net;

import org.json.JSONObject;

public abstract class s
{
	protected String b_4;

	public s(String url)
	{
		this.b_4 = url;
	}

	public abstract JSONObject a();

	public abstract String b();

	public abstract String c();
}
