/*
 * Sets the RecyclerView field of a BaseSongFragment from the fragment's view and clears it again.
 * The constructor fills the field, and unbind nulls it and may run only once.
 */
package com.zalletia.musiceditor.ui.repository;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

/**
 * Binds the song list of BaseSongFragment; its subclasses have no binding of their own and use this one.
 */
public class BaseSongFragment_ViewBinding implements Unbinder {
  private BaseSongFragment target;

  @UiThread
  public BaseSongFragment_ViewBinding(BaseSongFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view has no recycler_view or it is not a
    // RecyclerView. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSongFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
