// Stand-in for the B4A DateUtils code module (b4a.example.dateutils): only what the app calls.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class dateutils {
    public static String _process_globals() {
        return "";
    }

    /** The ticks as local date and time, dd.MM.yyyy HH:mm:ss. */
    public static String _tickstostring(BA ba, long ticks) {
        // The pattern is fixed here, whereas B4A's DateUtils joins DateTime.Date and DateTime.Time
        // and so follows the app's set formats.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date(ticks));
    }
}
