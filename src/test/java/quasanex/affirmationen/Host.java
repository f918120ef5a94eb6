package quasanex.affirmationen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: a fresh process for each test, the main looper, and answers to modal dialogs. */
final class Host {
    private static final Class<?>[] MODULES = {main.class, myaffirmations.class, editdb.class, information.class,
            erfolge.class, downloadfiles.class, spielen.class, erinnereservice.class};

    /** Robolectric keeps static fields from test to test; a new process starts with them unset. */
    static void newProcess() throws Exception {
        for (Class<?> c : MODULES)
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m))
                    continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                f.set(null, t == boolean.class ? (Object) f.getName().equals("isFirst") : t.isPrimitive() ? 0 : null);
            }
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static ActivityController<main> startMain() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idle(1);
        return c;
    }

    /** Clicks the given button of the next dialog that opens. */
    static void answer(final int button) {
        new android.os.Handler(Looper.getMainLooper()).post(() ->
                ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
    }
}
