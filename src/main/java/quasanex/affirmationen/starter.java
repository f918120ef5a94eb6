/*
 * Every static field here is shared by the whole process and returns to its start value each time
 * _process_globals runs, so a second call discards the language, licence and recording state.
 * _audioverzeichnis is the folder for spoken files, user pictures and the reminder tone, and the
 * one the download and copy code check for existing files.
 */
package quasanex.affirmationen;

/**
 * The process's starter module: its globals are set up by main.initializeProcessGlobals before
 * any other module runs, in every process, including one that only runs a service.
 */
public class starter {
public anywheresoftware.b4a.keywords.Common __c = null;
public static de.amberhome.objects.preferenceactivity.PreferenceManager _cfgmanager = null;
public static String _language = "";
public static String _lizenz = "";
public static boolean _afflaufen = false;
public static String _audioverzeichnis = "";
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursorm = null;
public static String _lblspruch = "";
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _pw = null;
public static com.ralvevo.screenrecorder.B4AScreenRecorder _rec = null;
public static boolean _recording = false;
// The Play licence key is not part of this code; purchases cannot be verified without it.
public static String _billingkey = "";
public static boolean _dritterprogrammierdurchlauf = false;
public static boolean _mindmoviebackmusikplaying = false;
public static Class<?> getObject() {
return starter.class;
}
public static String  _process_globals() throws Exception{
_cfgmanager = new de.amberhome.objects.preferenceactivity.PreferenceManager();
_language = "";
_lizenz = "";
_afflaufen = false;
// GetSafeDirDefaultExternal gives the app's own external folder, which needs no storage
// permission.
_audioverzeichnis = new anywheresoftware.b4a.objects.RuntimePermissions().GetSafeDirDefaultExternal("");
_cursorm = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lblspruch = "";
_pw = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_rec = new com.ralvevo.screenrecorder.B4AScreenRecorder();
_recording = false;
_billingkey = "";
_dritterprogrammierdurchlauf = false;
_mindmoviebackmusikplaying = false;
return "";
}
/**
 * Copies the three databases from the assets into the internal folder and the reminder tone into
 * the audio folder, each only where it is missing, so the user's data is never overwritten.
 */
public static String  _kopierenotwendigedateienfallsnichtvorhanden() throws Exception{
// Each database is checked on its own, so a deleted one is restored without touching the others;
// an existing file is kept even if the assets hold a newer one.
String[] _dateien = new String[]{"affirmationen.dat","affirmationen_englisch.dat","affirmationen_spanisch.dat"};
for (String _datei : _dateien) {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datei)==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_datei,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datei);}
}
// The tone goes to the audio folder, next to the spoken files, not to the internal folder.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_audioverzeichnis,"erinnerung.mp3")==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"erinnerung.mp3",_audioverzeichnis,"erinnerung.mp3");}
return "";
}
}
