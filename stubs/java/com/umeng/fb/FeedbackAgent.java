/*
 * 替身：友盟用户反馈（本机没有反馈服务器）。
 * startFeedbackActivity 弹出一个输入框和“发送”按钮；发送时生成 com.umeng.fb.a.c 请求，
 * 只记下它的地址和 JSON 请求体（tag "FeedbackAgent"）。
 */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.umeng.fb.a.c;

import org.json.JSONObject;

public class FeedbackAgent
{
	static final String FEEDBACK_URL = "http://feedback.invalid/api/post";

	private final Context context;

	public FeedbackAgent(Context context)
	{
		this.context = context;
	}

	public void startFeedbackActivity()
	{
		final EditText input = new EditText(context);
		new AlertDialog.Builder(context)
				.setTitle("用户反馈")
				.setView(input)
				.setPositiveButton("发送", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						send(input.getText().toString());
					}
				})
				.show();
	}

	private void send(String text)
	{
		try {
			JSONObject body = new JSONObject();
			body.put("content", text);
			c request = new c(text, body, FEEDBACK_URL);
			Log.i("FeedbackAgent", request.b() + " " + request.a());
		} catch (Exception e) {
			Log.e("FeedbackAgent", "feedback not sent", e);
		}
	}
}
