/*
 * Shows a list that mixes headers and songs, taking each item's own type as the view type: header
 * items get a padded text view and all other items a SongItemView. The playing position is kept in
 * one field and applied two ways. updatePlayPosition pushes it to the rows attached right now, and
 * onBindViewHolder applies it to each row as it is bound. The RecyclerView reference is held only
 * between attach and detach, so updatePlayPosition only sets the field while the adapter is
 * detached.
 */
package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.adapter.OnItemClickListener;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.widget.SongItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Song list: a SongItemView row per song and a plain title row per initial header. With an item
 * click listener the rows are in select mode: a tap reports the position and "more" is hidden.
 */
public class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Song> mSongs = new ArrayList<>();
    private SongItemView.OnPlayAudioListener mOnPlayAudioListener;
    private OnItemClickListener mItemClickListener;
    /**
     * Position of the row shown as playing, -1 for none.
     */
    private int mPlayPosition = -1;
    private RecyclerView mRecyclerView;

    public SongAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Song> songs) {
        // A null list becomes empty, and a given list is kept as is rather than copied, so later
        // changes to it show only after a notify.
        mSongs = songs == null ? new ArrayList<>() : songs;
        // Old positions point at other items in the new list, so no row stays playing.
        mPlayPosition = -1;
        notifyDataSetChanged();
    }

    public Song getItem(int position) {
        return mSongs.get(position);
    }

    public void setOnPlayAudioListener(SongItemView.OnPlayAudioListener onPlayAudioListener) {
        mOnPlayAudioListener = onPlayAudioListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Shows the row at position as playing and every other row as stopped; -1 stops them all.
     * Rows on screen change at once, the others when they are bound.
     */
    public void updatePlayPosition(int position) {
        mPlayPosition = position;
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View child = mRecyclerView.getChildAt(i);
                // Header rows are plain text views, and this check skips them.
                if (child instanceof SongItemView) {
                    ((SongItemView) child).updatePlayPosition(position);
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    @Override
    public int getItemViewType(int position) {
        return mSongs.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == Song.Header) {
            AppCompatTextView header = new AppCompatTextView(mContext);
            // This is 16 dp in pixels: at a density of 2.0 the header gets 32 px at the sides and
            // 16 px at the top and bottom.
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding / 2, padding, padding / 2);
            header.setTextColor(mContext.getResources().getColor(R.color.mp_list_text_hint));
            view = header;
        } else {
            view = new SongItemView(mContext);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough, as the rows look up no child views and only itemView is
        // used.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Song song = mSongs.get(position);
        if (song.getItemType() == Song.Header) {
            ((AppCompatTextView) holder.itemView).setText(song.getInitial());
            return;
        }
        SongItemView itemView = (SongItemView) holder.itemView;
        itemView.bind(song, position);
        itemView.setOnPlayAudioListener(mOnPlayAudioListener);
        // A recycled row may last have shown another position playing, so the state is set on
        // every bind.
        itemView.updatePlayPosition(mPlayPosition);
        // Select mode depends on whether a listener is set at the time of binding.
        itemView.setSelectModel(mItemClickListener != null);
        if (mItemClickListener != null) {
            // The position is read at click time, so it stays correct after inserts or moves; it
            // can be NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return mSongs.size();
    }
}
