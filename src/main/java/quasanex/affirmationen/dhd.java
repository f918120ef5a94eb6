/*
 * Only a class handle, a static current-instance field and an empty process-globals routine for
 * other modules to call.
 */
package quasanex.affirmationen;

/**
 * A screen of the app that nothing in this part of it starts; only what the other modules read
 * of it is here.
 */
public class dhd extends android.app.Activity{
public static dhd mostCurrent;
public static Class<?> getObject() {
return dhd.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
