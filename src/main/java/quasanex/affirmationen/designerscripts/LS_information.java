/*
 * Scales all views, then places an image across the top 18% of the information screen and a web
 * view from 25% of height down to the bottom edge.
 */
package quasanex.affirmationen.designerscripts;

public class LS_information {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The later rate, 1.0, replaces 0.3 and is the rate in force for scaleAll. For height 800, the
// image is 144 high and the web view starts at 200 with height 600.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(1.0);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
(props.get(("textwebview"))).vw.setLeft((int)((0d)*Scale));
(props.get(("textwebview"))).vw.setWidth((int)((1d)*width-(0d)*Scale));
(props.get(("textwebview"))).vw.setTop((int)((0.25d)*height));
(props.get(("textwebview"))).vw.setHeight((int)((1d)*height-(0.25d)*height));
(props.get(("imageview1"))).vw.setLeft((int)((0d)*Scale));
(props.get(("imageview1"))).vw.setWidth((int)((1d)*width-(0d)*Scale));
(props.get(("imageview1"))).vw.setTop((int)((0d)*Scale));
(props.get(("imageview1"))).vw.setHeight((int)((0.18d)*height-(0d)*Scale));
}
}
