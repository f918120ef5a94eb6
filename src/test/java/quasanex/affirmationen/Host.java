/*
 * Resets the app's static state between tests, drives the main looper, starts the main activity in
 * free or licensed state, and answers alert dialogs as they appear. newProcess must run before a
 * test's first activity, because statics from the previous test would otherwise carry over.
 * startPro depends on it: it writes the licence into the settings, resets, and starts again.
 * Dialog answers are posted to the main looper, so a test registers its steps before the click
 * that opens the dialog, and they run when the looper idles.
 */
package quasanex.affirmationen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: a fresh process for each test, the main looper, and answers to modal dialogs. */
final class Host {
    /**
     * These are the classes whose non-final static fields newProcess clears; a module left out of
     * this list keeps its statics from one test to the next.
     */
    private static final Class<?>[] MODULES = {main.class, myaffirmations.class, editdb.class, information.class,
            erfolge.class, downloadfiles.class, spielen.class, erinnereservice.class};

    /** Robolectric keeps static fields from test to test; a new process starts with them unset. */
    static void newProcess() throws Exception {
        // _closeglobals runs only when code._sql1 is non-null, so the first test of a run skips
        // it.
        if (code._sql1 != null)
            code._closeglobals(null);
        for (Class<?> c : MODULES)
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Instance fields and final statics are left alone; only mutable statics are
                // reset.
                if (!Modifier.isStatic(m) || Modifier.isFinal(m))
                    continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                // Every boolean becomes false except a field named isFirst, which becomes true;
                // other primitives get 0 and every reference gets null.
                f.set(null, t == boolean.class ? (Object) f.getName().equals("isFirst") : t.isPrimitive() ? 0 : null);
            }
        // It is called with no arguments here; a test that wants a restored purchase calls it
        // again after newProcess.
        BillingClientWrapper.setPurchasesForTest();
    }

    static void idle(int seconds) {
        // Runs every main-looper message due within that many seconds of simulated time, including
        // the delayed posts of dialog steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static ActivityController<main> startMain() {
        // setup() takes main through create, start, resume and visible; the idle afterwards lets
        // the messages posted during startup run.
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idle(1);
        return c;
    }

    /** The licence was bought (stored as "1") in an earlier run; the app starts again in a new process. */
    static ActivityController<main> startPro() throws Exception {
        // The first start ends before "1" is written; newProcess then clears the statics while the
        // settings keep the value, so the second start reads it like a new launch.
        startMain().get().finish();
        starter._cfgmanager.SetString("lizenz", "1");
        newProcess();
        return startMain();
    }

    static File files() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /** The Android player behind the slideshow's media player, which the list and the editor play through too. */
    static MediaPlayer player() throws Exception {
        Field f = MediaPlayerWrapper.class.getDeclaredField("player");
        f.setAccessible(true);
        // The private player field is read from spielen._mp, so spielen._mp must already be set
        // when this is called.
        return (MediaPlayer) f.get(spielen._mp);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a test does with one dialog. */
    interface Step {
        void on(AlertDialog d);
    }

    static Step button(int button) {
        return d -> d.getButton(button).performClick();
    }

    static Step typed(String text, int button) {
        return d -> {
            // Types into the first EditText found depth-first in the dialog's window, then clicks
            // the given button.
            editText(d.getWindow().getDecorView()).setText(text);
            d.getButton(button).performClick();
        };
    }

    static Step item(int index) {
        return d -> shadowOf(d).clickOnItem(index);
    }

    /**
     * The next dialogs that open, one after the other, are answered by these steps. A step waits (a
     * millisecond at a time) for its dialog, which may open in a message that is not due yet.
     */
    static void dialogs(Step... steps) {
        waitFor(steps, 0);
    }

    private static void waitFor(Step[] steps, int tries) {
        // Stops when no steps remain or after 1000 tries: one immediate check and then 999 checks
        // one millisecond apart, about a second of looper time. A dialog that never shows leaves
        // the remaining steps unanswered.
        if (steps.length > 0 && tries < 1000)
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // getLatestAlertDialog can still return the dialog just answered, so only a
                // showing dialog counts as the next one.
                if (d == null || !d.isShowing()) {
                    waitFor(steps, tries + 1);
                    return;
                }
                steps[0].on(d);
                // The remaining steps start again from tries 0, so each dialog gets its own full
                // wait.
                dialogs(java.util.Arrays.copyOfRange(steps, 1, steps.length));
            }, tries == 0 ? 0 : 1);
    }

    static void answer(int button) {
        dialogs(button(button));
    }

    private static EditText editText(View v) {
        if (v instanceof EditText)
            return (EditText) v;
        // Searches depth-first and returns null when the tree holds no EditText.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null)
                return e;
        }
        return null;
    }
}
