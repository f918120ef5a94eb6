// Stand-in for the B4A runtime: the screen values handed to the designer scripts (they read none).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
