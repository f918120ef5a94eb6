/*
 * Main screen of an affirmation app built on the BA event runtime: Android lifecycle callbacks are
 * forwarded to a process-wide BA object, which raises lowercase event subs such as
 * activity_create, activity_resume and volllizenz_click that are declared further down. Static
 * state is shared between instances and with other modules, especially mostCurrent, processBA and
 * the starter module's licence, language and config manager. Startup reads the licence, builds the
 * preference screen and menu, and loads the layout. Each resume reapplies settings, then starts
 * the playback service or shows a start screen. The ResumableSub classes are state machines that
 * suspend at WaitFor or Sleep and continue when the awaited event arrives.
 */
package quasanex.affirmationen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.whatsapp.Whatssapp;

import de.amberhome.objects.preferenceactivity;
import de.donmanfred.DialogPropertiesWrapper;
import de.donmanfred.FilePickerDialogWrapper;

import flm.b4a.betterdialogs.BetterDialogs;

import it.giuseppe.salvi.anim.ScaleTypeWrapper;
import it.giuseppe.salvi.anim.TypeAnim;
import it.giuseppe.salvi.photoanimator.ICOSImageAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {
    /**
     * The instance the static subs work on. It is set in onCreate and onResume and cleared in
     * onPause unless dontPause is set. Every _xxx sub reads views and module fields through it, so
     * those subs assume a live activity instance.
     */
    public static main mostCurrent;
    /**
     * Guards WaitForLayout so afterFirstLayout runs at most once per onCreate. onCreate resets it
     * to false and the poll sets it to true.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised. afterFirstLayout passes
     * it as the FirstTime argument, so activity_create copies files and initializes globals only
     * once per process.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals a one-time call per process. It is set before the module
     * initializers run, so they are not retried even if one of them throws.
     */
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Process-wide BA that survives activity instances. It is created only by the first onCreate
     * in a process, and every lifecycle hook, event and WaitFor in this class goes through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null from onCreate until the first layout
     * pass, which is why onResume posts a resume event only when it exists.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Options-menu entries collected through addMenuItem, kept for the life of this instance and
     * turned into real menu items in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it so
     * that two copies of this screen do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent in place.
     */
    public static boolean dontPause;
    public static BillingClientWrapper _billing;
    /**
     * Product id that purchases are matched against. _process_globals sets it, and the
     * purchase-update handler, RestorePurchases and the SKU query all compare against it.
     */
    public static String _sku_id = "";
    /**
     * Request flag for a purchase dialog, checked on each resume by
     * _willausaffirmationslistekommendjetztkaufen, which clears it before opening the dialog.
     */
    public static boolean _jetztlizenzkaufen;
    /**
     * Name of an HTML file. The about-app and about-us clicks set it just before starting the
     * Information activity.
     */
    public static String _infodatei = "";
    /**
     * Preference screen rebuilt by _createpreferencescreen on every activity_create and opened by
     * _einstellungen_click through its CreateIntent.
     */
    public static preferenceactivity.PreferenceScreenWrapper _cfgscreen;
    /**
     * Runtime-permission helper, created once per process in _process_globals and used by the
     * mind-movie music picker.
     */
    public static RuntimePermissions _rp;
    /**
     * Cached lookups of whether the activity_keypress and activity_keyup subs exist. They start as
     * null and are resolved on the first key event, so later key events skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * View and bitmap wrappers that _globals recreates for each activity instance. _preparescreen
     * adds _fa to the activity; the other views are shown, hidden and filled by the subs below.
     */
    public LabelWrapper _lblspruch = null;
    public PanelWrapper _panelbottom = null;
    public ImageViewWrapper _freischalten = null;
    public ImageViewWrapper _hilfe = null;
    public ImageViewWrapper _einstellungen = null;
    public ImageViewWrapper _meineaffirmationen = null;
    public ImageViewWrapper _teilen = null;
    public ImageViewWrapper _iplay = null;
    public ImageViewWrapper _menu = null;
    public ImageViewWrapper _mp4record = null;
    public ICOSImageAnimator _fa = null;
    public ImageViewWrapper _imagelabel = null;
    public CanvasWrapper.BitmapWrapper _bn = null;
    public FilePickerDialogWrapper _fp = null;
    /**
     * References to the other modules. The subs reach their members through mostCurrent, for
     * example mostCurrent._starter._lizenz, and pass getObject() when starting or stopping those
     * modules.
     */
    public dateutils _dateutils = null;
    public starter _starter = null;
    public information _information = null;
    public myaffirmations _myaffirmations = null;
    public editdb _editdb = null;
    public code _code = null;
    public erinnereservice _erinnereservice = null;
    public erfolge _erfolge = null;
    public downloadfiles _downloadfiles = null;
    public programmierezukunft _programmierezukunft = null;
    public dhd _dhd = null;
    public spielen _spielen = null;
    public httputils2service _httputils2service = null;

    /**
     * Runs every module's _process_globals once per process, in the fixed order listed. dateutils
     * comes first and this class's own globals come before the other modules. Any checked
     * exception is rethrown unchecked, which ends startup.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                starter._process_globals();
                information._process_globals();
                myaffirmations._process_globals();
                editdb._process_globals();
                code._process_globals();
                erinnereservice._process_globals();
                erfolge._process_globals();
                downloadfiles._process_globals();
                programmierezukunft._process_globals();
                dhd._process_globals();
                spielen._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sets this instance as current and creates processBA on the first launch or retires an older
     * paused instance. It then installs an empty BALayout and defers the rest of creation until
     * the layout has a size. Events stay paused until afterFirstLayout raises activity_resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so WaitForLayout and afterFirstLayout can tell whether this is
        // still the current instance.
        mostCurrent = this;
        // processBA is static, so this branch runs only for the first instance in a process. It
        // loads the event subs of this class and records the display density used for scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "quasanex.affirmationen", "quasanex.affirmationen.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Events stay paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the old instance's activity BA so nothing is delivered to it before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, the layout poll is
        // scheduled here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    // Polls until the layout has a size, then runs the activity creation once.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // A poll that is still queued after creation has run, or one queued after mostCurrent
            // was cleared, does nothing.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the poll re-posts itself
            // every 5 ms until a real size appears.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the measured size, so views added later work against the
            // current dimensions, for example 1080 by 1920.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation once the layout has a size. It builds activityBA and the activity wrapper,
     * runs the shell-mode hooks, initializes the process and activity globals, raises
     * activity_create with isFirst, then unpauses and raises activity_resume. A stale instance
     * returns at once, and the resume steps are skipped if the instance lost its current status
     * during activity_create.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "quasanex.affirmationen", "quasanex.affirmationen.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is first told about the new activity instance and the wrapper
        // is reinitialized, before the normal create events.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "quasanex.affirmationen.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity_create, which uses _billing, _cfgscreen and
        // _rp, and _globals must create the view wrappers before activity_create loads the layout
        // into them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start other activities or exit the app. If onPause has cleared
        // mostCurrent in the meantime, the resume steps are skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during activity_create must be rebuilt. invalidateOptionsMenu is called
        // through reflection so this code makes no compile-time reference to a method that SDK
        // levels below 11 lack.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu entries, creating the list on first use. Entries are only appended, never
     * removed, so the menu holds whatever was added since this instance was created.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Builds the options menu. It enables the action-bar home button when an
     * activity_actionbarhomeclick sub exists, lets an oncreateoptionsmenu hook take over entirely,
     * and otherwise adds each collected entry with its icon and click listener. It returns false
     * only when no entries were ever added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Entries flagged addToBar pass 1 to setShowAsAction, invoked through
                        // reflection like the other SDK-11 calls.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased, so an entry added as "VollLizenz" raises
            // volllizenz_click and reaches _volllizenz_click, and "einstellungen" reaches
            // _einstellungen_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick and is reported as handled. Other items
     * fall through to the framework, because the collected entries are handled by their own click
     * listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets a hook adjust the menu before each display and always keeps the menu visible by
     * returning true.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The focus event is raised only when a matching sub exists, so apps without one pay no event
     * cost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * One listener per menu entry, holding the already lowercased event name.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender, and the click is always reported as
            // consumed.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Key presses are offered to the onkeydown hook first, then to an activity_keypress sub if one
     * exists, and only then to the framework. On SDK 18 and above, BACK is reported as consumed at
     * once and its event is handled in a later message on the handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys, and BACK below SDK 18, are resolved synchronously. A false result
                // lets the framework handle the key.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int keyCode;

        @Override
        public void run() {
            runDirectly(keyCode);
        }

        /**
         * Raises activity_keypress and reads its Boolean. Null or true means consumed. False for
         * BACK finishes the activity and still counts as consumed. False for any other key returns
         * false, for example a volume key left to the framework.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                main.this.finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Mirrors onKeyDown for key releases, except that a false result never finishes the activity;
     * it simply passes the key to the framework.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so later getIntent calls see it, then lets the onnewintent hook react.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Pauses events for this instance. It returns early when creation never finished (_activity
     * still null) or when another instance is current. Otherwise it dismisses open message boxes
     * and raises activity_pause with isFinishing as UserClosed. It clears mostCurrent unless
     * dontPause is set, and remembers this instance in previousOne when it is not finishing, so
     * the next onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clearing previousOne here keeps a destroyed instance from being finished again by the next
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. The activity_resume event is posted only after creation
     * has completed; the first resume comes from afterFirstLayout instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    // This event will be raised on the UI thread.
    private static class ResumeMessage implements Runnable {
        /**
         * Weak so a queued message does not keep a finished activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        /**
         * Runs later on the UI thread and drops the resume when a different instance has become
         * current or the activity paused again before the message ran. Otherwise it unpauses
         * processBA and raises activity_resume for that instance.
         */
        @Override
        public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again because setActivityPaused can release queued events that change the
            // current instance.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Results go to the BA first, which routes them to any pending activity-result callback; the
     * hook then receives only the request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which reaches _globals and creates fresh view wrappers for this
     * instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission, with a Boolean that is true when
     * the grant code is 0, which Android defines as granted. For example, two requested
     * permissions produce two events, and a WaitFor on that event picks up the first one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Reports whether this or any of the listed activities currently has an instance. The
     * non-short-circuit | evaluates every mostCurrent reference.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null | false | information.mostCurrent != null | myaffirmations.mostCurrent != null
                | editdb.mostCurrent != null | erfolge.mostCurrent != null | downloadfiles.mostCurrent != null
                | programmierezukunft.mostCurrent != null | dhd.mostCurrent != null;
    }

    /**
     * Counts the affirmation rows with marker 'j' in the _code database and returns true when
     * there is at least one. The single result is a string parsed as a double and truncated, so a
     * result of "3" gives 3 and true, while "0" gives false.
     */
    public static boolean _abfrageobaffirmationenvorhanden() throws Exception {
        int _count = (int) Double.parseDouble(mostCurrent._code._sqlmy.ExecQuerySingleResult("select\tcount(*) from affirmation where marker = 'j'"));
        Common.LogImpl("4720900", BA.NumberToString(_count) + "angew\u00e4hlte Eintr\u00e4ge in Tabelle myaffirmations", 0);
        return _count > 0;
    }

    /**
     * Startup order matters here. Billing is initialized before _restorepurchases connects, the
     * licence is read before the preference screen, the menu and the layout consult it, and the
     * layout is loaded before the rating prompt may open. _restorepurchases returns at its first
     * WaitFor, so restored purchases are applied after this method has finished. Required files
     * are copied and _code globals initialized only on the first create in the process.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        _billing.Initialize(processBA, "billing");
        _restorepurchases();
        mostCurrent._code._setglobals(mostCurrent.activityBA);
        _lizenzlesensetzen();
        _createpreferencescreen();
        if (_firsttime) {
            Common.CallSubNew(processBA, mostCurrent._starter.getObject(), "kopiereNotwendigeDateienFallsNichtVorhanden");
            mostCurrent._code._initializeglobals(mostCurrent.activityBA);
        }
        _erstellemenue();
        _preparescreen();
        _nachratinganfrageschauen();
        _checkinternet();
        return "";
    }

    /**
     * Releases the starter module's keep-alive and partial locks on every pause. The whole app
     * exits when the user closed the activity.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        mostCurrent._starter._pw.ReleaseKeepAlive();
        mostCurrent._starter._pw.ReleasePartialLock();
        if (_userclosed) {
            Common.ExitApplication();
        }
        return "";
    }

    /**
     * Starts the resume state machine. It runs synchronously until its first WaitFor and then
     * returns.
     */
    public static void _activity_resume() throws Exception {
        ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
        rsub.resume(processBA, null);
    }

    /**
     * State machine for activity_resume. It first reapplies settings. It then downloads missing
     * audio for licensed users when a connection exists. Finally it either leaves running playback
     * alone, or starts the spielen service when selected affirmations exist, or shows the basic
     * start screen.
     */
    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        main parent;

        public ResumableSub_Activity_Resume(main parent) {
            this.parent = parent;
        }

        /**
         * Each case sets the next state and uses continue to jump there. A WaitFor call is
         * followed by setting a resume state and returning; when the awaited event fires, the
         * runtime calls resume again and execution continues at that state. State -1 ends the sub.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // _hatsichconfigveraendert is itself resumable; if it reaches its Sleep,
                        // the rest of it finishes after this method has moved on.
                        _hatsichconfigveraendert();
                        continue;
                    case 1:
                        state = 8;
                        // The download is tried only when the licence is "1" and the marker audio
                        // file is missing from the audio folder. A licence of "0" goes straight to
                        // state 8.
                        if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))
                                && !File.Exists(mostCurrent._starter._audioverzeichnis, "geld bewirkt viel gutes.mp3")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        if (mostCurrent._code._checkconnection(mostCurrent.activityBA)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Opens the download screen and suspends until fehlendeaudiodateiengeladen
                        // is raised; state 18 then continues through 7 to the playback check in
                        // state 8.
                        Common.StartActivity(processBA, "downloadfiles");
                        Common.WaitFor("fehlendeaudiodateiengeladen", processBA, this, null);
                        state = 18;
                        return;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 17;
                        // When playback is already marked as running, the whole start-up branch is
                        // skipped and the sub ends.
                        if (!mostCurrent._starter._afflaufen) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        _willausaffirmationslistekommendjetztkaufen();
                        continue;
                    case 11:
                        state = 16;
                        // With at least one selected affirmation, playback is marked as running
                        // and the spielen service is started. Otherwise the static start screen
                        // with its hint text appears.
                        if (_abfrageobaffirmationenvorhanden()) {
                            state = 13;
                        } else {
                            state = 15;
                        }
                        continue;
                    case 13:
                        state = 16;
                        mostCurrent._starter._afflaufen = true;
                        Common.StartService(processBA, mostCurrent._spielen.getObject());
                        continue;
                    case 15:
                        state = 16;
                        _zeigestartschirmbasic();
                        continue;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = -1;
                        continue;
                    case 18:
                        state = 7;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Puts the app back into the unlicensed state, in memory and in the stored config, and
     * confirms with a toast.
     */
    public static String _admintest_click() throws Exception {
        mostCurrent._starter._cfgmanager.SetString("lizenz", "0");
        mostCurrent._starter._lizenz = BA.NumberToString(0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("Wieder Test!"), false);
        return "";
    }

    /**
     * Calls Common.ExitApplication and then logs a message.
     */
    public static String _anwendungverlassen() throws Exception {
        Common.ExitApplication();
        Common.LogImpl("42555906", "App wird aus RESUME verlassen", 0);
        return "";
    }

    /**
     * Marks playback as stopped and stops the spielen service before opening the download screen.
     */
    public static String _audioladen_click() throws Exception {
        mostCurrent._starter._afflaufen = false;
        Common.StopService(processBA, "spielen");
        Common.StartActivity(processBA, "downloadfiles");
        return "";
    }

    /**
     * Shows an image in _fa with the animation chosen in the settings. An empty folder means the
     * assets folder. A bitmap that cannot be loaded is replaced by relax.jpg from the assets, with
     * a toast. The animation is selected from the stored setting, which may be in German or
     * English, so each case accepts both spellings.
     */
    public static String _bildabspielen(String _verzeichnis, String _bild) throws Exception {
        CanvasWrapper.BitmapWrapper _startbitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._fa.setVisible(true);
        mostCurrent._fa.BringToFront();
        if (_verzeichnis.equals("")) {
            _verzeichnis = File.getDirAssets();
        }
        try {
            mostCurrent._bn = Common.LoadBitmap(_verzeichnis, _bild);
        } catch (Exception e) {
            processBA.setLastException(e);
            mostCurrent._bn = _startbitmap = Common.LoadBitmap(File.getDirAssets(), "relax.jpg");
            Common.ToastMessageShow(BA.ObjectToCharSequence("Image not found ! I have to use the default image"), false);
        }
        String _bildwechsel = mostCurrent._starter._cfgmanager.GetString("bildwechsel");
        // switchObjectToInt returns the index of the first argument equal to true. For example
        // "Rolle" or "roll" gives 2 and CurvedPathUp, while a value matching none of the four
        // leaves the animation unchanged.
        switch (BA.switchObjectToInt(true, _bildwechsel.equals("Einblenden") || _bildwechsel.equals("jump in"), _bildwechsel.equals("Von oben") || _bildwechsel.equals("from above"),
                _bildwechsel.equals("Rolle") || _bildwechsel.equals("roll"), _bildwechsel.equals("Ohne Animation") || _bildwechsel.equals("without animation"))) {
            case 0:
                mostCurrent._fa.Animate(TypeAnim.ZeroMarginToDown);
                break;
            case 1:
                mostCurrent._fa.Animate(TypeAnim.TurnDown);
                break;
            case 2:
                mostCurrent._fa.Animate(TypeAnim.CurvedPathUp);
                break;
            case 3:
                mostCurrent._fa.ClearAnimation();
                break;
        }
        // The image is set after the animation choice. If setting it fails, a toast is shown and
        // _startbitmap is used instead.
        try {
            mostCurrent._fa.setSetBitmap(mostCurrent._bn.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("image not found!"), false);
            mostCurrent._fa.setSetBitmap(_startbitmap.getObject());
        }
        return "";
    }

    /**
     * Left empty. The billing events below are consumed by the WaitFor calls in the resumable
     * subs, which read their results directly.
     */
    public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _purchases) throws Exception {
    }

    public static void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _skudetails) throws Exception {
    }

    /**
     * Handles purchases reported after the billing flow. For each reported purchase with a
     * matching product id and purchase state 1, it checks the signature against the starter
     * module's key (product ids starting with "android.test" skip the check). It then sets the
     * licence to "1" in memory and in the config and asks the user to restart. Failed checks and
     * other product ids are only logged.
     */
    public static String _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result, List _purchases) throws Exception {
        BillingClientWrapper.PurchaseWrapper _p = null;
        if (_result.getIsSuccess()) {
            _p = new BillingClientWrapper.PurchaseWrapper();
            final int size = _purchases.getSize();
            for (int _i = 0; _i < size; _i++) {
                _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) _purchases.Get(_i));
                if (_p.getSku().equals(_sku_id)) {
                    // Purchases in any state other than 1 are skipped and the loop moves to the
                    // next one.
                    if (_p.getPurchaseState() != 1) {
                        continue;
                    }
                    if (!_p.getSku().startsWith("android.test")
                            && !_billing.VerifyPurchase(_p, mostCurrent._starter._billingkey)) {
                        Common.LogImpl("43014661", "Invalid purchase", 0);
                        continue;
                    }
                    mostCurrent._starter._lizenz = BA.NumberToString(1);
                    mostCurrent._starter._cfgmanager.SetString("lizenz", "1");
                    Common.Msgbox(BA.ObjectToCharSequence("Herzlichen Dank !\nBitte die APP beenden und neu starten, damit Sie sofort alle Funktionen n\u00fctzen k\u00f6nnen"),
                            BA.ObjectToCharSequence("Vollversion aktiviert"), mostCurrent.activityBA);
                } else {
                    Common.LogImpl("42949130", "Unexpected product...", 0);
                }
            }
        }
        return "";
    }

    /**
     * Opens a store search through an ACTION_VIEW intent with a market URI.
     */
    public static String _quasanexapp_click() throws Exception {
        IntentWrapper _ein = new IntentWrapper();
        _ein.Initialize(_ein.ACTION_VIEW, "market://search?q=pub:Acme");
        Common.StartActivity(processBA, _ein.getObject());
        return "";
    }

    /**
     * Returns immediately; activity_create calls it last.
     */
    public static String _checkinternet() throws Exception {
        return "";
    }

    /**
     * Rebuilds the settings screen in the current language. The stored keys are the same in every
     * language, so code reading "zeigeconfigpanel" or "erinnerung" works regardless of language,
     * but list values differ, which is why readers such as _bildabspielen accept both spellings.
     * Entries for voice, the button bar and the header appear only with licence "1". German and
     * English fill categories _pc1 and _pc2; Spanish uses _pc1 and _pc3.
     */
    public static String _createpreferencescreen() throws Exception {
        preferenceactivity.PreferenceCategoryWrapper _pc1 = null;
        preferenceactivity.PreferenceCategoryWrapper _pc2 = null;
        preferenceactivity.PreferenceCategoryWrapper _pc3 = null;
        // The screen title is chosen separately from the categories. A language other than these
        // three matches no case in either switch.
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("Espanol"))) {
            case 0:
                _cfgscreen.Initialize("Settings", "");
                break;
            case 1:
                _cfgscreen.Initialize("Einstellungen", "");
                break;
            case 2:
                _cfgscreen.Initialize("Configuracion", "");
                break;
        }
        _pc1 = new preferenceactivity.PreferenceCategoryWrapper();
        _pc3 = new preferenceactivity.PreferenceCategoryWrapper();
        _pc2 = new preferenceactivity.PreferenceCategoryWrapper();
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Espanol"))) {
            case 0:
                _pc1.Initialize("Auswahl");
                // AddList takes key, title, summary, default value, dependency key and choices. An
                // empty dependency key means the entry always stays enabled.
                _pc1.AddList("language", "Sprache", "APP- Sprache umstellen", "Deutsch", "", Common.ArrayToList(new String[]{"English", "Deutsch"}));
                _pc1.AddList("schriftgroesse", "Schriftgr\u00f6\u00dfe", "Anzeige Affirmationen", "20", "", Common.ArrayToList(new String[]{"12", "14", "16", "18", "20", "22", "24", "26", "28", "30"}));
                _pc1.AddCheckBox("hintergrund", "Hintergrundfarbe", "schwarz", "weiss", false, "");
                _pc1.AddList("bildwechsel", "Bildwechsel", "Auswahl der Animation", "Einblenden", "", Common.ArrayToList(new String[]{"Einblenden", "Von oben", "Rolle", "Ohne Animation"}));
                _pc1.AddList("hintergrundbild", "Hintergrundbild", "Auswahl Bild", "Ohne", "", Common.ArrayToList(new String[]{"Ohne", "Sternenhimmel"}));
                _pc1.AddList("anzeigedauer", "Anzeigedauer", "Jede Affirmation x sec. anzeigen", "10", "", Common.ArrayToList(new String[]{"5", "10", "15", "20"}));
                _pc1.AddCheckBox("ablaufaffirmationen", "Ablauf Affirmationen", "einmal und gleiche Reihenfolge", "endlos und zuf\u00e4llig", true, "");
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    _pc1.AddCheckBox("cfgvoice", "Affirmationen sprechen", "aktiv", "inaktiv", true, "");
                }
                // The trailing "ablaufaffirmationen" ties this checkbox to the run-order checkbox
                // above; in the same way the reminder entries below pass "erinnerung".
                _pc1.AddCheckBox("autoappende", "APP schliesst selbst\u00e4ndig", "ja, 20 sec. nach Ende der Bildfolgen", "nein, bleibt aktiv", true, "ablaufaffirmationen");
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    _pc1.AddCheckBox("zeigeconfigpanel", "Buttonleiste", "zeigen", "keine Buttonleiste", true, "");
                    _pc1.AddCheckBox("zeigeheader", "Header", "zeigen", "kein Header", true, "");
                }
                _pc1.AddCheckBox("hilfetext", "Hilfetexte", "einblenden", "nicht anzeigen", true, "");
                _pc2.Initialize("Erinnerungen");
                _pc2.AddCheckBox("erinnerung", "Erinnerungsfunktion", "aktiv", "keine Erinnerungen", false, "");
                _pc2.AddCheckBox("erinnerungston", "Sprachansage bei Erinnerung", "an", "aus", false, "erinnerung");
                _pc2.AddList("tageserinnerung", "Erste Tageserinnerung", "ab ... Uhr", "09:00", "erinnerung", Common.ArrayToList(new String[]{"05:00", "05:30", "06:00", "06:30", "07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00"}));
                _pc2.AddList("tageserinnerungende", "Letzte Tageserinnerung", "bis ... Uhr", "19:00", "erinnerung", Common.ArrayToList(new String[]{"17:00", "17:30", "18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00", "23:30"}));
                _pc2.AddList("anzahlerinnerungen", "Haeufigkeit", "Wie oft am Tag erinnern ?", "5", "erinnerung", Common.ArrayToList(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"}));
                // Interval values are strings such as "0.1" and "1.5", stored as chosen. The
                // reader of this setting must parse them as decimals.
                _pc2.AddList("intervallerinnerungen", "Zeitabstand", "Alle x Std. erinnern", "1", "erinnerung", Common.ArrayToList(new String[]{"0.1", "0.5", "1", "1.5", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"}));
                _cfgscreen.AddPreferenceCategory(_pc1);
                _cfgscreen.AddPreferenceCategory(_pc2);
                break;
            case 1:
                _pc1.Initialize("Select");
                _pc1.AddList("language", "language", "change language", "English", "", Common.ArrayToList(new String[]{"English", "Deutsch"}));
                _pc2.Initialize("Reminder");
                _pc1.AddList("schriftgroesse", "text size", "of affirmations", "20", "", Common.ArrayToList(new String[]{"12", "14", "16", "18", "20", "22", "24", "26", "28", "30"}));
                _pc1.AddCheckBox("hintergrund", "Backgroundcolor", "blck", "white", false, "");
                _pc1.AddList("bildwechsel", "Animated picture changing", "Select animation", "jump in", "", Common.ArrayToList(new String[]{"jump in", "from above", "roll", "without animation"}));
                _pc1.AddList("hintergrundbild", "background image", "select picture", "without", "", Common.ArrayToList(new String[]{"without", "stars"}));
                _pc1.AddList("anzeigedauer", "duration", "show each affirmation for x sec.", "10", "", Common.ArrayToList(new String[]{"5", "10", "15", "20"}));
                _pc1.AddCheckBox("ablaufaffirmationen", "Run selected affirmations", "always same order", "random order and endless", true, "");
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    _pc1.AddCheckBox("cfgvoice", "speak affirmations", "activ", "inactiv", false, "");
                }
                _pc1.AddCheckBox("autoappende", "App ends automatically", "20 sec. after the last affirmation", "App doesn't end", true, "ablaufaffirmationen");
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    _pc1.AddCheckBox("zeigeconfigpanel", "Buttons on Top", "show them", "don't show buttons", true, "");
                    _pc1.AddCheckBox("zeigeheader", "header", "show", "no header", true, "");
                }
                _pc1.AddCheckBox("hilfetext", "Help notes", "show them", "don't show them", true, "");
                _pc2.AddCheckBox("erinnerung", "reminder", "active", "not active", false, "");
                _pc2.AddCheckBox("erinnerungston", "reminder tone", "on", "off", false, "erinnerung");
                _pc2.AddList("tageserinnerung", "First reminder", "starts ... o'clock", "09:00", "erinnerung", Common.ArrayToList(new String[]{"07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00"}));
                _pc2.AddList("tageserinnerungende", "last reminder", "ends ... o'clock", "19:00", "erinnerung", Common.ArrayToList(new String[]{"17:00", "17:30", "18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00", "23:30"}));
                _pc2.AddList("anzahlerinnerungen", "how often ?", "x times a day", "5", "erinnerung", Common.ArrayToList(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"}));
                _pc2.AddList("intervallerinnerungen", "time between reminders", "x hour(s)", "1", "erinnerung", Common.ArrayToList(new String[]{"1", "1.5", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"}));
                _cfgscreen.AddPreferenceCategory(_pc1);
                _cfgscreen.AddPreferenceCategory(_pc2);
                break;
            case 2:
                _pc1.Initialize("Seleccion");
                // Only the Spanish screen offers Espanol as a language choice, and it defaults the
                // text size to "18" instead of "20".
                _pc1.AddList("language", "Idioma", "cambiar idioma", "Espanol", "", Common.ArrayToList(new String[]{"English", "Deutsch", "Espanol"}));
                _pc3.Initialize("Recuerdo");
                _pc1.AddList("schriftgroesse", "Tama\u00f1o de la letra", "Mostrar afirmaciones", "18", "", Common.ArrayToList(new String[]{"12", "14", "16", "18", "20", "22", "24", "26", "28", "30"}));
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    _pc1.AddCheckBox("cfgvoice", "hablar affirmacion", "activo", "inactivo", false, "");
                }
                _pc1.AddList("anzeigedauer", "Duracion", "duracion de cada afirmacion en segundos", "10", "", Common.ArrayToList(new String[]{"5", "10", "15", "20"}));
                _pc1.AddCheckBox("ablaufaffirmationen", "Run selected affirmations", "siempre en misma orden", "sin fin", false, "");
                _pc1.AddCheckBox("autoappende", "APP se cerro", "20 segundos despu\u00e9s del final de sequencias de imagenes", "No! APP puede seguir funcionando", true, "ablaufaffirmationen");
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    _pc1.AddCheckBox("zeigeconfigpanel", "Barra de botones", "mostrar", "no muestran", true, "");
                    _pc1.AddCheckBox("zeigeheader", "titulo", "mostrar", "no titulo", true, "");
                }
                _pc1.AddCheckBox("hilfetext", "Help notes", "show them", "don't show them", true, "");
                _pc3.AddCheckBox("erinnerung", "Recuerdo", "activo", "inactivo", false, "");
                _pc3.AddCheckBox("erinnerungston", "Sonido de recuerdo", "si", "no", false, "erinnerung");
                _pc3.AddList("tageserinnerung", "Primer recuerdo", "de ... hora", "09:00", "erinnerung", Common.ArrayToList(new String[]{"07:00", "07:30", "08:00", "08:30", "09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00"}));
                _pc3.AddList("tageserinnerungende", "Final recuerdo", "a ... hora", "19:00", "erinnerung", Common.ArrayToList(new String[]{"17:00", "17:30", "18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00", "21:30", "22:00", "22:30", "23:00", "23:30"}));
                _pc3.AddList("anzahlerinnerungen", "Intervalo", "... veces al dia", "5", "erinnerung", Common.ArrayToList(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"}));
                _pc3.AddList("intervallerinnerungen", "Intervalo", "cada ... horas", "1", "erinnerung", Common.ArrayToList(new String[]{"0.5", "1", "1.5", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"}));
                _cfgscreen.AddPreferenceCategory(_pc1);
                _cfgscreen.AddPreferenceCategory(_pc3);
                break;
        }
        return "";
    }

    /**
     * Stops playback before opening the preference activity. When the user returns,
     * activity_resume runs _hatsichconfigveraendert, which applies the changed settings.
     */
    public static String _einstellungen_click() throws Exception {
        mostCurrent._starter._afflaufen = false;
        Common.StopService(processBA, mostCurrent._spielen.getObject());
        Common.StartActivity(processBA, _cfgscreen.CreateIntent());
        return "";
    }

    public static String _erfolge_click() throws Exception {
        Common.StartActivity(processBA, "erfolge");
        return "";
    }

    /**
     * Adds the options-menu entries for the current language. Each event name reaches a click sub;
     * for example "sterne" calls _sterne_click and "MeineAffirmationen" calls
     * _meineaffirmationen_click. Licence "0" adds the buy entry and licence "1" adds the audio
     * download entry. Any other language adds no entries, so onCreateOptionsMenu then returns
     * false.
     */
    public static String _erstellemenue() throws Exception {
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("English"))) {
            case 0:
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) {
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("PRO- Version kaufen"), "VollLizenz", Common.LoadBitmap(File.getDirAssets(), "kaufen.png").getObject());
                }
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Auswahlliste"), "MeineAffirmationen", Common.LoadBitmap(File.getDirAssets(), "listemenu.png").getObject());
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Einstellungen"), "einstellungen", Common.LoadBitmap(File.getDirAssets(), "config.png").getObject());
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("APP bewerten"), "sterne", Common.LoadBitmap(File.getDirAssets(), "stern.png").getObject());
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Audiodateien laden"), "audioladen", Common.LoadBitmap(File.getDirAssets(), "download.png").getObject());
                }
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Deine Erfolge"), "erfolge", Common.LoadBitmap(File.getDirAssets(), "erfolge.png").getObject());
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("App empfehlen"), "teilen", Common.LoadBitmap(File.getDirAssets(), "share.png").getObject());
                mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Hilfe"), "hilfe");
                mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ueber die APP"), "UeberApp");
                mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Alle Acme Apps"), "QuasanexAPP");
                mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("Ueber uns"), "UeberUns");
                break;
            case 1:
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) {
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("buy version PRO"), "VollLizenz", Common.LoadBitmap(File.getDirAssets(), "kaufen.png").getObject());
                }
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("list affirmations"), "MeineAffirmationen", Common.LoadBitmap(File.getDirAssets(), "listemenu.png").getObject());
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("setup"), "einstellungen", Common.LoadBitmap(File.getDirAssets(), "config.png").getObject());
                if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
                    mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Audiodateien laden"), "audioladen", Common.LoadBitmap(File.getDirAssets(), "download.png").getObject());
                }
                mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("track success"), "erfolge", Common.LoadBitmap(File.getDirAssets(), "erfolge.png").getObject());
                mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("all Acme Apps"), "QuasanexAPP");
                break;
        }
        return "";
    }

    /**
     * Only logs. The same event name is what ResumableSub_Activity_Resume waits for after starting
     * the download screen.
     */
    public static String _fehlendeaudiodateiengeladen() throws Exception {
        Common.LogImpl("4327681", "Fehlende Audiodateien geladen!", 0);
        return "";
    }

    /**
     * Left empty; the selected paths are read by the WaitFor in the mind-movie music picker.
     */
    public static void _filepicker_onselectedfilepaths(String[] _selectedfilepaths) throws Exception {
    }

    public static String _filtermedi_sql_querycomplete(boolean _success, SQL.CursorWrapper _cursor) throws Exception {
        Common.LogImpl("42686977", "filtermedi_SQL_QueryComplete.success=" + BA.ObjectToString(_success), 0);
        return "";
    }

    /**
     * Shows a text input box and unlocks the full version when the entered code matches the fixed
     * code string. Cancel, any other button, or an empty answer returns without change. A match
     * stores licence "1", shows a restart notice in German or English, and exits the app, since
     * menu and settings are built from the licence only at create time.
     */
    public static String _freischaltcode_click() throws Exception {
        BetterDialogs.InputParams _ip = null;
        int _result = 0;
        new BetterDialogs();
        _ip = new BetterDialogs.InputParams();
        Common.LogImpl("42424836", "Freischaltcode wurde geklickt!", 0);
        _ip.Initialize();
        _ip.setInputType(1);
        _result = BetterDialogs.InputBox("Freischaltcode eingeben:", _ip, "Freischalten", "", "Zur\u00fcck", "", mostCurrent.activityBA);
        // The dialog call returns only after the user chooses, so the result and the answer can be
        // read directly after it.
        BetterDialogs.CloseDialog(_result);
        if (_result != DialogResponse.POSITIVE) {
            return "";
        }
        if (_ip.getAnswer().equals("")) {
            return "";
        }
        if (_ip.getAnswer().equals("<UNLOCK_CODE>")) {
            mostCurrent._starter._lizenz = BA.NumberToString(1);
            mostCurrent._starter._cfgmanager.SetString("lizenz", "1");
            if (mostCurrent._starter._language.equals("Deutsch")) {
                Common.Msgbox(BA.ObjectToCharSequence("Die APP bitte neu starten damit alle Funktionen verf\u00fcgbar sind!"), BA.ObjectToCharSequence("PRO-Version nach Neustart"), mostCurrent.activityBA);
            } else {
                Common.Msgbox(BA.ObjectToCharSequence("Please restart app to have full functionality!"), BA.ObjectToCharSequence("version PRO after restart"), mostCurrent.activityBA);
            }
            Common.ExitApplication();
        }
        return "";
    }

    /**
     * Raised through the globals event before each activity_create, so every activity instance
     * starts with new, empty wrappers for its views and bitmaps.
     */
    public static String _globals() throws Exception {
        mostCurrent._lblspruch = new LabelWrapper();
        mostCurrent._panelbottom = new PanelWrapper();
        mostCurrent._freischalten = new ImageViewWrapper();
        mostCurrent._hilfe = new ImageViewWrapper();
        mostCurrent._einstellungen = new ImageViewWrapper();
        mostCurrent._meineaffirmationen = new ImageViewWrapper();
        mostCurrent._teilen = new ImageViewWrapper();
        mostCurrent._iplay = new ImageViewWrapper();
        mostCurrent._menu = new ImageViewWrapper();
        mostCurrent._mp4record = new ImageViewWrapper();
        mostCurrent._fa = new ICOSImageAnimator();
        mostCurrent._imagelabel = new ImageViewWrapper();
        mostCurrent._bn = new CanvasWrapper.BitmapWrapper();
        mostCurrent._fp = new FilePickerDialogWrapper();
        return "";
    }

    /**
     * Starts the purchase handling state machine for one purchase; it runs until its
     * acknowledgement wait and then returns.
     */
    public static void _handlepurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception {
        ResumableSub_HandlePurchase rsub = new ResumableSub_HandlePurchase(null, _p);
        rsub.resume(processBA, null);
    }

    /**
     * Applies one restored purchase. It stops for purchase states other than 1, and for product
     * ids outside "android.test" whose signature check fails. It acknowledges the purchase if
     * needed and waits for the result. It then sets licence "1" only when the current licence is
     * "0", so an already licensed app shows no restore message.
     */
    public static class ResumableSub_HandlePurchase extends BA.ResumableSub {
        main parent;
        BillingClientWrapper.PurchaseWrapper _p;
        BillingClientWrapper.BillingResultWrapper _result = null;

        public ResumableSub_HandlePurchase(main parent, BillingClientWrapper.PurchaseWrapper _p) {
            this.parent = parent;
            this._p = _p;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 6;
                        // Purchase state 1 goes on to the signature check in state 7; any other
                        // state ends in state 3.
                        if (_p.getPurchaseState() != 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 6;
                        return;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        if (!_p.getSku().startsWith("android.test")
                                && !_billing.VerifyPurchase(_p, mostCurrent._starter._billingkey)) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("43014661", "Invalid purchase", 0);
                        return;
                    case 10:
                        state = 13;
                        if (!_p.getIsAcknowledged()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        // AcknowledgePurchase returns the object the WaitFor is bound to, and the
                        // result arrives in state 17, which logs it and continues at the licence
                        // check.
                        Common.WaitFor("billing_acknowledgecompleted", processBA, this, _billing.AcknowledgePurchase(processBA, _p.getPurchaseToken(), ""));
                        state = 17;
                        return;
                    case 13:
                        state = 16;
                        if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        mostCurrent._starter._lizenz = BA.NumberToString(1);
                        mostCurrent._starter._cfgmanager.SetString("lizenz", "1");
                        Common.Msgbox(BA.ObjectToCharSequence("Nach Neustart der APP stehen alle Funktionen wieder bereit!"), BA.ObjectToCharSequence("Vollversion wiederhergestellt"), mostCurrent.activityBA);
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 13;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("43014667", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Starts the settings state machine that activity_resume runs first on every resume.
     */
    public static void _hatsichconfigveraendert() throws Exception {
        ResumableSub_HatsichConfigveraendert rsub = new ResumableSub_HatsichConfigveraendert(null);
        rsub.resume(processBA, null);
    }

    /**
     * Applies stored settings on each resume. A changed language is saved, announced and followed
     * by an app exit. Otherwise it sets the visibility of the button panel and header, the
     * background colour and image, and starts, stops or restarts the reminder service according to
     * the "erinnerung" checkbox.
     */
    public static class ResumableSub_HatsichConfigveraendert extends BA.ResumableSub {
        main parent;
        String _languageneu = "";

        public ResumableSub_HatsichConfigveraendert(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                _languageneu = "";
                                _languageneu = mostCurrent._starter._cfgmanager.GetString("language");
                                continue;
                            case 1:
                                state = 6;
                                // An empty stored language counts as "Deutsch", so a new install
                                // with no stored value matches a starter language of "Deutsch" and
                                // skips the restart.
                                if (_languageneu.equals("")) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 6;
                                _languageneu = "Deutsch";
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 18;
                                // Only a real change goes through states 9 to 17. The message box
                                // blocks until dismissed, then the app exits so the next launch
                                // opens the new language's data.
                                if (!_languageneu.equals(mostCurrent._starter._language)) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                mostCurrent._starter._language = _languageneu;
                                continue;
                            case 10:
                                state = 17;
                                switch (BA.switchObjectToInt(true, _languageneu.equals("Deutsch"), _languageneu.equals("English"), _languageneu.equals("Espanol"))) {
                                    case 0:
                                        state = 12;
                                        break;
                                    case 1:
                                        state = 14;
                                        break;
                                    case 2:
                                        state = 16;
                                        break;
                                }
                                continue;
                            case 12:
                                state = 17;
                                Common.Msgbox(BA.ObjectToCharSequence("Die neue APP- Sprache wird erst beim n\u00e4chsten Starten der APP wirksam ! Jede Sprachversion hat eine eigene Datenbank"), BA.ObjectToCharSequence("Information"), mostCurrent.activityBA);
                                continue;
                            case 14:
                                state = 17;
                                Common.Msgbox(BA.ObjectToCharSequence("Restart the APP to activate the new language ! Each language has it's own database"), BA.ObjectToCharSequence("information"), mostCurrent.activityBA);
                                continue;
                            case 16:
                                state = 17;
                                Common.Msgbox(BA.ObjectToCharSequence("Tienes que reiniciar el app para activar la nueva idioma ! Cada idioma tiene su propia base de data"), BA.ObjectToCharSequence("informacion"), mostCurrent.activityBA);
                                continue;
                            case 17:
                                state = 18;
                                Common.ExitApplication();
                                continue;
                            case 18:
                                state = 23;
                                if (!mostCurrent._starter._cfgmanager.GetBoolean("zeigeconfigpanel")) {
                                    state = 20;
                                } else {
                                    state = 22;
                                }
                                continue;
                            case 20:
                                state = 23;
                                mostCurrent._panelbottom.setVisible(false);
                                continue;
                            case 22:
                                state = 23;
                                mostCurrent._panelbottom.setVisible(true);
                                continue;
                            case 23:
                                state = 28;
                                if (!mostCurrent._starter._cfgmanager.GetBoolean("zeigeheader")) {
                                    state = 25;
                                } else {
                                    state = 27;
                                }
                                continue;
                            case 25:
                                state = 28;
                                mostCurrent._imagelabel.setVisible(false);
                                continue;
                            case 27:
                                state = 28;
                                mostCurrent._imagelabel.setVisible(true);
                                continue;
                            case 28:
                                state = 33;
                                // The "hintergrund" checkbox true gives a black background and
                                // false a white one.
                                if (mostCurrent._starter._cfgmanager.GetBoolean("hintergrund")) {
                                    state = 30;
                                } else {
                                    state = 32;
                                }
                                continue;
                            case 30:
                                state = 33;
                                mostCurrent._activity.setColor(Colors.Black);
                                continue;
                            case 32:
                                state = 33;
                                mostCurrent._activity.setColor(Colors.White);
                                continue;
                            case 33:
                                state = 36;
                                // The image loader runs only for the star-sky choice in either
                                // language; "Ohne", "without" or an empty value leave the plain
                                // colour.
                                if (mostCurrent._starter._cfgmanager.GetString("hintergrundbild").equals("Sternenhimmel")
                                        || mostCurrent._starter._cfgmanager.GetString("hintergrundbild").equals("stars")) {
                                    state = 35;
                                }
                                continue;
                            case 35:
                                state = 36;
                                _hintergrundbildladen();
                                continue;
                            case 36:
                                state = 57;
                                if (!mostCurrent._starter._cfgmanager.GetBoolean("erinnerung")) {
                                    state = 38;
                                } else {
                                    state = 44;
                                }
                                continue;
                            case 38:
                                state = 39;
                                continue;
                            case 39:
                                state = 42;
                                // With reminders switched off, the service is cancelled and
                                // stopped only when it is currently running.
                                if (!Common.IsPaused(processBA, mostCurrent._erinnereservice.getObject())) {
                                    state = 41;
                                }
                                continue;
                            case 41:
                                state = 42;
                                Common.CancelScheduledService(processBA, mostCurrent._erinnereservice.getObject());
                                Common.StopService(processBA, mostCurrent._erinnereservice.getObject());
                                continue;
                            case 42:
                                state = 57;
                                continue;
                            case 44:
                                state = 45;
                                continue;
                            case 45:
                                state = 56;
                                // With reminders on and the service not running, the daily repeat
                                // counter is reset to "0" before the service starts.
                                if (Common.IsPaused(processBA, mostCurrent._erinnereservice.getObject())) {
                                    state = 47;
                                } else {
                                    state = 49;
                                }
                                continue;
                            case 47:
                                state = 56;
                                mostCurrent._starter._cfgmanager.SetString("heutigeWiederholungen", "0");
                                Common.StartService(processBA, mostCurrent._erinnereservice.getObject());
                                Common.LogImpl("4458806", "Erinnerungsdienst gestartet!", 0);
                                continue;
                            // A running service is cancelled and stopped, then the sub sleeps 1000
                            // ms and resumes through state 58 into state 50 to start the service
                            // again, so it picks up changed reminder settings.
                            case 49:
                                state = 50;
                                Common.CancelScheduledService(processBA, mostCurrent._erinnereservice.getObject());
                                Common.StopService(processBA, mostCurrent._erinnereservice.getObject());
                                Common.LogImpl("4458809", "Erinnerungsdienst gestoppt!", 0);
                                Common.Sleep(mostCurrent.activityBA, this, 1000);
                                state = 58;
                                return;
                            case 50:
                                state = 55;
                                // catchState 54 covers the restart: an exception thrown in state
                                // 52 lands in state 54, which shows a toast instead of failing the
                                // resume.
                                catchState = 54;
                                state = 52;
                                continue;
                            case 52:
                                state = 55;
                                catchState = 54;
                                Common.StartService(processBA, mostCurrent._erinnereservice.getObject());
                                Common.LogImpl("4458812", "Erinnerungsdienst neu gestartet, damit ggfls. neue Parameter \u00fcbernommen werden!", 0);
                                continue;
                            case 54:
                                state = 55;
                                catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("reminder service cannot be started"), true);
                                continue;
                            case 55:
                                state = 56;
                                catchState = 0;
                                continue;
                            case 56:
                                state = 57;
                                continue;
                            case 57:
                                state = -1;
                                continue;
                            case 58:
                                state = 50;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 there is no active handler and the exception propagates.
                    // Otherwise the loop jumps to the handler state and records the exception.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Stops playback and opens the help page in the browser.
     */
    public static String _hilfe_click() throws Exception {
        Phone.PhoneIntents _pi = null;
        mostCurrent._starter._afflaufen = false;
        Common.StopService(processBA, mostCurrent._spielen.getObject());
        _pi = new Phone.PhoneIntents();
        Common.StartActivity(processBA, _pi.OpenBrowser("https://www.maker.example/dein-glueckscode/"));
        return "";
    }

    /**
     * Sets the activity background from the stored image choice. "Ohne" and an empty value change
     * nothing, and "Sternenhimmel" or "stars" load sternenhimmel.jpg from the assets. A load
     * failure is logged and leaves the background as it was.
     */
    public static String _hintergrundbildladen() throws Exception {
        String _dateiname = "";
        _dateiname = mostCurrent._starter._cfgmanager.GetString("hintergrundbild");
        if (!_dateiname.equals("Ohne") && !_dateiname.equals("")) {
            String _bilddatei;
            if (_dateiname.equals("Sternenhimmel") || _dateiname.equals("stars")) {
                _bilddatei = "sternenhimmel.jpg";
            } else {
                _bilddatei = "";
            }
            try {
                mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), _bilddatei).getObject());
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("4917512", "Hintergrundbild " + _bilddatei + " nicht gefunden!", 0);
            }
        }
        return "";
    }

    /**
     * Opens a store page in the browser.
     */
    public static String _imagelabel_click() throws Exception {
        Phone.PhoneIntents _pi = null;
        _pi = new Phone.PhoneIntents();
        Common.StartActivity(processBA, _pi.OpenBrowser("https://play.google.com/store/apps/details?id=com.example.maker"));
        return "";
    }

    /**
     * Delegates to _seminare_click.
     */
    public static String _imageview1_click() throws Exception {
        _seminare_click();
        return "";
    }

    /**
     * For unlicensed users, reads the stored test count ("" counts as 0). Above 5 it offers to
     * buy; otherwise it shows the remaining runs. For example, a count of 2 gives 6 - (2 + 1) = 3
     * and the toast "3 more test runs", while a count of 6 opens the buy question. Licensed users
     * get no message.
     */
    public static String _iplay_click() throws Exception {
        int _result = 0;
        String _testcount = "";
        if (!mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
            _testcount = mostCurrent._starter._cfgmanager.GetString("testcount");
            if (_testcount.equals("")) {
                _testcount = BA.NumberToString(0);
            }
            if (Double.parseDouble(_testcount) > 5) {
                _result = Common.Msgbox2(BA.ObjectToCharSequence("APP jetzt kaufen und deine W\u00fcnsche ins Unterbewusstsein programmieren ?"), BA.ObjectToCharSequence("APP kaufen"), "Ja", "Nein", "", (Bitmap) Common.Null, mostCurrent.activityBA);
                if (_result == DialogResponse.POSITIVE) {
                    _volllizenz_click();
                }
            } else {
                _result = (int) (6 - Double.parseDouble(BA.NumberToString(Double.parseDouble(_testcount) + 1)));
                if (mostCurrent._starter._language.equals("Deutsch")) {
                    Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(_result) + " weitere Testl\u00e4ufe"), true);
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(_result) + " more test runs"), true);
                }
            }
        }
        return "";
    }

    /**
     * Copies the stored licence into the starter module. A missing value is stored as "0" first,
     * so later checks always compare against "0" or whatever value was stored. It must run before
     * the preference screen, menu and layout read _lizenz.
     */
    public static String _lizenzlesensetzen() throws Exception {
        if (mostCurrent._starter._cfgmanager.GetString("lizenz").equals("")) {
            mostCurrent._starter._lizenz = BA.NumberToString(0);
            mostCurrent._starter._cfgmanager.SetString("lizenz", "0");
        } else {
            mostCurrent._starter._lizenz = mostCurrent._starter._cfgmanager.GetString("lizenz");
        }
        return "";
    }

    /**
     * Starts the music picker state machine; it returns at the first permission or picker wait.
     */
    public static void _mindmoviemusikauswahl_click() throws Exception {
        ResumableSub_mindmoviemusikauswahl_click rsub = new ResumableSub_mindmoviemusikauswahl_click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Lets the user pick background music for the mind movie. It checks storage read permission
     * and requests it if missing, then opens a file picker limited to .mp3, .wav and .ogg under
     * the external root. The chosen file is copied into the audio folder and its name stored under
     * "mindmoviebackmusik".
     */
    public static class ResumableSub_mindmoviemusikauswahl_click extends BA.ResumableSub {
        main parent;
        DialogPropertiesWrapper _props = null;
        boolean _erlaubnismusikauswaehlen = false;
        String _permission = "";
        boolean _result = false;
        String[] _selected = null;
        int _pos = 0;
        String _verz = "";
        String _datei = "";

        public ResumableSub_mindmoviemusikauswahl_click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _props = new DialogPropertiesWrapper();
                        _erlaubnismusikauswaehlen = false;
                        _erlaubnismusikauswaehlen = _rp.Check("android.permission.READ_EXTERNAL_STORAGE");
                        continue;
                    case 1:
                        state = 8;
                        if (!_erlaubnismusikauswaehlen) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _rp.CheckAndRequest(processBA, "android.permission.READ_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        // The permission result arrives in state 22, which stores the permission
                        // name and grant flag, and state 4 accepts only a granted result for this
                        // permission. A refusal skips the picker.
                        state = 22;
                        return;
                    case 4:
                        state = 7;
                        if (_result && _permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        Common.LogImpl("42883594", "Permission: " + Common.SmartStringFormatter("", _permission) + " Result: " + Common.SmartStringFormatter("", _result), 0);
                        _erlaubnismusikauswaehlen = true;
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = 21;
                        if (_erlaubnismusikauswaehlen) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 16;
                        if (mostCurrent._starter._language.equals("Deutsch")) {
                            state = 13;
                        } else {
                            state = 15;
                        }
                        continue;
                    case 13:
                        state = 16;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Bitte w\u00e4hle deine Mind Movie Musik aus!"), true);
                        continue;
                    case 15:
                        state = 16;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Please selct your mind movie music!"), true);
                        continue;
                    case 16:
                        state = 17;
                        _props.Initialize(processBA, "", File.getDirRootExternal(), 0, 0, new String[]{".mp3", ".wav", ".ogg"});
                        mostCurrent._fp.Initialize(mostCurrent.activityBA, "FilePicker");
                        mostCurrent._fp.setProperties(_props.getObject());
                        mostCurrent._fp.show();
                        // The picker's selected paths arrive in state 23, and state 17 continues
                        // only when the first path is non-empty.
                        Common.WaitFor("filepicker_onselectedfilepaths", processBA, this, null);
                        state = 23;
                        return;
                    case 17:
                        state = 20;
                        if (!_selected[0].equals("")) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        _pos = 0;
                        _verz = "";
                        _datei = "";
                        // The path is split at its last slash. For "/sdcard/Music/song.mp3", _pos
                        // is 13, _verz is "/sdcard/Music" and _datei is "song.mp3", which keeps
                        // its name in the audio folder.
                        _pos = _selected[0].lastIndexOf("/");
                        _verz = _selected[0].substring(0, _pos);
                        _datei = _selected[0].substring(_pos + 1);
                        File.Copy(_verz, _datei, mostCurrent._starter._audioverzeichnis, _datei);
                        mostCurrent._starter._cfgmanager.SetString("mindmoviebackmusik", _datei);
                        continue;
                    case 20:
                        state = 21;
                        mostCurrent._fp.dismiss();
                        continue;
                    case 21:
                        state = -1;
                        continue;
                    case 22:
                        state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        continue;
                    case 23:
                        state = 17;
                        _selected = (String[]) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the options menu built by _erstellemenue.
     */
    public static String _menu_click() throws Exception {
        mostCurrent._activity.OpenMenu();
        return "";
    }

    /**
     * Stops playback before opening the affirmation list activity.
     */
    public static String _meineaffirmationen_click() throws Exception {
        mostCurrent._starter._afflaufen = false;
        Common.StopService(processBA, mostCurrent._spielen.getObject());
        Common.StartActivity(processBA, mostCurrent._myaffirmations.getObject());
        return "";
    }

    /**
     * Licensed users get the recorder initialized with event prefix "rec", recording reset to
     * false, and a permission request whose outcome arrives in _rec_result. Unlicensed users get a
     * buy question in German or English, and Yes starts the purchase flow.
     */
    public static String _mp4record_click() throws Exception {
        int _msgresult = 0;
        if (mostCurrent._starter._lizenz.equals(BA.NumberToString(1))) {
            mostCurrent._starter._rec.Initialize(processBA, "rec");
            mostCurrent._starter._recording = false;
            mostCurrent._starter._rec.GetPermission(processBA);
        } else {
            if (mostCurrent._starter._language.equals("Deutsch")) {
                _msgresult = Common.Msgbox2(BA.ObjectToCharSequence("APP jetzt kaufen und deine neuen Zukunft programmieren ?"), BA.ObjectToCharSequence("APP kaufen"), "Ja", "Nein", "", (Bitmap) Common.Null, mostCurrent.activityBA);
            } else {
                _msgresult = Common.Msgbox2(BA.ObjectToCharSequence("buy app now and program your future ?"), BA.ObjectToCharSequence("buy app"), "yes", "no", "", (Bitmap) Common.Null, mostCurrent.activityBA);
            }
            if (_msgresult == DialogResponse.POSITIVE) {
                _volllizenz_click();
            }
        }
        return "";
    }

    /**
     * Left empty; the button result is read by the WaitFor in ResumableSub_rec_Result.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Left empty; permission results are read by the WaitFor in the music picker.
     */
    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
    }

    public static void _rec_result(boolean _success) throws Exception {
        ResumableSub_rec_Result rsub = new ResumableSub_rec_Result(null, _success);
        rsub.resume(processBA, null);
    }

    /**
     * After the recording permission request: on success, deletes an existing mindmovie.mp4, shows
     * a non-blocking dialog and waits for msgbox_result. Yes starts playback through _iplay_click
     * and then marks the starter module as recording. On refusal, only a toast is shown.
     */
    public static class ResumableSub_rec_Result extends BA.ResumableSub {
        main parent;
        boolean _success;
        int _msgresult = 0;

        public ResumableSub_rec_Result(main parent, boolean _success) {
            this.parent = parent;
            this._success = _success;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 19;
                        if (_success) {
                            state = 3;
                        } else {
                            state = 18;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        if (File.Exists(mostCurrent._starter._audioverzeichnis, "mindmovie.mp4")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        File.Delete(mostCurrent._starter._audioverzeichnis, "mindmovie.mp4");
                        continue;
                    case 7:
                        state = 12;
                        if (mostCurrent._starter._language.equals("Deutsch")) {
                            state = 9;
                        } else {
                            state = 11;
                        }
                        continue;
                    case 9:
                        state = 12;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Ein Durchlauf des Mind Movie wird in " + mostCurrent._starter._audioverzeichnis + "/mindmovie.mp4 gespeichert!"), BA.ObjectToCharSequence("Aufnahme Bildschirminhalt"), "Aufnahme starten", "Zur\u00fcck", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                        continue;
                    case 11:
                        state = 12;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Your mind movie will be saved in " + mostCurrent._starter._audioverzeichnis + "/mindmovie.mp4"), BA.ObjectToCharSequence("Record Screen"), "Start recording", "back", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                        continue;
                    case 12:
                        state = 13;
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 20;
                        return;
                    case 13:
                        state = 16;
                        // _msgresult is filled by state 20 from the awaited msgbox_result event
                        // before this check runs.
                        if (_msgresult == DialogResponse.POSITIVE) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        _iplay_click();
                        mostCurrent._starter._recording = true;
                        continue;
                    case 16:
                        state = 19;
                        continue;
                    case 18:
                        state = 19;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("User did not grant permission to record."), true);
                        continue;
                    case 19:
                        state = -1;
                        continue;
                    case 20:
                        state = 13;
                        _msgresult = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Unless the user has already rated or declined for good, increments the stored counter on
     * every create and opens the rating dialog on each multiple of 12. For example, a stored "11"
     * becomes 12 and 12 % 12 == 0 shows the dialog, while 13 to 23 do not.
     */
    public static String _nachratinganfrageschauen() throws Exception {
        String _ratecounter = "";
        if (!mostCurrent._starter._cfgmanager.GetBoolean("rating")) {
            _ratecounter = mostCurrent._starter._cfgmanager.GetString("rateCounter");
            if (_ratecounter.equals("")) {
                _ratecounter = BA.NumberToString(0);
            }
            _ratecounter = BA.NumberToString(Double.parseDouble(_ratecounter) + 1);
            mostCurrent._starter._cfgmanager.SetString("rateCounter", _ratecounter);
            if (Double.parseDouble(_ratecounter) % 12 == 0) {
                _sterne_click();
            }
        }
        return "";
    }

    /**
     * Loads the "main" layout and configures the image animator: it is added across the full
     * width, from 15% of the height down over 60% of the height, so a 1000 px tall activity gets
     * top 150 and height 600. The animator starts hidden, along with the play and record buttons.
     * Unlicensed users see the unlock button and get "zeigeconfigpanel" forced to true, so the
     * next settings pass shows the button panel.
     */
    public static String _preparescreen() throws Exception {
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._activity.setTitleColor(Colors.RGB(218, 165, 32));
        mostCurrent._activity.setColor(Colors.White);
        mostCurrent._fa.Initialize(mostCurrent.activityBA, "fa");
        mostCurrent._activity.AddView(mostCurrent._fa.getObject(), 0, Common.PerYToCurrent(15, mostCurrent.activityBA), Common.PerXToCurrent(100, mostCurrent.activityBA), Common.PerYToCurrent(60, mostCurrent.activityBA));
        // Animation duration in milliseconds for the image changes triggered by _bildabspielen.
        mostCurrent._fa.setSetDuration(1000L);
        mostCurrent._fa.GetHorizontalSlide();
        mostCurrent._fa.GetVerticalSlide();
        mostCurrent._fa.setScaleType(ScaleTypeWrapper.Center_Inside);
        mostCurrent._fa.setVisible(false);
        mostCurrent._iplay.setVisible(false);
        mostCurrent._mp4record.setVisible(false);
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Mein Leben"));
        if (mostCurrent._starter._lizenz.equals(BA.NumberToString(0))) {
            mostCurrent._freischalten.setVisible(true);
            mostCurrent._starter._cfgmanager.SetBoolean("zeigeconfigpanel", true);
        } else {
            mostCurrent._freischalten.setVisible(false);
        }
        return "";
    }

    /**
     * Runs once per process from initializeProcessGlobals and creates the objects shared by all
     * activity instances; _sku_id gets the product id used by every purchase check.
     */
    public static String _process_globals() throws Exception {
        _billing = new BillingClientWrapper();
        _sku_id = "proversion";
        _jetztlizenzkaufen = false;
        _infodatei = "";
        _cfgscreen = new preferenceactivity.PreferenceScreenWrapper();
        _rp = new RuntimePermissions();
        return "";
    }

    /**
     * Starts the purchase restore state machine; activity_create calls it on every create.
     */
    public static void _restorepurchases() throws Exception {
        ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(null);
        rsub.resume(processBA, null);
    }

    /**
     * Connects to billing if needed, queries in-app purchases and passes each purchase whose
     * product id matches _sku_id to _handlepurchase. A failed connection or query ends the sub
     * without action.
     */
    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        main parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BA.IterableList purchaseGroup;
        int purchaseIndex;
        int purchaseCount;

        public ResumableSub_RestorePurchases(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // ConnectIfNeeded returns the object the WaitFor is bound to, and the
                        // connection result arrives in state 17, which stores it before state 1
                        // checks it.
                        Common.WaitFor("billing_connected", processBA, this, _billing.ConnectIfNeeded(processBA));
                        state = 17;
                        return;
                    case 1:
                        state = 16;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this, _billing.QueryPurchases(processBA, "inapp"));
                        state = 18;
                        return;
                    case 4:
                        state = 15;
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        purchaseGroup = _purchases;
                        purchaseIndex = 0;
                        // The loop runs through states 19, 9, 10, 12, 13 and 20. For example, with
                        // two purchases state 19 wraps index 0, state 20 increments to 1, state 19
                        // wraps index 1, and at index 2 the loop exits to state 14.
                        purchaseCount = purchaseGroup.getSize();
                        state = 19;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        if (_p.getSku().equals(_sku_id)) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        // _handlepurchase runs synchronously until its own acknowledgement wait,
                        // so several matching purchases can each have an acknowledgement pending
                        // at once.
                        _handlepurchase(_p);
                        continue;
                    case 13:
                        state = 20;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 18:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        Common.LogImpl("43080196", "Query completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    case 19:
                        state = 14;
                        if (purchaseIndex < purchaseCount) {
                            state = 9;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) purchaseGroup.Get(purchaseIndex));
                        }
                        continue;
                    case 20:
                        state = 19;
                        purchaseIndex++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the website in the browser.
     */
    public static String _seminare_click() throws Exception {
        Phone.PhoneIntents _pi = null;
        _pi = new Phone.PhoneIntents();
        Common.StartActivity(processBA, _pi.OpenBrowser("https://www.maker.example"));
        return "";
    }

    /**
     * Shares the store link through the Whatssapp helper when it reports the app as installed.
     * Otherwise it builds an email intent with the link as body and shows a chooser.
     */
    public static String _share_app() throws Exception {
        Whatssapp _s = null;
        Phone.Email _email = null;
        IntentWrapper _ein = null;
        _s = new Whatssapp();
        if (_s.isInstalled(processBA)) {
            _s.shareTextWithContact(processBA, "Ich empfehle dir diese wunderbare App: \n" + "https://play.google.com/store/apps/details?id=quasanex.affirmationen");
        } else {
            _email = new Phone.Email();
            _email.Body = "https://play.google.com/store/apps/details?id=quasanex.affirmationen";
            _email.Subject = "Ich empfehle dir diese App";
            _ein = new IntentWrapper();
            _ein = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), _email.GetIntent());
            _ein.WrapAsIntentChooser("Empfehle die App per Email");
            Common.StartActivity(processBA, _ein.getObject());
        }
        return "";
    }

    /**
     * Shows the current saying in _lblspruch. The text taken from the starter module's _cursorm
     * column "spruch" replaces the value set just before, and the stored text size string such as
     * "20" becomes 20f.
     */
    public static String _spruchanzeigen() throws Exception {
        mostCurrent._lblspruch.setText(BA.ObjectToCharSequence(mostCurrent._starter._lblspruch));
        mostCurrent._lblspruch.BringToFront();
        mostCurrent._lblspruch.setText(BA.ObjectToCharSequence(mostCurrent._starter._cursorm.GetString("spruch")));
        mostCurrent._lblspruch.setTextSize((float) Double.parseDouble(mostCurrent._starter._cfgmanager.GetString("schriftgroesse")));
        mostCurrent._lblspruch.setGravity(Gravity.CENTER);
        return "";
    }

    /**
     * Asks for a rating in the current language. Yes opens the store page and sets "rating" to
     * true, so _nachratinganfrageschauen stops counting. Only the German dialog offers the third
     * button. A language other than the three leaves _a at 0, which is neither POSITIVE nor
     * NEGATIVE.
     */
    public static String _sterne_click() throws Exception {
        int _a = 0;
        IntentWrapper _ein = null;
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("Espanol"))) {
            case 0:
                _a = Common.Msgbox2(BA.ObjectToCharSequence("i would be very happy if you make a positive rating !"), BA.ObjectToCharSequence("Rating on Play Store ?"), "Yes, change to Play Store", "No, not now", "", Common.LoadBitmap(File.getDirAssets(), "stern.png").getObject(), mostCurrent.activityBA);
                break;
            case 1:
                _a = Common.Msgbox2(BA.ObjectToCharSequence("Dann helfen Sie uns bitte mit ihrer 5 Sterne Bewertung, dass mehr Menschen diese APP finden k\u00f6nnen !"), BA.ObjectToCharSequence("Gef\u00e4llt Ihnen die App ?"), "Ja, jetzt zum Play Store", "Nein, jetzt nicht", "Nie", Common.LoadBitmap(File.getDirAssets(), "stern.png").getObject(), mostCurrent.activityBA);
                break;
            case 2:
                _a = Common.Msgbox2(BA.ObjectToCharSequence("Me alegro mucho si haces un bien valoracion sobre este app"), BA.ObjectToCharSequence("Votar ahora ?"), "Si, cambia a Play Store", "No, ahora no", "", Common.LoadBitmap(File.getDirAssets(), "stern.png").getObject(), mostCurrent.activityBA);
                break;
        }
        if (_a == DialogResponse.POSITIVE) {
            _ein = new IntentWrapper();
            _ein.Initialize(_ein.ACTION_VIEW, "market://details?id=quasanex.affirmationen");
            Common.StartActivity(processBA, _ein.getObject());
            mostCurrent._starter._cfgmanager.SetBoolean("rating", true);
        }
        // "Nie" (never), the third button, means: never ask again.
        if (_a == DialogResponse.NEGATIVE) {
            mostCurrent._starter._cfgmanager.SetBoolean("rating", true);
        }
        return "";
    }

    /**
     * Asks whether to share by Whatssapp or by email, depending on whether the helper reports it
     * as installed. "Ja" is the positive button and leads to _share_app; "Zurück" sits in the
     * cancel slot and does nothing.
     */
    public static String _teilen_click() throws Exception {
        int _a = 0;
        if (new Whatssapp().isInstalled(processBA)) {
            _a = Common.Msgbox2(BA.ObjectToCharSequence("Jetzt den Link zur APP per Whatsapp mit Freunden teilen ?"), BA.ObjectToCharSequence("App weiterempfehlen"), "Ja", "Zur\u00fcck", "", Common.LoadBitmap(File.getDirAssets(), "share.png").getObject(), mostCurrent.activityBA);
        } else {
            _a = Common.Msgbox2(BA.ObjectToCharSequence("Jetzt den Link zur APP per Email mit Freunden teilen ?"), BA.ObjectToCharSequence("App weiterempfehlen"), "Ja", "Zur\u00fcck", "", Common.LoadBitmap(File.getDirAssets(), "share.png").getObject(), mostCurrent.activityBA);
        }
        switch (BA.switchObjectToInt(true, _a == DialogResponse.CANCEL, _a == DialogResponse.POSITIVE)) {
            case 0:
                break;
            case 1:
                _share_app();
                break;
        }
        return "";
    }

    /**
     * Stops playback, names the HTML file, then starts the Information activity; _infodatei must
     * be set before the start.
     */
    public static String _ueberapp_click() throws Exception {
        mostCurrent._starter._afflaufen = false;
        Common.StopService(processBA, mostCurrent._spielen.getObject());
        _infodatei = "ueberapp.html";
        Common.StartActivity(processBA, "Information");
        return "";
    }

    /**
     * Chooses the about-us HTML file by language before starting the Information activity. An
     * unmatched language keeps the previous _infodatei.
     */
    public static String _ueberuns_click() throws Exception {
        mostCurrent._starter._afflaufen = false;
        Common.StopService(processBA, mostCurrent._spielen.getObject());
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Espanol"))) {
            case 0:
                _infodatei = "ueberuns.html";
                break;
            case 1:
                _infodatei = "ueberuns_english.html";
                break;
            case 2:
                _infodatei = "ueberuns_espanol.html";
                break;
        }
        Common.StartActivity(processBA, "Information");
        return "";
    }

    /**
     * Starts the purchase state machine; it returns at the first billing wait.
     */
    public static void _volllizenz_click() throws Exception {
        ResumableSub_VollLizenz_click rsub = new ResumableSub_VollLizenz_click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Asks in the current language whether to buy. On Yes it stops playback, connects to billing,
     * queries the details for _sku_id and launches the billing flow when exactly one detail comes
     * back. Any failed step falls through states 22, 23 and 24 to an error toast. The German
     * dialog places "Nein" in the negative slot and the others place it in the cancel slot; both
     * are non-positive and end the sub.
     */
    public static class ResumableSub_VollLizenz_click extends BA.ResumableSub {
        main parent;
        int _result = 0;
        BillingClientWrapper.BillingResultWrapper _billresult = null;
        Object _sf = null;
        List _skudetails = null;

        public ResumableSub_VollLizenz_click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _result = 0;
                        continue;
                    case 1:
                        state = 8;
                        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Espanol"))) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            case 2:
                                state = 7;
                                break;
                        }
                        continue;
                    case 3:
                        state = 8;
                        _result = Common.Msgbox2(BA.ObjectToCharSequence("Jetzt zu Play Store wechseln um die PRO- Funktionen f\u00fcr 8,49\u20ac netto einmalig freizuschalten ?"), BA.ObjectToCharSequence("Funktionen kaufen"), "Ja, jetzt zu Play Store", "", "Nein, jetzt noch nicht", (Bitmap) Common.Null, mostCurrent.activityBA);
                        continue;
                    case 5:
                        state = 8;
                        _result = Common.Msgbox2(BA.ObjectToCharSequence("Change now to Play Store to buy PRO funcionality ?"), BA.ObjectToCharSequence("Buy funcionality"), "Yes, go to Play Store", "No, not now", "", (Bitmap) Common.Null, mostCurrent.activityBA);
                        continue;
                    case 7:
                        state = 8;
                        _result = Common.Msgbox2(BA.ObjectToCharSequence("Cambia a Play Store para comprar funciones aditivos ?"), BA.ObjectToCharSequence("Comprar funciones"), "Si, va a Play Store", "No, ahora no", "", (Bitmap) Common.Null, mostCurrent.activityBA);
                        continue;
                    case 8:
                        state = 25;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        mostCurrent._starter._afflaufen = false;
                        Common.StopService(processBA, mostCurrent._spielen.getObject());
                        Common.WaitFor("billing_connected", processBA, this, _billing.ConnectIfNeeded(processBA));
                        state = 26;
                        return;
                    case 11:
                        state = 24;
                        if (_billresult.getIsSuccess()) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        // QuerySkuDetails returns the object the WaitFor is bound to; state 27
                        // stores the result and the detail list before state 14 checks them.
                        _sf = _billing.QuerySkuDetails(processBA, "inapp", Common.ArrayToList(new Object[]{_sku_id}));
                        Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
                        state = 27;
                        return;
                    case 14:
                        state = 23;
                        // Requires exactly one detail entry; an empty list, or more than one
                        // entry, is treated like a failed query and leads to the error toast.
                        if (_billresult.getIsSuccess() && _skudetails.getSize() == 1) {
                            state = 16;
                        }
                        continue;
                    case 16:
                        state = 17;
                        _billresult = _billing.LaunchBillingFlow(processBA, (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (ProductDetails) _skudetails.Get(0)));
                        continue;
                    case 17:
                        state = 22;
                        if (_billresult.getIsSuccess()) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        // The purchase result arrives later through billing_purchasesupdated.
                        state = 22;
                        return;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = 24;
                        continue;
                    case 24:
                        state = 25;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"), true);
                        continue;
                    case 25:
                        state = -1;
                        continue;
                    case 26:
                        state = 11;
                        _billresult = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 27:
                        state = 14;
                        _billresult = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _skudetails = (List) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Opens the website in the browser.
     */
    public static String _website_click() throws Exception {
        Phone.PhoneIntents _pi = null;
        _pi = new Phone.PhoneIntents();
        Common.StartActivity(processBA, _pi.OpenBrowser("https://www.maker.example"));
        return "";
    }

    /**
     * The flag is cleared before the dialog opens, so one request produces exactly one purchase
     * question even if the dialog triggers another resume.
     */
    public static String _willausaffirmationslistekommendjetztkaufen() throws Exception {
        if (_jetztlizenzkaufen) {
            _jetztlizenzkaufen = false;
            _volllizenz_click();
        }
        return "";
    }

    /**
     * Shows relax.jpg from the assets in the image view and a localized hint in _lblspruch that
     * points to the list button. activity_resume calls it when no affirmation is selected.
     */
    public static String _zeigestartschirmbasic() throws Exception {
        mostCurrent._fa.setVisible(true);
        mostCurrent._fa.BringToFront();
        _bildabspielen(File.getDirAssets(), "relax.jpg");
        Common.LogImpl("4851971", "Startbild Pool wird abgespielt", 0);
        mostCurrent._lblspruch.setVisible(true);
        mostCurrent._lblspruch.setGravity(Gravity.CENTER);
        mostCurrent._lblspruch.BringToFront();
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Espanol"))) {
            case 0:
                mostCurrent._lblspruch.setText(BA.ObjectToCharSequence("Tippe zur Anwahl von Affirmationen den Button links unten"));
                break;
            case 1:
                mostCurrent._lblspruch.setText(BA.ObjectToCharSequence("Tap the left list icon in the bottom line to configure your affirmations"));
                break;
            case 2:
                mostCurrent._lblspruch.setText(BA.ObjectToCharSequence("Pulse en la parte bacho la icono de lista para configurar sus afirmaciones"));
                break;
        }
        return "";
    }

    /**
     * Same as _zeigestartschirmbasic with mindmovie.png. Only the German hint differs, pointing to
     * the mind-movie setup.
     */
    public static String _zeigestartschirmmovie() throws Exception {
        mostCurrent._fa.setVisible(true);
        mostCurrent._fa.BringToFront();
        _bildabspielen(File.getDirAssets(), "mindmovie.png");
        Common.LogImpl("4786435", "Startbild MindMovie", 0);
        mostCurrent._lblspruch.setVisible(true);
        mostCurrent._lblspruch.setGravity(Gravity.CENTER);
        mostCurrent._lblspruch.BringToFront();
        switch (BA.switchObjectToInt(true, mostCurrent._starter._language.equals("Deutsch"), mostCurrent._starter._language.equals("English"), mostCurrent._starter._language.equals("Espanol"))) {
            case 0:
                mostCurrent._lblspruch.setText(BA.ObjectToCharSequence("Konfiguriere dein Mind Movie in der Auswahlliste (Button links oder Menu)"));
                break;
            case 1:
                mostCurrent._lblspruch.setText(BA.ObjectToCharSequence("Tap the left list icon in the bottom line to configure your affirmations"));
                break;
            case 2:
                mostCurrent._lblspruch.setText(BA.ObjectToCharSequence("Pulse en la parte bacho la icono de lista para configurar sus afirmaciones"));
                break;
        }
        return "";
    }
}
