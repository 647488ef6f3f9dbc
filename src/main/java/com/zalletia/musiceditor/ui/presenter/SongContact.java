/*
 * Contract between a song list page and its presenter: loadSongs starts loading for a page type,
 * and the view gets either the songs or an error message.
 */
package com.zalletia.musiceditor.ui.presenter;

import com.zalletia.musiceditor.base.IBasePresenter;
import com.zalletia.musiceditor.base.IBaseView;
import com.zalletia.musiceditor.entity.Song;

import java.util.List;

/**
 * 歌曲列表页: 按类型加载歌曲
 */
public interface SongContact {
    interface View extends IBaseView<Presenter> {
        void onSongsLoaded(List<Song> songs);

        void handleError(String message);
    }

    interface Presenter extends IBasePresenter {
        /**
         * @param type 1 local, 2 cut, 3 compose, 4 convert, 5 other
         */
        void loadSongs(int type);
    }
}
