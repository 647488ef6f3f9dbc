/*
 * Robolectric tests of the library page inside HomeActivity: its tabs, the playing of rows, the
 * per-row more dialog (open tool, rename, delete, ringtone) and file sharing. The nested Media
 * provider is registered under MediaStore's authority, so the app's media queries, inserts and
 * deletes work on its static ROWS list, which setUp clears before each test. song() writes a file,
 * registers it with ShadowMediaPlayer and records it in the database with a type. tab() selects a
 * tab, waits for its adapter and lays its list out. Tests seed rows and songs before startHome(),
 * because the pages load their lists when the activity starts; later changes appear only after a
 * reload.
 */
package com.zalletia.musiceditor.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.SongAdapter;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.ui.home.HomeFragment;
import com.zalletia.musiceditor.ui.repository.MoreActionDialogFragment;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.RingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.zalletia.musiceditor.TestSupport.waitUntil;
import static com.zalletia.musiceditor.app.AppDirectoryConstant.*;
import static com.zalletia.musiceditor.TestSupport.click;
import static com.zalletia.musiceditor.ui.HomeActivityTest.layout;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Set by startHome(); tabs(), tab() and moreAction() all read it, so startHome() must run
     * first.
     */
    private HomeActivity mHome;

    /** MediaStore audio: the rows the local tab reads, and deletes by path. */
    public static class Media extends ContentProvider {
        /**
         * The list is static and shared across tests; each entry follows the query's column order,
         * so index 5 is the _data path.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every stored row is returned, whatever the projection, selection or sort order.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "_display_name", "artist", "album", "_data", "duration", "_size"});
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) {
            // The new id is the list size plus one, and after the add the size equals that id, so
            // the returned URI carries it. For example, an empty list gives row id 1 and a URI
            // ending in /1, which the ringtone test expects.
            ROWS.add(new Object[]{ROWS.size() + 1, values.getAsString("title"), "", "", "", values.getAsString("_data"), 0, 0});
            return ContentUris.withAppendedId(uri, ROWS.size());
        }
        public int delete(Uri uri, String selection, String[] args) {
            int count = ROWS.size();
            // Only the first selection argument is used, and it is compared with the path column;
            // the return value is the number of rows removed.
            ROWS.removeIf(row -> row[5].equals(args[0]));
            return count - ROWS.size();
        }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        Media.ROWS.clear();
        // The provider answers for MediaStore's authority, so the app's MediaStore URIs reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        mHome = controller.get();
        return controller;
    }

    /** A playable file recorded in the database with that type. */
    private static String song(String name, int type) {
        // Each type gets its own directory, so the same name under two types does not collide; for
        // example, type 1 and "one" give <root>t1/one.mp3.
        File file = new File(APP_ROOT_DIRECTORY + "t" + type, name + ".mp3");
        FZFileHelper.writeStringToFile("ID3", file);
        // A 5000 ms duration lets the player prepare the file and gives the playback tests room to
        // show progress.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        DBHelper.insertSong(file.getPath(), type);
        return file.getPath();
    }

    static List<String> titles(SongAdapter songs) {
        List<String> titles = new ArrayList<>();
        // getItem() counts header rows too, so grouped tabs yield header letters mixed in with
        // titles.
        for (int i = 0; i < songs.getItemCount(); i++) titles.add(songs.getItem(i).getTitle());
        return titles;
    }

    private ViewPager tabs() {
        for (Fragment fragment : mHome.getSupportFragmentManager().getFragments()) {
            // The library page is the HomeFragment, and its ViewPager holds the tabs.
            if (fragment instanceof HomeFragment) return fragment.getView().findViewById(R.id.view_pager);
        }
        throw new AssertionError("no library page");
    }

    /** Shows library tab index and returns its list once loaded with at least min rows. */
    private RecyclerView tab(int index, int min) {
        ViewPager tabs = tabs();
        tabs.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // A min of 0 returns at once, for callers that only need the tab selected and laid out.
        waitUntil(() -> list.getAdapter().getItemCount() >= min);
        return layout(list);
    }

    private static SongAdapter songs(RecyclerView list) {
        return (SongAdapter) list.getAdapter();
    }

    @Test
    public void eachTabListsItsSongsAndReloadsOnBroadcast() {
        // Tab 0 lists MediaStore rows, tabs 1 to 3 list database types 1, 2 and 3, and types 7, 10
        // and 8 all land in tab 4.
        Media.ROWS.add(new Object[]{1, "local song", "local song.mp3", "artist", "album", "/sdcard/local song.mp3", 3000, 1200});
        song("cut song", 1);
        song("compose song", 2);
        song("convert song", 3);
        song("beta", 7);
        song("alpha", 10);
        song("Bravo", 8);
        startHome();

        assertEquals(Arrays.asList("local song"), titles(songs(tab(0, 1))));
        assertEquals(Arrays.asList("cut song"), titles(songs(tab(1, 1))));
        assertEquals(Arrays.asList("compose song"), titles(songs(tab(2, 1))));
        assertEquals(Arrays.asList("convert song"), titles(songs(tab(3, 1))));
        // Other tools: grouped under initial headers.
        SongAdapter other = songs(tab(4, 1));
        // alpha, Bravo and beta give header A, then alpha, then header B, then Bravo before beta,
        // so headers use the upper-case initial.
        assertEquals(Arrays.asList("A", "alpha", "B", "Bravo", "beta"), titles(other));
        // Position 2 is the B header and position 3 is Bravo, a song row.
        assertEquals(Song.Header, other.getItem(2).getItemType());
        assertEquals(Song.Song, other.getItem(3).getItemType());

        song("cut two", 1);
        mHome.sendBroadcast(new Intent("com.zalletia.musiceditor.refreshCutList"));
        // tab(1, 0) re-reads the adapter on every poll, so the loop ends once the broadcast's
        // reload shows both cut rows.
        waitUntil(() -> songs(tab(1, 0)).getItemCount() == 2);

        mHome.sendBroadcast(new Intent("com.zalletia.musiceditor.changeHomeIndex").putExtra("homeIndex", 3));
        // Idling delivers the broadcast on the main looper before the tab index is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, tabs().getCurrentItem());
    }

    @Test
    public void rowsPlayOneAtATimeWithProgress() {
        song("one", 1);
        song("two", 1);
        startHome();
        RecyclerView list = tab(1, 2);
        // Both rows exist because tab() laid the list out.
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);

        click(first.findViewById(R.id.iv_icon));
        // After 1500 ms of looper time the elapsed time reads 00:01, so the label shows whole
        // seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_progress).getVisibility());
        assertEquals("00:01", ((TextView) first.findViewById(R.id.tv_start_time)).getText().toString());

        click(second.findViewById(R.id.iv_icon));
        // Starting the second row stops the first and hides its progress, so only one row plays at
        // a time.
        assertEquals(View.GONE, first.findViewById(R.id.ll_progress).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_progress).getVisibility());

        // Pause: the progress stops moving.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A second tap on the playing row's icon pauses it.
        click(second.findViewById(R.id.iv_icon));
        TextView time = second.findViewById(R.id.tv_start_time);
        String paused = time.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Two more seconds pass with no change, so the paused row's time is frozen.
        assertEquals(paused, time.getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.ll_progress).getVisibility());
    }

    @Test
    public void rowStopsWhenItsTabIsLeftOrTheScreenPauses() {
        song("one", 1);
        ActivityController<HomeActivity> home = startHome();
        // The same progress view is checked after each switch, so the test relies on the row view
        // staying the same.
        View progress = tab(1, 1).getChildAt(0).findViewById(R.id.ll_progress);
        click(tab(1, 1).getChildAt(0).findViewById(R.id.iv_icon));
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Leaving the cut tab stops its playing row.
        tab(2, 0);
        assertEquals(View.GONE, progress.getVisibility());

        click(tab(1, 1).getChildAt(0).findViewById(R.id.iv_icon));
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Pausing the activity stops playback as well.
        home.pause();
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** Opens the row's more dialog and taps its action at position. */
    private void moreAction(View row, int position) {
        // The more icon opens a MoreActionDialogFragment tagged "song".
        click(row.findViewById(R.id.iv_more));
        MoreActionDialogFragment more = (MoreActionDialogFragment) mHome.getSupportFragmentManager().findFragmentByTag("song");
        RecyclerView actions = layout(more.getDialog().findViewById(R.id.recycler_view));
        // The dialog offers 11 actions; the tests use position 0 for the cut tool, 7 for ringtone,
        // 8 for delete and 9 for rename.
        assertEquals(11, actions.getAdapter().getItemCount());
        click(actions.getChildAt(position).findViewById(R.id.ll_action));
        // The dialog is expected to dismiss itself once an action is chosen.
        assertNull(mHome.getSupportFragmentManager().findFragmentByTag("song"));
    }

    @Test
    public void moreDialogOpensToolWithTheSong() {
        String path = song("cut song", 1);
        startHome();
        moreAction(tab(1, 1).getChildAt(0), 0);
        Intent cut = shadowOf(mHome).getNextStartedActivity();
        assertEquals(EditCutActivity.class.getName(), cut.getComponent().getClassName());
        // The tool receives the row's Song as a parcelable extra with the same path.
        assertEquals(path, ((Song) cut.getParcelableExtra("song")).getPath());
    }

    @Test
    public void renameAndDeleteUpdateTheSongsTab() {
        String old = song("old name", 9);
        String cut = song("cut song", 1);
        // A media row for the cut file lets the delete be seen removing it from MediaStore too.
        Media.ROWS.add(new Object[]{1, "cut song", "cut song.mp3", "", "", cut, 0, 3});
        startHome();

        // Other type (9): the rename reloads tab 5 from the moved database row.
        moreAction(tab(4, 2).getChildAt(1), 9);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("new name");
        click(rename.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> titles(songs(tab(4, 0))).contains("new name"));
        // The renamed song now sits under an N header.
        assertEquals(Arrays.asList("N", "new name"), titles(songs(tab(4, 0))));
        assertFalse(new File(old).exists());
        // The file is renamed in place, in the same type directory.
        assertTrue(new File(old.replace("old name", "new name")).exists());

        // Cut type (1): the delete removes file, media and database rows, then reloads tab 2.
        moreAction(tab(1, 1).getChildAt(0), 8);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> songs(tab(1, 0)).getItemCount() == 0);
        assertFalse(new File(cut).exists());
        // The media row is removed because Media.delete matched its path.
        assertEquals(Collections.emptyList(), Media.ROWS);
    }

    @Test
    public void ringtoneSetsTheSongAsTheRingtone() {
        String path = song("ring", 1);
        startHome();
        moreAction(tab(1, 1).getChildAt(0), 7);
        // No media row existed, so setting the ringtone inserted one with this path and id 1.
        assertEquals(mHome.getString(R.string.set_ring_success), ShadowToast.getTextOfLatestToast());
        assertEquals(path, Media.ROWS.get(0)[5]);
        String ringtone = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(path), 1).toString();
        // The RINGTONE setting holds the MediaStore URI for the path with the id the provider
        // returned.
        assertEquals(ringtone, Settings.System.getString(mHome.getContentResolver(), Settings.System.RINGTONE));
        // An alarm sound leaves the phone's ringtone as it was.
        assertTrue(RingsHelper.setRingtone(mHome, RingtoneManager.TYPE_ALARM, new File(song("alarm", 1)), ""));
        assertEquals(ringtone, Settings.System.getString(mHome.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void shareSongFileGoesThroughTheProvider() throws Exception {
        startHome();
        File file = new File(Environment.getExternalStorageDirectory(), "shared.mp3");
        FZFileHelper.writeStringToFile("ID3", file);
        RingsHelper.shareSongFile(mHome, file, "shared");
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(mHome).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through this FileProvider authority, not as a raw file path.
        assertEquals("com.zalletia.musiceditor.songshare.fileProvider", uri.getAuthority());
        // Read through the provider (closing the stream needs a JVM flag under Robolectric).
        byte[] bytes = new byte[3];
        // A single read of three bytes is expected to return the whole "ID3" content written
        // above.
        assertEquals(3, mHome.getContentResolver().openInputStream(uri).read(bytes));
        assertEquals("ID3", new String(bytes));
    }
}
