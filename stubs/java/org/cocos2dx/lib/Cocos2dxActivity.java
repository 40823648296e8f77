/*
 * 替身：Cocos2d-x Java 库的 Activity（本仓库没有引擎）。
 * onCreate 初始化 Cocos2dxHelper；没有 GL 线程，runOnGLThread 交给主线程执行。
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity
{
	private final Handler glThread = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}

	/**
	 * Runs on the main thread here; Cocos2d-x queues it onto the GL thread.
	 */
	public void runOnGLThread(Runnable runnable)
	{
		glThread.post(runnable);
	}
}
