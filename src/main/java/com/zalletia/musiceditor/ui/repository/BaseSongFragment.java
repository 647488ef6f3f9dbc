package com.zalletia.musiceditor.ui.repository;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.SongAdapter;
import com.zalletia.musiceditor.base.BaseViewPagerFragment;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.helper.AudioPlayerHelper;
import com.zalletia.musiceditor.ui.presenter.SongContact;
import com.zalletia.musiceditor.ui.presenter.SongPresenter;
import com.zalletia.musiceditor.utils.FZToastHelper;
import com.zalletia.musiceditor.widget.SongItemView;

import java.util.List;

/**
 * A song list page: loads the songs of getType() when first shown and previews one row at a time.
 */
public abstract class BaseSongFragment extends BaseViewPagerFragment<SongContact.Presenter>
        implements SongContact.View, AudioPlayerHelper.ProgressListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SongAdapter mSongAdapter;
    private AudioPlayerHelper mAudioPlayerHelper;
    /**
     * Adapter position of the row being previewed (playing or paused), -1 for none.
     */
    private int mPlayPosition = -1;

    /**
     * 1 local, 2 cut, 3 compose, 4 convert, 5 other; passed to SongContact.Presenter.loadSongs.
     */
    abstract int getType();

    @Override
    protected int getFragmentLayoutResourceId() {
        return R.layout.fragment_song_list;
    }

    @Override
    protected SongContact.Presenter createdPresenter() {
        return new SongPresenter(this);
    }

    @Override
    protected void onLazyLoad() {
        mPresenter.loadSongs(getType());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, not with the view, so a refresh broadcast that arrives first still fills it.
        mAudioPlayerHelper = new AudioPlayerHelper();
        mAudioPlayerHelper.setProgressListener(this);
        mSongAdapter = new SongAdapter(getActivity());
        mSongAdapter.setOnPlayAudioListener(new SongItemView.OnPlayAudioListener() {
            @Override
            public void onPlay(Song item, int position) {
                playSong(item, position);
            }

            @Override
            public void onPause(Song item, int position) {
                mAudioPlayerHelper.pauseAudio();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mSongAdapter);
    }

    /**
     * The paused row resumes; any other row stops the one playing and starts from the beginning.
     */
    private void playSong(Song song, int position) {
        if (position == mPlayPosition) {
            mAudioPlayerHelper.resumeAudio();
            return;
        }
        // playAudio stops the row that was playing.
        mPlayPosition = position;
        if (!mAudioPlayerHelper.playAudio(song.getPath())) {
            mPlayPosition = -1;
            FZToastHelper.showToastMessage(getString(R.string.play_song_fail));
        }
        mSongAdapter.updatePlayPosition(mPlayPosition);
    }

    private void stopSong() {
        mAudioPlayerHelper.stopAudio();
        mPlayPosition = -1;
        mSongAdapter.updatePlayPosition(-1);
    }

    /**
     * The row of the song being previewed, when it is on screen.
     */
    private SongItemView getPlayingRow() {
        if (mRecyclerView == null || mPlayPosition < 0) {
            return null;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child instanceof SongItemView && mRecyclerView.getChildLayoutPosition(child) == mPlayPosition) {
                return (SongItemView) child;
            }
        }
        return null;
    }

    @Override
    public void onPrepared(int duration) {
        SongItemView row = getPlayingRow();
        if (row != null) {
            row.setDurationMax(duration);
        }
    }

    @Override
    public void onProgress(int progress) {
        SongItemView row = getPlayingRow();
        if (row != null) {
            row.updateDurationDisplay(progress);
        }
    }

    @Override
    public void onFinished() {
        SongItemView row = getPlayingRow();
        if (row != null) {
            row.onStop();
        }
        stopSong();
    }

    @Override
    public void onSongsLoaded(List<Song> songs) {
        // Positions change with the new list, so the preview stops first.
        stopSong();
        mSongAdapter.setData(songs);
    }

    @Override
    public void handleError(String message) {
        FZToastHelper.showToastMessage(message);
    }

    /**
     * A page that is paused or no longer shown stops its row, so only one preview plays.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && mAudioPlayerHelper != null) {
            stopSong();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopSong();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAudioPlayerHelper.stopAudio();
    }
}
