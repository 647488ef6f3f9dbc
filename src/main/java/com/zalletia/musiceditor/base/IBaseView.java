/*
 * Receives its presenter and supplies the context that presenters use.
 */
package com.zalletia.musiceditor.base;

import android.content.Context;

public interface IBaseView<P extends IBasePresenter> {
    void setPresenter(P presenter);

    Context getContext();
}
