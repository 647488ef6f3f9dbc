/*
 * Wires ChangeAudioInfoActivity to its inflated layout. The constructor fills the title, the three
 * edit fields and the save button from the view tree, routes save clicks to onSave, and loads two
 * toast strings from resources. unbind later nulls those view fields and detaches the click
 * listener. The toolbar base binding runs first in the constructor and last in unbind.
 */
package com.zalletia.musiceditor.ui;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds ChangeAudioInfoActivity's views, its two toast strings and the save click.
 */
public class ChangeAudioInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChangeAudioInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the save button.
   */
  private View viewSave;

  @UiThread
  public ChangeAudioInfoActivity_ViewBinding(ChangeAudioInfoActivity target) {
    // The window's decor view is the root for every lookup, so the whole activity window is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAudioInfoActivity_ViewBinding(final ChangeAudioInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.mTvSongTitle = Utils.findRequiredViewAsType(source, R.id.tv_song_title, "field 'mTvSongTitle'", AppCompatTextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", AppCompatEditText.class);
    target.mEtArtist = Utils.findRequiredViewAsType(source, R.id.et_artist, "field 'mEtArtist'", AppCompatEditText.class);
    target.mEtAlbum = Utils.findRequiredViewAsType(source, R.id.et_album, "field 'mEtAlbum'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", AppCompatButton.class);
    viewSave = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first is
    // handled, so a quick double tap gives one onSave call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });

    // These are fixed resource strings, so unbind leaves them set.
    Resources res = source.getContext().getResources();
    target.mToastAudioEmpty = res.getString(R.string.toast_audio_path_empty);
    target.mToastTitleEmpty = res.getString(R.string.toast_title_empty);
  }

  @Override
  public void unbind() {
    ChangeAudioInfoActivity target = this.target;
    // A second unbind fails here because target was cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongTitle = null;
    target.mEtTitle = null;
    target.mEtArtist = null;
    target.mEtAlbum = null;
    target.mBtnSave = null;

    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
