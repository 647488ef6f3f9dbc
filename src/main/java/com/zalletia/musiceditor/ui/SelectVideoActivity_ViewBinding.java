/*
 * Sets SelectVideoActivity's mRecyclerView from the recycler_view id after the base binding runs,
 * and clears it in unbind before the base unbinds. Construction throws if that view is missing or
 * has another type, and unbind may run once per binding.
 */
package com.zalletia.musiceditor.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds the video list of SelectVideoActivity, on top of the toolbar base binding.
 */
public class SelectVideoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SelectVideoActivity target;

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVideoActivity_ViewBinding(SelectVideoActivity target, View source) {
    super(target, source);
    this.target = target;

    // Lookups start from the given source view; the one-argument constructor passes the window's
    // decor view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectVideoActivity target = this.target;
    // Clearing target on the first unbind makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
