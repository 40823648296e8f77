package com.dravivan.ironman;

/**
 * Receives payment outcomes: success gets the whole PropInfo, while failure and cancel get only
 * the prop id plus a reason string.
 */
public interface IMiaoSenPayCallback {
	void onSuccess(PropInfo propInfo, String reason, Object object);

	void onFailed(String propId, String reason, Object object);

	void onCancel(String propId, String reason, Object object);
}
