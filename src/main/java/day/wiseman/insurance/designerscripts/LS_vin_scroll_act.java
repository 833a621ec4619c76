/*
 * Lays out a full-screen panel with a centred line, two half-width labels and eight rows of paired
 * views, after scaling all views at rate 0.3. In each row n, vin_pN sits on the left at the line's
 * left edge and vin_eN sits 20 to its right. Both are a twelfth of the panel high. Rows stack down
 * from just below the line, each 5 below the one before. Sizes come before positions because the
 * positions read them, so the order of the blocks matters.
 */
package day.wiseman.insurance.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_vin_scroll_act{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width , int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("vin_scroll_panel").vw.setTop((int)(0d));
views.get("vin_scroll_panel").vw.setHeight((int)((1d * height - 0d)));
views.get("vin_scroll_panel").vw.setLeft((int)(0d));
views.get("vin_scroll_panel").vw.setWidth((int)((1d * width - 0d)));
views.get("l_line").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() * 80d / 100d));
// l_line is 80% of the panel wide and centred. At width 1080 it is 864 wide and starts at 108, and
// its left edge becomes the left margin for the rows below.
views.get("l_line").vw.setLeft((int)(views.get("vin_scroll_panel").vw.getWidth() / 2d - views.get("l_line").vw.getWidth() / 2d));
views.get("vin_scroll_label1").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2d - 20d));
views.get("vin_scroll_label2").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2d - 20d));
views.get("vin_scroll_label2").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
// Both labels are half the panel less 20. label2 starts at the line's left and label1 right after
// it, so at width 1080 they start at 108 and 628.
views.get("vin_scroll_label1").vw.setLeft((int)(views.get("vin_scroll_label2").vw.getLeft() + views.get("vin_scroll_label2").vw.getWidth()));
// Each of the sixteen row views is a twelfth of the panel high, 160 at height 1920. The eight rows
// therefore take two thirds of the panel plus the gaps. Heights are set before the tops that read
// them.
views.get("vin_e1").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p1").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e2").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p2").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e3").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p3").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e4").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p4").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e5").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p5").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e6").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p6").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e7").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p7").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_e8").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
views.get("vin_p8").vw.setHeight((int)(views.get("vin_scroll_panel").vw.getHeight() / 12d));
// Row views are the panel width over 2.5, less 20, which is 412 at width 1080. vin_pN sits at 108
// and vin_eN at 108 + 412 + 20 = 540.
views.get("vin_e1").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p1").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p1").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
// Every vin_eN left below reads vin_p1 rather than its own vin_pN. All vin_pN share the same left
// and width, so this gives the same 540, but vin_p1 must be placed before any of them.
views.get("vin_e1").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e2").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p2").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p2").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e2").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e3").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p3").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p3").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e3").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e4").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p4").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p4").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e4").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e5").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p5").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p5").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e5").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e6").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p6").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p6").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e6").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e7").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p7").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p7").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e7").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
views.get("vin_e8").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p8").vw.setWidth((int)(views.get("vin_scroll_panel").vw.getWidth() / 2.5d - 20d));
views.get("vin_p8").vw.setLeft((int)(views.get("l_line").vw.getLeft()));
views.get("vin_e8").vw.setLeft((int)(views.get("vin_p1").vw.getLeft() + views.get("vin_p1").vw.getWidth() + 20d));
// l_line's top is not set here, so it keeps its scaled value. The first row starts 10 below it,
// and each vin_pN copies its partner's top.
views.get("vin_e1").vw.setTop((int)(views.get("l_line").vw.getTop() + 10d));
views.get("vin_p1").vw.setTop((int)(views.get("vin_e1").vw.getTop()));
// Each row starts 5 below the previous row's bottom. With height 1920, row n starts at the line
// top + 10 + 165 × (n − 1), so row 8 starts 1165 below the line and ends 1325 below it.
views.get("vin_e2").vw.setTop((int)(views.get("vin_e1").vw.getTop() + views.get("vin_e1").vw.getHeight() + 5d));
views.get("vin_p2").vw.setTop((int)(views.get("vin_e2").vw.getTop()));
views.get("vin_e3").vw.setTop((int)(views.get("vin_e2").vw.getTop() + views.get("vin_e2").vw.getHeight() + 5d));
views.get("vin_p3").vw.setTop((int)(views.get("vin_e3").vw.getTop()));
views.get("vin_e4").vw.setTop((int)(views.get("vin_e3").vw.getTop() + views.get("vin_e3").vw.getHeight() + 5d));
views.get("vin_p4").vw.setTop((int)(views.get("vin_e4").vw.getTop()));
views.get("vin_e5").vw.setTop((int)(views.get("vin_e4").vw.getTop() + views.get("vin_e4").vw.getHeight() + 5d));
views.get("vin_p5").vw.setTop((int)(views.get("vin_e5").vw.getTop()));
views.get("vin_e6").vw.setTop((int)(views.get("vin_e5").vw.getTop() + views.get("vin_e5").vw.getHeight() + 5d));
views.get("vin_p6").vw.setTop((int)(views.get("vin_e6").vw.getTop()));
views.get("vin_e7").vw.setTop((int)(views.get("vin_e6").vw.getTop() + views.get("vin_e6").vw.getHeight() + 5d));
views.get("vin_p7").vw.setTop((int)(views.get("vin_e7").vw.getTop()));
views.get("vin_e8").vw.setTop((int)(views.get("vin_e7").vw.getTop() + views.get("vin_e7").vw.getHeight() + 5d));
views.get("vin_p8").vw.setTop((int)(views.get("vin_e8").vw.getTop()));
}
}
