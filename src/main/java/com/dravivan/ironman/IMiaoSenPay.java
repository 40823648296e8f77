package com.dravivan.ironman;

/**
 * Common entry point that each carrier payment class here implements; results come back through
 * the given callback rather than a return value.
 */
public interface IMiaoSenPay {

	void beginPay(String paycode, String payable, IMiaoSenPayCallback callback);

}
