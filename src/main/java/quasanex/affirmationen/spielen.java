/*
 * Runs an Android service that shows the marked affirmations one by one. It queries the marked
 * rows, and for each pick it sets the picture and text on the main screen or, while a movie runs,
 * on programmierezukunft. It can play a voice file, waits the configured time and records the
 * showing in the erfolge table. The lifecycle methods build a shared BA once per process and raise
 * service_create, service_start and service_destroy by name; service_start launches the resumable
 * sub whose state machine drives the loop. The loop shares its cursor, current text and run flag
 * with the starter module, and once that flag is false the loop ends and the service stops itself.
 */
package quasanex.affirmationen;

import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

public class spielen extends  android.app.Service{
	/**
	 * Forwards every broadcast to the service, wrapping the received intent as the extra
	 * "b4a_internal_intent" so the start handler can reach it.
	 */
	public static class spielen_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (spielen) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, spielen.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * The running instance, set in onCreate and cleared in onDestroy; the sub and handlers reach
     * the other modules through it, so they depend on the service being alive.
     */
    static spielen mostCurrent;
	/**
	 * Shared per-process BA, built only by the first onCreate; it holds the sub table and raises
	 * events by name.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return spielen.class;
	}
     @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA, runs the main module's
        // initializeProcessGlobals by reflection and loads the sub table; later creations reuse
        // them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "quasanex.affirmationen", "quasanex.affirmationen.spielen");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "quasanex.affirmationen.spielen", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand is the other place that raises it, just before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (spielen) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The old start entry point is routed through onStartCommand with flags and startId zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the start it runs handleStart itself, and the empty statement is
    	// that branch. Otherwise the runnable waits for layout, raises service_create, handles the
    	// start and then removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (spielen) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: after the system kills the service it is not restarted with a null intent.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (spielen) Start **");
    	// service_start is looked up by name. A version taking an argument gets the start intent
    	// wrapped by the helper; otherwise it is raised with no argument.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (spielen) Destroy **");
		// The event runs before processBA.service and mostCurrent are cleared, so service_destroy
		// can still reach this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public IBinder onBind(android.content.Intent intent) {
		// Binding returns nothing; the service only runs through start calls.
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wake state, notification and media player shared by the handlers; created in _process_globals
 * and set up in _service_create.
 */
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n = null;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public b4a.example.dateutils _dateutils = null;
public quasanex.affirmationen.main _main = null;
public quasanex.affirmationen.starter _starter = null;
public quasanex.affirmationen.information _information = null;
public quasanex.affirmationen.myaffirmations _myaffirmations = null;
public quasanex.affirmationen.editdb _editdb = null;
public quasanex.affirmationen.code _code = null;
public quasanex.affirmationen.erinnereservice _erinnereservice = null;
public quasanex.affirmationen.erfolge _erfolge = null;
public quasanex.affirmationen.downloadfiles _downloadfiles = null;
public quasanex.affirmationen.programmierezukunft _programmierezukunft = null;
public quasanex.affirmationen.dhd _dhd = null;
public quasanex.affirmationen.httputils2service _httputils2service = null;
/**
 * Starts the slideshow sub and runs it up to its first Sleep or its end, then returns a wrapper a
 * caller can wait on. A true _modus makes state 77 use the background-music rules at the end of
 * the list.
 */
public static Common.ResumableSubWrapper  _affirmationenspielen(boolean _modus) throws Exception{
ResumableSub_AffirmationenSpielen rsub = new ResumableSub_AffirmationenSpielen(null,_modus);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Coroutine form of the slideshow. resume runs a switch over state numbers, and each case sets the
 * next state. A Sleep returns from resume, which continues later at the state set just before that
 * return.
 */
public static class ResumableSub_AffirmationenSpielen extends BA.ResumableSub {
public ResumableSub_AffirmationenSpielen(quasanex.affirmationen.spielen parent,boolean _modus) {
this.parent = parent;
this._modus = _modus;
}
quasanex.affirmationen.spielen parent;
boolean _modus;
/**
 * Values of the loop live in fields so they survive across Sleep calls.
 */
StringBuilderWrapper _sqls = null;
String _backgrafik = "";
String _backpfad = "";
int _aktuelleposition = 0;
int _gesamtaffirmationen = 0;
int _positionincursor = 0;
/**
 * Raw column values, kept as Object so a null column can be told apart from a string.
 */
Object _backpfado = null;
Object _backgrafiko = null;
/**
 * Results of the end-of-step tests in state 77; state 50 branches on the first one that is true.
 */
boolean _case1 = false;
boolean _case2 = false;
boolean _case3 = false;
boolean _case4 = false;
boolean _case5 = false;
/**
 * One-based number of the next picture, used only in the log.
 */
int _bildnr = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs cases until one returns. An exception thrown in a case jumps to catchState when that is
    // set; otherwise it leaves resume.
    while (true) {
        try {

        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_sqls = new StringBuilderWrapper();
_backgrafik = "";
_backpfad = "";
// The run flag is set before the query, and state 5 keeps looping while it stays true.
mostCurrent._starter._afflaufen = anywheresoftware.b4a.keywords.Common.True;
_sqls.Initialize();
_sqls.Append("Select * from affirmation where marker = 'j' order by kategorie");
// The cursor is kept in the starter module, where other code can reach it; rows come ordered by
// category.
mostCurrent._starter._cursorm = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._code._sqlmy.ExecQuery(BA.ObjectToString(_sqls)));
break;

case 1:
this.state = 4;
// With no marked rows the sub stops the service and returns here directly, without state 76.
if (mostCurrent._starter._cursorm.getRowCount()==0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No affirmation selected!"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("410551308","Keine Affirmationen ausgewählt!",0);
mostCurrent._starter._afflaufen = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(processBA,spielen.getObject());
Common.ReturnFromResumableSub(this,Common.Null);
return;

case 4:
this.state = 5;
_aktuelleposition = (int) (0);
_gesamtaffirmationen = (int) (0);
_positionincursor = (int) (0);
// Both counters restart at zero for each run, and the total is fixed at the row count of the
// query.
_gesamtaffirmationen = mostCurrent._starter._cursorm.getRowCount();
_aktuelleposition = (int) (0);
break;

case 5:
//the loop runs while afflaufen is set
this.state = 76;
if (mostCurrent._starter._afflaufen) {
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 13;
// A false ablaufaffirmationen setting picks random rows; true steps through them in order from
// aktuelleposition.
if (mostCurrent._starter._cfgmanager.GetBoolean("ablaufaffirmationen")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
this.state = 13;
// Rnd includes the lower bound and excludes the upper, so with 5 rows the position is 0 to 4, and
// a row can repeat.
_positionincursor = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_gesamtaffirmationen);
anywheresoftware.b4a.keywords.Common.LogImpl("410551323","Random Bildfolge wird gewählt",0);
break;

case 12:
this.state = 13;
_positionincursor = _aktuelleposition;
break;

case 13:
this.state = 18;
// Only the cursor read in state 15 is guarded; state 18 turns the guard off again.
this.catchState = 17;
this.state = 15;
break;

case 15:
this.state = 18;
this.catchState = 17;
mostCurrent._starter._cursorm.setPosition(_positionincursor);
anywheresoftware.b4a.keywords.Common.LogImpl("410551328","Gezeigt wird Bild:"+mostCurrent._starter._cursorm.GetString("spruch"),0);
// The text stored in the starter is what the voice lookup and _zuerfolgen use later in this step.
mostCurrent._starter._lblspruch = mostCurrent._starter._cursorm.GetString("spruch");
break;

case 17:
//on failure the cursor is reset and the loop ends
this.state = 18;
this.catchState = 0;
mostCurrent._starter._cursorm.setPosition((int) (0));
this.state = 76;
break;

case 18:
this.state = 19;
this.catchState = 0;
_backpfado = new Object();
_backgrafiko = new Object();
_backgrafiko = (Object)(mostCurrent._starter._cursorm.GetString("hintergrund"));
break;

case 19:
this.state = 24;
// A null column becomes an empty string, so state 30 treats a missing background like an empty
// one.
if (_backgrafiko== null) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_backgrafik = "";
break;

case 23:
this.state = 24;
_backgrafik = BA.ObjectToString(_backgrafiko);
break;

case 24:
this.state = 25;
_backpfado = (Object)(mostCurrent._starter._cursorm.GetString("hgPfad"));
break;

case 25:
this.state = 30;
// The path gets the same null-to-empty handling.
if (_backpfado== null) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_backpfad = "";
break;

case 29:
this.state = 30;
_backpfad = BA.ObjectToString(_backpfado);
break;

case 30:
this.state = 41;
// An empty background name falls back to relax.jpg from the assets. That fallback goes to the
// screen that movierunning names, as the others do.
if ((_backgrafik).equals("") == false) { 
this.state = 32;
}else {
this.state = 40;
}
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 38;
if (mostCurrent._programmierezukunft._movierunning==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 35;
}else {
this.state = 37;
}
break;

case 35:
this.state = 38;
// The chosen screen's bildabspielen gets the stored path and file name as its two arguments.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._programmierezukunft.getObject()),"bildabspielen",(Object)(_backpfad),(Object)(_backgrafik));
anywheresoftware.b4a.keywords.Common.LogImpl("410551349",_backpfad+"/"+_backgrafik,0);
break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._main.getObject()),"bildabspielen",(Object)(_backpfad),(Object)(_backgrafik));
anywheresoftware.b4a.keywords.Common.LogImpl("410551351",_backpfad+"/"+_backgrafik,0);
break;

case 38:
this.state = 41;
break;

case 40:
this.state = 41;
_backgrafik = "relax.jpg";
// The assets folder takes the place of the stored path here, while the log still prints the stored
// path.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._programmierezukunft._movierunning ? mostCurrent._programmierezukunft.getObject() : mostCurrent._main.getObject()),"bildabspielen",(Object)(anywheresoftware.b4a.keywords.Common.File.getDirAssets()),(Object)(_backgrafik));
anywheresoftware.b4a.keywords.Common.LogImpl("410551355",_backpfad+"/"+_backgrafik,0);
break;

case 41:
this.state = 46;
// The text goes to the screen chosen by movierunning, the same test the picture uses.
if (mostCurrent._programmierezukunft._movierunning==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 43;
}else {
this.state = 45;
}
break;

case 43:
this.state = 46;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._programmierezukunft.getObject()),"spruchanzeigen");
break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"spruchanzeigen");
break;

case 46:
this.state = 49;
// The voice is loaded only when the licence value equals the string 1.
if ((mostCurrent._starter._lizenz).equals(BA.NumberToString(1))) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
_sprachansageladen();
break;

case 49:
this.state = 50;
// anzeigedauer is a string of seconds, so "2.5" gives a 2500 ms pause; resume then continues at
// state 77.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (Double.parseDouble(mostCurrent._starter._cfgmanager.GetString("anzeigedauer"))*1000.0));
this.state = 77;
return;

case 50:
this.state = 75;
// switchObjectToInt gives the index of the first argument equal to true. The five flags split
// every step so that exactly one holds.
switch (BA.switchObjectToInt(true,_case1,_case2,_case3,_case4,_case5)) {
case 0: {
this.state = 52;
break; }
case 1: {
this.state = 54;
break; }
case 2: {
this.state = 70;
break; }
case 3: {
this.state = 72;
break; }
case 4: {
this.state = 74;
break; }
}
break;

case 52:
this.state = 75;
anywheresoftware.b4a.keywords.Common.LogImpl("410551383","Affirmationen: Nächstes Bild bei konstanter Reihenfolge wäre "+BA.NumberToString(_bildnr)+" von "+BA.NumberToString(_gesamtaffirmationen),0);
break;

case 54:
this.state = 55;
anywheresoftware.b4a.keywords.Common.LogImpl("410551384","Affirmationen: Alle Bilder gezeigt!",0);
break;

case 55:
this.state = 68;
// After the last row, sequential mode may close the app, while random mode restarts the count at
// zero and the loop goes on.
if (mostCurrent._starter._cfgmanager.GetBoolean("ablaufaffirmationen")==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 57;
}else {
this.state = 67;
}
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 65;
if (mostCurrent._starter._cfgmanager.GetBoolean("autoappende")==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 60;
}
break;

case 60:
this.state = 61;
// The flag is cleared before the pause, so anything that sets it again during the wait keeps the
// app open.
mostCurrent._starter._afflaufen = anywheresoftware.b4a.keywords.Common.False;
//wait 20 seconds before the app is closed
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (20000));
this.state = 78;
return;

