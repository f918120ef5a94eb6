/*
 * Runs the slideshow service spielen, which main starts, and checks what main shows in _lblspruch
 * and which showings are booked in erfolge of code._sql1. setUp starts main, and startSlideshow
 * marks only the two 'Liebe' rows before building the service from the intent main started.
 * Host.idle(seconds) moves time forward; with the default display time each text stays 10 s and is
 * booked when its time ends. erfolg reads one booking row, or null when the text has not been
 * booked yet.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideshowTest {
    private ActivityController<main> c;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        c = Host.startMain();
    }

    /** Only the two "Liebe" rows are marked when the slideshow service that main started runs. */
    private ServiceController<spielen> startSlideshow() {
        // Marking happens after main started but before the service runs, so the service sees only
        // these two rows.
        code._sqlmy.ExecNonQuery("update affirmation set marker = case kategorie when 'Liebe' then 'j' else '' end");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(spielen.class, service).create().startCommand(0, 1);
    }

    /** The list icon stops the slideshow service, as Android would; after some seconds main is back. */
    private ServiceController<spielen> toListAndBack(ServiceController<spielen> slideshow, int seconds) {
        // Each return resumes main, which starts a fresh service intent; that intent is what
        // startSlideshow runs.
        c.get()._meineaffirmationen.getObject().performClick();
        c.pause();
        slideshow.destroy();
        Host.idle(seconds);
        c.resume();
        return startSlideshow();
    }

    /**
     * Returns wdh, datum, tag and programmiert in that order; the text is passed as a query
     * argument.
     */
    private static String[] erfolg(String spruch) throws Exception {
        SQL.CursorWrapper cur = new SQL.CursorWrapper();
        cur.setObject(code._sql1.ExecQuery2("select wdh, datum, tag, programmiert from erfolge where spruch = ?", new String[] {spruch}));
        if (cur.getRowCount() == 0)
            return null;
        cur.setPosition(0);
        return new String[] {cur.GetString("wdh"), cur.GetString("datum"), cur.GetString("tag"), cur.GetString("programmiert")};
    }

    @Test
    public void eachMarkedAffirmationIsShownOnceAndBookedThenTheAppCloses() throws Exception {
        startSlideshow();
        main m = c.get();
        // The first text is shown at once but only booked after its 10 s have passed.
        assertEquals("Ich liebe und achte mich selbst", m._lblspruch.getText());
        assertNull(erfolg("Ich liebe und achte mich selbst"));
        Host.idle(10);
        assertEquals("Ich bin von Liebe umgeben", m._lblspruch.getText());
        assertEquals("1", erfolg("Ich liebe und achte mich selbst")[0]);
        Host.idle(10);
        assertEquals("1", erfolg("Ich bin von Liebe umgeben")[0]);
        // After both texts, _afflaufen is false and main is not closed yet; it closes within the
        // next 20 s.
        assertFalse(starter._afflaufen);
        assertFalse(m.isFinishing());
        Host.idle(20);
        assertTrue(m.isFinishing());
    }

    @Test
    public void aStoppedSlideshowsWaitEndsWithItAndTheNextRunsAlone() throws Exception {
        // 12 s away lets the first run's 10 s wait pass while its service is stopped, yet nothing
        // is booked.
        ServiceController<spielen> slideshow = toListAndBack(startSlideshow(), 12);
        assertNull(erfolg("Ich liebe und achte mich selbst"));
        toListAndBack(slideshow, 5);
        main m = c.get();
        // The newest run starts its own 10 s: the first text is still there at 9 s and unbooked,
        // switches at 10 s, and after 20 s each text is booked once, with no extra bookings left
        // over from the stopped runs.
        Host.idle(9);
        assertEquals("Ich liebe und achte mich selbst", m._lblspruch.getText());
        assertNull(erfolg("Ich liebe und achte mich selbst"));
        Host.idle(1);
        assertEquals("Ich bin von Liebe umgeben", m._lblspruch.getText());
        Host.idle(10);
        assertEquals("1", erfolg("Ich liebe und achte mich selbst")[0]);
        assertEquals("1", erfolg("Ich bin von Liebe umgeben")[0]);
    }

    /**
     * Looks through every static WakeLock field of PhoneWakeState by reflection and reports true
     * if any of them is held.
     */
    private static boolean aLockIsHeld() throws Exception {
        boolean held = false;
        for (java.lang.reflect.Field f : anywheresoftware.b4a.phone.Phone.PhoneWakeState.class.getDeclaredFields())
            if (f.getType() == android.os.PowerManager.WakeLock.class) {
                f.setAccessible(true);
                held |= f.get(null) != null && ((android.os.PowerManager.WakeLock) f.get(null)).isHeld();
            }
        return held;
    }

    @Test
    public void withNothingMarkedTheSlideshowStopsAndItsEndReleasesTheLocksAndThePlayer() throws Exception {
        code._sqlmy.ExecNonQuery("update affirmation set marker = ''");
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<spielen> slideshow = Robolectric.buildService(spielen.class, service).create();
        // Creating the service already takes a lock, before any start command.
        assertTrue(aLockIsHeld());
        // With nothing marked, the start command stops the service itself.
        slideshow.startCommand(0, 1);
        assertEquals(spielen.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Taken before destroy so the player's state can be checked after the end.
        android.media.MediaPlayer player = Host.player();
        slideshow.destroy();
        assertFalse(aLockIsHeld());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void randomOrderRunsOnAfterAllWereShown() throws Exception {
        starter._cfgmanager.SetBoolean("ablaufaffirmationen", false);
        startSlideshow();
        // In random order, 65 s give showings that end at 10, 20, …, 60 s, so 6 bookings are
        // spread over the two texts while the show keeps running.
        Host.idle(65);
        assertTrue(starter._afflaufen);
        assertFalse(c.get().isFinishing());
        String[] first = erfolg("Ich liebe und achte mich selbst"), second = erfolg("Ich bin von Liebe umgeben");
        // A text that was never picked has no row, so it counts as 0.
        assertEquals(6, Integer.parseInt(first == null ? "0" : first[0]) + Integer.parseInt(second == null ? "0" : second[0]));
    }

    @Test
    public void aShowingCountsItsDayOnceAndProgramsAfter21DaysAnd106Repetitions() throws Exception {
        // Today as dd.MM.yyyy, with NumberFormat padding day and month to two digits, the form the
        // bookings store.
        String heute = Common.NumberFormat(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()), 2, 0) + "."
                + Common.NumberFormat(Common.DateTime.GetMonth(Common.DateTime.getNow()), 2, 0) + "."
                + Common.DateTime.GetYear(Common.DateTime.getNow());
        // Created once so _zuerfolgen can be called on it directly.
        Robolectric.buildService(spielen.class).create();
        code._sql1.ExecNonQuery("insert into erfolge values ('A', '105', '01.01.2000', '20', '')");
        // 105 → 106 repetitions and 20 → 21 days, with the date set to today; both limits are
        // reached, so programmiert becomes 'j'.
        spielen._zuerfolgen("A");
        assertEquals("[106, " + heute + ", 21, j]", java.util.Arrays.toString(erfolg("A")));
        // A second booking on the same day adds a repetition (107) but not a day, and 'j' stays.
        spielen._zuerfolgen("A");
        assertEquals("[107, " + heute + ", 21, j]", java.util.Arrays.toString(erfolg("A")));
        code._sql1.ExecNonQuery("insert into erfolge values ('B', '200', '01.01.2000', '19', '')");
        // 200 → 201 repetitions but only 19 → 20 days: too few days, so it is not programmed.
        spielen._zuerfolgen("B");
        assertEquals("[201, " + heute + ", 20, ]", java.util.Arrays.toString(erfolg("B")));
    }

    @Test
    public void aPictureThatCannotBeLoadedFallsBackToRelax() throws Exception {
        // A picture that loads comes first; the missing one then gets the toast.
        main._bildabspielen("", "sonne.jpg");
        main._bildabspielen("", "fehlt.jpg");
        assertEquals("Image not found ! I have to use the default image", ShadowToast.getTextOfLatestToast());
        Bitmap relax = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("relax.jpg"));
        // sameAs compares the pixels of the bitmap shown with the decoded relax.jpg asset.
        assertTrue(c.get()._bn.getObject().sameAs(relax));
    }
}
