package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    @Test
    public void firstStartShowsStartText() {
        main m = Host.startMain().get();
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(files, "affirmationen.dat").exists());
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("0", p.getString("lizenz", null));
        assertEquals("Tippe zur Anwahl von Affirmationen den Button links unten", m._lblspruch.getText());
    }
}
