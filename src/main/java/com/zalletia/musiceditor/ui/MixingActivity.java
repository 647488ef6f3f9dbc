/*
 * Screen where the user builds an ordered list of songs, previews them one at a time, and asks
 * MixingPresenter to mix them into a single mp3. A song passed in the intent seeds the list, and
 * each song picked in SelectSongActivity is appended. Dragging a row reorders the adapter data, so
 * the mixing order follows the visible order. One AudioPlayerHelper serves every row; mPosition
 * and mSongItemView track which row was last played, so progress and finish events reach that
 * row's view. Saving needs at least two songs and disables the button until the presenter reports
 * success or failure.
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
import com.zalletia.musiceditor.ui.presenter.MixingContact;
import com.zalletia.musiceditor.ui.presenter.MixingPresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.widget.DragSongItemView;
import com.zalletia.musiceditor.widget.SongItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MixingActivity extends BaseToolbarPresenterActivity<MixingContact.Presenter> implements
        MixingContact.View, CallbackItemTouch {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_song_title)
    AppCompatTextView mTvSongTitle;
    @BindString(R.string.toast_mixing_file_empty)
    String mToastMixingFilesEmpty;
    @BindString(R.string.toast_mixing_file_limit_one)
    String mToastMixingFilesLimitOne;
    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;

    private RecyclerView.LayoutManager mLayoutManager;
    private SongDragItemAdapter mItemAdapter;

    private Song mSong;
    private AudioPlayerHelper mAudioPlayerHelper;
    /**
     * -1 means no row has been played yet, so there is no earlier row to stop.
     */
    private int mPosition = -1;
    /**
     * The row view that receives progress and finish events from the shared player; null until a
     * row's view is found on play.
     */
    private DragSongItemView mSongItemView;

    public MixingActivity() {
    }

    public static void startMixingActivity(Context context) {
        context.startActivity(new Intent(context, MixingActivity.class));
    }

    public static void startMixingActivity(Context context, Song song) {
        Intent intent = new Intent(context, MixingActivity.class);
        intent.putExtra("song", song);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViewComponent();
    }

    private void setUpViewComponent() {
        setUpRecyclerView();
        // Request code 1 is the value onActivityResult checks before it takes the returned song.
        mTvSongTitle.setOnClickListener(v -> SelectSongActivity.startSelectSongActivityForResult(MixingActivity.this, 1));
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mAudioPlayerHelper = new AudioPlayerHelper();
        mAudioPlayerHelper.setProgressListener(progressListener);
        mItemAdapter = new SongDragItemAdapter(this, onPlayAudioListener);
        // mSong is only non-null when the starting intent carried a "song" extra, read in
        // getArgumentsForActivityIntent.
        if (mSong != null) {
            mItemAdapter.addItem(mSong);
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mItemAdapter);

        // The callback gets this activity as its CallbackItemTouch, so each drag step ends up in
        // itemTouchOnMove.
        MyItemTouchHelperCallback callback =
                new MyItemTouchHelperCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    @Override
    protected void getArgumentsForActivityIntent(Intent intent) {
        if (intent.hasExtra("song")) {
            mSong = intent.getParcelableExtra("song");
        }
    }

    @Override
    protected MixingContact.Presenter createdPresenter() {
        return new MixingPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a completed pick from the song selector is handled; a cancelled pick or empty data
        // adds nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Song song = data.getParcelableExtra("song");
            if (song != null) {
                mItemAdapter.addItem(song);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<Song> getTestData() {
        List<Song> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Song song = new Song();
            song.setId(i);
            song.setDisplayName("被驯服的象" + i);
            song.setAlbum("蔡健雅");
            song.setArtist("蔡健雅");
            song.setDuration(360000);
            song.setFormat("mp3");
            song.setFileChangeType(1);
            song.setSize(i * 1000);
            song.setInitial("B");
            song.setItemType(Song.Song);
            song.setCreatedAt(new Date());
            song.setUpdatedAt(new Date());
            list.add(song);
        }
        return list;
    }

    @OnClick(R.id.btn_save)
    public void onSaveMixing() {

        // Zero items shows the empty toast and one item shows the limit toast, so mixing starts
        // only with two or more songs.
        int mixingFilesCount = mItemAdapter.getItemCount();
        if (mixingFilesCount == 0) {
            FZToastHelper.showToastMessage(mToastMixingFilesEmpty);
            return;
        }
        if (mixingFilesCount == 1) {
            FZToastHelper.showToastMessage(mToastMixingFilesLimitOne);
            return;
        }

        // Stops any preview before mixing begins, so playback does not run while the output is
        // produced.
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.pauseAudio();
        }
        // Stays disabled until showMixingSuccess or showMixingFail turns it back on, which blocks
        // a second request while one is running.
        mBtnSave.setEnabled(false);
        mPresenter.mixingAudio(getMixingFiles(), getVoicePath());
    }

    /**
     * Paths come out in the adapter's current order, which drags change, and that order is passed
     * to the presenter.
     */
    private ArrayList<String> getMixingFiles() {
        ArrayList<String> paths = new ArrayList<>();
        List<Song> data = mItemAdapter.getData();
        if (data != null) {
            for (Song song : data) {
                paths.add(song.getPath());
            }
        }
        return paths;
    }

    @NonNull
    private String getVoicePath() {
        // The counter in preferences is raised by one and written back on every save attempt,
        // before mixing starts, so each output name gets a new suffix.
        int mixingBadgeCount = FZSharedPreferencesHelper.getInstance().getInt("mixing_badge_count") + 1;
        // get(0) cannot fail here because onSaveMixing returns early unless there are at least two
        // items.
        String firstFilePath = getMixingFiles().get(0);
        // Example: if getFileName returns "My Song" and the stored counter was 2, the path becomes
        // APP_MIXING_DIRECTORY + "MySong3_mixing.mp3", with spaces removed after the number is
        // appended.
        String fileName = FZFileHelper.getFileName(firstFilePath) + mixingBadgeCount;
        FZSharedPreferencesHelper.getInstance().putInt("mixing_badge_count", mixingBadgeCount);
        return AppDirectoryConstant.APP_MIXING_DIRECTORY + fileName.replaceAll(" ",
                "") + "_mixing.mp3";
    }

    @Override
    public void showMixingSuccess(String filePath) {
        // Only turns the save button back on; the returned path is not used here.
        mBtnSave.setEnabled(true);
    }

    @Override
    public void showMixingFail(String message) {
        mBtnSave.setEnabled(true);
        FZToastHelper.showToastMessage(message);
    }

    private AudioPlayerHelper.ProgressListener progressListener = new AudioPlayerHelper.ProgressListener() {
        @Override
        public void onProgress(int progress) {
            // Events that arrive before any row view has been found are ignored.
            if (mSongItemView != null) {
                mSongItemView.updateDurationDisplay(progress);
            }
        }

        @Override
        public void onPrepared(int duration) {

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
            // When a different row starts, the previous row's view is told to stop, so only one
            // row shows a playing state.
            if (mPosition != -1 && mPosition != position && mSongItemView != null) {
                mSongItemView.onStop();
            }
            // The holder is null when the row is not laid out; no audio is played then, but
            // mPosition still moves to the tapped row.
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
            if (holder != null) {
                mSongItemView = ((DragSongItemView) holder.itemView);
                mAudioPlayerHelper.playAudio(song.getPath());
            }
            mPosition = position;
        }

        @Override
        public void onPause(Song song, int position) {
            // A pause tap on any row other than the last played one does nothing.
            if (mPosition == position && mAudioPlayerHelper != null) {
                mAudioPlayerHelper.pauseAudio();
            }
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mixing;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pausing before super stops the preview when the user leaves the screen.
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.pauseAudio();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the animator and the adapter before dropping the list, then stops the player so
        // no audio outlives the screen.
        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
        if (mAudioPlayerHelper != null) {
            mAudioPlayerHelper.stopAudio();
        }
        mItemAdapter = null;
        mLayoutManager = null;
        super.onDestroy();
    }

    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        // Removing and then inserting moves a single item: for [A, B, C] moved from 0 to 2, the
        // removal gives [B, C] and the insert gives [B, C, A].
        mItemAdapter.getData().add(newPosition, mItemAdapter.getData().remove(oldPosition));
        mItemAdapter.notifyItemMoved(oldPosition, newPosition);
    }
}
