/*
 * Connects SpeedActivity's fields to its layout with ButterKnife. It fills five views by id, gives
 * the reset and save buttons debounced click handlers that call onReset and onSave, and loads two
 * toast strings from resources. unbind clears every field, detaches both listeners and then lets
 * the base class clear its part; a second call throws.
 */
package com.zalletia.musiceditor.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;
import com.zalletia.musiceditor.widget.DragSongItemView;
import com.zalletia.musiceditor.widget.SongAuditionView;
import com.zalletia.musiceditor.widget.SpeedVolumeView;

public class SpeedActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SpeedActivity target;

  private View viewReset;

  private View viewSave;

  @UiThread
  public SpeedActivity_ViewBinding(SpeedActivity target) {
    // When no view is given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeedActivity_ViewBinding(final SpeedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup names the field it fills, so a view in activity_speed that is missing or of the
    // wrong type is reported by field name.
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    target.mSongItemView = Utils.findRequiredViewAsType(source, R.id.song_item_view, "field 'mSongItemView'", DragSongItemView.class);
    target.mSpvSpeed = Utils.findRequiredViewAsType(source, R.id.spv_speed, "field 'mSpvSpeed'", SpeedVolumeView.class);
    target.mSpvVolume = Utils.findRequiredViewAsType(source, R.id.spv_volume, "field 'mSpvVolume'", SpeedVolumeView.class);
    target.mSongAuditionView = Utils.findRequiredViewAsType(source, R.id.song_audition_view, "field 'mSongAuditionView'", SongAuditionView.class);
    // The button views are kept in viewReset and viewSave so unbind can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onReset'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", AppCompatButton.class);
    viewReset = view;
    // The debounced listener filters rapid repeated taps before onReset runs, and save has the
    // same guard below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });

    // Both strings come from the source view's context and are read once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToastAudioEmpty = res.getString(R.string.toast_audio_path_empty);
    target.mToastAudioSpeedZero = res.getString(R.string.toast_audio_speed_zero);
  }

  @Override
  public void unbind() {
    SpeedActivity target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeat unbind fail
    // at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongTitle = null;
    target.mSongItemView = null;
    target.mSpvSpeed = null;
    target.mSpvVolume = null;
    target.mSongAuditionView = null;
    target.mBtnReset = null;
    target.mBtnSave = null;

    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    // super.unbind comes last, so the base class clears its own bindings after this class's.
    super.unbind();
  }
}
