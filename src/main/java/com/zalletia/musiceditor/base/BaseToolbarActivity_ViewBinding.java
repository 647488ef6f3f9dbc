package com.zalletia.musiceditor.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.musiceditor.R;

/**
 * Binds the shared toolbar. Every activity binding extends it and calls super(target, source)
 * and super.unbind().
 */
public class BaseToolbarActivity_ViewBinding implements Unbinder {
    private BaseToolbarActivity target;

    @UiThread
    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
        // Looks views up from the whole window, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        this.target = target;

        // Throws if the layout has no toolbar or it has a different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseToolbarActivity target = this.target;
        // Calling unbind twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
