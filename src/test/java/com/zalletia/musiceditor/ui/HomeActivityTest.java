/*
 * Robolectric tests of HomeActivity's bottom bar, its centre tool sheet, the back-key exit dialog,
 * the saving of badge counters on destroy, and the navigation drawer items. setUp builds a fresh,
 * fully set-up activity for each test and keeps its controller so that a test can later drive
 * pause, stop and destroy. The static helpers are shared with LibraryTest and LoadingActivityTest.
 * texts() collects labels, find() locates a view by its label or content description, and layout()
 * forces a measure and layout pass. Clicks come from TestSupport.click, and asynchronous loads are
 * awaited with TestSupport.waitUntil.
 */
package com.zalletia.musiceditor.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.ShowPrivacyActivity;
import com.zalletia.musiceditor.adapter.SongAdapter;
import com.zalletia.musiceditor.ui.home.SdCardFragment;
import com.zalletia.musiceditor.ui.presenter.HomeContact;
import com.zalletia.musiceditor.ui.presenter.HomePresenter;
import com.zalletia.musiceditor.utils.FZFileHelper;
import com.zalletia.musiceditor.utils.FZSharedPreferencesHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalletia.musiceditor.TestSupport.click;
import static com.zalletia.musiceditor.TestSupport.waitUntil;
import static com.zalletia.musiceditor.app.AppDirectoryConstant.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The controller is kept beside the activity because the counter test needs to finish the
     * lifecycle through it.
     */
    private ActivityController<HomeActivity> mController;
    private HomeActivity mHome;

    @Before
    public void setUp() {
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mHome = mController.get();
    }

    /** The non-empty texts under root, in layout order. */
    static List<String> texts(View root) {
        // The walk is depth-first and parent-first, so a group's own text comes before its
        // children's, and empty texts are skipped.
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    static View find(View root, String text) {
        // && binds tighter than ||, so a view matches either as a TextView with exactly this text
        // or as any view whose content description equals it, which is how the icon-only "centre"
        // button is found.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                || text.equals(root.getContentDescription())) {
            return root;
        }
        // The instanceof test in the loop condition stops the search at leaf views; the first
        // match in parent-first order wins, and null means no match.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen, so its rows exist, and returns it. */
    static RecyclerView layout(RecyclerView list) {
        // Both specs are EXACTLY, so the list is forced to 1080 by 1920 pixels regardless of its
        // parent.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // After layout, the RecyclerView has bound the rows that fit in 1920 pixels, so
        // getChildAt(i) and findViewHolderForAdapterPosition return real rows.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void bottomBarSwitchesPagesAndStoragePageListsAudio() {
        // Only the .mp3 file should be listed, and under its name without the extension; the .txt
        // file checks that non-audio files are filtered out.
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        FZFileHelper.writeStringToFile("ID3", new File(dir, "demo song.mp3"));
        FZFileHelper.writeStringToFile("text", new File(dir, "notes.txt"));
        View bar = mHome.findViewById(R.id.space_navigation_view);

        // The second bottom-bar label moves the pager to page 1, the storage page.
        click(find(bar, "存储卡"));
        assertEquals(1, mHome.mViewPager.getCurrentItem());
        View page = null;
        // The storage page is reached through its fragment because the pager's views are not
        // looked up by id from the activity.
        for (Fragment fragment : mHome.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SdCardFragment) page = fragment.getView();
        }
        SongAdapter songs = (SongAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // The storage scan loads asynchronously, so the adapter is polled until it has rows.
        waitUntil(() -> songs.getItemCount() > 0);
        assertEquals(Arrays.asList("demo song"), LibraryTest.titles(songs));

        click(find(bar, "乐库"));
        assertEquals(0, mHome.mViewPager.getCurrentItem());
    }

    @Test
    public void centreButtonOpensEachToolAndClosesTheSheet() {
        List<String> opened = new ArrayList<>();
        // The sheet closes after each tool is chosen, so it is reopened on every pass, once for
        // each of the 10 tools.
        for (int i = 0; i < 10; i++) {
            click(find(mHome.findViewById(R.id.space_navigation_view), "centre"));
            View close = mHome.findViewById(R.id.iv_close);
            // The tool list is looked up from the close button's parent, so the sheet's list is
            // used rather than another view with the same id.
            RecyclerView tools = layout(((View) close.getParent()).findViewById(R.id.recycler_view));
            assertEquals(10, tools.getAdapter().getItemCount());
            click(tools.getChildAt(i).findViewById(R.id.ll_action));
            // getNextStartedActivity() removes the intent it returns, so each pass reads only the
            // activity its own tap started.
            opened.add(shadowOf(mHome).getNextStartedActivity().getComponent().getShortClassName());
            assertNull(mHome.findViewById(R.id.iv_close));
        }
        // The expected order matches adapter positions 0 to 9 in the sheet.
        assertEquals(Arrays.asList(".ui.EditCutActivity", ".ui.ComposeActivity", ".ui.MixingActivity",
                ".ui.ConvertFormatActivity", ".ui.AudioChannelActivity", ".ui.SpeedActivity",
                ".ui.ExtractVideoVoiceActivity", ".ui.SpaceVoiceActivity", ".ui.ChangeAudioInfoActivity",
                ".ui.RecordActivity"), opened);
        click(find(mHome.findViewById(R.id.space_navigation_view), "centre"));
        // The close button alone dismisses the sheet.
        click(mHome.findViewById(R.id.iv_close));
        assertNull(mHome.findViewById(R.id.iv_close));
    }

    @Test
    public void backAsksBeforeLeavingAndDestroySavesCounters() throws Exception {
        // The back key asks for confirmation with a dialog instead of finishing at once.
        mHome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(mHome.isFinishing());
        // The negative button keeps the activity open, and a second back press shows the dialog
        // again.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(mHome.isFinishing());
        mHome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(mHome.isFinishing());

        // A counter put into shared preferences is expected in the JSON badge file after destroy;
        // LoadingActivityTest reads such a file back at launch.
        FZSharedPreferencesHelper.getInstance().putInt("mixing_badge_count", 5);
        mController.pause().stop().destroy();
        JSONObject saved = new JSONObject(FZFileHelper.readFileToString(new File(APP_BADGE_COUNT_FILE)));
        assertEquals(5, saved.getInt("mixing_badge_count"));
    }

    private Intent clickDrawerItem(int position) {
        // The drawer's list id comes from the materialdrawer library's resources, not the app's.
        RecyclerView drawer = layout(mHome.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view));
        // The view holder exists only after layout(); the returned intent is null if the tap
        // started nothing.
        click(drawer.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(mHome).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenSettingsPrivacyAndClearCache() throws Exception {
        // Drawer positions 1, 9, 11 and 13 are the sound settings, privacy, "u" flag and
        // clear-cache items.
        assertEquals(Settings.ACTION_SOUND_SETTINGS, clickDrawerItem(1).getAction());
        Intent privacy = clickDrawerItem(9);
        assertEquals(ShowPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("p", privacy.getStringExtra("flag"));
        assertEquals("u", clickDrawerItem(11).getStringExtra("flag"));

        // One file sits directly in the app temp directory and one in a subdirectory of the cache
        // directory, so both kinds of clearing are checked.
        File temp = new File(APP_TEMP_DIRECTORY, "part.tmp");
        File cache = new File(mHome.getCacheDir(), "sub/c.tmp");
        FZFileHelper.writeStringToFile("x", temp);
        FZFileHelper.writeStringToFile("x", cache);
        // Success restarts the process, so the presenter reports to a recording view instead.
        String[] result = {null};
        // The one-element array lets the anonymous view record the outcome from whatever thread
        // reports it, and waitUntil polls it.
        mHome.setPresenter(new HomePresenter(new HomeContact.View() {
            public void showClearCacheSuccess() { result[0] = "success"; }
            public void showClearCacheFail(String message) { result[0] = message; }
            public void setPresenter(HomeContact.Presenter presenter) { }
            public Context getContext() { return mHome; }
        }));
        clickDrawerItem(13);
        // performClick is used directly, because the presenter does its work asynchronously and
        // the result is awaited below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> result[0] != null);
        assertEquals("success", result[0]);
        // The temp directory is emptied but kept, while the cache subdirectory is removed together
        // with its file.
        assertFalse(temp.exists());
        assertFalse(cache.getParentFile().exists());
        assertTrue(temp.getParentFile().isDirectory());
    }
}
