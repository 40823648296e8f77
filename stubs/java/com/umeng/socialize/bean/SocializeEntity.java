/*
 * 替身：友盟社会化组件中一次分享所属的实体，只带服务的描述符。
 */
package com.umeng.socialize.bean;

public class SocializeEntity
{
	public final String descriptor;

	public SocializeEntity(String descriptor)
	{
		this.descriptor = descriptor;
	}
}
