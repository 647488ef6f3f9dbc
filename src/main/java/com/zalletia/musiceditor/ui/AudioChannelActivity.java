/*
 * Lets the user choose a song, either passed in as the "song" extra or picked through
 * SelectSongActivity, preview it in a SongAuditionView, pick mono or stereo, and save a converted
 * copy. onSave checks the file, pauses playback, disables the button, builds a numbered output
 * path and hands the work to the presenter. The presenter answers through showChannelSuccess or
 * showChannelFail. The audition view is paused along with the activity and stopped when the
 * activity is destroyed.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.presenter.AudioChannelContact;
import com.zalletia.musiceditor.ui.presenter.AudioChannelPresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.widget.SongAuditionView;

/**
 * Screen for picking one song and mono or stereo, and saving a copy with that channel count.
 */
public class AudioChannelActivity extends BaseToolbarPresenterActivity<AudioChannelContact.Presenter>
        implements AudioChannelContact.View {

    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindView(R.id.song_audition_view)
    SongAuditionView mSongAuditionView;
    @BindView(R.id.rg_channel)
    RadioGroup mRgChannel;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @BindString(R.string.toast_audio_path_empty)
    String mToastAudioEmpty;

    /**
     * Null until a song arrives from the intent or the picker; mAudioPath, copied from it, is what
     * onSave checks and converts.
     */
    private Song mSong;
    private String mAudioPath;

    public static void startAudioChannelActivity(Context context) {
        context.startActivity(new Intent(context, AudioChannelActivity.class));
    }

    public static void startAudioChannelActivity(Context context, Song song) {
        Intent intent = new Intent(context, AudioChannelActivity.class);
        intent.putExtra("song", song);
        context.startActivity(intent);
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
        updateSongDisplay();
        // Request code 1 must match the check in onActivityResult.
        mTvSongTitle.setOnClickListener(v -> SelectSongActivity.startSelectSongActivityForResult(this, 1));
    }

    /**
     * Does nothing when no song is set, so mAudioPath stays as it was.
     */
    private void updateSongDisplay() {
        if (mSong != null) {
            mAudioPath = mSong.getPath();
            mTvSongTitle.setText(mSong.getDisplayName());
            mSongAuditionView.setSongPath(mAudioPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result without the extra sets mSong to null, and updateSongDisplay then leaves the
        // previous path and title in place.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mSong = data.getParcelableExtra("song");
            updateSongDisplay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected AudioChannelContact.Presenter createdPresenter() {
        return new AudioChannelPresenter(this);
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Checked before anything else, so a missing file neither pauses playback nor uses up a
        // counter number.
        if (!FZFileHelper.isFileExit(mAudioPath)) {
            FZToastHelper.showToastMessage(mToastAudioEmpty);
            return;
        }
        mSongAuditionView.onPause();
        // Re-enabled by showChannelSuccess or showChannelFail.
        mBtnSave.setEnabled(false);
        // Only the mono button gives 1; the stereo button, or no checked button (id -1), gives 2.
        int channels = mRgChannel.getCheckedRadioButtonId() == R.id.rb_mono ? 1 : 2;
        mPresenter.changeAudioChannel(mAudioPath, getVoicePath(), channels);
    }

    /**
     * The source name, a persisted counter and the source's extension, e.g. "My Song.mp3" and
     * stored count 0 give "MySong1_channel.mp3" in the stereo folder.
     */
    @NonNull
    private String getVoicePath() {
        // The counter is stored before the conversion runs, so a failed save still uses up its
        // number; the same key is one of those Badge copies to its JSON file.
        int stereoBadgeCount = FZSharedPreferencesHelper.getInstance().getInt("stereo_badge_count") + 1;
        FZSharedPreferencesHelper.getInstance().putInt("stereo_badge_count", stereoBadgeCount);
        String fileName = FZFileHelper.getFileName(mAudioPath) + stereoBadgeCount;
        // The suffix keeps its leading dot and is taken from the last dot in the whole path.
        String suffix = mAudioPath.substring(mAudioPath.lastIndexOf("."));
        // replaceAll with a single-space pattern removes only spaces; other whitespace stays in
        // the name.
        return AppDirectoryConstant.APP_STEREO_DIRECTORY + fileName.replaceAll(" ", "") + "_channel" + suffix;
    }

    @Override
    public void showChannelSuccess(String filePath) {
        // The new file's path is not used here; success only re-enables the button.
        mBtnSave.setEnabled(true);
    }

    @Override
    public void showChannelFail(String message) {
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }

    @Override
    public void onPause() {
        mSongAuditionView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The audition view gets onPause on every activity pause and onStop only here, at
        // destruction.
        mSongAuditionView.onStop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_audio_channel;
    }
}
