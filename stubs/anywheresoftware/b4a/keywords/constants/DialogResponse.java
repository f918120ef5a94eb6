// Stand-in for the B4A runtime: the answers of a dialog, Android's DialogInterface button values.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
    public static final int CANCEL = -3;
    public static final int YES = POSITIVE;
}
