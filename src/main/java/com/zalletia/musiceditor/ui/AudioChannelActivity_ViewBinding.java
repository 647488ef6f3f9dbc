/*
 * Wires AudioChannelActivity's fields to views found in the decor view, routes save clicks to
 * onSave, and clears all of it again in unbind.
 */
package com.zalletia.musiceditor.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;
import com.zalletia.musiceditor.widget.SongAuditionView;

/**
 * Binds AudioChannelActivity's views, its toast string and the save click.
 */
public class AudioChannelActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AudioChannelActivity target;

  private View viewSave;

  @UiThread
  public AudioChannelActivity_ViewBinding(AudioChannelActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioChannelActivity_ViewBinding(final AudioChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    target.mSongAuditionView = Utils.findRequiredViewAsType(source, R.id.song_audition_view, "field 'mSongAuditionView'", SongAuditionView.class);
    target.mRgChannel = Utils.findRequiredViewAsType(source, R.id.rg_channel, "field 'mRgChannel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    // The debouncing listener drops a second click that follows too closely, on top of the button
    // being disabled in onSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });

    // Read once at bind time, so the text follows the configuration that is current then.
    target.mToastAudioEmpty = source.getContext().getResources().getString(R.string.toast_audio_path_empty);
  }

  @Override
  public void unbind() {
    AudioChannelActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongTitle = null;
    target.mSongAuditionView = null;
    target.mRgChannel = null;
    target.mBtnSave = null;

    // viewSave is kept only so its listener can be removed here.
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
