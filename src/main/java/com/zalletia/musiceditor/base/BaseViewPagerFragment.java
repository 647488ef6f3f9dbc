package com.zalletia.musiceditor.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A pager page that loads its data once, the first time it is shown: when its view exists and
 * the pager marks it visible. isInitFinish set back to false makes the next showing load again.
 */
public abstract class BaseViewPagerFragment<P extends IBasePresenter> extends BaseFragment implements IBaseView<P> {
    protected P mPresenter;
    protected boolean isInitFinish;

    private boolean isViewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createdPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts empty, so it loads again.
        isViewCreated = false;
        isInitFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void lazyLoad() {
        if (isViewCreated && getUserVisibleHint() && !isInitFinish) {
            isInitFinish = true;
            onLazyLoad();
        }
    }

    protected abstract P createdPresenter();

    protected abstract void onLazyLoad();

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }
}
