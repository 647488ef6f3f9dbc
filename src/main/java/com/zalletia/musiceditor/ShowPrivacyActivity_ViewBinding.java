/*
 * Fills ShowPrivacyActivity's text view after the base binding has found the toolbar, and clears
 * both fields on unbind, this class's field first. ButterKnife.bind in BaseToolbarActivity picks
 * this class for the activity.
 */
package com.zalletia.musiceditor;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalletia.musiceditor.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds the text view of ShowPrivacyActivity.
 */
public class ShowPrivacyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ShowPrivacyActivity target;

    @UiThread
    public ShowPrivacyActivity_ViewBinding(ShowPrivacyActivity target) {
        // The whole window is searched, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowPrivacyActivity_ViewBinding(ShowPrivacyActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks tv_content or that view is not an AppCompatTextView.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ShowPrivacyActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;

        // The base unbind then clears the toolbar and drops its own target.
        super.unbind();
    }
}
