/*
 * Runs the audio cut screen: it shows one song, lets the user set a cut range, fades, volume and
 * mode, and passes these values to the presenter. The start and end ChangeTimerViews and the
 * CutWaveformFragment markers update each other through listeners, so dragging on the waveform or
 * editing a timer moves the other. mAudioPath is set from the song in initSongDisplay and replaced
 * by the converted file in onConvertSuccess; replaceWavCut, onSave and getVoicePath read it. Files
 * whose extension the waveform cannot read go through ConvertDialogHelper, which calls back into
 * this activity. Saving disables the save button until the presenter calls showCutSuccess or
 * showCutFail.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.presenter.CutAudioContact;
import com.zalletia.musiceditor.ui.presenter.CutAudioPresenter;
import com.zalletia.musiceditor.utils.ConvertDialogHelper;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.utils.FZUtils;
import com.zalletia.musiceditor.utils.TimeUtils;
import com.zalletia.musiceditor.widget.ChangeTimerView;
import com.semantive.waveformandroid.waveform.WaveformFragment;

public class EditCutActivity extends BaseToolbarPresenterActivity<CutAudioContact.Presenter> implements CutAudioContact.View,
        ConvertDialogHelper.ConvertFileListener {

    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindView(R.id.tv_select_progress)
    AppCompatTextView mTvSelectProgress;
    @BindView(R.id.ctv_cut_start)
    ChangeTimerView mCtvCutStart;
    @BindView(R.id.ctv_cut_end)
    ChangeTimerView mCtvCutEnd;
    @BindView(R.id.ctv_fade_in)
    ChangeTimerView mCtvFadeIn;
    @BindView(R.id.ctv_fade_out)
    ChangeTimerView mCtvFadeOut;
    @BindView(R.id.sb_volume)
    AppCompatSeekBar mSbVolume;
    @BindView(R.id.iv_play)
    AppCompatImageView mIvPlay;
    @BindView(R.id.fl_waveform)
    FrameLayout mFlWaveform;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @BindView(R.id.rg_mode)
    RadioGroup mRgMode;
    @BindView(R.id.iv_volume_sub)
    AppCompatImageView mIvVolumeSub;
    @BindView(R.id.iv_volume_add)
    AppCompatImageView mIvVolumeAdd;
    @BindView(R.id.btn_reset)
    AppCompatButton mBtnReset;
    @BindView(R.id.ll_fast)
    LinearLayout mLlFast;
    @BindString(R.string.format_cut_total_duration)
    String mFormatCutTotalDuration;
    @BindString(R.string.format_play_duration)
    String mFormatPlayDuration;
    @BindString(R.string.toast_audio_path_empty)
    String mToastAudioEmpty;
    @BindString(R.string.toast_audio_cut_duration_zero)
    String mToastCutDurationZero;
    /**
     * Upper limit for addVolume; the player gets step/10, so 12 becomes 1.2f.
     */
    private int mMaxVolume = 12;
    /**
     * Volume step that onReset restores to both the seek bar and mCurrentVolume.
     */
    private int mDefaultVolume = 6;
    private Song mSong;
    private CutWaveformFragment mCutWaveformFragment;
    private String mAudioPath;
    private ConvertDialogHelper mConvertDialogHelper;
    /**
     * Mirrors the seek bar progress; the seek bar listener, the volume buttons and onSave all
     * write it.
     */
    private int mCurrentVolume = 6;

    /**
     * Opens with no song, so initSongDisplay shows zero durations until one is chosen from the
     * title.
     */
    public static void startEditCutActivity(Context context) {
        context.startActivity(new Intent(context, EditCutActivity.class));
    }

    /**
     * The song travels as a Parcelable under "song", the same key getArgumentsForActivityIntent
     * reads.
     */
    public static void startEditCutActivity(Context context, Song song) {
        Intent intent = new Intent(context, EditCutActivity.class);
        intent.putExtra("song", song);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before replaceWavCut, because initSongDisplay inside it sets the
        // mAudioPath that replaceWavCut checks.
        setUpViewComponent();
        replaceWavCut();
    }

    /**
     * The suffix match is case-sensitive, so "track.MP3" fails and leads to the convert dialog.
     */
    private boolean isWaveformSupport(String filePath) {
        return filePath.endsWith(".mp3") || filePath.endsWith(".aac") || filePath.endsWith(".amr") ||
                filePath.endsWith(".wav") || filePath.endsWith(".3gp") || filePath.endsWith(".3gpp") ||
                filePath.endsWith(".m4a");
    }

    /**
     * A new helper is made each time and kept so that onDestroy can dismiss its dialog; its
     * results come back through onConvertSuccess and onConvertFail.
     */
    public void showConvertFileDialog() {
        mConvertDialogHelper = new ConvertDialogHelper();
        mConvertDialogHelper.setConvertFileListener(this);
        mConvertDialogHelper.showConvertFileDialog(this, mAudioPath);
    }

    private void replaceWavCut() {
        // An existing file in an unsupported format starts the conversion; the empty fragment
        // created below gets the converted path later in onConvertSuccess.
        if (FZFileHelper.isFileExit(mAudioPath) && !isWaveformSupport(mAudioPath)) {
            showConvertFileDialog();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mCutWaveformFragment = (FZFileHelper.isFileExit(mAudioPath) && isWaveformSupport(mAudioPath))
                ? CutWaveformFragment.newInstance(mAudioPath) : CutWaveformFragment.newInstance();
        transaction.replace(R.id.fl_waveform, mCutWaveformFragment).commit();
        // Waveform drags move the timer views and refresh the "selected of total" label. For
        // example, start 5000 and end 20000 give a label built from 15000 and the song's duration.
        mCutWaveformFragment.setWaveformCutTimeChangeListener(new WaveformFragment.WaveformCutTimeChangeListener() {
            @Override
            public void updateStartTimedDisplay(int startTime) {
                mCtvCutStart.setTimerDuration(startTime);
                mTvSelectProgress.setText(String.format(mFormatCutTotalDuration, TimeUtils.formatDuration(mCtvCutEnd.getTimerDuration() - mCtvCutStart.getTimerDuration()), TimeUtils.formatDuration(mSong.getDuration())));
            }

            @Override
            public void updateEndTimedDisplay(int endTime) {
                mCtvCutEnd.setTimerDuration(endTime);
                mTvSelectProgress.setText(String.format(mFormatCutTotalDuration, TimeUtils.formatDuration(mCtvCutEnd.getTimerDuration() - mCtvCutStart.getTimerDuration()), TimeUtils.formatDuration(mSong.getDuration())));
            }
        });
        // Hides the waveform area when there is no file to show.
        FZUtils.setInvisible(mFlWaveform, !FZFileHelper.isFileExit(mAudioPath));
    }

    @Override
    protected void getArgumentsForActivityIntent(Intent intent) {
        // Without the extra, mSong stays null and the screen starts empty.
        if (intent.hasExtra("song")) {
            mSong = intent.getParcelableExtra("song");
        }
    }

    private void setUpViewComponent() {
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires for programmatic changes as well as user drags, so setProgress in the
                // volume buttons and onReset also updates mCurrentVolume.
                mCurrentVolume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Raising the start sets the end timer's minimum, so end cannot fall below start. The
        // fragment takes seconds, so 1500 ms becomes 1.5.
        mCtvCutStart.setOnTimerChangeListener(duration -> {
            mCtvCutEnd.setMinTimerDuration(duration);
            if (mCutWaveformFragment != null) {
                mCutWaveformFragment.setStartPosDisplay(duration / (double) 1000);
            }
        });
        // Mirrors the start listener: the end caps the start timer's maximum and moves the
        // waveform end marker in seconds.
        mCtvCutEnd.setOnTimerChangeListener(duration -> {
            mCtvCutStart.setMaxTimerDuration(duration);
            if (mCutWaveformFragment != null) {
                mCutWaveformFragment.setEndPosDisplay(duration / (double) 1000);
            }
        });
        // Fade lengths are limited to 10000, the same millisecond unit the cut timers use.
        mCtvFadeIn.setMaxTimerDuration(10000);
        mCtvFadeOut.setMaxTimerDuration(10000);
        initSongDisplay();
        // mLlFast's visibility follows whether rb_fast is the checked mode.
        mRgMode.setOnCheckedChangeListener((group, checkedId) -> FZUtils.setGone(mLlFast, checkedId == R.id.rb_fast));
    }

    /**
     * The maximums are set from the song before the end timer moves to the full duration, so the
     * whole song starts selected.
     */
    private void initSongDisplay() {
        if (mSong != null) {
            mCtvCutStart.setMaxTimerDuration(mSong.getDuration());
            mCtvCutEnd.setTimerDuration(mSong.getDuration());
            mCtvCutEnd.setMaxTimerDuration(mSong.getDuration());
            // The label is built after the end timer is moved to the song's duration.
            mTvSelectProgress.setText(String.format(mFormatCutTotalDuration, TimeUtils.formatDuration(mCtvCutEnd.getTimerDuration() - mCtvCutStart.getTimerDuration()), TimeUtils.formatDuration(mSong.getDuration())));
            mTvSongTitle.setText(mSong.getDisplayName());
            // Besides onConvertSuccess, this is the only place mAudioPath is set; with no song it
            // keeps its old value.
            mAudioPath = mSong.getPath();
        } else {
            // With no song, both parts of the label show a zero duration.
            mTvSelectProgress.setText(String.format(mFormatCutTotalDuration, TimeUtils.formatDuration(0L), TimeUtils.formatDuration(0L)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is the one selectSongFile uses when it opens the song picker.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mSong = data.getParcelableExtra("song");
            // This runs before initSongDisplay so the label is built from the reset start timer.
            onReset();
            initSongDisplay();
            // Shows the play icon again, since a new song replaces whatever was playing.
            mIvPlay.setImageResource(R.drawable.ic_cut_play);
            // A missing file leaves the waveform untouched; an unsupported one goes to conversion,
            // and onConvertSuccess loads it later.
            if (FZFileHelper.isFileExit(mSong.getPath())) {
                if (isWaveformSupport(mSong.getPath())) {
                    if (mCutWaveformFragment != null) {
                        FZUtils.setInvisible(mFlWaveform, false);
                        mCutWaveformFragment.setFilePath(mSong.getPath());
                    }
                } else {
                    showConvertFileDialog();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected CutAudioContact.Presenter createdPresenter() {
        return new CutAudioPresenter(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_edit_cut;
    }

    @OnClick(R.id.btn_reset)
    public void onReset() {
        mCurrentVolume = mDefaultVolume;
        mSbVolume.setProgress(mDefaultVolume);
        mCtvCutStart.setTimerDuration(0);
        mRgMode.check(R.id.rb_fast);
        if (mSong != null) {
            mCtvCutEnd.setTimerDuration(mSong.getDuration());
            if (mCutWaveformFragment != null) {
                mCutWaveformFragment.setStartPosDisplay(0);
                mCutWaveformFragment.setEndPosDisplay(mSong.getDuration() / (double) 1000);
            }
        }
        mCtvFadeIn.setTimerDuration(0);
        mCtvFadeOut.setTimerDuration(0);
    }

    @OnClick(R.id.btn_save)
    public void onSave() {

        if (FZFileHelper.isFileExit(mAudioPath) && mSong != null) {
            if (mCtvCutEnd.getTimerDuration() - mCtvCutStart.getTimerDuration() == 0) {
                FZToastHelper.showToastMessage(mToastCutDurationZero);
                return;
            }
            if (mCutWaveformFragment != null && mCutWaveformFragment.isPlaying()) {
                mCutWaveformFragment.handlePause();
            }
            // Stays disabled until the presenter reports back through showCutSuccess or
            // showCutFail, which blocks a second cut from starting.
            mBtnSave.setEnabled(false);
            // Re-reads the seek bar so the value saved matches what the user sees.
            mCurrentVolume = mSbVolume.getProgress();
            // Passes start and length rather than start and end; for example, start 5000 and end
            // 20000 send 5000 and 15000.
            mPresenter.cutAudio(mAudioPath, mRgMode.getCheckedRadioButtonId() == R.id.rb_fast, getVoicePath(), mSong.getDuration(), mCtvCutStart.getTimerDuration(), mCtvCutEnd.getTimerDuration() - mCtvCutStart.getTimerDuration(), mCtvFadeIn.getTimerDuration(), mCtvFadeOut.getTimerDuration(), mCurrentVolume);
        } else {
            FZToastHelper.showToastMessage(mToastAudioEmpty);
        }
    }

    @NonNull
    private String getVoicePath() {
        int count = FZSharedPreferencesHelper.getInstance().getInt("cut_badge_count");
        count++;
        String name = FZFileHelper.getFileName(mAudioPath) + count;
        FZSharedPreferencesHelper.getInstance().putInt("cut_badge_count", count);
        // Keeps the source's extension, taken from its last dot, for the output file.
        String suffix = mAudioPath.substring(mAudioPath.lastIndexOf("."));
        return AppDirectoryConstant.APP_CUT_DIRECTORY + (name).replaceAll(" ", "") + "_cut" + suffix;
    }

    @OnClick(R.id.iv_play)
    public void togglePlay() {
        if (mCutWaveformFragment != null) {
            if (mCutWaveformFragment.isPlaying()) {
                mIvPlay.setImageResource(R.drawable.ic_cut_play);
            } else {
                mIvPlay.setImageResource(R.drawable.ic_cut_pause);
            }
            mCutWaveformFragment.startPlayCutSong();
        }
    }

    @OnClick(R.id.iv_volume_add)
    public void addVolume() {
        // Clamped to 0..mMaxVolume. Step 7, for example, sets both channels to 0.7f.
        mCurrentVolume++;
        if (mCurrentVolume > mMaxVolume) {
            mCurrentVolume = mMaxVolume;
        }
        mSbVolume.setProgress(mCurrentVolume);
        if (mCutWaveformFragment != null && mCutWaveformFragment.getPlayer() != null) {
            mCutWaveformFragment.getPlayer().setVolume(mCurrentVolume / (float) 10, mCurrentVolume / (float) 10);
        }
    }

    @OnClick(R.id.iv_volume_sub)
    public void subVolume() {
        // Clamped at 0 so the seek bar and player never get a negative value.
        mCurrentVolume--;
        if (mCurrentVolume < 0) {
            mCurrentVolume = 0;
        }
        mSbVolume.setProgress(mCurrentVolume);
        if (mCutWaveformFragment != null && mCutWaveformFragment.getPlayer() != null) {
            mCutWaveformFragment.getPlayer().setVolume(mCurrentVolume / (float) 10, mCurrentVolume / (float) 10);
        }
    }

    @OnClick(R.id.tv_song_title)
    public void selectSongFile() {
        // Request code 1 routes the picked song to onActivityResult.
        SelectSongActivity.startSelectSongActivityForResult(this, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open conversion dialog so it does not outlive the activity.
        if (mConvertDialogHelper != null) {
            mConvertDialogHelper.dismissConvertDialog();
        }
    }

    @Override
    public void showCutSuccess(String successPath) {
        // Re-enables the save button that onSave disabled.
        mBtnSave.setEnabled(true);
    }

    @Override
    public void showCutFail(String message) {
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }

    @Override
    public void onConvertSuccess(String desAudioPath) {
        // The converted file becomes the source for later saves and for getVoicePath's output name
        // and extension.
        mAudioPath = desAudioPath;
        if (mCutWaveformFragment != null) {
            FZUtils.setInvisible(mFlWaveform, false);
            mCutWaveformFragment.setFilePath(desAudioPath);
        }
    }

    @Override
    public void onConvertFail(String message) {
        FZToastHelper.showToastMessage(message);
    }

}
