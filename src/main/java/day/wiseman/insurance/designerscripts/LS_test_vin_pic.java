/*
 * After scaling all views at rate 0.3, this stretches panel1 across the full width and over the
 * top 40% of the height, which is 768 pixels when the height is 1920.
 */
package day.wiseman.insurance.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_test_vin_pic{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width , int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setTop((int)(0d));
views.get("panel1").vw.setHeight((int)((0.4d * height - 0d)));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d * width - 0d)));
}
}
