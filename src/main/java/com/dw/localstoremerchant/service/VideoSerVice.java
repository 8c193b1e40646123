/*
 * Plays the default notification sound through a MediaPlayer held in one field and stops the
 * service when playback ends or fails. Each start first releases any player left from an earlier
 * start, and onDestroy releases it too. Every exit path passes its own startId to stopSelf.
 */
package com.dw.localstoremerchant.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

/**
 * 新订单提醒：收到带 new_order=1 的推送通知时由 JpushReceiver 启动，播放一次系统通知提示音后自行停止。
 * 播放中再次启动时从头重播，不叠加。
 */
public class VideoSerVice extends Service {
    private static final String TAG = "VideoSerVice";

    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Started, never bound: returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Dropping the previous player also drops its listeners, so an older start's completion
        // never reaches stopSelf.
        releasePlayer();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With no default notification sound there is nothing to play, so the service stops right
        // away.
        if (uri == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        try {
            mediaPlayer = new MediaPlayer();
            // The notification stream, so the device's notification volume applies to the sound.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                    // stopSelf with a startId stops the service only if no later start has
                    // arrived, so an older command cannot stop one that is newer.
                    stopSelf(startId);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    releasePlayer();
                    stopSelf(startId);
                    // Returning true marks the error as handled, so the completion listener is not
                    // called as well.
                    return true;
                }
            });
            // prepare() is synchronous, so start() runs only once the player is ready; any failure
            // while setting up jumps to the catch, which cleans up and stops.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "play new order sound failed", e);
            releasePlayer();
            stopSelf(startId);
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted until a new
        // start arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Can be called more than once: it does nothing once mediaPlayer is null, and an exception
     * from release is swallowed so the field is always cleared.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }
}
