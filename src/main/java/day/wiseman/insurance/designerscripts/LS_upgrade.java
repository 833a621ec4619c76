/*
 * After scaling all views at rate 0.3, fills the screen with panel1 and gives a progress bar and
 * two labels the same 100-pixel side margins.
 */
package day.wiseman.insurance.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_upgrade{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width , int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("panel1").vw.setTop((int)(0d));
views.get("panel1").vw.setHeight((int)((height * 1d - 0d)));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((width * 1d - 0d)));
views.get("progressbar1").vw.setWidth((int)(views.get("panel1").vw.getWidth() - 200d));
views.get("progressbar1").vw.setLeft((int)(100d));
// The height copies the width just set, which makes the bar square: at width 1080 it is 880 by
// 880.
views.get("progressbar1").vw.setHeight((int)(views.get("progressbar1").vw.getWidth()));
views.get("label1").vw.setWidth((int)(views.get("panel1").vw.getWidth() - 200d));
views.get("label1").vw.setLeft((int)(100d));
views.get("label2").vw.setWidth((int)(views.get("panel1").vw.getWidth() - 200d));
views.get("label2").vw.setLeft((int)(100d));
}
}
