// Stand-in for the B4A runtime: loads a layout (res/layout/<name>.xml) into a panel, binds each named view
// to the module's _<name> field with its events, and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales every view by 1 + rate * (screen size / 320x480 dip - 1), so that a bigger screen gets
     * bigger views, the more so the higher the rate.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor v : views.values()) {
            View view = v.vw.getObject();
            View parent = (View) view.getParent();
            float dip = BALayout.getDeviceScale();
            double delta = (parent.getLayoutParams().width + parent.getLayoutParams().height) / (dip * (320 + 480)) - 1;
            double f = 1 + scaleRate * delta;
            v.vw.setLeft((int) (v.vw.getLeft() * f));
            v.vw.setTop((int) (v.vw.getTop() * f));
            v.vw.setWidth((int) (v.vw.getWidth() * f));
            v.vw.setHeight((int) (v.vw.getHeight() * f));
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        String file = name.toLowerCase(BA.cul);
        // Layouts here come from Android layout resources, unlike B4A, which loads its designer
        // .bal layout files from the app's assets.
        int id = ba.context.getResources().getIdentifier(file, "layout", ba.context.getPackageName());
        int before = parent.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> props = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = before; i < parent.getChildCount(); i++)
            bind(ba, parent.getChildAt(i), props);
        int width = parent.getLayoutParams().width, height = parent.getLayoutParams().height;
        Class<?> script = Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + file);
        String variant = ba.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "LS_480x320_1" : "LS_320x480_1";
        for (String sub : new String[] {"LS_general", variant}) {
            Method m;
            try {
                m = script.getMethod(sub, BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            m.invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), props, width, height, BALayout.getDeviceScale());
        }
    }

    /** Binds a named view and, for a panel, its children; the tag, where given, names its events. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(BA ba, View view, Map<String, ViewWrapperAndAnchor> props) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = ba.context.getResources().getResourceEntryName(view.getId());
            AbsObjectWrapper wrapper = null;
            try {
                Field f = ba.activity.getClass().getField("_" + name);
                wrapper = (AbsObjectWrapper) f.get(ba.activity);
                if (wrapper == null) {
                    wrapper = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                    f.set(ba.activity, wrapper);
                }
                wrapper.setObject(view);
            } catch (NoSuchFieldException e) {
                // a view no field names still takes part in the designer script
            }
            ViewWrapper<?> vw = wrapper instanceof ViewWrapper ? (ViewWrapper<?>) wrapper : new ViewWrapper<View>();
            ((AbsObjectWrapper) vw).setObject(view);
            Object tag = view.getTag();
            ViewWrapper.wireEvents(ba, view, (tag instanceof String ? (String) tag : name).toLowerCase(BA.cul));
            props.put(name, new ViewWrapperAndAnchor(vw));
        }
        if (view instanceof BALayout) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(ba, g.getChildAt(i), props);
        }
    }
}
