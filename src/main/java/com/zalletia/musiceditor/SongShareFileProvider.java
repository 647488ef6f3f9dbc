package com.zalletia.musiceditor;

import android.support.v4.content.FileProvider;

/**
 * The app's own FileProvider (authority com.zalletia.musiceditor.songshare.fileProvider, paths in
 * xml/song_share_file_paths), through which songs are shared.
 */
public class SongShareFileProvider extends FileProvider {
}
