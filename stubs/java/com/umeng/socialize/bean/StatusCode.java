/*
 * 替身：友盟社会化组件的错误提示，以 Toast 显示“信息[错误码]”。
 */
package com.umeng.socialize.bean;

import android.content.Context;
import android.widget.Toast;

public class StatusCode
{
	public static void showErrMsg(Context context, int code, String msg)
	{
		Toast.makeText(context, msg + "[" + code + "]", Toast.LENGTH_SHORT).show();
	}
}
