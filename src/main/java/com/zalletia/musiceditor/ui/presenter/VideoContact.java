package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;
import com.zalletia.musiceditor.entity.Video;

import java.util.List;

/**
 * Video list screen: the presenter reads MediaStore videos, the view shows them.
 */
public interface VideoContact {
    interface View extends IBaseView<Presenter> {
        void onVideosLoaded(List<Video> data);

        void handleError(String message);
    }

    interface Presenter extends IBasePresenter {
        void loadVideos();
    }
}
