/*
 * Robolectric tests that drive EditCutActivity through its timer buttons and its save button, then
 * check the database rows and output files that a cut produces. tone() builds a file under the app
 * root "in" directory, and media() registers any file with ShadowMediaPlayer at 4000 ms. start()
 * wraps the file in a Song extra and fully sets up the activity. click() drains the main looper
 * after each tap. save() waits until the save button is enabled again, which the tests treat as
 * the end of the cut. assertCuts() then reads every cut row from the database and checks its type
 * and its real duration.
 */
package com.zalletia.musiceditor.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.TestSupport;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditCutActivityTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    private static File media(File file) {
        // The registration lets a MediaPlayer given this path prepare under Robolectric; the
        // MediaInfo arguments are a 4000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        return file;
    }

    private static File tone(String name) {
        return media(TestSupport.makeTone(new File(AppDirectoryConstant.APP_ROOT_DIRECTORY + "in", name), 4));
    }

    private EditCutActivity start(File file, int duration) {
        Intent intent = new Intent(mApp, EditCutActivity.class);
        // A null file leaves the intent without a "song" extra, which is how the empty-song
        // refusal is reached.
        if (file != null) {
            Song song = new Song();
            song.setPath(file.getPath());
            song.setDisplayName(file.getName());
            song.setDuration(duration);
            intent.putExtra("song", song);
        }
        // setup() takes the activity through create, start and resume, so its views and player are
        // ready when this returns.
        return Robolectric.buildActivity(EditCutActivity.class, intent).setup().get();
    }

    /** Clicks a view, or the child of a ChangeTimerView, and lets the click debounce pass. */
    private static void click(Activity activity, int id, int child) {
        View view = activity.findViewById(id);
        (child == 0 ? view : view.findViewById(child)).performClick();
        // Idling runs everything posted to the main looper, including the delayed work behind the
        // click debounce, so the next click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity) {
        click(activity, R.id.btn_save, 0);
        // Polled rather than asserted at once, because the cut finishes off the main thread and
        // the button only comes back after it.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.btn_save).isEnabled());
    }

    private static List<Song> cutRows() {
        // blockingFirst() takes the first list the query emits, so callers get a plain snapshot of
        // the cut rows.
        return DBHelper.getChangeCutSongs(true).blockingFirst();
    }

    /**
     * The count is cumulative within one test, because rows from earlier saves stay in the
     * database.
     */
    private static void assertCuts(int count, double seconds) {
        List<Song> rows = cutRows();
        assertEquals(count, rows.size());
        for (Song row : rows) {
            assertEquals(1, row.getFileChangeType());
            // The real audio length must lie within 0.15 s of the expected seconds, which allows
            // for encoder padding.
            assertEquals(seconds, TestSupport.durationOf(new File(row.getPath())), 0.15);
        }
    }

    @Test
    public void cutsThePartBetweenTheTimersInFastAndFadeMode() {
        EditCutActivity activity = start(tone("tone.mp3"), 4000);
        // With the 4000 ms song, one step up on the start and one step down on the end is expected
        // to leave a 2.0 s cut.
        click(activity, R.id.ctv_cut_start, R.id.iv_add);
        click(activity, R.id.ctv_cut_end, R.id.iv_sub);
        save(activity);
        assertCuts(1, 2.0);

        // Fade mode keeps the same start and end timers, so raising the fade-in and fade-out still
        // gives 2.0 s, and the second save adds a second row.
        click(activity, R.id.rb_fade, 0);
        click(activity, R.id.ctv_fade_in, R.id.iv_add);
        click(activity, R.id.ctv_fade_out, R.id.iv_add);
        save(activity);
        assertCuts(2, 2.0);
        // The refresh-cut-list broadcast is what makes the library's cut tab reload; LibraryTest
        // checks the receiving side.
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream()
                .anyMatch(i -> "com.zalletia.musiceditor.refreshCutList".equals(i.getAction())));
    }

    @Test
    public void refusesEmptySongAndZeroLengthAndReportsFfmpegFailure() throws Exception {
        // With no song extra, the save is refused with a toast before any work starts.
        click(start(null, 0), R.id.btn_save, 0);
        assertEquals(mApp.getString(R.string.toast_audio_path_empty), ShadowToast.getTextOfLatestToast());

        EditCutActivity activity = start(tone("short.mp3"), 1000);
        // On a 1000 ms song, one step down on the end timer makes the end meet the start, giving a
        // zero-length cut and its own toast.
        click(activity, R.id.ctv_cut_end, R.id.iv_sub);
        click(activity, R.id.btn_save, 0);
        assertEquals(mApp.getString(R.string.toast_audio_cut_duration_zero), ShadowToast.getTextOfLatestToast());

        // The file holds text rather than audio, so the player can still prepare it once
        // registered but the cut itself fails.
        File bad = new File(AppDirectoryConstant.APP_ROOT_DIRECTORY + "in", "bad.mp3");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not audio".getBytes());
        }
        // Counting toasts first lets the assertion see exactly one new toast for the failure,
        // whatever earlier steps showed.
        int toasts = ShadowToast.shownToastCount();
        save(start(media(bad), 2000));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(cutRows().isEmpty());
    }

    @Test
    public void convertsAnUnsupportedFileBeforeCutting() {
        // The activity is expected to convert flac.flac into this temp-directory path; registering
        // the path beforehand lets the player prepare the converted file.
        media(new File(AppDirectoryConstant.APP_TEMP_DIRECTORY + "flac.mp3"));
        EditCutActivity activity = start(tone("flac.flac"), 4000);
        // The progress dialog was shown (the conversion may already be over).
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The cut timers are only used after the conversion ends, so the test waits for its dialog
        // to close.
        TestSupport.waitUntil(() -> !dialog.isShowing());

        click(activity, R.id.ctv_cut_start, R.id.iv_add);
        click(activity, R.id.ctv_cut_end, R.id.iv_sub);
        save(activity);
        assertCuts(1, 2.0);
        // The path is passed as the failure message, so a wrong output name shows up in the
        // report.
        assertTrue(cutRows().get(0).getPath(), cutRows().get(0).getPath().endsWith("_cut.mp3"));
    }
}
