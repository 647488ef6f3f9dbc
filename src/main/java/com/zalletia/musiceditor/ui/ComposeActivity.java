/*
 * Keeps an ordered list of songs in a drag-enabled adapter and saves them by passing their paths
 * and a numbered output path to the presenter's composeAudio. Songs enter from the launching
 * intent and from SelectSongActivity results under request code 1. Drags reorder the adapter's
 * list in itemTouchOnMove. One AudioPlayerHelper plays one row at a time, and its progress
 * callbacks update the row view held in mSongItemView. Saving pauses playback and disables the
 * button until the presenter calls showComposeSuccess or showComposeFail.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.CallbackItemTouch;
import com.zalletia.musiceditor.adapter.MyItemTouchHelperCallback;
import com.zalletia.musiceditor.adapter.SongDragItemAdapter;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.helper.AudioPlayerHelper;
import com.zalletia.musiceditor.ui.presenter.ComposeContact;
import com.zalletia.musiceditor.ui.presenter.ComposePresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.widget.DragSongItemView;
import com.zalletia.musiceditor.widget.SongItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for building a list of songs, reordering them by drag and saving them joined one after
 * another, in list order.
 */
public class ComposeActivity extends BaseToolbarPresenterActivity<ComposeContact.Presenter> implements
        ComposeContact.View, CallbackItemTouch {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;
    @BindString(R.string.toast_audio_path_empty)
    String mToastAudioEmpty;

    private SongDragItemAdapter mItemAdapter;
    /**
     * The song from the launching intent, or null when the screen is started without one.
     */
    private Song mSong;
    /**
     * One player serves every row, and its progress listener reports to whichever row is stored in
     * mSongItemView.
     */
    private AudioPlayerHelper mAudioPlayerHelper;
    /**
     * The row showing playback; -1 until a row plays.
     */
    private int mPosition = -1;
    /**
     * The row view that receives the duration, progress and stop callbacks. It is null until a
     * visible row starts playing.
     */
    private DragSongItemView mSongItemView;

    public static void startComposeActivity(Context context) {
        context.startActivity(new Intent(context, ComposeActivity.class));
    }

    /**
     * The song goes into the "song" extra, which is the one getArgumentsForActivityIntent reads.
     */
    public static void startComposeActivity(Context context, Song song) {
        Intent intent = new Intent(context, ComposeActivity.class);
        intent.putExtra("song", song);
        context.startActivity(intent);
    }

    @Override
    protected void getArgumentsForActivityIntent(Intent intent) {
        // Without the extra, mSong stays null and the list starts empty.
        if (intent.hasExtra("song")) {
            mSong = intent.getParcelableExtra("song");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioPlayerHelper = new AudioPlayerHelper();
        mAudioPlayerHelper.setProgressListener(progressListener);
        // The adapter reports play and pause taps through onPlayAudioListener, together with the
        // row position.
        mItemAdapter = new SongDragItemAdapter(this, onPlayAudioListener);
        // A song passed in by the launching intent becomes the first item.
        if (mSong != null) {
            mItemAdapter.addItem(mSong);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mItemAdapter);
        // Drags reported by the callback end up in itemTouchOnMove.
        new ItemTouchHelper(new MyItemTouchHelperCallback(this)).attachToRecyclerView(mRecyclerView);
        // Request code 1 is the one onActivityResult accepts.
        mTvSongTitle.setOnClickListener(v -> SelectSongActivity.startSelectSongActivityForResult(this, 1));
    }

    @Override
    protected ComposeContact.Presenter createdPresenter() {
        return new ComposePresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Another request code, a cancelled pick or a result with no song leaves the list
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Song song = data.getParcelableExtra("song");
            if (song != null) {
                mItemAdapter.addItem(song);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.btn_save)
    public void onSaveCompose() {
        // The paths follow this list's order, so dragging rows changes the order handed to the
        // presenter.
        List<Song> data = mItemAdapter.getData();
        if (data.isEmpty()) {
            FZToastHelper.showToastMessage(mToastAudioEmpty);
            return;
        }
        mAudioPlayerHelper.pauseAudio();
        // Re-enabled by showComposeSuccess or showComposeFail.
        mBtnSave.setEnabled(false);
        List<String> paths = new ArrayList<>();
        for (Song song : data) {
            paths.add(song.getPath());
        }
        // paths.get(0) cannot fail here, because the empty case returned above.
        mPresenter.composeAudio(paths, getVoicePath(paths.get(0)));
    }

    /**
     * Named after the first file and a persisted counter, e.g. "My Song" and stored count 2 give
     * "MySong3_compose.mp3" in the compose folder.
     */
    @NonNull
    private String getVoicePath(String firstPath) {
        // The counter is written back before composing starts, so a failed compose still uses up
        // its number.
        int composeBadgeCount = FZSharedPreferencesHelper.getInstance().getInt("compose_badge_count") + 1;
        FZSharedPreferencesHelper.getInstance().putInt("compose_badge_count", composeBadgeCount);
        String fileName = FZFileHelper.getFileName(firstPath) + composeBadgeCount;
        // Only plain space characters are stripped; other whitespace stays in the name.
        return AppDirectoryConstant.APP_COMPOSE_DIRECTORY + fileName.replaceAll(" ", "") + "_compose.mp3";
    }

    /**
     * filePath is not used; success only re-enables the button.
     */
    @Override
    public void showComposeSuccess(String filePath) {
        mBtnSave.setEnabled(true);
    }

    @Override
    public void showComposeFail(String message) {
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }

    /**
     * Each callback is ignored while mSongItemView is null, that is, before any visible row has
     * started playing.
     */
    private AudioPlayerHelper.ProgressListener progressListener = new AudioPlayerHelper.ProgressListener() {
        @Override
        public void onPrepared(int duration) {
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

    private SongItemView.OnPlayAudioListener onPlayAudioListener = new SongItemView.OnPlayAudioListener() {
        @Override
        public void onPlay(Song song, int position) {
            // Another row starting stops the previous row's display first.
            if (mPosition != -1 && mPosition != position && mSongItemView != null) {
                mSongItemView.onStop();
            }
            // Only a row that is laid out has a holder. For an off-screen row the player is not
            // started, yet mPosition still moves to it.
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
            if (holder != null) {
                // The cast requires every row view from this adapter to be a DragSongItemView.
                mSongItemView = (DragSongItemView) holder.itemView;
                mAudioPlayerHelper.playAudio(song.getPath());
            }
            mPosition = position;
        }

        @Override
        public void onPause(Song song, int position) {
            // A pause tap from any row other than the current one is ignored.
            if (mPosition == position) {
                mAudioPlayerHelper.pauseAudio();
            }
        }
    };

    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        // Keeps the list in step with the moved row, e.g. [A,B,C] moved 0→2 gives [B,C,A].
        mItemAdapter.getData().add(newPosition, mItemAdapter.getData().remove(oldPosition));
        // Only a move is reported, so the rows are not rebound, and the list above has already
        // been changed to match.
        mItemAdapter.notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_compose;
    }

    @Override
    public void onPause() {
        // Leaving the screen only pauses playback. onDestroy is where stopAudio is called.
        mAudioPlayerHelper.pauseAudio();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mAudioPlayerHelper.stopAudio();
        super.onDestroy();
    }
}
