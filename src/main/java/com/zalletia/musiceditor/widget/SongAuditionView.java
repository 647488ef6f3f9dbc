/*
 * Compound audio preview with a play/pause button, a seek bar and start and end time labels,
 * driven by an AudioPlayerHelper. Callers set a path with setSongPath; taps on the button then
 * start, pause or resume playback, and the helper's ProgressListener reports duration, position
 * and completion back to the views. mNeedResumePlaying decides whether a tap resumes a paused
 * track or starts the path afresh.
 */
package com.zalletia.musiceditor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.helper.AudioPlayerHelper;
import com.zalletia.musiceditor.utils.TimeUtils;

public class SongAuditionView extends FrameLayout {
    @BindView(R.id.iv_play)
    AppCompatImageView mIvPlay;
    @BindView(R.id.sb_progress)
    SeekBar mSbProgress;
    @BindView(R.id.tv_start_progress)
    AppCompatTextView mTvStartProgress;
    @BindView(R.id.tv_end_progress)
    AppCompatTextView mTvEndProgress;

    /**
     * True while a track is playing or was paused mid-way, so a tap resumes rather than restarts;
     * false after a finish, a new path or a failed start.
     */
    private boolean mNeedResumePlaying = false;
    private String mSongPath;
    private AudioPlayerHelper mAudioPlayerHelper;
    private int mDuration;
    /**
     * onPrepared sets the seek bar max to the duration via updateDurationDisplay, so later
     * onProgress positions map onto the same range.
     */
    private AudioPlayerHelper.ProgressListener progressListener = new AudioPlayerHelper.ProgressListener() {
        @Override
        public void onPrepared(int duration) {
            mDuration = duration;
            updateDurationDisplay(0, duration);
        }

        @Override
        public void onProgress(int progress) {
            mSbProgress.setProgress(progress);
            mTvStartProgress.setText(TimeUtils.formatDuration(progress));
        }

        // End of track resets the bar and labels, clears the resume flag and stops the player, so
        // the next tap plays from the start.
        @Override
        public void onFinished() {
            mSbProgress.setProgress(0);
            mTvStartProgress.setText(TimeUtils.formatDuration(0L));
            mTvEndProgress.setText(TimeUtils.formatDuration(mDuration));
            mNeedResumePlaying = false;
            onStop();
            mIvPlay.setImageResource(R.mipmap.ic_compose_play);
        }
    };

    public SongAuditionView(@NonNull Context context) {
        this(context, null);
    }

    public SongAuditionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SongAuditionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_song_audition_view, this, true);
        ButterKnife.bind(this, view);
        // Shows zero times and a zero max until a track reports its duration.
        updateDurationDisplay(0, 0);
        mAudioPlayerHelper = new AudioPlayerHelper();
        mAudioPlayerHelper.setProgressListener(progressListener);
    }

    public void setSongPath(String songPath) {
        mSongPath = songPath;
        // A new file stops the old one and clears the resume flag, so the next tap plays it from
        // its start.
        mNeedResumePlaying = false;
        onStop();
        mIvPlay.setImageResource(R.mipmap.ic_compose_play);
        mSbProgress.setProgress(0);
        updateDurationDisplay(0, 0);
    }

    @OnClick(R.id.iv_play)
    public void onStartPlay() {
        // Playing: pause and mark for resume. Paused with the flag set: resume. Otherwise start
        // mSongPath, and the flag records whether playAudio reported success.
        if (mAudioPlayerHelper.isPlaying()) {
            mNeedResumePlaying = true;
            onPause();
        } else {
            if (mNeedResumePlaying) {
                onResume();
            } else {
                mNeedResumePlaying = mAudioPlayerHelper.playAudio(mSongPath);
                if (mNeedResumePlaying) {
                    mIvPlay.setImageResource(R.mipmap.ic_compose_pause);
                }
            }
        }
    }

    /**
     * Does nothing when the helper is not playing.
     */
    public void onPause() {
        if (mAudioPlayerHelper.isPlaying()) {
            mAudioPlayerHelper.pauseAudio();
            mIvPlay.setImageResource(R.mipmap.ic_compose_play);
        }
    }

    /**
     * Resumes only when the flag is set, which a successful start or a pause tap does; after a
     * finish or a new path it stays false and nothing happens.
     */
    public void onResume() {
        if (!mAudioPlayerHelper.isPlaying()) {
            if (mNeedResumePlaying) {
                mAudioPlayerHelper.resumeAudio();
                mIvPlay.setImageResource(R.mipmap.ic_compose_pause);
            }
        }
    }

    public void onStop() {
        mAudioPlayerHelper.stopAudio();
    }

    /**
     * The seek bar max becomes endDur, so progress values must use the same unit as the duration.
     */
    public void updateDurationDisplay(int startDur, int endDur) {
        mTvStartProgress.setText(TimeUtils.formatDuration(startDur));
        mTvEndProgress.setText(TimeUtils.formatDuration(endDur));
        mSbProgress.setMax(endDur);
    }
}
