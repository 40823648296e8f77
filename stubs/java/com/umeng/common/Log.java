/*
 * 替身：友盟 SDK 的日志开关。
 */
package com.umeng.common;

public class Log
{
	public static boolean LOG = false;
}
