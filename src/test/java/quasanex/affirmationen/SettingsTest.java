/*
 * Checks the settings screen built by preferenceactivity from the intent main starts, and what
 * changed settings do once main returns to the front. Values are mostly written straight into
 * starter._cfgmanager, then comeBack pauses and resumes main the way returning from the settings
 * does. The field c holds the main controller for comeBack, so every test that calls it first sets
 * c through Host.startMain or Host.startPro. Free and pro starts differ in which entries the
 * screen offers.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.view.View;

import de.amberhome.objects.preferenceactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {
    /**
     * Must be set before comeBack is called; it stays null otherwise.
     */
    private ActivityController<main> c;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    private PreferenceScreen openSettings(Intent intent) {
        // Runs the screen activity through setup and returns its root preference screen.
        return Robolectric.buildActivity(preferenceactivity.ScreenActivity.class, intent).setup().get().getPreferenceScreen();
    }

    /** Leaves main for a moment and comes back, as after the settings screen. */
    private main comeBack() {
        c.pause().resume();
        // Two seconds of idle give main's resume work time to finish before the views are read.
        Host.idle(2);
        return c.get();
    }

    @Test
    public void theSettingsShowTheLanguagesEntriesAndStoreTheChoices() throws Exception {
        c = Host.startMain();
        c.get()._einstellungen.getObject().performClick();
        Host.idle(1);
        PreferenceScreen screen = openSettings(Host.nextStarted());
        assertEquals("Auswahl", screen.getPreference(0).getTitle());
        assertEquals("Erinnerungen", screen.getPreference(1).getTitle());
        // The free start has no voice entry; the pro start does.
        assertNull(screen.findPreference("cfgvoice"));
        // The start time depends on the reminder box: it is disabled until "erinnerung" is
        // checked.
        assertFalse(screen.findPreference("tageserinnerung").isEnabled());
        ((CheckBoxPreference) screen.findPreference("erinnerung")).setChecked(true);
        assertTrue(screen.findPreference("tageserinnerung").isEnabled());
        ((ListPreference) screen.findPreference("tageserinnerung")).setValue("06:30");
        // Checking the box and choosing a value are written through to the config at once.
        assertTrue(starter._cfgmanager.GetBoolean("erinnerung"));
        assertEquals("06:30", starter._cfgmanager.GetString("tageserinnerung"));
    }

    @Test
    public void proGetsItsOwnEntriesAndTheMenuAndTheListOpenTheSettingsToo() throws Exception {
        c = Host.startPro();
        main.processBA.raiseEventFromUI("Einstellungen", "einstellungen_click");
        Host.idle(1);
        PreferenceScreen screen = openSettings(Host.nextStarted());
        assertNotNull(screen.findPreference("cfgvoice"));
        assertNotNull(screen.findPreference("zeigeheader"));
        // The list screen myaffirmations has its own settings event, which also starts the
        // preference screen.
        c.get()._meineaffirmationen.getObject().performClick();
        Host.idle(1);
        Robolectric.buildActivity(myaffirmations.class, Host.nextStarted()).setup();
        Host.idle(1);
        myaffirmations.processBA.raiseEventFromUI("Einstellungen", "einstellungen_click");
        Host.idle(1);
        assertEquals(preferenceactivity.ScreenActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changedSettingsTakeEffectBackInMain() throws Exception {
        c = Host.startPro();
        // With the bottom panel and the header switched off and "hintergrund" set, main hides both
        // views and paints its background opaque black (0xff000000).
        starter._cfgmanager.SetBoolean("zeigeconfigpanel", false);
        starter._cfgmanager.SetBoolean("zeigeheader", false);
        starter._cfgmanager.SetBoolean("hintergrund", true);
        main m = comeBack();
        assertEquals(View.GONE, m._panelbottom.getObject().getVisibility());
        assertEquals(View.GONE, m._imagelabel.getObject().getVisibility());
        assertEquals(0xff000000, ((ColorDrawable) m._activity.getObject().getBackground()).getColor());
        starter._cfgmanager.SetBoolean("zeigeconfigpanel", true);
        // The panel is back, and a named background picture is shown as a bitmap instead of a
        // colour.
        starter._cfgmanager.SetString("hintergrundbild", "Sternenhimmel");
        m = comeBack();
        assertEquals(View.VISIBLE, m._panelbottom.getObject().getVisibility());
        assertTrue(m._activity.getObject().getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void remindersAreStartedAndStoppedOnReturn() throws Exception {
        c = Host.startMain();
        // Clears the services main started at launch, so only the one started on return is found.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        starter._cfgmanager.SetBoolean("erinnerung", true);
        starter._cfgmanager.SetString("heutigeWiederholungen", "3");
        comeBack();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(erinnereservice.class.getName(), start.getComponent().getClassName());
        // Switching reminders on resets today's count from "3" to "0".
        assertEquals("0", starter._cfgmanager.GetString("heutigeWiederholungen"));
        // Runs the started reminder service once before reminders are switched off again.
        Robolectric.buildService(erinnereservice.class, start).create().startCommand(0, 1);
        starter._cfgmanager.SetBoolean("erinnerung", false);
        comeBack();
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(erinnereservice.class.getName(), stop.getComponent().getClassName());
    }

    @Test
    public void aNewLanguageIsAnnouncedAndEndsTheApp() throws Exception {
        c = Host.startMain();
        // A language change brings up a dialog titled "information" and ends main.
        starter._cfgmanager.SetString("language", "English");
        main m = comeBack();
        assertEquals("information", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(m.isFinishing());
    }
}
