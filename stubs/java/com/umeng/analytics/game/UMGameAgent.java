/*
 * 替身：友盟游戏统计（本机没有统计服务器）。
 * 每个方法记一行日志（tag "UMGameAgent"）：方法名和参数，Context 记作它的类名。
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent
{
	private static void log(String name, Object... args)
	{
		StringBuilder line = new StringBuilder(name);
		for (Object arg : args)
			line.append(' ').append(arg instanceof Context ? arg.getClass().getSimpleName() : arg);
		Log.i("UMGameAgent", line.toString());
	}

	public static void init(Context context)
	{
		log("init", context);
	}

	public static void setDebugMode(boolean debug)
	{
		log("setDebugMode", debug);
	}

	public static void onResume(Context context)
	{
		log("onResume", context);
	}

	public static void onPause(Context context)
	{
		log("onPause", context);
	}

	public static void onKillProcess(Context context)
	{
		log("onKillProcess", context);
	}

	public static void flush(Context context)
	{
		log("flush", context);
	}

	/**
	 * Ignores the context, which the real agent uses to record the event.
	 */
	public static void onEvent(Context context, String event)
	{
		log("onEvent", event);
	}

	public static void onEvent(Context context, String event, String label)
	{
		log("onEvent", event, label);
	}

	public static void bonus(double coin, int trigger)
	{
		log("bonus", coin, trigger);
	}

	public static void bonus(String item, int num, double price, int trigger)
	{
		log("bonus", item, num, price, trigger);
	}

	public static void use(String item, int num, double price)
	{
		log("use", item, num, price);
	}

	public static void pay(double money, double coin, int source)
	{
		log("pay", money, coin, source);
	}

	public static void startLevel(String level)
	{
		log("startLevel", level);
	}

	public static void finishLevel(String level)
	{
		log("finishLevel", level);
	}

	public static void failLevel(String level)
	{
		log("failLevel", level);
	}
}
