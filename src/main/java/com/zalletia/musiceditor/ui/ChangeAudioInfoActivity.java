/*
 * Lets the user choose a song, from the "song" extra or through SelectSongActivity, and edit its
 * title, artist and album. Picking a song fills the three fields from the song's tags. onSave
 * requires an existing file and a non-blank title, disables the button and passes the trimmed
 * values to the presenter. The presenter answers through showChangeInfoSuccess or
 * showChangeInfoFail.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.presenter.ChangeAudioInfoContact;
import com.zalletia.musiceditor.ui.presenter.ChangeAudioInfoPresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;

/**
 * Screen for editing a song's title, artist and album; saving writes them into the song's own
 * file.
 */
public class ChangeAudioInfoActivity extends BaseToolbarPresenterActivity<ChangeAudioInfoContact.Presenter>
        implements ChangeAudioInfoContact.View {

    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindView(R.id.et_title)
    AppCompatEditText mEtTitle;
    @BindView(R.id.et_artist)
    AppCompatEditText mEtArtist;
    @BindView(R.id.et_album)
    AppCompatEditText mEtAlbum;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @BindString(R.string.toast_audio_path_empty)
    String mToastAudioEmpty;
    @BindString(R.string.toast_title_empty)
    String mToastTitleEmpty;

    /**
     * Null until a song is set; mAudioPath, copied from it, is the file passed to the presenter.
     */
    private Song mSong;
    private String mAudioPath;

    public static void startChangeAudioInfoActivity(Context context) {
        context.startActivity(new Intent(context, ChangeAudioInfoActivity.class));
    }

    /**
     * The Song goes in as a Parcelable extra and comes back out in getArgumentsForActivityIntent
     * under the same "song" key.
     */
    public static void startChangeAudioInfoActivity(Context context, Song song) {
        Intent intent = new Intent(context, ChangeAudioInfoActivity.class);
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
     * The fields start from the song's current tags.
     */
    private void updateSongDisplay() {
        // Choosing another song replaces whatever the user had typed, and a song with no tags
        // leaves a field empty.
        if (mSong != null) {
            mAudioPath = mSong.getPath();
            mTvSongTitle.setText(mSong.getDisplayName());
            mEtTitle.setText(mSong.getTitle());
            mEtArtist.setText(mSong.getArtist());
            mEtAlbum.setText(mSong.getAlbum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // If the result lacks the extra, mSong becomes null and the fields keep their earlier
        // content.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            mSong = data.getParcelableExtra("song");
            updateSongDisplay();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected ChangeAudioInfoContact.Presenter createdPresenter() {
        return new ChangeAudioInfoPresenter(this);
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        // The file check comes first, so a missing file is reported even when the title is also
        // blank.
        if (!FZFileHelper.isFileExit(mAudioPath)) {
            FZToastHelper.showToastMessage(mToastAudioEmpty);
            return;
        }
        // Trimming means a title of only spaces counts as empty; artist and album may be empty and
        // are passed as empty strings.
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            FZToastHelper.showToastMessage(mToastTitleEmpty);
            return;
        }
        // Re-enabled by showChangeInfoSuccess or showChangeInfoFail.
        mBtnSave.setEnabled(false);
        mPresenter.changeAudioInfo(mAudioPath, title, mEtArtist.getText().toString().trim(),
                mEtAlbum.getText().toString().trim());
    }

    @Override
    public void showChangeInfoSuccess(String filePath) {
        // The returned path is unused; success only re-enables the button.
        mBtnSave.setEnabled(true);
    }

    @Override
    public void showChangeInfoFail(String message) {
        mBtnSave.setEnabled(true);
        // The presenter's message is shown as is.
        FZToastHelper.showToastMessage(message);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_audio_info;
    }
}
