/*
 * Attaches a VideoAdapter.VideoItemViewHolder to its inflated row. The constructor fetches the
 * title, size, duration and format text views and sends debounced clicks on the action row to
 * onItemsClick. unbind drops those references and the click listener, and clearing target marks
 * the binding as released.
 */
package com.zalletia.musiceditor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class VideoAdapter$VideoItemViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoItemViewHolder target;

  private View llActionView;

  @UiThread
  public VideoAdapter$VideoItemViewHolder_ViewBinding(final VideoAdapter.VideoItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an AppCompatTextView, so a layout
    // mismatch shows up when the holder is created.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", AppCompatTextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", AppCompatTextView.class);
    target.mTvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'mTvFormat'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action, "method 'onItemsClick'");
    llActionView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one row is not
    // handled twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.VideoItemViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSize = null;
    target.mTvDuration = null;
    target.mTvFormat = null;

    llActionView.setOnClickListener(null);
    llActionView = null;
  }
}
