/*
 * Runs a periodic affirmation reminder as an Android service. Each start reads the settings and a
 * random marked affirmation from the local database, may post a notification, and then schedules
 * its own next start. The Android lifecycle callbacks hand off to the BA runtime, which raises
 * named events such as service_create, service_start and service_destroy on the static underscore
 * methods found by loadHtSubs. The counter heutigeWiederholungen in the settings store carries
 * state from one start to the next, so each run decides whether to notify, wait for today's window
 * or begin tomorrow's series. The nested receiver turns broadcasts, including the scheduled alarm,
 * into service starts.
 */
package quasanex.affirmationen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class erinnereservice extends Service {

	/**
	 * Shared by every instance and created only once per process in onCreate. Event dispatch and
	 * the static handlers all go through it.
	 */
	public static BA processBA;
	private ServiceHelper _service;
	/**
	 * Set in onCreate and cleared in onDestroy. The static handlers reach _starter, _code and
	 * _dateutils through it, so they rely on a live instance.
	 */
	static erinnereservice mostCurrent;
	public static Class<?> getObject() {
		return erinnereservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Only the first creation in a process builds processBA, runs the main module's global
        // initialisation by reflection and registers the handler methods. Later creations reuse
        // them.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "quasanex.affirmationen", "quasanex.affirmationen.erinnereservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Any failure is rethrown unchecked, so the service does not continue with
                // uninitialised globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Collects this class's methods into htSubs, so raiseEvent and handleStart can find
            // _service_start and the other handlers by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "quasanex.affirmationen.erinnereservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it. Otherwise the
        // deferred runnable in onStartCommand raises it just before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (erinnereservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Routes the legacy start callback into onStartCommand, so both entry points share one
		// handling.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper accepts the start, it runs handleStart itself. Otherwise the start is
    	// queued until layout is ready, and the notification setup from service_create still runs
    	// before the start handler.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (erinnereservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Android does not recreate the service by itself after the process is killed. Further
		// starts come from the alarm set in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (erinnereservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start declares a parameter, so this branch wraps the incoming intent before
    		// raising the event.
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
		BA.LogInfo("** Service (erinnereservice) Destroy **");
		// The handler resets the daily counter to 0 and cancels notification 1 before the
		// references are cleared.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Reminders per series, from anzahlerinnerungen, default 5.
 */
public static int _erinnernanzahl = 0;
/**
 * Hours between reminders, may be fractional, from intervallerinnerungen, default 1.
 */
public static float _erinnernnach = 0f;
/**
 * Position in the current series, saved as text under heutigeWiederholungen between starts.
 */
public static int _aktcount = 0;
public static barxdroid.advancednotification.AdvancedNotification _n1 = null;
/**
 * Window bounds in HH:mm:ss form, refreshed from the settings on each start.
 */
public static String _startzeit = "";
public static String _endzeit = "";
public static String _sound = "";
public b4a.example.dateutils _dateutils = null;
public quasanex.affirmationen.main _main = null;
public quasanex.affirmationen.starter _starter = null;
public quasanex.affirmationen.information _information = null;
public quasanex.affirmationen.myaffirmations _myaffirmations = null;
public quasanex.affirmationen.editdb _editdb = null;
public quasanex.affirmationen.code _code = null;
public quasanex.affirmationen.erfolge _erfolge = null;
public quasanex.affirmationen.downloadfiles _downloadfiles = null;
public quasanex.affirmationen.programmierezukunft _programmierezukunft = null;
public quasanex.affirmationen.dhd _dhd = null;
public quasanex.affirmationen.spielen _spielen = null;
public quasanex.affirmationen.httputils2service _httputils2service = null;
/**
 * Runs once per process through initializeProcessGlobals. The notification object is created here
 * and configured in _service_create.
 */
public static String  _process_globals() throws Exception{
_erinnernanzahl = 0;
_erinnernnach = 0f;
_aktcount = 0;
_n1 = new barxdroid.advancednotification.AdvancedNotification();
_startzeit = "";
_endzeit = "";
_sound = "";
return "";
}
public static String  _service_create() throws Exception{
_n1.Initialize();
_n1.setIcon("icon");
_n1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n1.setSound(anywheresoftware.b4a.keywords.Common.True);
_n1.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
// TimeParse in _service_start parses with this HH:mm:ss format, which is why short settings get
// ":00" appended there.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return "";
}
public static String  _service_destroy() throws Exception{
_aktcount = (int) (0);
// Stored as "0". With a zero count, the next start inside the window only schedules and does not
// notify.
mostCurrent._starter._cfgmanager.SetString("heutigeWiederholungen",anywheresoftware.b4a.keywords.Common.NumberFormat(_aktcount,(int) (1),(int) (0)));
if (_n1.IsInitialized()) { 
_n1.Cancel((int) (1));
 };
return "";
}
/**
 * Nothing is scheduled when reminders are off or no affirmation is marked, so the chain of alarm
 * starts ends until the service is started again.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _qry = null;
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _zufall = 0;
String _spruch = "";
boolean _voice = false;
String _soundname = "";
String _sprache = "";
String _intervall = "";
String _anzahl = "";
String _zeit = "";
long _jetzt = 0L;
long _vorher = 0L;
long _nachher = 0L;
String _sEinstellung = "";
long _nexterinnerung = 0L;
_qry = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sql = new anywheresoftware.b4a.sql.SQL();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if (mostCurrent._starter._cfgmanager.GetBoolean("erinnerung")) { 
// Sets up the notification again only if it is not initialised. This path sets no icon or
// auto-cancel.
if (_n1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_n1.Initialize();
_n1.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n1.setSound(anywheresoftware.b4a.keywords.Common.True);
 };
if (_sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"affirmationen.dat",anywheresoftware.b4a.keywords.Common.False);
 };
_qry.Initialize();
_qry.Append("Select * from affirmation where marker = 'j' order by kategorie");
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql.ExecQuery(BA.ObjectToString(_qry)))));
if (_cur.getRowCount()>0) { 
 // pick a random marked affirmation
if (_cur.getRowCount()==1) { 
_zufall = (int) (0);
 }else {
// Rnd returns an index from 0 up to one less than the row count, for example 0 to 3 for four
// marked rows.
_zufall = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_cur.getRowCount()));
 };
if (_zufall<=0) { 
_zufall = (int) (0);};
_cur.setPosition(_zufall);
_spruch = _cur.GetString("spruch");
_voice = mostCurrent._starter._cfgmanager.GetBoolean("cfgvoice");
_soundname = "";
if (_voice==anywheresoftware.b4a.keywords.Common.True) { 
_soundname = mostCurrent._code._getsprachdatei(processBA,_spruch);
 };
_sprache = mostCurrent._starter._cfgmanager.GetString("language");
_startzeit = mostCurrent._starter._cfgmanager.GetString("tageserinnerung");
if ((_startzeit).equals("")) { 
_startzeit = "09:00:00";};
// For example, "08:30" becomes "08:30:00" so it matches the time format.
if ((_startzeit).length()==5) { 
_startzeit = _startzeit+":00";};
_endzeit = mostCurrent._starter._cfgmanager.GetString("tageserinnerungende");
if ((_endzeit).equals("")) { 
_endzeit = "19:00:00";};
if ((_endzeit).length()==5) { 
_endzeit = _endzeit+":00";};
_intervall = mostCurrent._starter._cfgmanager.GetString("intervallerinnerungen");
if ((_intervall).equals("")) { 
_erinnernnach = (float) (1);
 }else {
// The settings are text parsed as doubles. The reminder count is then truncated, so "5.0" gives 5.
_erinnernnach = (float)(Double.parseDouble(_intervall));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("47274553","Erinnerungsintervall: "+_intervall,0);
_anzahl = mostCurrent._starter._cfgmanager.GetString("anzahlerinnerungen");
if ((_anzahl).equals("")) { 
_erinnernanzahl = (int) (5);
 }else {
_erinnernanzahl = (int)(Double.parseDouble(_anzahl));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("47274563","erinnernservice.erinnerungston:"+BA.ObjectToString(mostCurrent._starter._cfgmanager.GetBoolean("erinnerungston")),0);
 // custom reminder sound: spoken affirmation if available, else the default reminder tone
if (mostCurrent._starter._cfgmanager.GetBoolean("erinnerungston")) { 
// The standard sound is switched off so that only the custom file is played.
_n1.setSound(anywheresoftware.b4a.keywords.Common.False);
if (_voice) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._audioverzeichnis,_soundname)) { 
_sound = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._audioverzeichnis,_soundname);
 }else {
_sound = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._audioverzeichnis,"erinnerung.mp3");
 };
 }else {
_sound = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._audioverzeichnis,"erinnerung.mp3");
 };
_n1.SetCustomSound(_sound);
 }else {
_n1.setSound(anywheresoftware.b4a.keywords.Common.True);
 };
// Seconds are fixed at 00, so 14:07:45 is compared as 14:07:00. The current time and both window
// bounds are parsed the same way before they are compared.
_zeit = anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (2),(int) (0))+":"+"00";
anywheresoftware.b4a.keywords.Common.LogImpl("47274585","Aktuelle Zeit: "+_zeit,0);
_jetzt = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_zeit);
anywheresoftware.b4a.keywords.Common.LogImpl("47274589","Erinnern ab: "+_startzeit,0);
_vorher = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_startzeit);
_nachher = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_endzeit);
anywheresoftware.b4a.keywords.Common.LogImpl("47274592","Erinnern bis:"+_endzeit,0);
_sEinstellung = mostCurrent._starter._cfgmanager.GetString("heutigeWiederholungen");
if ((_sEinstellung).equals("")) { 
_aktcount = (int) (0);
 }else {
// Parsed as a double because the count is stored through NumberFormat as text.
_aktcount = (int)(Double.parseDouble(_sEinstellung));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("47274600","heutige Wiederholungen:"+BA.NumberToString(_aktcount),0);
_nexterinnerung = (long) (0);
 // inside today's reminder window: notify and schedule the next one, or restart the series tomorrow
if ((_jetzt>=_vorher && _jetzt<=_nachher)) { 
// A count of 0 starts a series without notifying. Only the next reminder, one interval later, is
// scheduled, and the count becomes 1.
if (_aktcount==0) { 
// With an interval of 1.5, this adds 1.5*60*60*1000 = 5,400,000 ms, so the next start is 90
// minutes from now.
_nexterinnerung = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(long)(_erinnernnach*60*60*1000));
anywheresoftware.b4a.keywords.Common.LogImpl("47274607","Naechste Erinnerung:"+mostCurrent._dateutils._tickstostring(processBA,_nexterinnerung)+" ErinnerunNach:"+BA.NumberToString(_erinnernnach),0);
_aktcount = (int) (_aktcount+1);
 }else if(_aktcount>_erinnernanzahl) { 
anywheresoftware.b4a.keywords.Common.LogImpl("47274613","Azahl Erinnerungen heute erfuellt, naechster Serienstart setzen !",0);
_nexterinnerung = (long) (_vorher+(1000*60*60*24));
anywheresoftware.b4a.keywords.Common.LogImpl("47274615","Naechste Erinnerung:"+mostCurrent._dateutils._tickstostring(processBA,_nexterinnerung),0);
_aktcount = (int) (1);
 }else {
_n1.setTickerText(_spruch);
// The three languages post the same text. Any other language value matches no case, so no info is
// set before Notify.
switch (anywheresoftware.b4a.BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_sprache.equals("Deutsch"),_sprache.equals("English"),_sprache.equals("Espanol"))) {
case 0: {
_n1.SetInfo(processBA,"",_spruch,main.getObject());
 break; }
case 1: {
_n1.SetInfo(processBA,"",_spruch,main.getObject());
 break; }
case 2: {
_n1.SetInfo(processBA,"",_spruch,main.getObject());
 break; }
}
;
// Id 1 is reused, so each reminder replaces the previous one, and _service_destroy cancels it by
// the same id.
_n1.Notify((int) (1));
_nexterinnerung = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(long)(_erinnernnach*60*60*1000));
anywheresoftware.b4a.keywords.Common.LogImpl("47274631","Naechste Erinnerung:"+mostCurrent._dateutils._tickstostring(processBA,_nexterinnerung),0);
_aktcount = (int) (_aktcount+1);
 };
 }else {
// Before the window opens, the next start is today's start time. After it closes, the next start
// is tomorrow's. In both cases the series restarts at count 1.
if (_jetzt<=_vorher) { 
_nexterinnerung = _vorher;
anywheresoftware.b4a.keywords.Common.LogImpl("47274638","Neue Startzeit heute:"+mostCurrent._dateutils._tickstostring(processBA,_nexterinnerung),0);
_aktcount = (int) (1);
 };
if (_jetzt>=_nachher) { 
_nexterinnerung = (long) (_vorher+(1000*60*60*24));
anywheresoftware.b4a.keywords.Common.LogImpl("47274644","Neue Startzeit morgen:"+mostCurrent._dateutils._tickstostring(processBA,_nexterinnerung),0);
_aktcount = (int) (1);
 };
 };
// Saved on every run, so the next start resumes the count even in a new process.
mostCurrent._starter._cfgmanager.SetString("heutigeWiederholungen",anywheresoftware.b4a.keywords.Common.NumberFormat(_aktcount,(int) (1),(int) (0)));
// The empty name points at this service itself, and True lets the alarm fire while the device
// sleeps.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_nexterinnerung,anywheresoftware.b4a.keywords.Common.True);
 };
_cur.Close();
_sql.Close();
 };
return "";
}

	/**
	 * Receives broadcasts, including the scheduled alarm, and starts the service with an explicit
	 * intent. The incoming intent, when present, is attached as the b4a_internal_intent extra.
	 */
	public static class erinnereservice_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (erinnereservice) OnReceive **");
			Intent serviceIntent = new Intent(context, erinnereservice.class);
			if (intent != null) {
				serviceIntent.putExtra("b4a_internal_intent", intent);
			}
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, serviceIntent, false, BA.class);
		}
	}
}
