/*
 * After scaling all views at rate 0.3, this makes listview1 fill the whole screen by setting its
 * left and top to 0 and its size to the given width and height.
 */
package day.wiseman.insurance.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_vin_search{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width , int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("listview1").vw.setTop((int)(0d));
views.get("listview1").vw.setHeight((int)((height * 1d - 0d)));
views.get("listview1").vw.setLeft((int)(0d));
views.get("listview1").vw.setWidth((int)((width * 1d - 0d)));
}
}
