package com.umeng.common;

/**
 * 替身：友盟 SDK 的日志开关。
 */
public class Log
{
	public static boolean LOG = false;
}
