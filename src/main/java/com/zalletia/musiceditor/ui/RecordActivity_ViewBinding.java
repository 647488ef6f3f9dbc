/*
 * ButterKnife binding for RecordActivity. It finds the record view, the finish and start buttons
 * and the time text in the given root view. Taps on the finish button go to onFinishRecord, and
 * taps on the start button go to onPauseRecord, each through a DebouncingOnClickListener. unbind
 * nulls the four view fields, removes both click listeners and throws if the bindings were already
 * cleared.
 */
package com.zalletia.musiceditor.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;
import com.zalletia.musiceditor.widget.RecordView;

public class RecordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RecordActivity target;

  private View viewFinish;

  private View viewStartRecord;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'mRecordView'", RecordView.class);
    // findRequiredView throws with this description when the id is missing, so the layout must
    // contain the finish button.
    view = Utils.findRequiredView(source, R.id.ic_finish, "field 'mIcFinish' and method 'onFinishRecord'");
    target.mIcFinish = Utils.castView(view, R.id.ic_finish, "field 'mIcFinish'", AppCompatImageView.class);
    viewFinish = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap gives only one
    // finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishRecord();
      }
    });
    // The start button is wired to onPauseRecord, which both starts and cancels depending on the
    // activity's isRecording flag.
    view = Utils.findRequiredView(source, R.id.ic_start_record, "field 'mIcStartRecord' and method 'onPauseRecord'");
    target.mIcStartRecord = Utils.castView(view, R.id.ic_start_record, "field 'mIcStartRecord'", AppCompatImageView.class);
    viewStartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPauseRecord();
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RecordActivity target = this.target;
    // this.target is cleared just below, so calling unbind twice always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordView = null;
    target.mIcFinish = null;
    target.mIcStartRecord = null;
    target.mTvTime = null;

    // Both listeners hold the activity, so they are removed before the view references are
    // dropped.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewStartRecord.setOnClickListener(null);
    viewStartRecord = null;

    super.unbind();
  }
}
