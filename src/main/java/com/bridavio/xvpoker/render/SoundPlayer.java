/*
 * Plays a raw resource through a MediaPlayer the caller owns: it resets the player, loads the
 * resource, prepares it synchronously and starts it in a loop. Sound off means playing at zero
 * volume, not stopping.
 */
package com.bridavio.xvpoker.render;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 背景音乐播放工具类
 *
 */
public class SoundPlayer {


    /**
     * 开启音效
     */
    protected static boolean soundEnabled = false;

    /**
     * 播放游戏中的音效
     */
    public static void playRawSound(MediaPlayer normalPlayer, Context context,
                                    int resID, boolean onOff) {
        try {
            if (normalPlayer != null) {
                // reset returns the player to its idle state, which setDataSource requires, so the
                // same player can be reused for each new sound.
                normalPlayer.reset();
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(resID);
                if (afd != null) {
                    try {
                        // Raw resources sit inside the APK file, so the descriptor alone is not
                        // enough; the offset and length mark where this resource's bytes lie.
                        normalPlayer.setDataSource(afd.getFileDescriptor(), afd
                                .getStartOffset(), afd.getLength());
                    } finally {
                        // MediaPlayer keeps its own descriptor once setDataSource returns, so closing
                        // the asset descriptor here is allowed, and it is closed when that throws too.
                        afd.close();
                    }
                }
                normalPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (onOff) {
                    normalPlayer.setVolume(1, 1);
                } else {
                    normalPlayer.setVolume(0.0f, 0.0f);
                }
                // prepare blocks until the data is ready and must come before start.
                normalPlayer.prepare();
                startPlayer(normalPlayer, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放音频文件
     */
    public static void startPlayer(MediaPlayer audioPl, boolean isLooping) {
        if (audioPl != null) {
            audioPl.setLooping(isLooping);
            audioPl.start();
        }
    }

}
