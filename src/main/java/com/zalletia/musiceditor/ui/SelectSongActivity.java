package com.zalletia.musiceditor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.SongAdapter;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.presenter.SongContact;
import com.zalletia.musiceditor.ui.presenter.SongPresenter;
import com.zalletia.musiceditor.utils.FZToastHelper;

import java.util.List;

/**
 * Lists the local songs and returns the one the user picks to the calling activity.
 */
public class SelectSongActivity extends BaseToolbarPresenterActivity<SongContact.Presenter> implements
        SongContact.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SongAdapter mAdapter;

    /**
     * 启动activity
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    public static void startSelectSongActivityForResult(Activity activity, int requestCode) {
        // The caller gets the picked song in its onActivityResult under this requestCode.
        activity.startActivityForResult(new Intent(activity, SelectSongActivity.class), requestCode);
    }

    @Override
    protected SongContact.Presenter createdPresenter() {
        return new SongPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViewComponent();
        // Type 1: the local songs of the media store.
        mPresenter.loadSongs(1);
    }

    private void setUpViewComponent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SongAdapter(getContext());
        // Setting the click listener puts the rows in select mode.
        mAdapter.setItemClickListener(position -> {
            Song song = mAdapter.getItem(position);
            if (song != null) {
                Intent intent = new Intent();
                intent.putExtra("song", song);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSongsLoaded(List<Song> songs) {
        mAdapter.setData(songs);
    }

    @Override
    public void handleError(String message) {
        FZToastHelper.showToastMessage(message);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_song;
    }
}
