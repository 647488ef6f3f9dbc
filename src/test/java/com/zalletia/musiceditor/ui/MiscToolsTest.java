/*
 * Drives the extract-sound, silence, record and FFmpeg command screens through their views under
 * Robolectric, on real media made by ffmpeg and checked with ffprobe. Screens start with
 * buildActivity().setup(), and taps go through click, which idles the main looper after each one.
 * Work that finishes off the main thread is awaited with waitUntil. Pickers are answered with
 * receiveResult on the request intent they started. Results are checked on disk, in the database
 * through DBHelper, in toasts, and in the broadcasts the application sent.
 */
package com.zalletia.musiceditor.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalletia.musiceditor.R;
import com.zalletia.musiceditor.app.AppDirectoryConstant;
import com.zalletia.musiceditor.db.DBHelper;
import com.zalletia.musiceditor.entity.Song;
import com.zalletia.musiceditor.entity.Video;
import com.zalletia.musiceditor.utils.TimeUtils;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.zalletia.musiceditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video sound, silence, record, the finish dialog and the FFmpeg test screen, as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscToolsTest {

    /**
     * Paths under Robolectric's external storage directory, where the inputs for these tests are
     * written.
     */
    private static File file(String name) {
        return new File(Environment.getExternalStorageDirectory(), name);
    }

    /** Row i of a list, laid out first. */
    private static View row(RecyclerView list, int i) {
        // A measure and layout pass at 1000 by 1000 px makes the recycler bind its rows, so they
        // exist as children when getChildAt is called.
        list.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(1000, EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(i);
    }

    private static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Reduces to the last matching intent, so a repeated broadcast yields its newest copy;
        // null when none was sent.
        return sent.stream().filter(i -> action.equals(i.getAction())).reduce((a, b) -> b).orElse(null);
    }

    /** Picks the video through ExtractVideoVoiceActivity's picker result and taps save. */
    private static ExtractVideoVoiceActivity extract(Intent picked) {
        ExtractVideoVoiceActivity activity = Robolectric.buildActivity(ExtractVideoVoiceActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_song_title));
        // Tapping the title starts the picker for a result; its intent is kept as the request that
        // receiveResult answers.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A null picked runs the real SelectVideoActivity on that intent and uses the result it
        // sets; otherwise the given intent is the picker's answer.
        if (picked == null) {
            SelectVideoActivity select = Robolectric.buildActivity(SelectVideoActivity.class, pick).setup().get();
            RecyclerView list = select.findViewById(R.id.recycler_view);
            // The video list fills asynchronously, so the single row is awaited before it is
            // tapped.
            waitUntil(() -> list.getAdapter().getItemCount() == 1);
            click(row(list, 0).findViewById(R.id.ll_action));
            assertTrue(select.isFinishing());
            picked = shadowOf(select).getResultIntent();
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        View save = activity.findViewById(R.id.btn_extract_save);
        click(save);
        // Returns only once save is enabled again, which the tests take as the end of the
        // extraction.
        waitUntil(save::isEnabled);
        return activity;
    }

    @Test
    public void mediaStoreVideoPickedAndItsSoundSavedAsAac() {
        // A 1 s clip whose name has a space; the expected output name below drops it.
        File video = makeVideo(file("my clip.mp4"), 1);
        // Registers a provider under the media authority, so the picker's MediaStore video query
        // gets this single row.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(columns);
                // MatrixCursor values are positional, so they must follow the order of the columns
                // the picker asks for.
                cursor.addRow(new Object[]{video.getName(), video.getPath(), video.length(), "64x48", 1000L});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        extract(null);
        File aac = new File(AppDirectoryConstant.APP_VIDEO_DIRECTORY, "myclip1_video.aac");
        assertEquals("aac", probe(aac, "stream=codec_name"));
        TestObserver<List<Song>> songs = new TestObserver<>();
        // The other-songs list reaches the observer asynchronously, hence the wait for one
        // emission.
        DBHelper.getFileChangeTypeOtherSongs(true, songs);
        waitUntil(() -> songs.valueCount() == 1);
        assertEquals(aac.getPath(), songs.values().get(0).get(0).getPath());
        assertNotNull(lastBroadcast("com.zalletia.musiceditor.refreshOtherList"));
    }

    @Test
    public void videoWithoutSoundFails() {
        File video = file("mute.mp4");
        // Made with FFmpeg.execute from a colour source only, so the video has no sound track;
        // exit code 0 is required.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "color=s=64x48:d=1", video.getPath()}));
        Video picked = new Video();
        picked.setPath(video.getPath());
        // The Video is handed over directly as the picker's result, skipping SelectVideoActivity.
        extract(new Intent().putExtra("song", picked));
        // The one toast is the failure notice, and no aac file may be left behind.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(new File(AppDirectoryConstant.APP_VIDEO_DIRECTORY, "mute1_video.aac").exists());
    }

    @Test
    public void silenceOfTwoSecondsSwitchesHomeToOtherTab() {
        SpaceVoiceActivity activity = Robolectric.buildActivity(SpaceVoiceActivity.class).setup().get();
        View save = activity.findViewById(R.id.btn_save);
        click(save);
        // With no time chosen, save is refused with this toast.
        assertEquals(activity.getString(R.string.toast_space_voice_empty_times), ShadowToast.getTextOfLatestToast());
        View second = activity.findViewById(R.id.ctv_second);
        // Two taps on the seconds picker's add button set it to 2, as its timer text shows.
        click(second.findViewById(R.id.iv_add));
        click(second.findViewById(R.id.iv_add));
        assertEquals("2", ((TextView) second.findViewById(R.id.tv_timer)).getText().toString());
        click(save);
        waitUntil(activity::isFinishing);
        // The home screen is told by broadcast to move to index 4.
        assertEquals(4, lastBroadcast("com.zalletia.musiceditor.changeHomeIndex").getIntExtra("homeIndex", -1));
        // The space folder must hold exactly this one output, 2.0 ± 0.1 s long.
        File[] mp3 = new File(AppDirectoryConstant.APP_SPACE_DIRECTORY).listFiles();
        assertEquals(1, mp3.length);
        assertEquals(2.0, durationOf(mp3[0]), 0.1);
    }

    @Test
    public void recordingHoldsTheMicrophoneSamplesAndCancelDeletesIt() throws Exception {
        // 44100 * 2 * 2 = 176400 bytes, which the duration check at the end expects to last 2.0 s;
        // the (i * 7) pattern makes any lost, repeated or shifted byte show up in the comparison.
        byte[] samples = new byte[44100 * 2 * 2];
        for (int i = 0; i < samples.length; i++) samples[i] = (byte) (i * 7);
        // Each take (AudioRecord) reads the 2 s of samples, then nothing.
        Map<AudioRecord, ShadowAudioRecord.AudioRecordSource> sources = new ConcurrentHashMap<>();
        // The map is keyed by AudioRecord, so each new take gets a fresh source starting at
        // position 0, while one take keeps its own read position.
        ShadowAudioRecord.setSourceProvider(record -> sources.computeIfAbsent(record, r -> new ShadowAudioRecord.AudioRecordSource() {
            int mPos;

            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // Hands out at most what remains; once mPos reaches the end, n is 0 and the short
                // sleep keeps the reading loop from spinning.
                int n = Math.min(size, samples.length - mPos);
                System.arraycopy(samples, mPos, buffer, offset, n);
                mPos += n;
                if (n == 0) try { Thread.sleep(5); } catch (InterruptedException ignored) { }
                return n;
            }
        }));
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        View start = activity.findViewById(R.id.ic_start_record);
        File dir = new File(AppDirectoryConstant.APP_RECORD_DIRECTORY);
        click(start);
        // The take is awaited until the timer shows the formatted 2000 ms, the full length of the
        // samples.
        waitUntil(() -> time.getText().toString().equals(TimeUtils.formatDuration(2000)));
        // Tapping start again while recording leaves the folder empty and the time back at zero,
        // so the take is dropped.
        click(start);
        waitUntil(() -> dir.list().length == 0);
        assertEquals(TimeUtils.formatDuration(0), time.getText().toString());
        // A second take uses a new AudioRecord and reads the same samples from the start.
        click(start);
        waitUntil(() -> time.getText().toString().equals(TimeUtils.formatDuration(2000)));
        click(activity.findViewById(R.id.ic_finish));
        // Finishing shows the result dialog tagged song; the WAV is in the folder by then.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("song") != null);
        File wav = dir.listFiles()[0];
        byte[] data = Files.readAllBytes(wav.toPath());
        // Past the canonical 44-byte WAV header, the data must be exactly the samples read, with
        // none dropped or added.
        assertArrayEquals(samples, Arrays.copyOfRange(data, 44, data.length));
        assertEquals(2.0, durationOf(wav), 0.01);
    }

    @Test
    public void finishDialogPlaysAndViewSwitchesHomeTab() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        File tone = makeTone(file("tone.mp3"), 1);
        // Robolectric's player needs media info for a data source before it can play it; here it
        // is 1000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Opens the finish dialog directly for the tone, without recording.
        activity.showRecordSuccess(tone.getPath());
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("song");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recycler_view);
        ImageView play = row(list, 0).findViewById(R.id.iv_icon);
        // Tapping row 0 toggles playback: the icon turns to pause, then back to play on the second
        // tap.
        click(row(list, 0).findViewById(R.id.ll_action));
        assertEquals(R.mipmap.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(row(list, 0).findViewById(R.id.ll_action));
        assertEquals(R.mipmap.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Row 3 sends the home screen to index 4 and finishes the record screen.
        click(row(list, 3).findViewById(R.id.ll_action));
        assertEquals(4, lastBroadcast("com.zalletia.musiceditor.changeHomeIndex").getIntExtra("homeIndex", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedCommandRunsAndSaysWhetherItWorked() {
        TestFFmpegActivity activity = Robolectric.buildActivity(TestFFmpegActivity.class).setup().get();
        TextView cmd = activity.findViewById(R.id.et_cmd);
        File out = file("cmd.wav");
        // One second of silence from anullsrc, written to a wav; the success toast and a 1.0 ±
        // 0.05 s file are expected.
        cmd.setText("-y -f lavfi -i anullsrc -t 1 " + out);
        click(activity.findViewById(R.id.btn_run));
        // The toast is awaited by count because it comes only after the command ends.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.test_ffmpeg_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, durationOf(out), 0.05);
        // An input that doesn't exist makes the command fail, so the second toast is not the
        // success text.
        cmd.setText("-i " + file("none.mp3") + " " + out);
        click(activity.findViewById(R.id.btn_run));
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertNotEquals(activity.getString(R.string.test_ffmpeg_success), ShadowToast.getTextOfLatestToast());
    }
}
