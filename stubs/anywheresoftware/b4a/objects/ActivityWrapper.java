// Stand-in for the B4A runtime: the activity's root panel, its title, menu and layouts.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        AddMenuItem2(title, eventName, null);
    }

    public void AddMenuItem2(CharSequence title, String eventName, Bitmap icon) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                icon == null ? null : new BitmapDrawable(ba.context.getResources(), icon), eventName, false));
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    @SuppressWarnings("deprecation")
    public void setTitleColor(int color) {
        ba.activity.setTitleColor(color);
    }

    /**
     * This stub returns an empty string, unlike B4A, whose LoadLayout returns the LayoutValues of
     * the layout variant it loaded.
     */
    public Object LoadLayout(String layoutName, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutName, ba, getObject());
        return "";
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public Object SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(ba.context.getResources(), bitmap);
        getObject().setBackground(d);
        return d;
    }

    public void OpenMenu() {
        ba.activity.openOptionsMenu();
    }

    public void Finish() {
        ba.activity.finish();
    }
}