case 61:
this.state = 64;
// The app is closed only if the flag is still false after the wait.
if (mostCurrent._starter._afflaufen==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
// The flag is still false, so the next check in state 5 goes to state 76 and the service stops.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"anwendungVerlassen");
anywheresoftware.b4a.keywords.Common.LogImpl("410551390","Affirmationen: Callsub anwendungverlassen zum Verlassen der APP wurde aufgerufen aus Service",0);
break;

case 64:
this.state = 65;
break;

case 65:
this.state = 68;
break;

case 67:
this.state = 68;
_aktuelleposition = (int) (0);
break;

case 68:
this.state = 75;
break;

case 70:
this.state = 75;
anywheresoftware.b4a.keywords.Common.LogImpl("410551396","Modus Programmiere aktiv, Musik spielt, Bilder noch nicht am Ende",0);
break;

case 72:
this.state = 75;
anywheresoftware.b4a.keywords.Common.LogImpl("410551397","Modus Programmiere aktiv, Musik spielt, Bilder am Ende",0);
// With background music playing, reaching the end starts again from the first row.
_aktuelleposition = (int) (0);
break;

case 74:
this.state = 75;
// In this mode with no background music, the loop ends at the next check in state 5.
mostCurrent._starter._afflaufen = anywheresoftware.b4a.keywords.Common.False;
break;

case 75:
this.state = 5;
break;

case 76:
this.state = -1;
// State -1 is reached on the next pass and returns null to anyone waiting on the sub.
anywheresoftware.b4a.keywords.Common.StopService(processBA,spielen.getObject());
break;

case 77:
this.state = 50;
// This showing is counted before the position moves on.
_zuerfolgen(mostCurrent._starter._lblspruch);
_aktuelleposition = (int) (_aktuelleposition+1);
_case1 = anywheresoftware.b4a.keywords.Common.False;
_case2 = anywheresoftware.b4a.keywords.Common.False;
_case3 = anywheresoftware.b4a.keywords.Common.False;
_case4 = anywheresoftware.b4a.keywords.Common.False;
_case5 = anywheresoftware.b4a.keywords.Common.False;
// With _modus false, case1 holds while rows are left to show and case2 once all were shown. With 3
// rows, case1 holds after counts 1 and 2 and case2 first at 3.
_case1 = anywheresoftware.b4a.keywords.Common.Not(_modus) && _aktuelleposition<_gesamtaffirmationen;
_case2 = anywheresoftware.b4a.keywords.Common.Not(_modus) && _aktuelleposition>=_gesamtaffirmationen;
// With _modus true the same split applies while background music plays; with the music off, case5
// ends the loop.
_case3 = _modus && mostCurrent._starter._mindmoviebackmusikplaying==anywheresoftware.b4a.keywords.Common.True && _aktuelleposition<=_gesamtaffirmationen-1;
_case4 = _modus && mostCurrent._starter._mindmoviebackmusikplaying==anywheresoftware.b4a.keywords.Common.True && _aktuelleposition>_gesamtaffirmationen-1;
_case5 = _modus && mostCurrent._starter._mindmoviebackmusikplaying==anywheresoftware.b4a.keywords.Common.False;
_bildnr = (int) (_aktuelleposition+1);
break;

case 78:
this.state = 61;
break;

default:
break;
            }
        }
        catch (Exception e) {
			// With no catch target the error leaves resume. Otherwise it is stored and the loop
			// goes on at the catch state.
			if (this.catchState == 0)
				throw e;
			else {
				this.state = this.catchState;
				processBA.setLastException(e);
			}
        }
    }
}
}
/**
 * Creates the shared objects once per process; they are configured only later in service_create.
 */
