// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.Timer): raises "<name>_tick" every interval while
// enabled, through the main-looper handler.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * B4A's Timer also lets Interval and Enabled be read or changed later; here only Enabled can be
 * set.
 */
public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled)
                return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    /** The timer starts disabled. */
    public void Initialize(BA ba, String eventName, long intervalMs) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = intervalMs;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public void setEnabled(boolean value) {
        if (value == enabled)
            return;
        enabled = value;
        BA.handler.removeCallbacks(tick);
        if (value)
            BA.handler.postDelayed(tick, interval);
    }
}
