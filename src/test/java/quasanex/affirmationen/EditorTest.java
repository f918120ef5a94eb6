/*
 * Robolectric tests of the editor activity editdb. Each test starts from Host.newProcess and opens
 * the list screen from main or its pro variant. It clicks a row or the plus icon, builds the
 * editor from the intent that click started, and then presses its buttons. Dialog answers are
 * queued through Host before the click that shows the dialog. Results are checked against toasts,
 * static editdb fields and rows read back through code._sql1.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import com.rootsoft.audiorecorder.AudioRecorder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {
    /**
     * Text of a row the list shows, stored with category Erfolg; several tests open the editor on
     * it.
     */
    private static final String GELD = "Geld bewirkt viel Gutes";
    /**
     * Set by the first openEditor of a test and reused afterwards; JUnit creates a new test object
     * for each test, so it never carries over.
     */
    private myaffirmations list;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // Every media source reports 500 ms length and no preparation delay, so the player in the
        // recording test can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Opens the list, then the editor through a click on the row's text (or the plus icon for null). */
    private editdb openEditor(boolean pro, String text, Host.Step... dialogs) throws Exception {
        // The main screen's my-affirmations button starts the list, which is built from the intent
        // Host.nextStarted() returns.
        if (list == null) {
            (pro ? Host.startPro() : Host.startMain()).get()._meineaffirmationen.getObject().performClick();
            Host.idle(1);
            list = Robolectric.buildActivity(myaffirmations.class, Host.nextStarted()).setup().get();
            Host.idle(1);
        }
        // Cleared so that the next started intent read below is the editor's and not one left
        // over.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // null means a new row, opened through the plus icon; in the free version a row click
        // first shows a dialog, which gets its neutral button.
        if (text == null)
            list._btnplus.getObject().performClick();
        else if (!pro)
            Host.dialogs(Host.button(DialogInterface.BUTTON_NEUTRAL));
        if (text != null)
            for (int i = 0; i < list._sv.getPanel().getObject().getChildCount(); i++) {
                View v = list._sv.getPanel().getObject().getChildAt(i);
                // CheckBox is a TextView too, so it is excluded; only the row's text label should
                // get the click.
                if (v instanceof android.widget.TextView && !(v instanceof android.widget.CheckBox)
                        && text.equals(((android.widget.TextView) v).getText().toString()))
                    v.performClick();
            }
        Host.idle(1);
        // The editor is created and started before the answers are queued, then resumed, so
        // dialogs from resume onward receive them.
        ActivityController<editdb> c = Robolectric.buildActivity(editdb.class, Host.nextStarted()).create().start();
        Host.dialogs(dialogs);
        c.resume().visible();
        Host.idle(1);
        return c.get();
    }

    /**
     * Category, start date and day count of the row with exactly this text, or null when no such
     * row exists; the tests use it to prove a rename or a save.
     */
    private static String[] row(String spruch) throws Exception {
        String k = code._sql1.ExecQuerySingleResult2("select kategorie from affirmation where spruch = ?", new String[] {spruch});
        String d = code._sql1.ExecQuerySingleResult2("select startdatum from affirmation where spruch = ?", new String[] {spruch});
        String a = code._sql1.ExecQuerySingleResult2("select anztage from affirmation where spruch = ?", new String[] {spruch});
        return k == null ? null : new String[] {k, d, a};
    }

    /**
     * Today as day.month.year, with NumberFormat padding day and month to two digits (day 5 gives
     * 05), the same form as the stored start date.
     */
    private static String heute() {
        long now = Common.DateTime.getNow();
        return Common.NumberFormat(Common.DateTime.GetDayOfMonth(now), 2, 0) + "." + Common.NumberFormat(Common.DateTime.GetMonth(now), 2, 0)
                + "." + Common.DateTime.GetYear(now);
    }

    @Test
    public void aRowShowsItsTextAndPictureAndConfirmRefusesEmptyAndDuplicateTexts() throws Exception {
        editdb e = openEditor(false, GELD);
        assertEquals(GELD, e._edittext1.getText());
        assertNotNull(e._imageview1.getObject().getBackground());
        // Text made only of spaces counts as empty.
        e._edittext1.setText("   ");
        e._eingabeok.getObject().performClick();
        assertEquals("Enter affirmation", ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are ignored in the duplicate check, so this matches a row already
        // stored.
        e._edittext1.setText(" Ich atme ruhig und tief ");
        e._eingabeok.getObject().performClick();
        assertEquals("Diese Affirmation gibt es schon ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFreeVersionDoesNotSave() throws Exception {
        editdb e = openEditor(false, GELD);
        e._edittext1.setText("Geld ist gut");
        e._affisichern.getObject().performClick();
        // The free version rejects the change, closes the editor and leaves the row under its old
        // text.
        assertEquals("Änderung wurdewg. kostenloser Version nicht gespeichert", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
        assertNotNull(row(GELD));
    }

    @Test
    public void proSavesTheRowFoundByItsOldText() throws Exception {
        editdb e = openEditor(true, GELD);
        // The row is found by the text it had when the editor opened and is stored trimmed, so the
        // old text is gone and the new one has no outer spaces.
        e._edittext1.setText(" Geld bewirkt sehr viel Gutes ");
        e._affisichern.getObject().performClick();
        assertEquals(null, row(GELD));
        assertEquals("Erfolg", row("Geld bewirkt sehr viel Gutes")[0]);
    }

    @Test
    public void aNewRowGetsItsCategoryAndSaveAndNewKeepsIt() throws Exception {
        // categories: "Neue Kategorie", Erfolg, Gesundheit, Liebe
        editdb e = openEditor(true, null, Host.item(1));
        assertEquals("", e._edittext1.getText());
        e._edittext1.setText("Ich bin reich");
        // Save-and-new stores the row, empties the field and keeps the category for the next row.
        e._savenew.getObject().performClick();
        assertEquals("Erfolg", row("Ich bin reich")[0]);
        assertEquals("", e._edittext1.getText());
        // Only a trailing space differs, so this counts as a duplicate and the count below stays
        // 1.
        e._edittext1.setText("Ich bin reich ");
        e._savenew.getObject().performClick();
        assertEquals("1", code._sql1.ExecQuerySingleResult2("select count(*) from affirmation where spruch like 'Ich bin reich%'", null));
        e._edittext1.setText("Ich bin dankbar");
        e._affisichern.getObject().performClick();
        assertEquals("Erfolg", row("Ich bin dankbar")[0]);
        // Item 0 asks for a new category name, and the typed name becomes the row's category.
        e = openEditor(true, null, Host.item(0), Host.typed("Freude", DialogInterface.BUTTON_POSITIVE));
        e._edittext1.setText("Ich lache gern");
        e._affisichern.getObject().performClick();
        assertEquals("Freude", row("Ich lache gern")[0]);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void inLandscapeSaveAndSaveAndNewStandSideBySide() throws Exception {
        editdb e = openEditor(true, GELD);
        assertTrue(e._affisichern.getLeft() + e._affisichern.getWidth() <= e._savenew.getLeft());
    }

    @Test
    public void aNewRowWithoutCategoryClosesTheEditor() throws Exception {
        // An unanswered category choice closes the editor, and so does an empty new name, which
        // also shows a toast.
        assertTrue(openEditor(true, null).isFinishing());
        assertTrue(openEditor(true, null, Host.item(0), Host.typed("", DialogInterface.BUTTON_POSITIVE)).isFinishing());
        assertEquals("Keine Name fuer die Kategorie eingetragen!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureComesFromTheUsedOnesOrFromTheChooser() throws Exception {
        editdb e = openEditor(true, GELD);
        // pictures: "Eigenes Bild", Berg, Meer, Sonne
        Host.dialogs(Host.item(2));
        e._imageview1.getObject().performClick();
        // Item 2 is Meer; a stock picture is stored by file name and display name.
        assertEquals("meer.jpg", editdb._hintergrund);
        assertEquals("Meer", editdb._bildname);
        Uri picture = Uri.parse("content://media/external/images/bild7");
        byte[] jpeg = Files.readAllBytes(new File("src/main/assets/relax.jpg").toPath());
        // The chosen picture is served from this stream, so the copy can be compared byte for byte
        // with the asset.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg));
        // Item 0 opens the system chooser, which the test answers with RESULT_OK and the picture's
        // URI.
        Host.dialogs(Host.item(0));
        e._imageview1.getObject().performClick();
        Intent chooser = shadowOf(e).getNextStartedActivityForResult().intent;
        shadowOf(e).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
        // The copy is named after the URI's last path segment plus .jpg and lands in the audio
        // folder, which hgPfad then records when the row is saved.
        assertEquals("bild7.jpg", editdb._hintergrund);
        assertEquals(starter._audioverzeichnis, editdb._hgpfad);
        assertArrayEquals(jpeg, Files.readAllBytes(new File(starter._audioverzeichnis, "bild7.jpg").toPath()));
        e._affisichern.getObject().performClick();
        assertEquals(starter._audioverzeichnis, code._sql1.ExecQuerySingleResult2("select hgPfad from affirmation where spruch = ?", new String[] {GELD}));
    }

    @Test
    public void aStartDateGets21DaysAndResetClearsBoth() throws Exception {
        editdb e = openEditor(true, null, Host.item(3));
        e._edittext1.setText("Ich bin frei");
        // A positive answer to the start-date dialog sets today and a 21-day run; the negative
        // answer below clears both fields.
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        e.findViewById(R.id.vondatum).performClick();
        e._savenew.getObject().performClick();
        assertArrayEquals(new String[] {"Liebe", heute(), "21"}, row("Ich bin frei"));
        e._edittext1.setText("Ich bin leicht");
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        e.findViewById(R.id.vondatum).performClick();
        e._affisichern.getObject().performClick();
        assertArrayEquals(new String[] {"Liebe", "", ""}, row("Ich bin leicht"));
    }

    @Test
    public void proRecordsTheSpokenVersionWithARunningLabelAndPlaysIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        editdb e = openEditor(true, GELD);
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        // Permission is already granted, so after the queued positive answer recording starts with
        // this click.
        e._record.getObject().performClick();
        assertTrue(editdb._ar.isRecording());
        // The label counts seconds while recording; after Host.idle(3) it reads 3 sec.
        Host.idle(3);
        assertEquals("Aufnahme läuft: 3 sec.", e._lgesamt.getText());
        // The MediaRecorder inside AudioRecorder is private, so reflection reads it to check the
        // output path.
        Field f = AudioRecorder.class.getDeclaredField("recorder");
        f.setAccessible(true);
        ShadowMediaRecorder recorder = Shadow.extract((MediaRecorder) f.get(editdb._ar));
        // The spoken file is the affirmation text in lower case plus .mp3, in the audio folder.
        File spoken = new File(starter._audioverzeichnis, "geld bewirkt viel gutes.mp3");
        assertEquals(spoken.getPath(), recorder.getOutputPath());
        e._record.getObject().performClick();
        assertFalse(editdb._ar.isRecording());
        assertEquals("", e._lgesamt.getText());
        // Creates the file at that path so that play has something to open.
        spoken.createNewFile();
        e._play.getObject().performClick();
        MediaPlayer player = Host.player();
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(spoken.getPath()), ((ShadowMediaPlayer) Shadow.extract(player)).getDataSource());
    }

    @Test
    public void aRecordPermissionDeniedWhileTheDialogShowsRecordsNothing() throws Exception {
        editdb e = openEditor(true, GELD);
        // The first queued step answers the permission request with -1,
        // PackageManager.PERMISSION_DENIED, while the dialog is showing; the second presses its
        // positive button.
        Host.dialogs(d -> e.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {-1}),
                Host.button(DialogInterface.BUTTON_POSITIVE));
        e._record.getObject().performClick();
        assertFalse(editdb._ar.isRecording());
        assertEquals("Sie haben die Berechtigung zur Aufnahme nicht erteilt !", ShadowToast.getTextOfLatestToast());
    }
}
