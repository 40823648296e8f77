package cn.egame.terminal.smspay;

/**
 * 替身：电信计费 SDK 的回调接口。
 */
public interface EgamePayListener
{
	void paySuccess(String channel);

	void payFailed(String channel, int error);

	void payCancel(String channel);
}
