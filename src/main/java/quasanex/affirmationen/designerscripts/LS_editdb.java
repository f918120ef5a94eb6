/*
 * Lays out the database editing screen by setting the bounds of its named views in props as
 * fractions of width and height. LS_320x480_1 places every view: a text box across the top fifth,
 * a row of four controls between 20% and 30% height, an image from 30% to 80%, and two buttons in
 * the bottom tenth. LS_general sets only part of the same bounds, and LS_480x320_1 moves only
 * imageview1.
 */
package quasanex.affirmationen.designerscripts;

public class LS_editdb {

/**
 * A name that is absent from props makes get return null, and the following .vw access then throws
 * a NullPointerException. Each bound is truncated to int on its own; for width 320, record gets
 * left 48 and width 32, so it ends at 80. The band from 80% to 90% height is left free.
 */
public static void LS_320x480_1(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
(props.get(("edittext1"))).vw.setLeft(0);
(props.get(("edittext1"))).vw.setWidth((int)((1d)*width-(0d)));
(props.get(("edittext1"))).vw.setTop(0);
(props.get(("edittext1"))).vw.setHeight((int)((0.2d)*height-(0d)));
(props.get(("play"))).vw.setLeft(0);
(props.get(("play"))).vw.setWidth((int)((0.1d)*width-(0d)));
(props.get(("play"))).vw.setTop((int)((0.2d)*height));
(props.get(("play"))).vw.setHeight((int)((0.3d)*height-(0.2d)*height));
(props.get(("record"))).vw.setLeft((int)((0.15d)*width));
(props.get(("record"))).vw.setWidth((int)((0.25d)*width-(0.15d)*width));
(props.get(("record"))).vw.setTop((int)((0.2d)*height));
(props.get(("record"))).vw.setHeight((int)((0.3d)*height-(0.2d)*height));
(props.get(("lgesamt"))).vw.setLeft((int)((0.3d)*width));
(props.get(("lgesamt"))).vw.setWidth((int)((0.55d)*width-(0.3d)*width));
(props.get(("lgesamt"))).vw.setTop((int)((0.2d)*height));
(props.get(("lgesamt"))).vw.setHeight((int)((0.3d)*height-(0.2d)*height));
(props.get(("eingabeok"))).vw.setLeft((int)((0.6d)*width));
(props.get(("eingabeok"))).vw.setWidth((int)((1d)*width-(0.6d)*width));
(props.get(("eingabeok"))).vw.setTop((int)((0.2d)*height));
(props.get(("eingabeok"))).vw.setHeight((int)((0.3d)*height-(0.2d)*height));
(props.get(("imageview1"))).vw.setLeft(0);
(props.get(("imageview1"))).vw.setWidth((int)((1d)*width-(0d)));
(props.get(("imageview1"))).vw.setTop((int)((0.3d)*height));
(props.get(("imageview1"))).vw.setHeight((int)((0.8d)*height-(0.3d)*height));
(props.get(("affisichern"))).vw.setLeft(0);
(props.get(("affisichern"))).vw.setWidth((int)((0.45d)*width-(0d)));
(props.get(("affisichern"))).vw.setTop((int)((0.9d)*height));
(props.get(("affisichern"))).vw.setHeight((int)((1d)*height-(0.9d)*height));
(props.get(("savenew"))).vw.setLeft((int)((0.55d)*width));
(props.get(("savenew"))).vw.setWidth((int)((1d)*width-(0.55d)*width));
(props.get(("savenew"))).vw.setTop((int)((0.9d)*height));
(props.get(("savenew"))).vw.setHeight((int)((1d)*height-(0.9d)*height));
}
/**
 * The width formula reduces to 640/480 of the left offset, which is a third of width, because the
 * +0.25w and -0.25w terms cancel. For width 480 and height 320, the image spans x 120 to 280 and y
 * 112 to 256.
 */
public static void LS_480x320_1(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
(props.get(("imageview1"))).vw.setLeft((int)((0.25d)*width));
(props.get(("imageview1"))).vw.setWidth((int)(640d*((0.25d)*width)/480d+(0.25d)*width-(0.25d)*width));
(props.get(("imageview1"))).vw.setTop((int)((0.35d)*height));
(props.get(("imageview1"))).vw.setHeight((int)((0.8d)*height-(0.35d)*height));
}
/**
 * Only some bounds are set here. The left and width of edittext1, the width and height of play and
 * record, and the height of eingabeok keep their existing values. eingabeok and lgesamt receive
 * the same left, width and top, running from 30% to 100% of width and starting at 20% of height.
 */
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPane, anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map CreatedObjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float Scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
(props.get(("edittext1"))).vw.setTop(0);
(props.get(("edittext1"))).vw.setHeight((int)((0.2d)*height-(0d)));
(props.get(("play"))).vw.setLeft((int)((0d)*width));
(props.get(("play"))).vw.setTop((int)((0.2d)*height));
(props.get(("record"))).vw.setLeft((int)((0.15d)*width));
(props.get(("record"))).vw.setTop((int)((0.2d)*height));
(props.get(("eingabeok"))).vw.setLeft((int)((0.3d)*width));
(props.get(("eingabeok"))).vw.setWidth((int)((1d)*width-(0.3d)*width));
(props.get(("eingabeok"))).vw.setTop((int)((0.2d)*height));
(props.get(("lgesamt"))).vw.setLeft((int)((0.3d)*width));
(props.get(("lgesamt"))).vw.setWidth((int)((1d)*width-(0.3d)*width));
(props.get(("lgesamt"))).vw.setTop((int)((0.2d)*height));
(props.get(("lgesamt"))).vw.setHeight((int)((0.3d)*height-(0.2d)*height));
(props.get(("affisichern"))).vw.setLeft((int)((0d)*width));
(props.get(("affisichern"))).vw.setWidth((int)((0.45d)*width-(0d)*width));
(props.get(("affisichern"))).vw.setTop((int)((0.9d)*height));
(props.get(("affisichern"))).vw.setHeight((int)((1d)*height-(0.9d)*height));
(props.get(("savenew"))).vw.setLeft((int)((0.55d)*width));
(props.get(("savenew"))).vw.setWidth((int)((1d)*width-(0.55d)*width));
(props.get(("savenew"))).vw.setTop((int)((0.9d)*height));
(props.get(("savenew"))).vw.setHeight((int)((1d)*height-(0.9d)*height));
}
}
