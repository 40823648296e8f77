/*
 * 替身：电信计费 SDK 的回调接口。
 */
package cn.egame.terminal.smspay;

public interface EgamePayListener
{
	void paySuccess(String channel);

	void payFailed(String channel, int error);

	void payCancel(String channel);
}
