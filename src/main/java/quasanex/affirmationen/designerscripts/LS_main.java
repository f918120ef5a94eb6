/*
 * Lays out the main screen by setting the bounds of named views in props from width, height and
 * Scale. Seven buttons sit in a single row across the top tenth of the height. Each is about 10%
 * of the width wide, with gaps of 5% between them. An image label starts at the top, and a saying
 * label fills the band from 75% to 90% of height. LS_320x480_1 also places panelbottom in the last
 * tenth, while LS_general also hides iplay and mp4record.
 */
package quasanex.affirmationen.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_main {

/**
 * The button lefts fall at 0, 15, 30, 45, 60, 75 and 90% of width, and each right edge is 10%
 * further on. For width 320, iaudio spans 48 to 80. imagelabel gets only a top and a height, 15%
 * of height, so it keeps its left and width and reaches below the 10% button row. lblspruch spans
 * 1% to 99% of width.
 */
public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
(props.get(("imagelabel"))).vw.setTop(0);
(props.get(("imagelabel"))).vw.setHeight((int)((0.15d)*height-(0d)));
(props.get(("lblspruch"))).vw.setLeft((int)((0.01d)*width));
(props.get(("lblspruch"))).vw.setWidth((int)((0.99d)*width-(0.01d)*width));
(props.get(("lblspruch"))).vw.setTop((int)((0.75d)*height));
(props.get(("lblspruch"))).vw.setHeight((int)((0.9d)*height-(0.75d)*height));
(props.get(("panelbottom"))).vw.setLeft((int)((0d)*width));
(props.get(("panelbottom"))).vw.setWidth((int)((1d)*width-(0d)));
(props.get(("panelbottom"))).vw.setTop((int)((0.9d)*height));
(props.get(("panelbottom"))).vw.setHeight((int)((1d)*height-(0.9d)*height));
(props.get(("meineaffirmationen"))).vw.setLeft((int)((0d)*width));
(props.get(("meineaffirmationen"))).vw.setWidth((int)((0.1d)*width-(0d)));
(props.get(("meineaffirmationen"))).vw.setTop((int)((0d)*height));
(props.get(("meineaffirmationen"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("iaudio"))).vw.setLeft((int)((0.15d)*width));
(props.get(("iaudio"))).vw.setWidth((int)((0.25d)*width-(0.15d)*width));
(props.get(("iaudio"))).vw.setTop((int)((0d)*height));
(props.get(("iaudio"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("freischalten"))).vw.setLeft((int)((0.3d)*width));
(props.get(("freischalten"))).vw.setWidth((int)((0.4d)*width-(0.3d)*width));
(props.get(("freischalten"))).vw.setTop((int)((0d)*height));
(props.get(("freischalten"))).vw.setHeight((int)((0.1d)*height-(0d)*height));
(props.get(("einstellungen"))).vw.setLeft((int)((0.45d)*width));
(props.get(("einstellungen"))).vw.setWidth((int)((0.55d)*width-(0.45d)*width));
(props.get(("einstellungen"))).vw.setTop((int)((0d)*height));
(props.get(("einstellungen"))).vw.setHeight((int)((0.1d)*height-(0d)*height));
(props.get(("teilen"))).vw.setLeft((int)((0.6d)*width));
(props.get(("teilen"))).vw.setWidth((int)((0.7d)*width-(0.6d)*width));
(props.get(("teilen"))).vw.setTop((int)((0d)*height));
(props.get(("teilen"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("hilfe"))).vw.setLeft((int)((0.75d)*width));
(props.get(("hilfe"))).vw.setWidth((int)((0.85d)*width-(0.75d)*width));
(props.get(("hilfe"))).vw.setTop((int)((0d)*height));
(props.get(("hilfe"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("menu"))).vw.setLeft((int)((0.9d)*width));
(props.get(("menu"))).vw.setWidth((int)((1d)*width-(0.9d)*width));
(props.get(("menu"))).vw.setTop((int)((0d)*height));
(props.get(("menu"))).vw.setHeight((int)((0.1d)*height-(0d)));
}
/**
 * imagelabel ends 2 dip short of 20% of height, which gives 94 for height 480 at Scale 1.
 * lblspruch keeps a 2 dip margin on each side. BA.parseBoolean("false") yields false, so iplay and
 * mp4record are hidden rather than positioned. panelbottom is not placed here, so it keeps its
 * bounds. As elsewhere, a name missing from props leads to a NullPointerException at the .vw
 * access.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
(props.get(("imagelabel"))).vw.setTop(0);
(props.get(("imagelabel"))).vw.setHeight((int)((0.2d)*height-(2d)*Scale-(0d)));
(props.get(("lblspruch"))).vw.setLeft((int)((2d)*Scale));
(props.get(("lblspruch"))).vw.setWidth((int)((1d)*width-(2d)*Scale-(2d)*Scale));
(props.get(("lblspruch"))).vw.setTop((int)((0.75d)*height));
(props.get(("lblspruch"))).vw.setHeight((int)((0.9d)*height-(0.75d)*height));
(props.get(("meineaffirmationen"))).vw.setLeft((int)((0d)*width));
(props.get(("meineaffirmationen"))).vw.setWidth((int)((0.1d)*width-(0d)));
(props.get(("meineaffirmationen"))).vw.setTop((int)((0d)*height));
(props.get(("meineaffirmationen"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("iplay"))).vw.setVisible(BA.parseBoolean("false"));
(props.get(("mp4record"))).vw.setVisible(BA.parseBoolean("false"));
(props.get(("iaudio"))).vw.setLeft((int)((0.15d)*width));
(props.get(("iaudio"))).vw.setWidth((int)((0.25d)*width-(0.15d)*width));
(props.get(("iaudio"))).vw.setTop((int)((0d)*height));
(props.get(("iaudio"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("freischalten"))).vw.setLeft((int)((0.3d)*width));
(props.get(("freischalten"))).vw.setWidth((int)((0.4d)*width-(0.3d)*width));
(props.get(("freischalten"))).vw.setTop((int)((0d)*height));
(props.get(("freischalten"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("einstellungen"))).vw.setLeft((int)((0.45d)*width));
(props.get(("einstellungen"))).vw.setWidth((int)((0.55d)*width-(0.45d)*width));
(props.get(("einstellungen"))).vw.setTop((int)((0d)*height));
(props.get(("einstellungen"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("teilen"))).vw.setLeft((int)((0.6d)*width));
(props.get(("teilen"))).vw.setWidth((int)((0.7d)*width-(0.6d)*width));
(props.get(("teilen"))).vw.setTop((int)((0d)*height));
(props.get(("teilen"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("hilfe"))).vw.setLeft((int)((0.75d)*width));
(props.get(("hilfe"))).vw.setWidth((int)((0.85d)*width-(0.75d)*width));
(props.get(("hilfe"))).vw.setTop((int)((0d)*height));
(props.get(("hilfe"))).vw.setHeight((int)((0.1d)*height-(0d)));
(props.get(("menu"))).vw.setLeft((int)((0.9d)*width));
(props.get(("menu"))).vw.setWidth((int)((1d)*width-(0.9d)*width));
(props.get(("menu"))).vw.setTop((int)((0d)*height));
(props.get(("menu"))).vw.setHeight((int)((0.1d)*height-(0d)));
}
}
