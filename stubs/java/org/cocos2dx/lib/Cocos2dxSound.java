/*
 * 替身：Cocos2d-x Java 库的音效播放，用 SoundPool 播放 assets 里的音效，
 * 每次播放记一行日志（tag "Cocos2dxSound"）。尚未加载完的音效在加载完成后再播放。
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class Cocos2dxSound
{
	private final Context context;
	private final SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private final HashMap<String, Integer> soundIds = new HashMap<String, Integer>();
	private final HashMap<Integer, Integer> pendingLoops = new HashMap<Integer, Integer>();

	Cocos2dxSound(Context context)
	{
		this.context = context;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool pool, int soundId, int status)
			{
				Integer loop = pendingLoops.remove(soundId);
				if (status == 0 && loop != null)
					pool.play(soundId, 1f, 1f, 1, loop, 1f);
			}
		});
	}

	public int playEffect(String path, boolean isLoop)
	{
		int loop = isLoop ? -1 : 0;
		Integer soundId = soundIds.get(path);
		if (soundId == null) {
			try {
				AssetFileDescriptor fd = context.getAssets().openFd(path);
				soundId = soundPool.load(fd, 1);
				fd.close();
			} catch (Exception e) {
				Log.e("Cocos2dxSound", "cannot load " + path, e);
				return 0;
			}
			soundIds.put(path, soundId);
		}
		int streamId = soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
		if (streamId == 0)
			pendingLoops.put(soundId, loop);
		Log.i("Cocos2dxSound", "playEffect " + path);
		return streamId;
	}
}
