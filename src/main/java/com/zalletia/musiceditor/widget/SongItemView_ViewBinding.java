/*
 * Connects SongItemView's annotated fields to views in its inflated layout and routes clicks on
 * the icon and the more button to togglePlaySong and onMoreAction. The constructor looks up each
 * required id and casts it, failing at once if one is absent or of another type. unbind clears the
 * fields and click listeners and can run only once.
 */
package com.zalletia.musiceditor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class SongItemView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private SongItemView target;

  /**
   * Kept so unbind can remove the listener placed on this view.
   */
  private View viewIcon;

  private View viewMore;

  @UiThread
  public SongItemView_ViewBinding(SongItemView target) {
    // Uses the row itself as the root for every id lookup.
    this(target, target);
  }

  @UiThread
  public SongItemView_ViewBinding(final SongItemView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description text appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'togglePlaySong'");
    target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", AppCompatImageView.class);
    viewIcon = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not toggle
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlaySong();
      }
    });
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", AppCompatTextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", AppCompatTextView.class);
    target.mTvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'mTvFormat'", AppCompatTextView.class);
    target.mProgressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'mProgressHorizontal'", ProgressBar.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", AppCompatTextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", AppCompatTextView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onMoreAction'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", AppCompatImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreAction();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // The row container gets no listener here; setEnableItemClick attaches one.
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongItemView target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvSize = null;
    target.mTvDuration = null;
    target.mTvFormat = null;
    target.mProgressHorizontal = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLlProgress = null;
    target.mIvMore = null;
    target.mTvTitle = null;
    target.mLlItem = null;

    // Removing listeners stops the views from keeping the target reachable through the anonymous
    // click handlers.
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
