package com.zalletia.musiceditor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.widget.DragSongItemView;
import com.zalletia.musiceditor.widget.SongItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of DragSongItemView over a list that dragging reorders; a row's delete button removes it.
 */
public class SongDragItemAdapter extends RecyclerView.Adapter<SongDragItemAdapter.DragItemViewHolder> {

    private Context mContext;
    private SongItemView.OnPlayAudioListener mOnPlayAudioListener;
    private List<Song> mData = new ArrayList<>();

    public SongDragItemAdapter(Context context, SongItemView.OnPlayAudioListener onPlayAudioListener) {
        this.mContext = context;
        this.mOnPlayAudioListener = onPlayAudioListener;
    }

    public void addItem(Song song) {
        mData.add(song);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * The live list: changes to it show once the adapter is notified.
     */
    public List<Song> getData() {
        return mData;
    }

    @NonNull
    @Override
    public DragItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DragSongItemView view = new DragSongItemView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DragItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DragItemViewHolder holder, int position) {
        DragSongItemView view = (DragSongItemView) holder.itemView;
        view.bind(mData.get(position), position);
        view.setOnPlayAudioListener(mOnPlayAudioListener);
        // The row's current position is read at click time, as earlier rows may have moved or gone.
        view.getIvDelete().setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                mData.remove(index);
                notifyItemRemoved(index);
                // The rows below move up one; rebinding gives them their new positions.
                notifyItemRangeChanged(index, mData.size() - index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class DragItemViewHolder extends RecyclerView.ViewHolder {
        DragItemViewHolder(@NonNull DragSongItemView itemView) {
            super(itemView);
        }
    }
}
