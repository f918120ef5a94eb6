/*
 * Holds only the static members other modules read; _process_globals sets _movierunning back to
 * false whenever the process globals are set up.
 */
package quasanex.affirmationen;

/**
 * The "program your future" screen (mind movie). Nothing in this part of the app starts it, so
 * only what the other modules read of it is here: the slideshow asks whether a movie runs.
 */
public class programmierezukunft extends android.app.Activity{
public static programmierezukunft mostCurrent;
public static boolean _movierunning = false;
public static Class<?> getObject() {
return programmierezukunft.class;
}
public static String  _process_globals() throws Exception{
_movierunning = false;
return "";
}
}
