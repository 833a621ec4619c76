/*
 * Places one layout's views in pixels after scaling all views at rate 0.3. A full-screen panel1
 * holds a label, a text field below it and a button below that, all centred horizontally. A header
 * band covers 11% to 18% of the height.
 */
package day.wiseman.insurance.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_sms{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width , int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("label_head").vw.setLeft((int)(0d));
views.get("label_head").vw.setWidth((int)((1d * width - 0d)));
views.get("label_head").vw.setTop((int)((0.11d * height)));
views.get("label_head").vw.setHeight((int)((0.18d * height - 0.11d * height)));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d * width - 0d)));
views.get("panel1").vw.setTop((int)(0d));
views.get("panel1").vw.setHeight((int)((1d * height - 0d)));
views.get("edittext1").vw.setWidth((int)(views.get("panel1").vw.getWidth() * 80d / 100d));
views.get("label1").vw.setWidth((int)(views.get("panel1").vw.getWidth() * 80d / 100d));
views.get("label1").vw.setTop((int)(views.get("panel1").vw.getHeight() * 20d / 100d));
views.get("edittext1").vw.setLeft((int)(views.get("panel1").vw.getWidth() / 2d - views.get("edittext1").vw.getWidth() / 2d));
// label1's left uses edittext1's width, which is set above, not its own width. Both are 80% of the
// panel, so they line up at 108 when the width is 1080.
views.get("label1").vw.setLeft((int)(views.get("panel1").vw.getWidth() / 2d - views.get("edittext1").vw.getWidth() / 2d));
views.get("edittext1").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()));
views.get("button1").vw.setWidth((int)(views.get("panel1").vw.getWidth() * 60d / 100d));
views.get("button1").vw.setLeft((int)(views.get("panel1").vw.getWidth() / 2d - views.get("button1").vw.getWidth() / 2d));
// button1 is 60% of the panel wide, centred, and sits 20 below the field. At width 1080 it is 648
// wide and starts at 216.
views.get("button1").vw.setTop((int)(views.get("edittext1").vw.getTop() + views.get("edittext1").vw.getHeight() + 20d));
views.get("label3").vw.setLeft((int)(views.get("panel1").vw.getWidth() / 2d - views.get("edittext1").vw.getWidth() / 2d));
views.get("label2").vw.setTop((int)(views.get("button1").vw.getTop() + views.get("button1").vw.getHeight() + 10d));
}
}
