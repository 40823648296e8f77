package com.umeng.socialize.controller.a;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.db.OauthHelper;

class ad implements SocializeListeners.SnsPostListener {
	final c a_3;
	private final Context b_4;

	ad(c controller, Context context) {
		this.a_3 = controller;
		this.b_4 = context;
	}

	@Override
	public void onStart() {
		if (a_3.getConfig().isShowToast()) {
			Toast.makeText(
					b_4,
					b_4.getResources()
							.getString(
									com.umeng.socialize.common.b.a(
											b_4,
											com.umeng.socialize.common.b.a.STRING,
											"umeng_socialize_text_waitting_share")),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
		if (eCode == 200) {
			if (a_3.getConfig().isShowToast()) {
				Toast.makeText(b_4, "发送成功", Toast.LENGTH_SHORT).show();
			}
		} else {
			if( eCode == 5027 || eCode == 5028 ){
				if (a_3.getConfig().isShowToast()) {
					StatusCode.showErrMsg(b_4, eCode, "授权已过期，请重新授权。");
				}
				OauthHelper.remove(b_4,platform);
			}else{
				if (a_3.getConfig().isShowToast()) {
					StatusCode.showErrMsg(b_4, eCode, "发送失败，请重试。");
				}
			}
		}
	}
}
