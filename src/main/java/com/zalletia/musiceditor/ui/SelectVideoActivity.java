/*
 * Lists the device videos that VideoPresenter loads and hands the tapped one back to the calling
 * activity. The caller starts it for a result. A tap puts the Video under the extra key "song",
 * sets RESULT_OK and finishes. onCreate builds the list before asking the presenter to load, and
 * each onVideosLoaded replaces the list contents. Load errors are shown as a toast.
 */
package com.zalletia.musiceditor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.VideoAdapter;
import com.zalletia.musiceditor.base.BaseToolbarPresenterActivity;
import com.zalletia.musiceditor.entity.Video;
import com.zalletia.musiceditor.ui.presenter.VideoContact;
import com.zalletia.musiceditor.ui.presenter.VideoPresenter;
import com.zalletia.musiceditor.utils.FZToastHelper;

import java.util.List;

public class SelectVideoActivity extends BaseToolbarPresenterActivity<VideoContact.Presenter> implements
        VideoContact.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private VideoAdapter mAdapter;

    public SelectVideoActivity() {
    }


    /**
     * 启动activity
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    public static void startSelectVideoActivityForResult(Activity activity, int requestCode) {
        // The caller gets the chosen video in onActivityResult with this request code; leaving
        // without a tap returns the default cancelled result.
        activity.startActivityForResult(new Intent(activity, SelectVideoActivity.class), requestCode);
    }


    @Override
    protected VideoContact.Presenter createdPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViewComponent();
        // Loading starts after setUpViewComponent so that mAdapter exists when onVideosLoaded
        // delivers data.
        mPresenter.loadVideos();
    }

    private void setUpViewComponent() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VideoAdapter(getContext());
        mAdapter.setItemClickListener(position -> {
            Video video = mAdapter.getItem(position);
            // A tap that yields no item is ignored, and the screen stays open.
            if (video != null) {
                Intent intent = new Intent();
                intent.putExtra("song", video);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
       mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void handleError(String message) {
        FZToastHelper.showToastMessage(message);
    }

    @Override
    public void onVideosLoaded(List<Video> data) {
        // Clearing before adding makes each load replace the list instead of appending duplicates.
        mAdapter.clearItems();
        mAdapter.addItems(data);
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
    protected int getLayoutResourceId() {
        return R.layout.activity_select_video;
    }
}
