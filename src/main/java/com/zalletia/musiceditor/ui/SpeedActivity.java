/*
 * Lets the user pick a song, play it, set speed and volume on two sliders, and save a changed copy
 * through the presenter. A song comes either from the launch intent's song extra or from
 * SelectSongActivity under request code 1. updateSongDisplay then shows the song and records its
 * path in mAudioPath, which the delete icon clears. Save checks the file and both slider values,
 * pauses playback, disables the button and hands the presenter the input path, a new .wav path and
 * both values. The presenter answers with showSpeedSuccess or showSpeedFail.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.helper.AudioPlayerHelper;
import com.zalletia.musiceditor.ui.presenter.SpeedContact;
import com.zalletia.musiceditor.ui.presenter.SpeedPresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.FZUtils;
import com.zalletia.musiceditor.widget.DragSongItemView;
import com.zalletia.musiceditor.widget.SongAuditionView;
import com.zalletia.musiceditor.widget.SongItemView;
import com.zalletia.musiceditor.widget.SpeedVolumeView;

public class SpeedActivity extends BaseToolbarPresenterActivity<SpeedContact.Presenter>
        implements SpeedContact.View {

    /**
     * Null until a song is passed in or picked; while it is null, updateSongDisplay leaves the
     * views unchanged.
     */
    private Song mSong;

    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindView(R.id.song_item_view)
    DragSongItemView mSongItemView;
    @BindView(R.id.spv_speed)
    SpeedVolumeView mSpvSpeed;
    @BindView(R.id.spv_volume)
    SpeedVolumeView mSpvVolume;
    @BindView(R.id.song_audition_view)
    SongAuditionView mSongAuditionView;
    @BindView(R.id.btn_reset)
    AppCompatButton mBtnReset;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;

    @BindString(R.string.toast_audio_path_empty)
    String mToastAudioEmpty;
    @BindString(R.string.toast_audio_speed_zero)
    String mToastAudioSpeedZero;

    private String mAudioPath;

    /**
     * Plays the original song for mSongItemView; the saved result is played separately by the
     * audition view.
     */
    private AudioPlayerHelper mAudioPlayerHelper;

    public static void startSpeedActivity(Context context) {
        context.startActivity(new Intent(context, SpeedActivity.class));
    }

    /**
     * The song travels as a parcelable extra under the key song, which is the same key read by
     * getArgumentsForActivityIntent and onActivityResult.
     */
    public static void startSpeedActivity(Context context, Song song) {
        Intent intent = new Intent(context, SpeedActivity.class);
        intent.putExtra("song", song);
        context.startActivity(intent);
    }

    @Override
    protected SpeedContact.Presenter createdPresenter() {
        return new SpeedPresenter(this);
    }

    @Override
    protected void getArgumentsForActivityIntent(Intent intent) {
        if (intent.hasExtra("song")) {
            mSong = intent.getParcelableExtra("song");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        // Deleting hides the item and clears the path, but mSong stays set.
        mSongItemView.getIvDelete().setOnClickListener(v -> {
            FZUtils.setGone(mSongItemView, true);
            mAudioPath = "";
            mTvSongTitle.setText(R.string.select_songs);
        });

        // The player must exist before the item view's play listener can fire, because onPlay
        // calls it without a null check.
        mAudioPlayerHelper = new AudioPlayerHelper();
        mAudioPlayerHelper.setProgressListener(progressListener);
        mSongItemView.setOnPlayAudioListener(onPlayAudioListener);

        updateSongDisplay();

        // Request code 1 must match the check in onActivityResult, or the picked song is ignored.
        mTvSongTitle.setOnClickListener(v -> SelectSongActivity.startSelectSongActivityForResult(this, 1));
    }

    private void updateSongDisplay() {
        if (mSong != null) {
            mSongItemView.bind(mSong, 0);
            FZUtils.setGone(mSongItemView, false);

            mAudioPath = mSong.getPath();
            mTvSongTitle.setText(mSong.getDisplayName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result that carries data replaces the song; a cancelled pick keeps the
        // current one.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mSong = data.getParcelableExtra("song");
            updateSongDisplay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Both players are paused before super.onPause, and the null checks skip any that is not
        // set.
        if (mSongAuditionView != null) {
            mSongAuditionView.onPause();
        }
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.pauseAudio();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSongAuditionView != null) {
            mSongAuditionView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Unlike in onPause, cleanup here runs after super.onDestroy; the audition view is stopped
        // and the player gets stopAudio.
        super.onDestroy();
        if (mSongAuditionView != null) {
            mSongAuditionView.onStop();
        }
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.stopAudio();
        }
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // The checks run in order: the input file must exist, then both sliders must be above
        // zero. Either failure shows a toast and leaves the button enabled.
        if (!FZFileHelper.isFileExit(mAudioPath)) {
            FZToastHelper.showToastMessage(mToastAudioEmpty);
            return;
        }

        if (mSpvSpeed.getProgress() == 0 || mSpvVolume.getProgress() == 0) {
            FZToastHelper.showToastMessage(mToastAudioSpeedZero);
            return;
        }

        // 暂停播放
        if (mSongAuditionView != null) {
            mSongAuditionView.onPause();
        }
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.pauseAudio();
        }

        // The button stays disabled until showSpeedSuccess or showSpeedFail, so a second save
        // cannot start in the meantime.
        mBtnSave.setEnabled(false);

        // getVoicePath runs here, so the counter advances only after all checks have passed.
        mPresenter.changeVoiceSpeedAndPitch(mAudioPath, getVoicePath(), mSpvSpeed.getProgress(), mSpvVolume.getProgress());
    }

    @OnClick(R.id.btn_reset)
    public void onReset() {
        // Only the sliders are reset; the chosen song and any result in the audition view stay as
        // they are.
        mSpvSpeed.reset();
        mSpvVolume.reset();
    }

    @NonNull
    private String getVoicePath() {
        // For example, if getFileName returns "my song" and the stored count is 2, the name
        // becomes "my song3". replaceAll then removes plain spaces to give "mysong3", and the path
        // ends in mysong3_speed.wav. The new count is stored before the presenter runs.
        int speedVolumeBadgeCount = FZSharedPreferencesHelper.getInstance().getInt("speed_volume_badge_count") + 1;
        String voiceName = FZFileHelper.getFileName(mAudioPath) + speedVolumeBadgeCount;
        voiceName = voiceName.replaceAll(" ", "");

        FZSharedPreferencesHelper.getInstance().putInt("speed_volume_badge_count", speedVolumeBadgeCount);

        return AppDirectoryConstant.APP_SPEED_VOLUME_DIRECTORY + voiceName + "_speed.wav";
    }

    /**
     * 监听音频播放进度
     */
    private AudioPlayerHelper.ProgressListener progressListener = new AudioPlayerHelper.ProgressListener() {

        @Override
        public void onPrepared(int duration) {
            // The null checks keep callbacks that arrive after unbind has cleared mSongItemView
            // from touching it.
            if (mSongItemView != null) {
                mSongItemView.setDurationMax(duration);
            }
        }

        @Override
        public void onProgress(int progress) {
            if (mSongItemView != null) {
                mSongItemView.updateDurationDisplay(progress);
            }
        }

        @Override
        public void onFinished() {
            if (mSongItemView != null) {
                mSongItemView.onStop();
            }
        }
    };

    /**
     * 音频播放监听
     */
    private SongItemView.OnPlayAudioListener onPlayAudioListener = new SongItemView.OnPlayAudioListener() {

        @Override
        public void onPlay(Song item, int position) {
            // The helper is built in setUpViewComponent before this listener is attached, so it is
            // non-null here.
            mAudioPlayerHelper.playAudio(item.getPath());
        }

        @Override
        public void onPause(Song item, int position) {
            if (mAudioPlayerHelper != null) {
                mAudioPlayerHelper.pauseAudio();
            }
        }
    };

    @Override
    public void showSpeedSuccess(String filePath) {
        // Success re-enables the button and hands the new file to the preview player; the screen
        // stays open.
        mBtnSave.setEnabled(true);
        mSongAuditionView.setSongPath(filePath);
    }

    @Override
    public void showSpeedFail(String message) {
        // The button is re-enabled so the user can change the values and save again.
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_speed;
    }

}
