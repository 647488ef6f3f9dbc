package com.zalletia.musiceditor.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A toolbar activity with a presenter, created right after the views are bound and unsubscribed
 * when the activity is destroyed.
 */
public abstract class BaseToolbarPresenterActivity<P extends IBasePresenter> extends BaseToolbarActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createdPresenter();
    }

    protected abstract P createdPresenter();

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
