/*
 * Lets the user pick a video, extracts its audio into a numbered AAC file and plays the result.
 * Tapping the title opens a picker with request code 1, and the returned Video's path is kept in
 * mVideoPath and shown as the title. The save button checks that this path names an existing file,
 * disables itself and passes the source and target paths to the presenter. The presenter answers
 * through the success or fail callback: both re-enable the button, and success loads the new file
 * into the audition view. The audition view's pause, resume and stop follow the activity
 * lifecycle.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Video;
import com.zalletia.musiceditor.ui.presenter.ExtractVideoVoiceContact;
import com.zalletia.musiceditor.ui.presenter.ExtractVideoVoicePresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.widget.SongAuditionView;

public class ExtractVideoVoiceActivity extends BaseToolbarPresenterActivity<ExtractVideoVoiceContact.Presenter> implements ExtractVideoVoiceContact.View {
    /**
     * 歌曲
     */
    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    /**
     * Video缩略图
     */
    @BindView(R.id.ic_video_thumb)
    AppCompatImageView mIcVideoThumb;
    /**
     * 歌曲试听控制器
     */
    @BindView(R.id.song_audition_view)
    SongAuditionView mSongAuditionView;
    /**
     * 提取并保存按钮
     */
    @BindView(R.id.btn_extract_save)
    AppCompatButton mBtnExtractSave;
    /**
     * Toast
     */
    @BindString(R.string.toast_video_path_empty)
    String mToastVideoEmpty;

    /**
     * 路径
     */
    private String mVideoPath;


    public static void startExtractVideoVoiceActivity(Context activity) {
        Intent intent = new Intent(activity, ExtractVideoVoiceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_extract_video_voice;
    }

    @Override
    protected ExtractVideoVoicePresenter createdPresenter() {
        return new ExtractVideoVoicePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title view must already be bound at this point, so this stays after super.onCreate;
        // request code 1 is the code onActivityResult checks for.
        mTvSongTitle.setOnClickListener((view) -> {
            SelectVideoActivity.startSelectVideoActivityForResult(this, 1);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks, other request codes and results without data leave any earlier
        // selection untouched.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The picker returns the chosen Video under the key "song"; a missing extra yields
            // null and is ignored.
            Video video = data.getParcelableExtra("song");
            if (video != null) {
                mVideoPath = video.getPath();
                mTvSongTitle.setText(mVideoPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // The null guards keep these lifecycle hooks from failing if the audition view field has
        // been cleared.
        if (null != mSongAuditionView) {
            mSongAuditionView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mSongAuditionView) {
            mSongAuditionView.onResume();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mSongAuditionView) {
            mSongAuditionView.onStop();
        }
    }

    /**
     * Reached through the click listener that the binding class installs on the save button.
     */
    @OnClick(R.id.btn_extract_save)
    public void extractVideoVoice() {
        // Stops here when no existing file is selected, and leaves the button enabled so the user
        // can pick again.
        if (!FZFileHelper.isFileExit(mVideoPath)) {
            FZToastHelper.showToastMessage(mToastVideoEmpty);
            return;
        }
        // Stays disabled until the presenter answers through showExtractVideoVoiceSuccess or
        // showExtractVideoVoiceFail, so one request cannot be started twice.
        mBtnExtractSave.setEnabled(false);
        mPresenter.extractVideoVoice(mVideoPath, getVoicePath());
    }

    /**
     * Builds a new output path on each call and advances a counter saved in shared preferences,
     * even when the extraction later fails, so every attempt gets a different name.
     */
    @NonNull
    private String getVoicePath() {
        int currentBadge = FZSharedPreferencesHelper.getInstance().getInt("video_badge_count") + 1;
        String currentVideoName = FZFileHelper.getFileName(mVideoPath) + currentBadge;
        FZSharedPreferencesHelper.getInstance().putInt("video_badge_count", currentBadge);
        // Spaces are removed only after the counter is appended. For example, a stored count of 4
        // and a getFileName result of "my clip" give "my clip5", which becomes myclip5_video.aac
        // in the app video directory.
        return AppDirectoryConstant.APP_VIDEO_DIRECTORY + currentVideoName.replaceAll(" ", "") + "_video.aac";
    }

    @Override
    public void showExtractVideoVoiceSuccess(String voicePath) {
        mBtnExtractSave.setEnabled(true);
        // Hands the extracted file to the audition view so the user can listen to it at once.
        mSongAuditionView.setSongPath(voicePath);
    }

    @Override
    public void showExtractVideoVoiceFail(String message) {
        mBtnExtractSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }
}
