/*
 * Sizes and places the four views of the download screen, each looked up by name in props, using
 * the screen width and height and the Scale factor. A label and a counter share a band at the top,
 * a thin line marks the lower edge of that band, and a web view fills everything below it.
 */
package quasanex.affirmationen.designerscripts;

public class LS_downloadfiles {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The rate set last, 0.5, replaces 0.3 and is the rate in force when scaleAll runs on the next
// line.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.5);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(props);
(props.get(("lbldownload"))).vw.setLeft((int)((2d)*Scale));
(props.get(("lbldownload"))).vw.setWidth((int)((0.9d)*width-(2d)*Scale-(2d)*Scale));
(props.get(("lbldownload"))).vw.setTop((int)((0.01d)*height-(0d)*Scale));
(props.get(("lbldownload"))).vw.setHeight((int)((0.1d)*height-(0.01d)*height));
(props.get(("count"))).vw.setLeft((int)((0.9d)*width));
(props.get(("count"))).vw.setWidth((int)((1d)*width-(0.9d)*width));
(props.get(("count"))).vw.setTop((int)((0.01d)*height-(0d)*Scale));
(props.get(("count"))).vw.setHeight((int)((0.1d)*height-(0.01d)*height));
(props.get(("dickelinie"))).vw.setLeft((int)(0d));
(props.get(("dickelinie"))).vw.setWidth((int)((1d)*width-(0d)));
(props.get(("dickelinie"))).vw.setTop((int)((0.1d)*height-(2d)*Scale));
(props.get(("dickelinie"))).vw.setHeight((int)((0.1d)*height-((0.1d)*height-(2d)*Scale)));
(props.get(("webview1"))).vw.setLeft((int)(0d));
(props.get(("webview1"))).vw.setWidth((int)((1d)*width-(0d)));
(props.get(("webview1"))).vw.setTop((int)((0.1d)*height));
(props.get(("webview1"))).vw.setHeight((int)((1d)*height-(0.1d)*height));
}
}
