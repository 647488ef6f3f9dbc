package com.zalletia.musiceditor.adapter;

/**
 * Told by MyItemTouchHelperCallback when a dragged row moves from one position to another.
 */
public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int newPosition);
}
