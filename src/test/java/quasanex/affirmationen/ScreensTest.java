/*
 * Opens main's secondary screens the way a user would: raise the menu event on main.processBA, let
 * the host idle, build the activity from the intent main started, then inspect its views. The
 * success list is filled from rows written straight into erfolge, and the about pages are checked
 * by the URL their web view loaded. The download test serves spoken files from a local JDK
 * HttpServer on a free port; one of the six files is absent, and afterwards main has to carry on
 * to its slideshow. Host.newProcess gives every test a fresh start.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    @Test
    public void successesListEveryAffirmationShownSoFar() throws Exception {
        Host.startMain();
        // Column order is spruch, wdh, datum, tag, programmiert; 'j' is shown as "ja" and '' as
        // "nein", while the date does not appear in the row text.
        code._sql1.ExecNonQuery("insert into erfolge values ('Geld bewirkt viel Gutes', '3', '01.12.2026', '2', '')");
        code._sql1.ExecNonQuery("insert into erfolge values ('Ich atme ruhig und tief', '120', '15.12.2026', '25', 'j')");
        // Same path as the menu entry: the event is raised by name with the entry title as sender.
        main.processBA.raiseEventFromUI("Deine Erfolge", "erfolge_click");
        Host.idle(1);
        erfolge e = Robolectric.buildActivity(erfolge.class, Host.nextStarted()).setup().get();
        Host.idle(1);
        // Each child of the scroll panel is one TextView per row; with only these two inserted
        // rows, exactly two are expected, in insertion order.
        ViewGroup rows = e._sv.getPanel().getObject();
        ArrayList<String> texts = new ArrayList<String>();
        for (int i = 0; i < rows.getChildCount(); i++)
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        assertEquals("Geld bewirkt viel Gutes\nWiederholungen: 3   Tage: 2   programmiert: nein", texts.get(0));
        assertEquals("Ich atme ruhig und tief\nWiederholungen: 120   Tage: 25   programmiert: ja", texts.get(1));
        assertEquals(2, texts.size());
    }

    @Test
    public void theAboutPagesShowTheirHtmlFile() throws Exception {
        Host.startMain();
        main.processBA.raiseEventFromUI("Ueber die APP", "ueberapp_click");
        Host.idle(1);
        information i = Robolectric.buildActivity(information.class, Host.nextStarted()).setup().get();
        Host.idle(1);
        // The page is loaded from the app's assets, one HTML file per menu entry.
        assertEquals("file:///android_asset/ueberapp.html", shadowOf(i._textwebview.getObject()).getLastLoadedUrl());
        main.processBA.raiseEventFromUI("Ueber uns", "ueberuns_click");
        Host.idle(1);
        i = Robolectric.buildActivity(information.class, Host.nextStarted()).setup().get();
        Host.idle(1);
        assertEquals("file:///android_asset/ueberuns.html", shadowOf(i._textwebview.getObject()).getLastLoadedUrl());
    }

    @Test
    public void missingSpokenFilesAreFetchedFromTheServerThenMainGoesOn() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the download URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path after the leading slash, URL-decoded, is the requested file name, so names
            // with spaces arrive intact.
            String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(1), "UTF-8");
            byte[] body = ("mp3 of " + name).getBytes("UTF-8");
            boolean there = !name.equals("ich atme ruhig und tief.mp3");
            // One name gets 404 with length -1, meaning no body; every other name gets 200 and the
            // body "mp3 of <name>".
            exchange.sendResponseHeaders(there ? 200 : 404, there ? body.length : -1);
            if (there)
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            exchange.close();
        });
        server.start();
        try {
            // main runs once before the URL is stored, so the pro start that follows reads the
            // local server.
            Host.startMain().get().finish();
            starter._cfgmanager.SetString("downloadurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ActivityController<main> m = Host.startPro();
            // Pausing main matches leaving it for the download screen it started.
            m.pause();
            ActivityController<downloadfiles> d = Robolectric.buildActivity(downloadfiles.class, Host.nextStarted()).setup();
            // Polls at most 500 × 10 ms ≈ 5 s. The real sleep gives the server threads time, and
            // idling the main looper delivers the download results.
            for (int i = 0; i < 500 && !d.get().isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(d.get().isFinishing());
            // "6/6" counts every attempt, including the one that got 404.
            assertEquals("6/6", d.get()._count.getText());
            File audio = new File(starter._audioverzeichnis);
            assertEquals("mp3 of geld bewirkt viel gutes.mp3", new String(java.nio.file.Files.readAllBytes(new File(audio, "geld bewirkt viel gutes.mp3").toPath()), "UTF-8"));
            assertTrue(new File(audio, "ich bin gesund  stark und frei.mp3").exists());
            // A 404 leaves no file behind.
            assertFalse(new File(audio, "ich atme ruhig und tief.mp3").exists());
            d.pause().stop().destroy();
            // Clears earlier service starts, so the next started service is the one main starts
            // after it resumes.
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            m.resume();
            Host.idle(1);
            // main goes on with its start: the slideshow of the marked affirmations
            assertEquals(spielen.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }
}
