/*
 * Robolectric tests of the myaffirmations list, opened the way a user opens it. Each test resets
 * the statics, starts main free or licensed, clicks the list icon, and builds the started activity
 * from the captured intent. Rows are read back from the check boxes' tags and the scroll panel's
 * children. Stored state is checked directly through code._sql1 and starter._cfgmanager. Dialog
 * answers are queued with Host.dialogs before the click that opens the dialog.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListTest {
    /**
     * The first row of the seeded German data, used as the target row in most tests.
     */
    private static final String GELD = "Geld bewirkt viel Gutes";
    private ActivityController<main> main;
    private ActivityController<myaffirmations> list;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // Gives every data source a 500 ms duration and no preparation delay, so the shadow player
        // accepts any file the list plays, even an empty one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Starts the app (free or PRO) and opens the list through main's list icon. */
    private myaffirmations openList(boolean pro) throws Exception {
        main = pro ? Host.startPro() : Host.startMain();
        // Drops activities main started during startup, such as the download screen in PRO, so
        // nextStarted then returns the list's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.get()._meineaffirmationen.getObject().performClick();
        Host.idle(1);
        // Robolectric doesn't launch started activities itself, so the list is built here from
        // main's captured intent.
        list = Robolectric.buildActivity(myaffirmations.class, Host.nextStarted()).setup();
        Host.idle(1);
        return list.get();
    }

    /** The texts of the rows, in list order. */
    private static ArrayList<String> rows(myaffirmations l) {
        ArrayList<String> texts = new ArrayList<String>();
        // _lstchecks holds one check box per row, so its size is the row count and its order is
        // the list order.
        for (int i = 0; i < l._lstchecks.getSize(); i++)
            texts.add((String) ((CheckBox) l._lstchecks.Get(i)).getTag());
        return texts;
    }

    /** The views of a row: check box, play icon and picture carry its text as tag, the text view shows it. */
    private static ArrayList<View> row(myaffirmations l, String text) {
        ArrayList<View> views = new ArrayList<View>();
        ViewGroup panel = l._sv.getPanel().getObject();
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            // Matches a view by tag or, for a plain TextView, by the text it shows; check boxes
            // are TextViews too, so they are kept out of the text match. Results follow panel
            // child order, and the tests index them as check box 0, play icon 1, picture 2, text
            // 3.
            if (text.equals(v.getTag()) || v instanceof TextView && !(v instanceof CheckBox) && text.equals(((TextView) v).getText().toString()))
                views.add(v);
        }
        return views;
    }

    private static String marker(String spruch) throws Exception {
        // Returns null when no row has that text, which the delete test relies on.
        return code._sql1.ExecQuerySingleResult2("select marker from affirmation where spruch = ?", new String[] {spruch});
    }

    @Test
    public void theListShowsTheCategoriesAndTheButtonFiltersThem() throws Exception {
        myaffirmations l = openList(false);
        // A free start with category Alle shows all six seeded rows.
        assertEquals(6, rows(l).size());
        assertEquals(Arrays.asList(GELD, "Ich erreiche meine Ziele mit Leichtigkeit"), rows(l).subList(0, 2));
        assertEquals(4, row(l, GELD).size());
        // "Alle" comes first, so the list index is the category's row plus one
        Host.dialogs(Host.item(2));
        // The queued item step picks index 2, Gesundheit. Only its two rows remain, and the choice
        // is written to the kategorie setting.
        l._katbutton.getObject().performClick();
        Host.idle(1);
        assertEquals("Kategorie | Gesundheit", l._katbutton.getText());
        assertEquals(Arrays.asList("Ich bin gesund, stark und frei", "Ich atme ruhig und tief"), rows(l));
        assertEquals("Gesundheit", starter._cfgmanager.GetString("kategorie"));
        Host.dialogs(Host.item(0));
        l._katbutton.getObject().performClick();
        Host.idle(1);
        // The label is singular for one category and plural for Alle.
        assertEquals("Kategorien | Alle", l._katbutton.getText());
        assertEquals(6, rows(l).size());
        assertEquals("Alle", starter._cfgmanager.GetString("kategorie"));
    }

    @Test
    public void theAllSentinelIsStoredInEveryLanguage() throws Exception {
        // Main starts once, English is set, and the statics are reset, so the next start loads the
        // English texts.
        Host.startMain().get().finish();
        starter._cfgmanager.SetString("language", "English");
        Host.newProcess();
        myaffirmations l = openList(false);
        assertEquals(6, rows(l).size());
        assertTrue(rows(l).contains("Money does a lot of good"));
        Host.dialogs(Host.item(0));
        l._katbutton.getObject().performClick();
        Host.idle(1);
        assertEquals("category | All", l._katbutton.getText());
        // Only the button label is translated; the stored sentinel is the same Alle in every
        // language.
        assertEquals("Alle", starter._cfgmanager.GetString("kategorie"));
    }

    @Test
    public void tickingMarksTheRowAndPausingSavesTheMarksAgain() throws Exception {
        myaffirmations l = openList(false);
        // A click on the check box writes marker "j" at once.
        row(l, GELD).get(0).performClick();
        assertEquals("j", marker(GELD));
        ((CheckBox) row(l, GELD).get(0)).setChecked(false);
        ((CheckBox) row(l, "Ich atme ruhig und tief").get(0)).setChecked(true);
        // setChecked changed the boxes without a click; pause then saves every box, clearing
        // GELD's marker to an empty string and setting "j" on the other row.
        list.pause();
        assertEquals("", marker(GELD));
        assertEquals("j", marker("Ich atme ruhig und tief"));
    }

    @Test
    public void aTextWithAQuoteIsMarkedAndDeleted() throws Exception {
        myaffirmations l = openList(false);
        // The doubled quote is SQL escaping, so the stored text is Ich bin's; marking and deleting
        // must then handle a quote inside the text.
        code._sql1.ExecNonQuery("insert into affirmation values ('', '', '', '21', '', '', 'sonne.jpg', 'Ich bin''s', 'Liebe')");
        // _rebuildscreen is static and redraws the list from the table; the idle lets the messages
        // it posts run.
        myaffirmations._rebuildscreen();
        Host.idle(1);
        row(l, "Ich bin's").get(0).performClick();
        assertEquals("j", marker("Ich bin's"));
        // Queued before the long click on the picture, this confirms the delete dialog with the
        // positive button.
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        row(l, "Ich bin's").get(2).performLongClick();
        Host.idle(1);
        assertFalse(rows(l).contains("Ich bin's"));
        assertEquals(null, marker("Ich bin's"));
    }

    @Test
    public void aMissingOwnPictureIsClearedAndAnEmptyTableGivesAnEmptyList() throws Exception {
        myaffirmations l = openList(false);
        // Points the row's own picture at a file in the files dir that doesn't exist, with
        // bild7.jpg as the picture name.
        code._sql1.ExecNonQuery2("update affirmation set hgPfad = ?, hintergrund = 'bild7.jpg' where spruch = ?",
                anywheresoftware.b4a.keywords.Common.ArrayToList(new String[] {new File(Host.files(), "fehlt").getPath(), GELD}));
        myaffirmations._rebuildscreen();
        Host.idle(1);
        assertEquals(6, rows(l).size());
        // The rebuild clears both columns for the missing picture, so their concatenation is
        // empty, while the row itself stays in the list.
        assertEquals("", code._sql1.ExecQuerySingleResult2("select hgPfad || hintergrund from affirmation where spruch = ?", new String[] {GELD}));
        code._sql1.ExecNonQuery("delete from affirmation");
        myaffirmations._rebuildscreen();
        Host.idle(1);
        assertEquals(0, rows(l).size());
        // With an empty table the scroll view stays visible but holds no rows.
        assertEquals(View.VISIBLE, l._sv.getObject().getVisibility());
    }

    @Test
    public void longClickMovesToAnExistingOrANewCategory() throws Exception {
        myaffirmations l = openList(false);
        // list: "Neue Kategorie", Erfolg, Gesundheit, Liebe
        Host.dialogs(Host.button(DialogInterface.BUTTON_NEUTRAL), Host.item(3));
        // The neutral button of the first dialog leads to the category list, where item 3 is
        // Liebe.
        row(l, GELD).get(2).performLongClick();
        Host.idle(1);
        assertEquals("Liebe", code._sql1.ExecQuerySingleResult2("select kategorie from affirmation where spruch = ?", new String[] {GELD}));
        // Item 0 opens the name prompt; an empty name shows a toast and leaves the category as
        // Liebe.
        Host.dialogs(Host.button(DialogInterface.BUTTON_NEUTRAL), Host.item(0), Host.typed("", DialogInterface.BUTTON_POSITIVE));
        row(l, GELD).get(2).performLongClick();
        Host.idle(1);
        assertEquals("Keine Name fuer die Kategorie eingetragen!", ShadowToast.getTextOfLatestToast());
        assertEquals("Liebe", code._sql1.ExecQuerySingleResult2("select kategorie from affirmation where spruch = ?", new String[] {GELD}));
        Host.dialogs(Host.button(DialogInterface.BUTTON_NEUTRAL), Host.item(0), Host.typed("Wohlstand", DialogInterface.BUTTON_POSITIVE));
        row(l, GELD).get(2).performLongClick();
        Host.idle(1);
        assertEquals("Wohlstand", code._sql1.ExecQuerySingleResult2("select kategorie from affirmation where spruch = ?", new String[] {GELD}));
        // The negative button cancels, so under Alle all six rows stay.
        Host.dialogs(Host.button(DialogInterface.BUTTON_NEGATIVE));
        row(l, GELD).get(2).performLongClick();
        Host.idle(1);
        assertEquals(6, rows(l).size());
    }

    @Test
    public void clickingATextOrPictureOpensTheEditorForThatRow() throws Exception {
        myaffirmations l = openList(true);
        // In PRO the plus button opens the editor for a new entry with no dialog first.
        l._btnplus.getObject().performClick();
        Host.idle(1);
        assertEquals(editdb.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(editdb._neuereintrag);
        // A click on the text view, index 3, opens the editor for that row, passes its text in
        // code._jumpaffirmation, and clears editdb._neuereintrag.
        row(l, "Ich atme ruhig und tief").get(3).performClick();
        Host.idle(1);
        assertEquals(editdb.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("Ich atme ruhig und tief", code._jumpaffirmation);
        assertFalse(editdb._neuereintrag);
        // A short click on the picture, index 2, does the same; a long click on the picture opens
        // the category and delete dialogs used above instead.
        row(l, GELD).get(2).performClick();
        Host.idle(1);
        assertEquals(editdb.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(GELD, code._jumpaffirmation);
    }

    @Test
    public void theFreeVersionIsAskedToBuyBeforeANewEntryAndMainStartsTheBuying() throws Exception {
        myaffirmations l = openList(false);
        // In the free version the plus button asks to buy first. The positive answer finishes the
        // list without starting any activity.
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        l._btnplus.getObject().performClick();
        assertTrue(l.isFinishing());
        assertEquals(null, Host.nextStarted());
        // Once the list is destroyed, main's resume shows the buying dialog; the negative answer
        // is queued for it.
        list.pause().stop().destroy();
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        main.resume();
        Host.idle(1);
        assertEquals("Funktionen kaufen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void playPlaysTheSpokenFileInPro() throws Exception {
        myaffirmations l = openList(true);
        row(l, "Ich atme ruhig und tief").get(1).performClick();
        // Without the spoken file, the play icon shows the not-found dialog at once, with no idle
        // needed.
        assertEquals("Audiodatei nicht vorhanden!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The expected file is the row's text in lower case plus .mp3, inside
        // starter._audioverzeichnis; an empty file is enough because the media info is stubbed.
        File spoken = new File(starter._audioverzeichnis, "geld bewirkt viel gutes.mp3");
        spoken.createNewFile();
        row(l, GELD).get(1).performClick();
        assertTrue(Host.player().isPlaying());
        assertEquals(DataSource.toDataSource(spoken.getPath()), ((ShadowMediaPlayer) Shadow.extract(Host.player())).getDataSource());
    }

    @Test
    public void playOffersTheFreeVersionAVoiceSample() throws Exception {
        myaffirmations l = openList(false);
        // Queued for the purchase offer. The offer is checked by its title while the sample is
        // already playing.
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        row(l, GELD).get(1).performClick();
        assertEquals("PRO Version jetzt kaufen ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(Host.player().isPlaying());
    }
}
