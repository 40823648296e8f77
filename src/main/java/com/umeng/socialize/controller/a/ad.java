package com.umeng.socialize.controller.a;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.db.OauthHelper;

/**
 * Gives toast feedback for a share post; every toast is shown only when the controller config's
 * isShowToast is true.
 */
class ad implements SocializeListeners.SnsPostListener {
	final c controller;
	private final Context context;

	ad(c controller, Context context) {
		this.controller = controller;
		this.context = context;
	}

	@Override
	public void onStart() {
		// The waiting text comes from getString on the id that b.a returns for the name
		// umeng_socialize_text_waitting_share.
		if (controller.getConfig().isShowToast()) {
			Toast.makeText(
					context,
					context.getResources()
							.getString(
									com.umeng.socialize.common.b.a(
											context,
											com.umeng.socialize.common.b.a.STRING,
											"umeng_socialize_text_waitting_share")),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		if (eCode == 200) {
			if (controller.getConfig().isShowToast()) {
				Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Codes 5027 and 5028 show a message that authorization has expired and should be
			// redone. They then call OauthHelper.remove for the platform whether or not toasts are
			// shown.
			if( eCode == 5027 || eCode == 5028 ){
				if (controller.getConfig().isShowToast()) {
					StatusCode.showErrMsg(context, eCode, "授权已过期，请重新授权。");
				}
				OauthHelper.remove(context,platform);
			}else{
				if (controller.getConfig().isShowToast()) {
					StatusCode.showErrMsg(context, eCode, "发送失败，请重试。");
				}
			}
		}
	}
}
