/*
 * Lets the user pick one source song and a target format, then asks ConvertFormatPresenter to
 * write the song in that format to a numbered file. The song comes from the launching intent or
 * from SelectSongActivity under request code 1. updateSongDisplay copies its path into mAudioPath,
 * the title view and the audition player. onSave requires the file check to pass and a format to
 * be selected, then pauses the audition and disables the button until showConvertSuccess or
 * showConvertFail enables it again.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.FormatAdapter;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.presenter.ConvertFormatContact;
import com.zalletia.musiceditor.ui.presenter.ConvertFormatPresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.widget.SongAuditionView;

/**
 * Screen for picking one song and a format from FormatAdapter, and saving the song converted to
 * that format.
 */
public class ConvertFormatActivity extends BaseToolbarPresenterActivity<ConvertFormatContact.Presenter>
        implements ConvertFormatContact.View {

    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindView(R.id.song_audition_view)
    SongAuditionView mSongAuditionView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @BindString(R.string.toast_audio_path_empty)
    String mToastAudioEmpty;
    @BindString(R.string.toast_format_empty)
    String mToastFormatEmpty;

    private Song mSong;
    /**
     * The path that is actually converted. It keeps the previous song's path when a later result
     * carries no song.
     */
    private String mAudioPath;
    private FormatAdapter mFormatAdapter;

    public static void startConvertFormatActivity(Context context) {
        context.startActivity(new Intent(context, ConvertFormatActivity.class));
    }

    public static void startConvertFormatActivity(Context context, Song song) {
        Intent intent = new Intent(context, ConvertFormatActivity.class);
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
        // The choices are the strings of the audio_formats array, laid out three per row.
        mFormatAdapter = new FormatAdapter(this, getResources().getStringArray(R.array.audio_formats));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mFormatAdapter);
        // Shows the song from the intent if there is one; otherwise the title and audition view
        // keep their layout defaults.
        updateSongDisplay();
        // Request code 1 must match the check in onActivityResult.
        mTvSongTitle.setOnClickListener(v -> SelectSongActivity.startSelectSongActivityForResult(this, 1));
    }

    private void updateSongDisplay() {
        if (mSong != null) {
            mAudioPath = mSong.getPath();
            mTvSongTitle.setText(mSong.getDisplayName());
            mSongAuditionView.setSongPath(mAudioPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A result without a song sets mSong to null, and updateSongDisplay then leaves the
            // earlier path and display in place.
            mSong = data.getParcelableExtra("song");
            updateSongDisplay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected ConvertFormatContact.Presenter createdPresenter() {
        return new ConvertFormatPresenter(this);
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // Nothing is converted unless this file check on mAudioPath passes; the toast reuses the
        // empty-path message.
        if (!FZFileHelper.isFileExit(mAudioPath)) {
            FZToastHelper.showToastMessage(mToastAudioEmpty);
            return;
        }
        // The selected text becomes the output file's extension; empty means no format is chosen.
        String format = mFormatAdapter.getSelectData();
        if (TextUtils.isEmpty(format)) {
            FZToastHelper.showToastMessage(mToastFormatEmpty);
            return;
        }
        mSongAuditionView.onPause();
        // Re-enabled by showConvertSuccess or showConvertFail.
        mBtnSave.setEnabled(false);
        mPresenter.convertFormat(mAudioPath, getVoicePath(format));
    }

    /**
     * The source name, a persisted counter and the chosen format, e.g. "My Song", stored count 1
     * and "wav" give "MySong2_format.wav" in the format folder.
     */
    @NonNull
    private String getVoicePath(String format) {
        // The stored counter rises before the presenter runs, so a failed conversion still
        // consumes its number.
        int formatBadgeCount = FZSharedPreferencesHelper.getInstance().getInt("format_badge_count") + 1;
        FZSharedPreferencesHelper.getInstance().putInt("format_badge_count", formatBadgeCount);
        String fileName = FZFileHelper.getFileName(mAudioPath) + formatBadgeCount;
        // Only spaces are stripped from the name; the format string is appended unchanged after
        // the dot.
        return AppDirectoryConstant.APP_FORMAT_DIRECTORY + fileName.replaceAll(" ", "") + "_format." + format;
    }

    /**
     * filePath is not used; success only re-enables saving.
     */
    @Override
    public void showConvertSuccess(String filePath) {
        mBtnSave.setEnabled(true);
    }

    @Override
    public void showConvertFail(String message) {
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }

    @Override
    public void onPause() {
        // The audition is paused when the screen leaves the foreground and stopped only in
        // onDestroy.
        mSongAuditionView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mSongAuditionView.onStop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_convert_format;
    }
}
