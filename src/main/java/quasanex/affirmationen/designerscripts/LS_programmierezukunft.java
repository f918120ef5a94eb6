/*
 * Holds B4A designer-script layout code for one screen. Each method receives the created views
 * keyed by name and sets their pixel bounds from the layout width, height and scale. The two
 * size-named methods each set their own bounds, and LS_general also scales every view before
 * positioning.
 */
package quasanex.affirmationen.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_programmierezukunft {
public static void LS_320x480_1 (anywheresoftware.b4a.BA ba, android.view.View _view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _initialstate, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _createdviews, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Each lookup needs the key to exist; a missing "exov" entry throws a NullPointerException at .vw.
_createdviews.get("exov").vw.setLeft(((int)(0d*100)));
_createdviews.get("exov").vw.setWidth(((int)(1.0d*_width-0d*100)));
// At 320x480, top is 0.25*480 = 120 and height is 0.75*480 - 120 = 240, the middle half.
_createdviews.get("exov").vw.setTop(((int)(0.25d*_height)));
_createdviews.get("exov").vw.setHeight(((int)(0.75d*_height-0.25d*_height)));
return;
}
public static void LS_480x320_1 (anywheresoftware.b4a.BA ba, android.view.View _view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _initialstate, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _createdviews, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
_createdviews.get("exov").vw.setLeft(((int)(0d*100)));
// 0d*100 is zero, so the view spans the full width.
_createdviews.get("exov").vw.setWidth(((int)(1.0d*_width-0d*100)));
_createdviews.get("exov").vw.setTop(((int)(0d*100)));
_createdviews.get("exov").vw.setHeight(((int)(1.0d*_height-0d*100)));
_createdviews.get("lblspruch").vw.setLeft(((int)(0d*100)));
_createdviews.get("lblspruch").vw.setWidth(((int)(1.0d*_width-0d*100)));
_createdviews.get("lblspruch").vw.setTop(((int)(0.9d*_height)));
// At height 320, top is 288 and height is 32, the bottom tenth; int casts truncate any fraction.
_createdviews.get("lblspruch").vw.setHeight(((int)(1.0d*_height-0.9d*_height)));
return;
}
public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View _view, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _initialstate, Map<String, LayoutBuilder.ViewWrapperAndAnchor> _createdviews, int _width, int _height, float _scale) throws Exception{
LayoutBuilder.setScaleRate(0.3);
// Only the later rate of 0.5 is in effect when scaleAll runs.
LayoutBuilder.setScaleRate(0.5);
LayoutBuilder.scaleAll(_createdviews);
_createdviews.get("exov").vw.setLeft(((int)(0d*100)));
_createdviews.get("exov").vw.setWidth(((int)(1.0d*_width-0d*100)));
_createdviews.get("exov").vw.setTop(((int)(0d*100)));
_createdviews.get("exov").vw.setHeight(((int)(1.0d*_height-0d*100)));
// Insets the label by 2*_scale on each side; at scale 2 and width 360 that gives left 4 and width
// 352.
_createdviews.get("lblspruch").vw.setLeft(((int)(2d*_scale)));
_createdviews.get("lblspruch").vw.setWidth(((int)(1.0d*_width-2d*_scale-2d*_scale)));
_createdviews.get("lblspruch").vw.setTop(((int)(0.9d*_height)));
_createdviews.get("lblspruch").vw.setHeight(((int)(1.0d*_height-0.9d*_height)));
return;
}
}
