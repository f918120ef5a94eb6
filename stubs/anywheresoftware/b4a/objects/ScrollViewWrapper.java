// Stand-in for the B4A runtime: a vertical scroll view holding one panel of the given height.
package anywheresoftware.b4a.objects;

import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /**
     * Lacks Initialize2 and the ScrollChanged event of B4A's ScrollView, so scrolling here raises
     * no event.
     */
    public void Initialize(BA ba, int innerHeight) {
        ScrollView sv = new ScrollView(ba.context);
        BALayout panel = new BALayout(ba.context);
        sv.addView(panel, new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.MATCH_PARENT, innerHeight));
        setObject(sv);
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }

    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    public void setScrollPosition(int position) {
        getObject().scrollTo(0, position);
    }
}