public static String  _process_globals() throws Exception{
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
public static String  _service_create() throws Exception{
//partial wake lock keeps the service running
_pw.PartialLock(processBA);
// KeepAlive with True also keeps the screen on and bright while the service runs.
_pw.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
_n.Initialize();
_n.setIcon("icon");
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfoNew(processBA,BA.ObjectToCharSequence("Eine Quasanex App ist aktiv"),BA.ObjectToCharSequence(""),"");
// Running in the foreground with this silent notification, id 1, lets the slideshow go on while
// the app is in the background.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
_mp.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
// the locks and the player taken in service_create end with the service
_pw.ReleaseKeepAlive();
_pw.ReleasePartialLock();
_mp.Release();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Each start launches a new run in the non-music mode; the returned wrapper is not waited on.
_affirmationenspielen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _sprachansageladen() throws Exception{
// The voice file name comes from the current text through the code module and is read from the
// starter's audio folder.
if (mostCurrent._starter._cfgmanager.GetBoolean("cfgvoice")==anywheresoftware.b4a.keywords.Common.True) { 
String _sprachdatei = mostCurrent._code._getsprachdatei(processBA,mostCurrent._starter._lblspruch);
try { _mp.Load(mostCurrent._starter._audioverzeichnis,_sprachdatei);
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
// A failed load shows a toast in the set language; any other language shows nothing.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Kein Audio für diese Affirmation vorhanden, bitte selbst aufsprechen!"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("please record this affirmation !"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("no grabación!"),anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 };
_mp.Play();
 };
return "";
}
public static String  _zuerfolgen(String _spruch) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cerfolg = null;
String _ds = "";
_cerfolg = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This sets the shared date format as a side effect, but the day string below is built by hand.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
// Day and month are padded to two digits, so day 5 of month 3 gives 05.03 followed by the year.
_ds = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+"."+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// The database file is chosen by language, and only if sql1 is not open yet; an unknown language
// leaves sql1 as it is.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,mostCurrent._starter._language.equals("Deutsch"),mostCurrent._starter._language.equals("English"),mostCurrent._starter._language.equals("Espanol"))) {
case 0: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_englisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 2: {
if (mostCurrent._code._sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._code._sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen_spanisch.dat",anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
}
;
_cerfolg = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._code._sql1.ExecQuery2("Select * from erfolge where spruch = ?",new String[]{_spruch}));
// An existing row for this text is updated. No row means a first showing, inserted with one
// repetition and one day. Two or more rows change nothing.
if (_cerfolg.getRowCount()==1) { 
_cerfolg.setPosition((int) (0));
int _wdh = (int) (_cerfolg.GetInt("wdh")+1);
String _vdatum = _cerfolg.GetString("datum");
String _vtag = _cerfolg.GetString("tag");
String _vprogrammiert = _cerfolg.GetString("programmiert");
//a new day counts only once
if (anywheresoftware.b4a.keywords.Common.Not((_ds).equals(_vdatum))) { 
_vtag = BA.NumberToString((double)(Double.parseDouble(_vtag))+1);};
// Example: a stored wdh of 105, tag of 20 and an older date give wdh 106 and tag 21, so
// programmiert becomes j. Had the date been today, tag would stay 20 and the row would stay
// unmarked.
if (((double)(Double.parseDouble(_vtag))>=21 && _wdh>105)) { 
_vprogrammiert = "j";};
mostCurrent._code._sql1.ExecNonQuery2("update erfolge set spruch=?,wdh=?,datum=?,tag=?,programmiert=? where spruch =?",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_spruch,BA.NumberToString(_wdh),_ds,_vtag,_vprogrammiert,_spruch}));
 }else if(_cerfolg.getRowCount()==0) {
mostCurrent._code._sql1.ExecNonQuery2("insert into erfolge values (?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_spruch,BA.NumberToString(1),_ds,BA.NumberToString(1),""}));
 };
_cerfolg.Close();
return "";
}
}
