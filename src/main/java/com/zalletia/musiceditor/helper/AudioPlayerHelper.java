package com.zalletia.musiceditor.helper;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Plays one audio file at a time with a MediaPlayer and reports its progress on the main thread
 * while it plays.
 */
public class AudioPlayerHelper {
    private static final String TAG = "AudioPlayerHelper";
    private static final int PROGRESS_INTERVAL_MS = 200;

    private MediaPlayer mMediaPlayer;
    private ProgressListener mProgressListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports until the player stops playing; pause, stop and completion end it.
            if (isPlaying()) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(mMediaPlayer.getCurrentPosition());
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    /**
     * Stops the current track and plays the file from its start. False, with nothing playing,
     * when the file can't be opened.
     */
    public boolean playAudio(String path) {
        stopAudio();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            Log.e(TAG, "can't play " + path, e);
            player.release();
            return false;
        }
        mMediaPlayer = player;
        player.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressRunnable);
            if (mProgressListener != null) {
                mProgressListener.onFinished();
            }
        });
        if (mProgressListener != null) {
            mProgressListener.onPrepared(player.getDuration());
        }
        player.start();
        mHandler.post(mProgressRunnable);
        return true;
    }

    public void pauseAudio() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mProgressRunnable);
        }
    }

    /**
     * Continues a paused track; a finished one starts again.
     */
    public void resumeAudio() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mHandler.post(mProgressRunnable);
        }
    }

    /**
     * Stops and releases the player; the listener is not told.
     */
    public void stopAudio() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public interface ProgressListener {
        void onPrepared(int duration);

        void onProgress(int progress);

        void onFinished();
    }
}
