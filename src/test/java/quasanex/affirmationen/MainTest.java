/*
 * Robolectric tests of the main activity: startup in free and licensed state, the rating prompt
 * counter, sharing, the help and store links, buying and unlock codes, the options menu, screen
 * recording and shutdown. setUp resets the statics, starts main, and clears its started-activity
 * queue, so each test sees only the intents it causes. Outcomes are read from starter's settings
 * and fields, toasts, the latest alert dialog, and the next started activity or service.
 */
package quasanex.affirmationen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Binder;
import android.view.View;

import anywheresoftware.b4a.objects.BillingClientWrapper;

import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTest {
    private ActivityController<main> c;
    private main m;

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        c = Host.startMain();
        m = c.get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void laterStartKeepsSettingsAndDataAndReadsTheLicence() throws Exception {
        // Both values are set in the free run; startPro restarts with licence "1", and these
        // settings must survive the static reset.
        starter._cfgmanager.SetString("anzeigedauer", "5");
        starter._cfgmanager.SetString("language", "English");
        m = Host.startPro().get();
        assertEquals("5", starter._cfgmanager.GetString("anzeigedauer"));
        assertEquals("1", starter._lizenz);
        // The English menu appears, and the purchase entry that the free menu shows is absent.
        assertEquals(java.util.Arrays.asList("list affirmations", "setup", "Audiodateien laden", "track success", "all Acme Apps"),
                StartTest.menu(m));
        // The unlock view is hidden once the app is licensed.
        assertEquals(View.GONE, m._freischalten.getObject().getVisibility());
        // PRO without the spoken files fetches them first
        assertEquals(downloadfiles.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void everyTwelfthStartAsksForARatingUntilNeverIsChosen() throws Exception {
        // At 10 the call only raises the counter to 11 and shows no dialog.
        starter._cfgmanager.SetString("rateCounter", "10");
        main._nachratinganfrageschauen();
        assertEquals("11", starter._cfgmanager.GetString("rateCounter"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        // At 11 the call asks for a rating. The queued negative answer sets the rating flag and
        // opens no store page.
        main._nachratinganfrageschauen();
        assertEquals("Gefällt Ihnen die App ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(starter._cfgmanager.GetBoolean("rating"));
        assertNull(Host.nextStarted());
        // With the rating flag set, the counter is no longer raised, so 23 stays 23.
        starter._cfgmanager.SetString("rateCounter", "23");
        main._nachratinganfrageschauen();
        assertEquals("23", starter._cfgmanager.GetString("rateCounter"));
    }

    @Test
    public void ratingYesOpensTheStorePage() throws Exception {
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer opens the store page by market URI and also sets the rating flag,
        // which stops later prompts.
        main._sterne_click();
        assertEquals("market://details?id=quasanex.affirmationen", Host.nextStarted().getDataString());
        assertTrue(starter._cfgmanager.GetBoolean("rating"));
    }

    @Test
    public void shareGoesByEmailOrByWhatsApp() throws Exception {
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer chooses email: a chooser wrapping a mail intent whose text is the
        // store link.
        m._teilen.getObject().performClick();
        Host.idle(1);
        Intent chooser = Host.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=quasanex.affirmationen", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Once a package named com.whatsapp is installed, sharing sends a text intent aimed at
        // that package instead.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        m._teilen.getObject().performClick();
        Host.idle(1);
        Intent send = Host.nextStarted();
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ich empfehle dir diese wunderbare App"));
    }

    @Test
    public void helpHeaderAndAllAppsOpenTheirPages() throws Exception {
        m._hilfe.getObject().performClick();
        Host.idle(1);
        assertEquals("https://www.maker.example/dein-glueckscode/", Host.nextStarted().getDataString());
        m._imagelabel.getObject().performClick();
        Host.idle(1);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.maker", Host.nextStarted().getDataString());
        // Raises the quasanexapp_click event as if the menu item had been tapped; it opens a store
        // search for the publisher's apps.
        main.processBA.raiseEventFromUI("Alle Acme Apps", "quasanexapp_click");
        Host.idle(1);
        assertEquals("market://search?q=pub:Acme", Host.nextStarted().getDataString());
    }

    @Test
    public void buyingThroughTheUnpaidStoreLeavesTheFreeVersion() throws Exception {
        Host.answer(DialogInterface.BUTTON_POSITIVE);
        // The store never completes the purchase here, so the licence stays "0" in the field and
        // in the settings, and the billing start error toast must not appear.
        main._volllizenz_click();
        Host.idle(2);
        assertEquals("0", starter._lizenz);
        assertEquals("0", starter._cfgmanager.GetString("lizenz"));
        assertFalse("Error starting billing process".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRestoredPurchaseThatCannotBeVerifiedUnlocksNothing() throws Exception {
        m.finish();
        Host.newProcess();
        // A purchase restored after newProcess that can't be verified keeps the free state and its
        // buy menu entry.
        BillingClientWrapper.setPurchasesForTest(new Purchase("proversion", 1, "token", true));
        m = Host.startMain().get();
        Host.idle(1);
        assertEquals("0", starter._lizenz);
        assertTrue(StartTest.menu(m).contains("PRO- Version kaufen"));
    }

    @Test
    public void anEmptyOrWrongUnlockCodeChangesNothing() throws Exception {
        // Two tries, first an empty code and then a wrong one; each leaves the licence at "0" and
        // main running.
        Host.dialogs(Host.typed("", DialogInterface.BUTTON_POSITIVE));
        m._freischalten.getObject().performClick();
        Host.dialogs(Host.typed("12345", DialogInterface.BUTTON_POSITIVE));
        m._freischalten.getObject().performClick();
        assertEquals("Freischaltcode eingeben:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("0", starter._lizenz);
        assertEquals("0", starter._cfgmanager.GetString("lizenz"));
        assertFalse(m.isFinishing());
    }

    @Test
    public void menuIconOpensTheOptionsMenuAndTheTestRunCounts() throws Exception {
        m._menu.getObject().performClick();
        Host.idle(1);
        assertTrue(shadowOf(m).getOptionsMenu().size() > 0);
        // A fresh free start toasts five further test runs.
        main._iplay_click();
        assertEquals("5 weitere Testläufe", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenRecordingAsksTheFreeVersionToBuy() throws Exception {
        Host.answer(DialogInterface.BUTTON_NEGATIVE);
        // The free version gets the buy dialog and no permission request.
        m._mp4record.getObject().performClick();
        assertEquals("APP kaufen", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(m).getNextStartedActivityForResult());
    }

    @Test
    public void screenRecordingInProAsksForPermissionThenConfirms() throws Exception {
        m = Host.startPro().get();
        m._mp4record.getObject().performClick();
        Host.idle(1);
        // The recording permission is requested for a result; the test answers with RESULT_OK and
        // a Binder under the projection extra.
        Intent permission = shadowOf(m).getNextStartedActivityForResult().intent;
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        shadowOf(m).receiveResult(permission, Activity.RESULT_OK, new Intent().putExtras(extras));
        Host.idle(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aufnahme Bildschirminhalt", shadowOf(confirm).getTitle());
        // Recording starts only after the confirm dialog's positive button.
        assertFalse(starter._recording);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(1);
        assertTrue(starter._recording);
    }

    @Test
    public void leavingTheAppEndsIt() throws Exception {
        // Main started the spielen service during startup; it is built and started by hand because
        // Robolectric doesn't run started services.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(spielen.class, service).create().startCommand(0, 1);
        m.finish();
        // Finishing and then pausing main stops the service.
        c.pause();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(spielen.class.getName(), stopped.getComponent().getClassName());
    }
}
