/*
 * Connects EditCutActivity to its layout: it looks up each view by id, assigns it to the
 * activity's fields, attaches debounced click listeners that call the activity's handler methods,
 * and loads four strings from resources. The views that have handlers are kept in fields so unbind
 * can remove their listeners. unbind clears every field it set and then calls the base class,
 * which has its own toolbar bindings.
 */
package com.zalletia.musiceditor.ui;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;
import com.zalletia.musiceditor.widget.ChangeTimerView;

public class EditCutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private EditCutActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View mSelectSongView;
  private View mPlayView;
  private View mSaveView;
  private View mVolumeSubView;
  private View mVolumeAddView;
  private View mResetView;

  @UiThread
  public EditCutActivity_ViewBinding(EditCutActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCutActivity_ViewBinding(final EditCutActivity target, View source) {
    // The base class binds the toolbar fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_song_title, "field 'mTvSongTitle' and method 'selectSongFile'");
    target.mTvSongTitle = Utils.castView(view, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    mSelectSongView = view;
    // The debounced listener drops clicks that arrive while another debounced click is still
    // pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSongFile();
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.mTvSelectProgress = Utils.findRequiredViewAsType(source, R.id.tv_select_progress, "field 'mTvSelectProgress'", AppCompatTextView.class);
    target.mCtvCutStart = Utils.findRequiredViewAsType(source, R.id.ctv_cut_start, "field 'mCtvCutStart'", ChangeTimerView.class);
    target.mCtvCutEnd = Utils.findRequiredViewAsType(source, R.id.ctv_cut_end, "field 'mCtvCutEnd'", ChangeTimerView.class);
    target.mCtvFadeIn = Utils.findRequiredViewAsType(source, R.id.ctv_fade_in, "field 'mCtvFadeIn'", ChangeTimerView.class);
    target.mCtvFadeOut = Utils.findRequiredViewAsType(source, R.id.ctv_fade_out, "field 'mCtvFadeOut'", ChangeTimerView.class);
    target.mSbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'mSbVolume'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'togglePlay'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", AppCompatImageView.class);
    mPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlay();
      }
    });
    target.mFlWaveform = Utils.findRequiredViewAsType(source, R.id.fl_waveform, "field 'mFlWaveform'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.mRgMode = Utils.findRequiredViewAsType(source, R.id.rg_mode, "field 'mRgMode'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_volume_sub, "field 'mIvVolumeSub' and method 'subVolume'");
    target.mIvVolumeSub = Utils.castView(view, R.id.iv_volume_sub, "field 'mIvVolumeSub'", AppCompatImageView.class);
    mVolumeSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volume_add, "field 'mIvVolumeAdd' and method 'addVolume'");
    target.mIvVolumeAdd = Utils.castView(view, R.id.iv_volume_add, "field 'mIvVolumeAdd'", AppCompatImageView.class);
    mVolumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onReset'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", AppCompatButton.class);
    mResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    target.mLlFast = Utils.findRequiredViewAsType(source, R.id.ll_fast, "field 'mLlFast'", LinearLayout.class);

    // The strings come from the source view's context once, at bind time, and are not refreshed
    // afterwards.
    Resources res = source.getContext().getResources();
    target.mFormatCutTotalDuration = res.getString(R.string.format_cut_total_duration);
    target.mFormatPlayDuration = res.getString(R.string.format_play_duration);
    target.mToastAudioEmpty = res.getString(R.string.toast_audio_path_empty);
    target.mToastCutDurationZero = res.getString(R.string.toast_audio_cut_duration_zero);
  }

  @Override
  public void unbind() {
    EditCutActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongTitle = null;
    target.mTvSelectProgress = null;
    target.mCtvCutStart = null;
    target.mCtvCutEnd = null;
    target.mCtvFadeIn = null;
    target.mCtvFadeOut = null;
    target.mSbVolume = null;
    target.mIvPlay = null;
    target.mFlWaveform = null;
    target.mBtnSave = null;
    target.mRgMode = null;
    target.mIvVolumeSub = null;
    target.mIvVolumeAdd = null;
    target.mBtnReset = null;
    target.mLlFast = null;

    // Removing the listeners stops the views from holding on to the activity through the handler
    // closures.
    mSelectSongView.setOnClickListener(null);
    mSelectSongView = null;
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mVolumeSubView.setOnClickListener(null);
    mVolumeSubView = null;
    mVolumeAddView.setOnClickListener(null);
    mVolumeAddView = null;
    mResetView.setOnClickListener(null);
    mResetView = null;

    // The base class clears its toolbar bindings last, after this class's fields.
    super.unbind();
  }
}
