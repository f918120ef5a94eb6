// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.StringBuilderWrapper): a resettable StringBuilder.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
    private final StringBuilder text = new StringBuilder();

    public void Initialize() {
        text.setLength(0);
    }

    /**
     * This stub appends even before Initialize is called, unlike B4A, where using a StringBuilder
     * that was never initialized throws.
     */
    public StringBuilderWrapper Append(String s) {
        text.append(s);
        return this;
    }

    public String ToString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
