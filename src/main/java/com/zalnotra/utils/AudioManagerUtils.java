/*
 * Restores and saves the device's music and voice-call stream volumes around a session, and wraps
 * AudioManager volume calls so a SecurityException is logged rather than thrown. A single shared
 * instance holds the AudioManager given through setAudioManager. initAudio and catchAudio do
 * nothing until that has been called. catchAudio stores the current volumes in preferences, and
 * initAudio later reads them back under the same two keys. initAudio blends the stored volumes
 * with a default scaled from FunctionSetManage's max volume before applying them.
 */
package com.zalnotra.utils;

import android.app.Activity;
import android.media.AudioManager;

import com.classroomsdk.utils.TKLog;
import com.zalnotra.tools.FunctionSetManage;

import java.lang.ref.WeakReference;

public class AudioManagerUtils {

	private AudioManager audioManager;

	/**
	 * Reflection could reach this private constructor, so it refuses to build a second object once
	 * the shared one exists.
	 */
	private AudioManagerUtils() {
		if (null != mInstance) {
			throw new RuntimeException("instance is exist!");
		}
	}

	private volatile static AudioManagerUtils mInstance;

	/**
	 * Double-checked locking on the volatile field, so concurrent first calls create only one
	 * instance.
	 */
	public static AudioManagerUtils getInstance() {
		if (null == mInstance) {
			synchronized (AudioManagerUtils.class) {
				if (null == mInstance) {
					mInstance = new AudioManagerUtils();
				}
			}
		}
		return mInstance;
	}

	public void setAudioManager(AudioManager audioManager) {
		this.audioManager = audioManager;
	}

	/**
	 * 初始化音频
	 */
	public void initAudio(WeakReference<Activity> mainRoomWeakReference) {

		if (audioManager != null) {
			int maxVolumeMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int maxVolumeVoiceCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			// The defaults are each stream's maximum scaled by the same configured factor. The int
			// cast truncates toward zero.
			int defaultVolumeMusic = (int) (maxVolumeMusic * FunctionSetManage.getInstance().getMaxVolume());
			int defaultVolumeVoiceCall = (int) (maxVolumeVoiceCall * FunctionSetManage.getInstance().getMaxVolume());
			// When nothing was stored yet, each read returns its default, so the branch below is
			// skipped and the defaults are applied.
			int cacheVolumeVoiceCall = SharePreferencesHelper.getInt(	mainRoomWeakReference.get(), "stream_voice_call", defaultVolumeVoiceCall);
			int cacheVolumeMusic = SharePreferencesHelper.getInt(	mainRoomWeakReference.get(), "stream_music", defaultVolumeMusic);
			if(cacheVolumeMusic != defaultVolumeMusic || cacheVolumeVoiceCall != defaultVolumeVoiceCall){
				TKLog.uploadLog("[EDU_FLOW]setStreamVolume:cacheVolumeMusic:"+cacheVolumeMusic+"  cacheVolumeVoiceCall:"+cacheVolumeVoiceCall);
				TKLog.uploadLog("[EDU_FLOW]setStreamVolume:maxVolumeMusic:"+maxVolumeMusic+"  maxVolumeVoiceCall:"+maxVolumeVoiceCall);
				// Stored levels are compared as fractions of each stream's own maximum, because
				// the two streams can have different ranges.
				float ratioCacheMusic = cacheVolumeMusic / ((float) maxVolumeMusic);
				float ratioCacheCall = cacheVolumeVoiceCall / ((float) maxVolumeVoiceCall);
				// If both stored levels are under half, both streams are raised to half of their
				// maximum.
				if (ratioCacheMusic < 0.5 && ratioCacheCall < 0.5) {
					defaultVolumeMusic = (int) (maxVolumeMusic * 0.5);
					defaultVolumeVoiceCall = (int) (maxVolumeVoiceCall * 0.5);
				} else if (ratioCacheMusic < 0.5 || ratioCacheCall < 0.5) {
					// If only one is under half, both take the larger fraction. For example, music
					// max 15 stored 6 (0.4) and call max 7 stored 5 (0.714) give music 10 and call
					// 5.
					defaultVolumeMusic = (int) (maxVolumeMusic * Math.max(ratioCacheMusic, ratioCacheCall));
					defaultVolumeVoiceCall = (int) (maxVolumeVoiceCall * Math.max(ratioCacheMusic, ratioCacheCall));
				} else {
					// If both are at least half but differ by more than 0.2, both are aligned to
					// the larger fraction. Otherwise the stored values are kept as they are.
					if (Math.abs(ratioCacheMusic - ratioCacheCall) > 0.2) {
						defaultVolumeMusic = (int) (maxVolumeMusic * Math.max(ratioCacheMusic, ratioCacheCall));
						defaultVolumeVoiceCall = (int) (maxVolumeVoiceCall * Math.max(ratioCacheMusic, ratioCacheCall));
					} else {
						defaultVolumeMusic = cacheVolumeMusic;
						defaultVolumeVoiceCall = cacheVolumeVoiceCall;
					}
				}
			}
			TKLog.uploadLog("[EDU_FLOW]setStreamVolume:defaultVolumeMusic:"+defaultVolumeMusic+"  defaultVolumeVoiceCall:"+defaultVolumeVoiceCall);
			// Flags 0 sets the volume without showing the system volume UI.
			safeSetStreamVolume(audioManager, AudioManager.STREAM_VOICE_CALL, defaultVolumeVoiceCall, 0);
			safeSetStreamVolume(audioManager, AudioManager.STREAM_MUSIC, defaultVolumeMusic, 0);
			safeSetRingerMode(audioManager, AudioManager.RINGER_MODE_NORMAL);
		}
	}

