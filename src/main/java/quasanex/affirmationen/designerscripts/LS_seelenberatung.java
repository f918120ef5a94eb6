/*
 * Holds B4A designer-script layout code that scales all created views at a rate of 0.5, then
 * stretches "webview1" to cover the whole layout width and height.
 */
package quasanex.affirmationen.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_seelenberatung {
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _initialstate, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _createdviews, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.setScaleRate(0.5);
LayoutBuilder.scaleAll(_createdviews);
// A missing "webview1" entry throws a NullPointerException at .vw.
_createdviews.get("webview1").vw.setLeft(((int)(0d*100)));
_createdviews.get("webview1").vw.setWidth(((int)(1.0d*_width-0d*100)));
_createdviews.get("webview1").vw.setTop(((int)(0d*100)));
_createdviews.get("webview1").vw.setHeight(((int)(1.0d*_height-0d*100)));
return;
}
}
