/*
 * Runs the tool screens through their views under Robolectric on sine tones made with ffmpeg, then
 * checks the output with ffprobe, DBHelper and the broadcasts the application sent. song makes a
 * tone and a Song for it, and start opens a screen with an optional song extra. pick answers the
 * title tap as a picker would, and save taps save and returns the single file in the output
 * folder. Refusals are checked through the latest toast right after the tap.
 */
package com.zalletia.musiceditor.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.adapter.MyItemTouchHelperCallback;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.entity.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static com.zalletia.musiceditor.TestSupport.click;
import static com.zalletia.musiceditor.TestSupport.durationOf;
import static com.zalletia.musiceditor.TestSupport.makeTone;
import static com.zalletia.musiceditor.TestSupport.probe;
import static com.zalletia.musiceditor.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The compose, mix, convert, channel, speed and info screens, run as a user would on made-up tones.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    /**
     * The Robolectric application, used for intents, strings and the list of sent broadcasts.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    private static Song song(String name, double seconds) {
        File file = makeTone(new File(Environment.getExternalStorageDirectory(), name), seconds);
        Song song = new Song();
        song.setPath(file.getAbsolutePath());
        song.setDisplayName(name);
        // The title is the name up to its first dot, so "a.mp3" gives "a", which the info test
        // expects in its title field.
        song.setTitle(name.substring(0, name.indexOf('.')));
        return song;
    }

    private <T extends Activity> T start(Class<T> type, Song song) {
        Intent intent = new Intent(mApp, type);
        // Without a song the screen starts with nothing chosen, which the refusal checks need.
        if (song != null) {
            intent.putExtra("song", song);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a song the way SelectSongActivity answers. */
    private static void pick(Activity activity, Song song) {
        // The title tap starts the picker, and its intent is answered at once with the given song;
        // idling the looper lets the screen handle the result.
        activity.findViewById(R.id.tv_song_title).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("song", song));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves, waits for the presenter's answer and gives the only file in the folder. */
    private static File save(Activity activity, String dir) {
        View button = activity.findViewById(R.id.btn_save);
        click(button);
        // Waits for save to be enabled again, then requires the folder to hold only the new
        // output, so a second save into the same folder needs the first file moved away.
        waitUntil(button::isEnabled);
        File[] files = new File(dir).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    private void assertRefused(Activity activity, int toast) {
        // Checked without waiting, so the refusal toast must be shown during the click itself.
        click(activity.findViewById(R.id.btn_save));
        assertEquals(mApp.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private void assertSent(String action) {
        // Matches a broadcast carrying the app's action prefix, sent at any point in the test.
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream()
                .anyMatch(i -> ("com.zalletia.musiceditor." + action).equals(i.getAction())));
    }

    @Test
    public void composeJoinsTheRowsInTheirOrder() throws Exception {
        // The rows start as a (1 s), b (2 s) and c (4 s), in the order they were added.
        ComposeActivity activity = start(ComposeActivity.class, song("a.mp3", 1));
        pick(activity, song("b.mp3", 2));
        pick(activity, song("c.mp3", 4));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Deleting row 2 drops c; moving row 0 onto row 1 through the drag callback then leaves b
        // before a.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete));
        new MyItemTouchHelperCallback(activity).onMove(list, list.findViewHolderForAdapterPosition(0),
                list.findViewHolderForAdapterPosition(1));
        File out = save(activity, AppDirectoryConstant.APP_COMPOSE_DIRECTORY);
        // Named after the first row, now b; c was deleted.
        assertTrue(out.getName(), out.getName().startsWith("b1_compose"));
        // b plus a is 2 + 1 = 3 s, within 0.2 s.
        assertEquals(3, durationOf(out), 0.2);
        // The first entry of the compose list read from the database is this file.
        assertEquals(out.getPath(), DBHelper.getChangeComposeSongs(false).blockingFirst().get(0).getPath());
        assertSent("refreshComposeList");
    }

    @Test
    public void mixingNeedsTwoFilesAndLastsAsTheLongest() {
        MixingActivity activity = start(MixingActivity.class, null);
        // Save is refused with no file and again with only one; with b at 2 s, the mix of a and b
        // lasts 2 s.
        assertRefused(activity, R.string.toast_mixing_file_empty);
        pick(activity, song("a.mp3", 1));
        assertRefused(activity, R.string.toast_mixing_file_limit_one);
        pick(activity, song("b.mp3", 2));
        assertEquals(2, durationOf(save(activity, AppDirectoryConstant.APP_MIXING_DIRECTORY)), 0.2);
        assertSent("refreshOtherList");
    }

    @Test
    public void convertWritesTheChosenFormat() {
        ConvertFormatActivity activity = start(ConvertFormatActivity.class, song("a.mp3", 1));
        assertRefused(activity, R.string.toast_format_empty);
        RecyclerView formats = activity.findViewById(R.id.recycler_view);
        // Tapping format row 2 picks wav, as the extension and the probed format confirm.
        click(formats.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title));
        File out = save(activity, AppDirectoryConstant.APP_FORMAT_DIRECTORY);
        assertTrue(out.getName().endsWith(".wav"));
        assertEquals("wav", probe(out, "format=format_name"));
        assertEquals(out.getPath(), DBHelper.getChangeFormatSongs(false).blockingFirst().get(0).getPath());
        assertSent("refreshConvertList");
    }

    @Test
    public void previewPlaysTheNewlyPickedSong() {
        Song a = song("a.mp3", 1);
        Song b = song("b.mp3", 3);
        // The media info gives a 1000 ms and b 3000 ms, so the end label reads 00:01, then 00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ConvertFormatActivity activity = start(ConvertFormatActivity.class, a);
        View play = activity.findViewById(R.id.iv_play);
        TextView total = activity.findViewById(R.id.tv_end_progress);
        click(play);
        assertEquals("00:01", total.getText().toString());
        // The second tap pauses a before b is picked; the next tap plays b.
        click(play);
        pick(activity, b);
        click(play);
        assertEquals("00:03", total.getText().toString());
        ImageView icon = (ImageView) play;
        assertEquals(R.mipmap.ic_compose_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Played to its end, the button offers play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(R.mipmap.ic_compose_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void channelWritesStereoThenMono() {
        AudioChannelActivity activity = start(AudioChannelActivity.class, null);
        assertRefused(activity, R.string.toast_audio_path_empty);
        pick(activity, song("a.mp3", 1));
        ((RadioButton) activity.findViewById(R.id.rb_stereo)).setChecked(true);
        File stereo = save(activity, AppDirectoryConstant.APP_STEREO_DIRECTORY);
        assertEquals("2", probe(stereo, "stream=channels"));
        // The stereo file is moved out, so the folder is empty for the mono save and the moved
        // file becomes that save's input.
        File copy = new File(Environment.getExternalStorageDirectory(), stereo.getName());
        assertTrue(stereo.renameTo(copy));
        // Only the path is set; this Song has no title or display name.
        Song song = new Song();
        song.setPath(copy.getPath());
        pick(activity, song);
        ((RadioButton) activity.findViewById(R.id.rb_mono)).setChecked(true);
        assertEquals("1", probe(save(activity, AppDirectoryConstant.APP_STEREO_DIRECTORY), "stream=channels"));
        assertSent("refreshOtherList");
    }

    @Test
    public void speedTenHalvesTheLengthAndZeroIsRefused() {
        SpeedActivity activity = start(SpeedActivity.class, song("a.mp3", 2));
        View speed = activity.findViewById(R.id.spv_speed);
        // After five taps on add, the output is half the input: 2 s becomes 1 ± 0.1 s, written as
        // a wav from an mp3 input.
        for (int i = 0; i < 5; i++) {
            click(speed.findViewById(R.id.iv_add));
        }
        File out = save(activity, AppDirectoryConstant.APP_SPEED_VOLUME_DIRECTORY);
        assertTrue(out.getName().endsWith("_speed.wav"));
        assertEquals(1, durationOf(out), 0.1);
        // Ten taps on sub bring the speed to zero, which save refuses.
        for (int i = 0; i < 10; i++) {
            click(speed.findViewById(R.id.iv_sub));
        }
        assertRefused(activity, R.string.toast_audio_speed_zero);
    }

    @Test
    public void infoWritesTheTagsIntoTheFile() {
        Song song = song("a.mp3", 1);
        ChangeAudioInfoActivity activity = start(ChangeAudioInfoActivity.class, song);
        EditText title = activity.findViewById(R.id.et_title);
        // The field is prefilled with the song's title, taken from its file name.
        assertEquals("a", title.getText().toString());
        // A title made only of a space counts as empty.
        title.setText(" ");
        assertRefused(activity, R.string.toast_title_empty);
        title.setText("Hello");
        ((EditText) activity.findViewById(R.id.et_artist)).setText("Me");
        View button = activity.findViewById(R.id.btn_save);
        click(button);
        waitUntil(button::isEnabled);
        File file = new File(song.getPath());
        // The tags are written into the picked file itself, not into a new one.
        assertEquals("Hello", probe(file, "format_tags=title"));
        assertEquals("Me", probe(file, "format_tags=artist"));
        assertSent("refreshOtherList");
        // Saved again, the file is still listed once.
        click(button);
        waitUntil(button::isEnabled);
        // The other-songs list reaches the observer asynchronously.
        TestObserver<List<Song>> songs = new TestObserver<>();
        DBHelper.getFileChangeTypeOtherSongs(false, songs);
        waitUntil(() -> songs.valueCount() == 1);
        // After two saves, exactly one entry has this path.
        assertEquals(1, songs.values().get(0).stream().filter(s -> file.getPath().equals(s.getPath())).count());
    }
}
