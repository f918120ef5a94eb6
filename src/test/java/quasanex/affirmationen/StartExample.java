/*
 * Starts main as Android would, runs the slideshow service if main asked for one, and lets two
 * seconds pass. It then prints the title, every visible non-empty text and the option menu titles,
 * and draws the whole window into target/screenshot.png. Native graphics mode makes the drawing
 * produce real pixels, and FileOutputStream needs the target folder to exist already.
 */
package quasanex.affirmationen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

/**
 * The start example (README): Robolectric, as the host, starts the app's main activity (and the
 * slideshow service it asks for) as Android would, lets it come up, prints what the screen shows and
 * writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        main m = Host.startMain().get();
        // main started the slideshow of the marked affirmations; the host runs that service
        Intent slideshow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Null when main started no service, so the example still runs with nothing marked.
        if (slideshow != null)
            Robolectric.buildService(spielen.class, slideshow).create().startCommand(0, 1);
        Host.idle(2);
        System.out.println("Title: " + m.getTitle());
        View decor = m.getWindow().getDecorView();
        printTexts(decor);
        Menu menu = new RoboMenu(m);
        // The menu is built on a RoboMenu because no real action bar creates one here.
        m.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++)
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        // Sized from the decor view after it has been laid out; the view draws itself into the
        // bitmap's canvas.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    /**
     * Walks depth first; an invisible view hides its whole subtree, even children that are marked
     * visible.
     */
    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("Text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                printTexts(((ViewGroup) v).getChildAt(i));
    }
}
