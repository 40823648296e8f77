/*
 * 替身：友盟社会化组件按名字查资源 id 的工具。
 */
package com.umeng.socialize.common;

import android.content.Context;

import java.util.Locale;

public class b
{
	public enum a
	{
		STRING
	}

	public static int a(Context context, a type, String name)
	{
		return context.getResources().getIdentifier(name, type.name().toLowerCase(Locale.US), context.getPackageName());
	}
}