	/**
	 * Saves both current stream volumes under the keys initAudio reads back.
	 */
	public void catchAudio(WeakReference<Activity> mainRoomWeakReference) {

		if (audioManager != null) {
			SharePreferencesHelper.putInt(mainRoomWeakReference.get(), "stream_music", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			SharePreferencesHelper.putInt(mainRoomWeakReference.get(), "stream_voice_call", audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		}
	}

	/**
	 * 安全设置音量，捕获 SecurityException
	 *
	 * @param audioManager AudioManager实例
	 * @param streamType 音频流类型
	 * @param volume 音量值
	 * @param flags 标志位
	 */
	public static void safeSetStreamVolume(AudioManager audioManager, int streamType, int volume, int flags) {
		// A refused volume change is logged only, so callers continue without an exception.
		try {
			if (audioManager != null) {
				audioManager.setStreamVolume(streamType, volume, flags);
			}
		} catch (SecurityException e) {
			TKLog.uploadLog("[EDU_FLOW]safeSetStreamVolume: streamType=" + streamType + ", " + e.getMessage());
		}
	}

	/**
	 * 安全设置铃声模式，捕获 SecurityException
	 *
	 * @param audioManager AudioManager实例
	 * @param ringerMode 铃声模式
	 */
	public static void safeSetRingerMode(AudioManager audioManager, int ringerMode) {
		try {
			if (audioManager != null) {
				audioManager.setRingerMode(ringerMode);
			}
		} catch (SecurityException e) {
			TKLog.uploadLog("[EDU_FLOW]safeSetRingerMode: " + e.getMessage());
		}
	}

	/**
	 * 安全调整音量，捕获 SecurityException
	 *
	 * @param audioManager AudioManager实例
	 * @param streamType 音频流类型
	 * @param direction 调整方向
	 * @param flags 标志位
	 */
	public static void safeAdjustStreamVolume(AudioManager audioManager, int streamType, int direction, int flags) {
		try {
			if (audioManager != null) {
				audioManager.adjustStreamVolume(streamType, direction, flags);
			}
		} catch (SecurityException e) {
			TKLog.uploadLog("[EDU_FLOW]safeAdjustStreamVolume: " + e.getMessage());
			
			// When adjusting is refused, this falls back to setting the volume directly, one step
			// up or down and clamped to 0 and the stream maximum. Any other direction leaves the
			// volume unchanged, and no call is made.
			if (audioManager != null) {
				int currentVolume = audioManager.getStreamVolume(streamType);
				int maxVolume = audioManager.getStreamMaxVolume(streamType);
				int newVolume = currentVolume;
				
				if (direction == AudioManager.ADJUST_RAISE) {
					newVolume = Math.min(currentVolume + 1, maxVolume);
				} else if (direction == AudioManager.ADJUST_LOWER) {
					newVolume = Math.max(currentVolume - 1, 0);
				}
				
				if (newVolume != currentVolume) {
					safeSetStreamVolume(audioManager, streamType, newVolume, flags);
				}
			}
		}
	}
}
