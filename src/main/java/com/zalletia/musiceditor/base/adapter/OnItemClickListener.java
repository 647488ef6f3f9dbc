/*
 * Called with the adapter position of the row that was tapped.
 */
package com.zalletia.musiceditor.base.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
