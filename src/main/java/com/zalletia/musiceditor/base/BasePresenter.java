package com.zalletia.musiceditor.base;

import android.support.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the view and the presenter's subscriptions. The constructor hands the presenter to the
 * view through setPresenter.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter {
    protected V mView;
    protected CompositeDisposable mSubscriptions;

    @SuppressWarnings("unchecked")
    public BasePresenter(@NonNull V view) {
        mView = view;
        mSubscriptions = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }
}
