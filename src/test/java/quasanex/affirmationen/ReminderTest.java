/*
 * Runs the reminder service erinnereservice at chosen times of one fixed day and checks three
 * results: notification 1, the count stored under "heutigeWiederholungen" and the next alarm held
 * by Robolectric's alarm manager. setUp puts a fresh process at midnight, lets main run and finish
 * once, marks only the 'Liebe' rows and switches reminders on. Each test then calls remind, which
 * moves the clock forward, writes the count given so far today and starts the service. Because the
 * clock cannot go back, the times used within one test always rise.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import barxdroid.advancednotification.AdvancedNotification;

import de.amberhome.objects.preferenceactivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * DateTime reads Robolectric's clock here, so each test sets the time of day (the clock only goes
 * forward). The next start is computed in float by the reminder, which makes it up to a minute off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "anywheresoftware.b4a.keywords.DateTime")
public class ReminderTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000.
     */
    private static final long HOUR = 3600000;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        // Midnight comes first so every later time of that day is still ahead of the clock.
        SystemClock.setCurrentTimeMillis(today(0, 0));
        Host.startMain().get().finish();
        // Leaves exactly the two 'Liebe' texts marked; the text checks and the seen.size() of 2
        // below rely on that.
        code._sqlmy.ExecNonQuery("update affirmation set marker = case kategorie when 'Liebe' then 'j' else '' end");
        starter._cfgmanager.SetBoolean("erinnerung", true);
    }

    /**
     * Local time of a fixed calendar day, with seconds and milliseconds zeroed so 10:00 is an
     * exact value; Calendar.getInstance uses the default time zone, the same one the clock is set
     * in.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 16, hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The reminder service runs once at that time of day, with that many reminders given today. */
    private ServiceController<erinnereservice> remind(int hour, int minute, String countToday) {
        SystemClock.setCurrentTimeMillis(today(hour, minute));
        starter._cfgmanager.SetString("heutigeWiederholungen", countToday);
        // Flags 0 and start id 1; the controller is returned so a test can destroy the service
        // later.
        return Robolectric.buildService(erinnereservice.class).create().startCommand(0, 1);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void assertNextAlarm(long expected) {
        // The 70000 ms (70 s) tolerance covers the drift of up to a minute with some room; a
        // missing alarm fails here, since null does not unbox to a long.
        assertEquals(expected, nextAlarm(), 70000);
    }

    private static Long nextAlarm() {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Gives the earliest scheduled alarm, or null when none is left.
        ShadowAlarmManager.ScheduledAlarm a = shadowOf(am).peekNextScheduledAlarm();
        return a == null ? null : a.getTriggerAtMs();
    }

    @Test
    public void aReminderShowsAMarkedAffirmationAndSchedulesTheNext() {
        // At 10:00 with one reminder given, a marked text is shown, the count goes 1 → 2 and the
        // next alarm is one hour later with the default interval.
        remind(10, 0, "1");
        Notification n = shadowOf(notifications()).getNotification(1);
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.equals("Ich liebe und achte mich selbst") || text.equals("Ich bin von Liebe umgeben"));
        assertEquals("2", starter._cfgmanager.GetString("heutigeWiederholungen"));
        assertNextAlarm(today(11, 0));
    }

    @Test
    public void theWindowEdgesDecideBetweenNowTodayAndTomorrow() {
        // 08:59 lies before the window: nothing is shown, the count restarts at 1 and the alarm is
        // set for 09:00 that day.
        remind(8, 59, "3");
        assertNextAlarm(today(9, 0));
        assertEquals("1", starter._cfgmanager.GetString("heutigeWiederholungen"));
        assertNull(shadowOf(notifications()).getNotification(1));
        // 19:00 still counts as inside (3 → 4), while 19:01 moves the next start to 09:00 tomorrow
        // with the count back at 1.
        remind(19, 0, "3");
        assertEquals("4", starter._cfgmanager.GetString("heutigeWiederholungen"));
        remind(19, 1, "3");
        assertNextAlarm(today(9, 0) + 24 * HOUR);
        assertEquals("1", starter._cfgmanager.GetString("heutigeWiederholungen"));
    }

    @Test
    public void theDailyCountStartsWithAWaitAndEndsAfterTheLimit() {
        // A count of 0 shows nothing yet, sets the count to 1 and waits one interval (12:00 →
        // 13:00).
        remind(12, 0, "0");
        assertNull(shadowOf(notifications()).getNotification(1));
        assertNextAlarm(today(13, 0));
        assertEquals("1", starter._cfgmanager.GetString("heutigeWiederholungen"));
        remind(12, 0, "5");
        assertEquals("6", starter._cfgmanager.GetString("heutigeWiederholungen"));
        // Clears the notification from the 12:00 run so the null check at 13:00 can only pass if
        // that run showed nothing.
        notifications().cancelAll();
        // Count 5 still shows and becomes 6, but 6 is past the limit: no notification, and the
        // next start is tomorrow's 09:00.
        remind(13, 0, "6");
        assertNull(shadowOf(notifications()).getNotification(1));
        assertNextAlarm(today(9, 0) + 24 * HOUR);
        assertEquals("1", starter._cfgmanager.GetString("heutigeWiederholungen"));
    }

    @Test
    public void aFractionalIntervalIsHonoured() {
        // Interval 1.5 h: 10:00 + 90 min gives 11:30, so the hours are not truncated to a whole
        // number.
        starter._cfgmanager.SetString("intervallerinnerungen", "1.5");
        remind(10, 0, "2");
        assertNextAlarm(today(11, 30));
    }

    @Test
    public void everyOfferedStartTimeIsUnderstood() throws Exception {
        // Reads the offered start times from the settings screen itself, so each entry of the list
        // is tested.
        PreferenceScreen screen = Robolectric.buildActivity(preferenceactivity.ScreenActivity.class,
                main._cfgscreen.CreateIntent()).setup().get().getPreferenceScreen();
        for (CharSequence time : ((ListPreference) screen.findPreference("tageserinnerung")).getEntryValues()) {
            starter._cfgmanager.SetString("tageserinnerung", time.toString());
            // From 04:00 each offered "HH:MM" value is expected to fall later the same day, e.g.
            // "06:30" gives 06:30 today.
            remind(4, 0, "1");
            String[] hm = time.toString().split(":");
            assertNextAlarm(today(Integer.parseInt(hm[0]), Integer.parseInt(hm[1])));
        }
    }

    @Test
    public void everyMarkedAffirmationCanBePicked() throws Exception {
        remind(10, 0, "1");
        HashSet<String> seen = new HashSet<String>();
        // The count is reset to 1 on every pass so the daily limit never stops the 60 calls;
        // _service_start is called directly with a null intent instead of rebuilding the service.
        for (int i = 0; i < 60; i++) {
            starter._cfgmanager.SetString("heutigeWiederholungen", "1");
            erinnereservice._service_start(null);
            seen.add(shadowOf(notifications()).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        // Both marked texts have to appear at least once over the 60 picks.
        assertEquals(2, seen.size());
    }

    @Test
    public void theSpokenReminderUsesTheRecordingOrTheTone() throws Exception {
        starter._cfgmanager.SetBoolean("erinnerungston", true);
        starter._cfgmanager.SetBoolean("cfgvoice", true);
        // Leaves one marked text, so the expected file name is known.
        code._sqlmy.ExecNonQuery("update affirmation set marker = '' where spruch = 'Ich bin von Liebe umgeben'");
        // customSound is private in AdvancedNotification, so it is read by reflection from
        // erinnereservice._n1.
        Field sound = AdvancedNotification.class.getDeclaredField("customSound");
        sound.setAccessible(true);
        remind(10, 0, "1");
        // With no recording of the text, the general tone erinnerung.mp3 in the audio folder is
        // used.
        assertEquals(new File(starter._audioverzeichnis, "erinnerung.mp3").getPath(), sound.get(erinnereservice._n1));
        File spoken = new File(starter._audioverzeichnis, "ich liebe und achte mich selbst.mp3");
        // An empty file under the lowercase text plus ".mp3" is enough for the recording to be
        // chosen over the tone.
        spoken.createNewFile();
        remind(10, 0, "1");
        assertEquals(spoken.getPath(), sound.get(erinnereservice._n1));
    }

    @Test
    public void switchingRemindersOffCancelsTheAlarmAndTheNotification() {
        // After main starts again with reminders off and the service is destroyed, neither an
        // alarm nor notification 1 may remain.
        ServiceController<erinnereservice> service = remind(10, 0, "1");
        starter._cfgmanager.SetBoolean("erinnerung", false);
        Host.startMain();
        service.destroy();
        assertNull(nextAlarm());
        assertNull(shadowOf(notifications()).getNotification(1));
    }
}
