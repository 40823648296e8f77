/*
 * 替身：Cocos2d-x Java 库的 Cocos2dxHelper，只保存游戏用到的音效对象。
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper
{
	public static Cocos2dxSound sCocos2dSound;

	static void init(Context context)
	{
		sCocos2dSound = new Cocos2dxSound(context);
	}
}
