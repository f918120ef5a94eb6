/*
 * Checks a first start in a fresh process: the three data files are copied into Host.files(),
 * default settings are written, the free menu is built and the slideshow of the shipped marked
 * texts is started. It then clears all markers and shows that main falls back to its start text.
 * menu collects the option titles through a RoboMenu and is package-visible, so other tests can
 * use it.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    static ArrayList<String> menu(main m) {
        Menu menu = new RoboMenu(m);
        m.onCreateOptionsMenu(menu);
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++)
            titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    @Test
    public void firstStartCopiesDataWritesDefaultsAndShowsStartText() {
        ActivityController<main> c = Host.startMain();
        main m = c.get();
        for (String db : new String[] {"affirmationen.dat", "affirmationen_englisch.dat", "affirmationen_spanisch.dat"})
            assertTrue(db, new File(Host.files(), db).exists());
        assertEquals("10", starter._cfgmanager.GetString("anzeigedauer"));
        assertEquals("Deutsch", starter._cfgmanager.GetString("language"));
        // A license of "0", both in the config and in starter._lizenz, goes with the free menu,
        // whose first entry offers the pro version.
        assertEquals("0", starter._cfgmanager.GetString("lizenz"));
        assertEquals("0", starter._lizenz);
        assertEquals(Arrays.asList("PRO- Version kaufen", "Auswahlliste", "Einstellungen", "APP bewerten", "Deine Erfolge",
                "App empfehlen", "Hilfe", "Ueber die APP", "Alle Acme Apps", "Ueber uns"), menu(m));
        // the marked affirmations of the shipped data start the slideshow
        assertEquals(spielen.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // with nothing marked (in the list), the start text shows
        m._meineaffirmationen.getObject().performClick();
        // Markers are cleared while main is away in the list, so the resume finds nothing marked.
        code._sqlmy.ExecNonQuery("update affirmation set marker = ''");
        c.pause().resume();
        // After idling, the start text replaces a slideshow text.
        Host.idle(1);
        assertEquals("Tippe zur Anwahl von Affirmationen den Button links unten", m._lblspruch.getText());
    }
}
