package com.zalletia.musiceditor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * An activity with the shared toolbar as its action bar; the back arrow closes it. Subclasses
 * give their layout, which includes the toolbar.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {
    protected Toolbar mToolbar;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the views exist, so setup code can already use them.
        getArgumentsForActivityIntent(getIntent());
        setContentView(getLayoutResourceId());
        // Finds <Class>_ViewBinding, or the nearest superclass's binding.
        mUnbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutResourceId();

    /**
     * Reads the starting intent's extras; called before setContentView.
     */
    protected void getArgumentsForActivityIntent(Intent intent) {
    }

    public Context getContext() {
        return this;
    }
}
