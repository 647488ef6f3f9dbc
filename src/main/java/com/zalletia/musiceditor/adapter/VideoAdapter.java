/*
 * Holds a changeable list of Video entries and shows each as a row with name, size, resolution and
 * formatted duration. Callers fill and empty the list through clearItems and addItems, which tell
 * RecyclerView exactly which range changed. onBindViewHolder reads through getItem, and a tap on a
 * row reports its position to the optional OnItemClickListener.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.adapter.OnItemClickListener;
import com.zalletia.musiceditor.entity.Video;
import com.zalletia.musiceditor.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mItemClickListener;
    private List<Video> mData = new ArrayList<>();
    private Context mContext;

    public VideoAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not announced to
     * RecyclerView, so callers need their own notify call.
     */
    public List<Video> getData() {
        return mData;
    }

    public void clearItems() {
        // The size is taken before clear so the removal notice covers the old rows; an empty list
        // sends no notice.
        final int size = mData.size();
        if (size > 0) {
            mData.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    public void addItems(List<Video> videos, int pos) {
        // pos may equal the size, which appends, but no more. Out-of-range positions and null or
        // empty lists are ignored without error. Example: with 3 items, addItems(twoVideos, 1)
        // puts them at 1 and 2, moves the old rows to 3 and 4, and reports an insert of 2 rows
        // starting at 1.
        if (pos < 0 || pos > mData.size()) return;
        if (videos == null || videos.size() <= 0) return;
        mData.addAll(pos, videos);
        notifyItemRangeInserted(pos, videos.size());
    }

    public void addItems(List<Video> videos) {
        addItems(videos, mData.size());
    }

    /**
     * Returns null instead of throwing for an out-of-range position.
     */
    public Video getItem(int pos) {
        Video video = null;
        if (pos >= 0 && pos < mData.size()) {
            video = mData.get(pos);
        }
        return video;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoItemViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_video_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoItemViewHolder) holder).bindViewData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;

        @BindView(R.id.tv_size)
        AppCompatTextView mTvSize;

        @BindView(R.id.tv_duration)
        AppCompatTextView mTvDuration;

        @BindView(R.id.tv_format)
        AppCompatTextView mTvFormat;

        VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * A null video leaves the row with whatever a recycled holder last showed. The resolution
         * string is the value placed in mTvFormat.
         */
        void bindViewData(Video video) {
            if (video != null) {
                mTvTitle.setText(video.getName());
                mTvSize.setText(video.getSizeFormat());
                mTvFormat.setText(video.getResolution());
                mTvDuration.setText(TimeUtils.formatDuration(
                        video.getDuration()));
            }
        }

        @OnClick(R.id.ll_action)
        public void onItemsClick() {
            // Reports getLayoutPosition; callers can map it back with getItem, which returns null
            // if the list shrank in between.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(getLayoutPosition());
        }
    }
}
