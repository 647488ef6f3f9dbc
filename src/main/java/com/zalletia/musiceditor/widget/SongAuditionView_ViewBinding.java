/*
 * Unbinder that fills SongAuditionView's play button, seek bar and two time labels from a source
 * view and routes play-button taps through DebouncingOnClickListener to onStartPlay. unbind clears
 * all four fields and the click listener, and throws IllegalStateException if called a second
 * time.
 */
package com.zalletia.musiceditor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

public class SongAuditionView_ViewBinding implements Unbinder {
  private SongAuditionView target;

  private View viewPlay;

  @UiThread
  public SongAuditionView_ViewBinding(SongAuditionView target) {
    this(target, target);
  }

  @UiThread
  public SongAuditionView_ViewBinding(final SongAuditionView target, View source) {
    this.target = target;

    View view;
    // The play button is both a field and a click target, so it is looked up once, cast for the
    // field and kept in viewPlay for unbind.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onStartPlay'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", AppCompatImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartPlay();
      }
    });
    // The remaining views are bound as fields only, with no click handling.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
    target.mTvStartProgress = Utils.findRequiredViewAsType(source, R.id.tv_start_progress, "field 'mTvStartProgress'", AppCompatTextView.class);
    target.mTvEndProgress = Utils.findRequiredViewAsType(source, R.id.tv_end_progress, "field 'mTvEndProgress'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongAuditionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPlay = null;
    target.mSbProgress = null;
    target.mTvStartProgress = null;
    target.mTvEndProgress = null;

    // Detaching the listener stops later taps from reaching onStartPlay on the cleared target.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
