/*
 * A song row that inflates item_drag_song, through the getItemResourceLayout override, in place of
 * the parent's layout. It hands that layout's delete button to callers.
 */
package com.zalletia.musiceditor.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalletia.musiceditor.R;

/**
 * A SongItemView row with a delete button (iv_delete) in place of the "more" icon.
 */
public class DragSongItemView extends SongItemView {

    public DragSongItemView(@NonNull Context context) {
        super(context);
    }

    public DragSongItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSongItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AppCompatImageView getIvDelete() {
        // Looked up again on each call; findViewById returns null when the layout has no
        // iv_delete.
        return findViewById(R.id.iv_delete);
    }

    @Override
    protected int getItemResourceLayout() {
        return R.layout.item_drag_song;
    }
}
