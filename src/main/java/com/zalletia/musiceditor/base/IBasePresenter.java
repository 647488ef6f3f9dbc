package com.zalletia.musiceditor.base;

public interface IBasePresenter {
    /**
     * Drops the presenter's running work, e.g. when its screen is destroyed.
     */
    void unSubscribe();
}
