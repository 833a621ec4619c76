/*
 * Lays out one screen's views for a given screen width and height by writing positions and sizes
 * into the view wrappers held in a map keyed by view name. It first applies library-wide scaling.
 * It then sizes the full-screen container panels as percentages of the screen. Every other view is
 * placed from the current size and position of a parent or sibling, which it reads back through
 * the getters. Because later steps read values written by earlier ones, reordering lines changes
 * the result, and a key missing from the map makes get return null and throws
 * NullPointerException.
 */
package day.wiseman.insurance.designerscripts;

/**
 * Holds a single static method and no fields, so views coordinate only through the values written
 * to and read back from the wrappers themselves.
 */
public class LS_layout1 {

// Designer script: positions and sizes the views of layout1 for the given screen size.
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate must be set before scaleAll so scaling uses 0.3. Scaling runs before any explicit
// placement, so every property assigned below overrides what scaleAll produced for it.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Percent anchors follow the pattern (int)(p / 100 * size). On a 1080x1920 screen this gives left
// 0, width 1080, top 11% = 211.2 → 211, and height (18% − 11%) = 345.6 − 211.2 = 134.4 → 134. Each
// cast truncates, so results never round up.
views.get("label_tasvir").vw.setLeft((int)(0d / 100 * width));
views.get("label_tasvir").vw.setWidth((int)((100d -0) / 100 * width));
views.get("label_tasvir").vw.setTop((int)(11d / 100 * height));
views.get("label_tasvir").vw.setHeight((int)((18d / 100 * height) - (11d / 100 * height)));
// regpanel covers the whole screen; optionslist is centred against it further down.
views.get("regpanel").vw.setTop((int)(0d / 100 * height));
views.get("regpanel").vw.setHeight((int)((100d -0) / 100 * height));
views.get("regpanel").vw.setLeft((int)(0d / 100 * width));
views.get("regpanel").vw.setWidth((int)((100d -0) / 100 * width));
// First-pass box for optionslist: 40% height, 20 px left inset, width 80% minus 20 (1080 → 864 −
// 20 = 844). Top and left are replaced next, and the height is replaced later.
views.get("optionslist").vw.setTop((int)(0d / 100 * height));
views.get("optionslist").vw.setHeight((int)((40d -0) / 100 * height));
views.get("optionslist").vw.setLeft((int)(20));
views.get("optionslist").vw.setWidth((int)((80d / 100 * width) - 20d));
// Re-anchors optionslist to a quarter of regpanel's height and centres it horizontally. With
// widths 1080 and 844: 540 − 422 = 118. This needs regpanel sized first.
views.get("optionslist").vw.setTop((int)(views.get("regpanel").vw.getHeight()/(double)4));
views.get("optionslist").vw.setLeft((int)(views.get("regpanel").vw.getWidth()/(double)2-views.get("optionslist").vw.getWidth()/(double)2));
// Each option row (opl1, op2–op5) spans optionslist's width minus 20 at left 10, leaving a 10 px
// margin on both sides (844 → 824).
views.get("opl1").vw.setWidth((int)(views.get("optionslist").vw.getWidth()-20d));
views.get("opl1").vw.setLeft((int)(10));
views.get("op2").vw.setWidth((int)(views.get("optionslist").vw.getWidth()-20d));
views.get("op2").vw.setLeft((int)(10));
views.get("op3").vw.setWidth((int)(views.get("optionslist").vw.getWidth()-20d));
views.get("op3").vw.setLeft((int)(10));
views.get("op4").vw.setWidth((int)(views.get("optionslist").vw.getWidth()-20d));
views.get("op4").vw.setLeft((int)(10));
views.get("op5").vw.setWidth((int)(views.get("optionslist").vw.getWidth()-20d));
views.get("op5").vw.setLeft((int)(10));
// Centres optionlist_bt horizontally inside optionslist. The button's own width is not set here,
// so it keeps its scaled value.
views.get("optionlist_bt").vw.setLeft((int)(views.get("optionslist").vw.getWidth()/(double)2-views.get("optionlist_bt").vw.getWidth()/(double)2));
views.get("optionslist").vw.setHeight((int)(views.get("form_panel").vw.getHeight()*60/100.0));
// Pins the button 10 px above optionslist's bottom edge using the height just assigned; e.g.
// height 1152 and button 120 give top 1022.
views.get("optionlist_bt").vw.setTop((int)(views.get("optionslist").vw.getHeight()-views.get("optionlist_bt").vw.getHeight()-10d));
// panel1 fills the screen and is the reference size for most views that follow.
views.get("panel1").vw.setTop((int)(0d / 100 * height));
views.get("panel1").vw.setHeight((int)((100d -0) / 100 * height));
views.get("panel1").vw.setLeft((int)(0d / 100 * width));
views.get("panel1").vw.setWidth((int)((100d -0) / 100 * width));
// damage_panel takes 85% of panel1's width and 95% of its height, centred horizontally, with a 10
// px top. At 1080 wide: width 918, left 540 − 459 = 81.
views.get("damage_panel").vw.setWidth((int)(views.get("panel1").vw.getWidth()*85/100.0));
views.get("damage_panel").vw.setLeft((int)(views.get("panel1").vw.getWidth()/(double)2-views.get("damage_panel").vw.getWidth()/(double)2));
views.get("damage_panel").vw.setHeight((int)(views.get("panel1").vw.getHeight()*95/100.0));
views.get("damage_panel").vw.setTop((int)(10));
// The header label spans damage_panel and takes a twelfth of its height.
views.get("damage_label").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()));
views.get("damage_label").vw.setHeight((int)(views.get("damage_panel").vw.getHeight()/(double)12));
// The six damage fields share one width, damage_panel's width minus 80, at left 40, giving 40 px
// side margins (918 → 838).
views.get("damage_t1").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()-80d));
views.get("damage_t1").vw.setLeft((int)(40));
views.get("damage_t2").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()-80d));
views.get("damage_t2").vw.setLeft((int)(40));
views.get("damage_t3").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()-80d));
views.get("damage_t3").vw.setLeft((int)(40));
views.get("damage_t4").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()-80d));
views.get("damage_t4").vw.setLeft((int)(40));
views.get("damage_t5").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()-80d));
views.get("damage_t5").vw.setLeft((int)(40));
views.get("damage_t6").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()-80d));
views.get("damage_t6").vw.setLeft((int)(40));
// Field heights use panel1's height rather than damage_panel's: 1920 / 12 = 160.
views.get("damage_t1").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)12));
views.get("damage_t2").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)12));
views.get("damage_t3").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)12));
views.get("damage_t4").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)12));
views.get("damage_t5").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)12));
views.get("damage_t6").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)12));
// Stacks the fields top-down: t1 sits 80 px below the label's bottom, and each later field sits 5
// px below the previous one. Each line reads the top just written above it, so these six lines
// must stay in this order.
views.get("damage_t1").vw.setTop((int)(views.get("damage_label").vw.getTop()+views.get("damage_label").vw.getHeight() + 80d));
views.get("damage_t2").vw.setTop((int)(views.get("damage_t1").vw.getTop()+views.get("damage_t1").vw.getHeight() + 5d));
views.get("damage_t3").vw.setTop((int)(views.get("damage_t2").vw.getTop()+views.get("damage_t2").vw.getHeight() + 5d));
views.get("damage_t4").vw.setTop((int)(views.get("damage_t3").vw.getTop()+views.get("damage_t3").vw.getHeight() + 5d));
views.get("damage_t5").vw.setTop((int)(views.get("damage_t4").vw.getTop()+views.get("damage_t4").vw.getHeight() + 5d));
views.get("damage_t6").vw.setTop((int)(views.get("damage_t5").vw.getTop()+views.get("damage_t5").vw.getHeight() + 5d));
// Both buttons subtract damage_ok's height, so their tops match and their bottoms sit 15 px above
// damage_panel's bottom only while the two heights are equal.
views.get("damage_ok").vw.setTop((int)(views.get("damage_panel").vw.getHeight()-views.get("damage_ok").vw.getHeight()-15d));
views.get("damage_cancel").vw.setTop((int)(views.get("damage_panel").vw.getHeight()-views.get("damage_ok").vw.getHeight()-15d));
// Splits the panel into two buttons of half its width minus 15. With 918: each 444 wide, cancel at
// 15–459, and ok starting 5 px later at 464.
views.get("damage_ok").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()/(double)2-15d));
views.get("damage_cancel").vw.setWidth((int)(views.get("damage_panel").vw.getWidth()/(double)2-15d));
views.get("damage_cancel").vw.setLeft((int)(15));
views.get("damage_ok").vw.setLeft((int)(views.get("damage_cancel").vw.getLeft()+views.get("damage_cancel").vw.getWidth() + 5d));
// cam matches panel1's size; targetimage and helpimage copy cam's dimensions (helpimage's height
// comes from panel1 directly).
views.get("cam").vw.setHeight((int)((views.get("panel1").vw.getHeight())));
views.get("cam").vw.setWidth((int)((views.get("panel1").vw.getWidth())));
views.get("targetimage").vw.setWidth((int)(views.get("cam").vw.getWidth()));
views.get("targetimage").vw.setHeight((int)(views.get("cam").vw.getHeight()));
// ftp_p_panel is another full-screen container.
views.get("ftp_p_panel").vw.setTop((int)(0d / 100 * height));
views.get("ftp_p_panel").vw.setHeight((int)((100d -0) / 100 * height));
views.get("ftp_p_panel").vw.setLeft((int)(0d / 100 * width));
views.get("ftp_p_panel").vw.setWidth((int)((100d -0) / 100 * width));
views.get("helpimage").vw.setWidth((int)(views.get("cam").vw.getWidth()));
views.get("helpimage").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
// reset_panel is half of panel1's width and two thirds of its height, at left 50 and centred
// vertically. At 1920 high: height 1280, top 960 − 640 = 320.
views.get("reset_panel").vw.setWidth((int)(views.get("panel1").vw.getWidth()/(double)2));
views.get("reset_panel").vw.setHeight((int)(views.get("panel1").vw.getHeight()*2/(double)3));
views.get("reset_panel").vw.setLeft((int)(50));
views.get("reset_panel").vw.setTop((int)(views.get("panel1").vw.getHeight()/(double)2-views.get("reset_panel").vw.getHeight()/(double)2));
// gauge takes half of panel1's width at left 20, and both counters start 30 px past its right edge
// (1080 → 20 + 540 + 30 = 590). gauge's height is assigned further down.
views.get("gauge").vw.setWidth((int)(views.get("panel1").vw.getWidth()/(double)2));
views.get("gauge").vw.setLeft((int)(20));
views.get("counter").vw.setLeft((int)(views.get("gauge").vw.getLeft()+views.get("gauge").vw.getWidth() + 30d));
views.get("counter2").vw.setLeft((int)(views.get("gauge").vw.getLeft()+views.get("gauge").vw.getWidth() + 30d));
// form_panel is set to panel1's size at the origin; the vehicle form fields below derive from it.
views.get("form_panel").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("form_panel").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
views.get("form_panel").vw.setLeft((int)(0));
views.get("form_panel").vw.setTop((int)(0));
// vin_code is 80% wide and a twelfth high, centred on panel1 at 25% of its height. On 1080x1920:
// 864x160, left 108, top 480.
views.get("vin_code").vw.setWidth((int)(views.get("form_panel").vw.getWidth()*80/100.0));
views.get("vin_code").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)12));
// button2 sits 5 px below vin_code's top with its right edge flush with vin_code's right edge:
// left = 108 + 864 − its width.
views.get("button2").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)13));
views.get("vin_code").vw.setLeft((int)(views.get("panel1").vw.getWidth()/(double)2-views.get("vin_code").vw.getWidth()/(double)2));
views.get("vin_code").vw.setTop((int)(views.get("panel1").vw.getHeight()*25/100.0));
views.get("button2").vw.setTop((int)(views.get("panel1").vw.getHeight()*25/100.0+5d));
views.get("button2").vw.setLeft((int)(views.get("vin_code").vw.getLeft()+views.get("vin_code").vw.getWidth()-views.get("button2").vw.getWidth()));
// price starts 10 px below vin_code (480 + 160 + 10 = 650) at two thirds of vin_code's width (864
// / 1.5 = 576).
views.get("price").vw.setTop((int)(views.get("vin_code").vw.getTop()+views.get("vin_code").vw.getHeight() + 10d));
views.get("price").vw.setWidth((int)(views.get("vin_code").vw.getWidth()/1.5));
views.get("price").vw.setHeight((int)(views.get("vin_code").vw.getHeight()));
views.get("labelan").vw.setTop((int)(views.get("vin_code").vw.getTop()+views.get("vin_code").vw.getHeight() + 10d));
views.get("labelan").vw.setHeight((int)(views.get("vin_code").vw.getHeight()));
// Aligns labelan's right edge with price's right edge, using price's left and width as they stand
// when this line runs.
views.get("labelan").vw.setLeft((int)(views.get("price").vw.getLeft()+views.get("price").vw.getWidth()-views.get("labelan").vw.getWidth()));
// tb1 matches vin_code's size. Its left reuses vin_code's width, which is equal because both are
// 80% of the same width. It is placed 10 px below price.
views.get("tb1").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)12));
views.get("tb1").vw.setWidth((int)(views.get("form_panel").vw.getWidth()*80/100.0));
views.get("tb1").vw.setLeft((int)(views.get("panel1").vw.getWidth()/(double)2-views.get("vin_code").vw.getWidth()/(double)2));
views.get("tb1").vw.setTop((int)(views.get("price").vw.getTop()+views.get("price").vw.getHeight()+10d));
// splabel takes exactly tb1's size, left edge and top, so the two occupy the same rectangle.
views.get("splabel").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)12));
views.get("splabel").vw.setWidth((int)(views.get("form_panel").vw.getWidth()*80/100.0));
views.get("splabel").vw.setLeft((int)(views.get("tb1").vw.getLeft()));
views.get("splabel").vw.setTop((int)(views.get("price").vw.getTop()+views.get("price").vw.getHeight()+10d));
views.get("model").vw.setTop((int)(views.get("price").vw.getTop()));
// model fills the rest of price's row: 864 − 576 − 4 = 284 wide.
views.get("model").vw.setWidth((int)(views.get("vin_code").vw.getWidth()-views.get("price").vw.getWidth()-4d));
// Price's left must be set before model's left, which is computed from it next: 108 + 576 + 5 =
// 689.
views.get("price").vw.setLeft((int)(views.get("vin_code").vw.getLeft()));
views.get("model").vw.setLeft((int)(views.get("price").vw.getLeft()+views.get("price").vw.getWidth()+5d));
views.get("model").vw.setHeight((int)(views.get("price").vw.getHeight()));
// vin_ask1 begins the yes/no block 10 px under tb1, aligned with vin_code's left edge.
views.get("vin_ask1").vw.setWidth((int)(views.get("panel1").vw.getWidth()*80/100.0));
views.get("vin_ask1").vw.setTop((int)(views.get("tb1").vw.getTop()+views.get("tb1").vw.getHeight() + 10d));
views.get("vin_ask1").vw.setLeft((int)(views.get("vin_code").vw.getLeft()));
// vin_yes and vin_no are a seventeenth of panel1's height (1920 → 112) and share vin_ask1's top.
// vin_no takes vin_code's left edge, and vin_yes sits 5 px to its right, so vin_no must be placed
// first.
views.get("vin_yes").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)17));
views.get("vin_yes").vw.setTop((int)(views.get("vin_ask1").vw.getTop()));
views.get("vin_no").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)17));
views.get("vin_no").vw.setTop((int)(views.get("vin_yes").vw.getTop()));
views.get("vin_no").vw.setLeft((int)(views.get("vin_code").vw.getLeft()));
views.get("vin_yes").vw.setLeft((int)(views.get("vin_no").vw.getLeft()+views.get("vin_no").vw.getWidth()+5d));
views.get("vin_fabric").vw.setWidth((int)(views.get("panel1").vw.getWidth()*80/100.0));
views.get("vin_fabric").vw.setLeft((int)(views.get("vin_code").vw.getLeft()));
views.get("vin_fabric").vw.setTop((int)(views.get("vin_no").vw.getTop()+views.get("vin_no").vw.getHeight() + 5d));
// The second yes/no pair is an eighteenth high (1920 → 106) and sits 5 px under vin_no. fabric_yes
// uses the same formula as vin_yes, so it shares that column.
views.get("vin_fabric_yes").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)18));
views.get("vin_fabric_no").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)18));
views.get("vin_fabric_yes").vw.setTop((int)(views.get("vin_no").vw.getTop()+views.get("vin_no").vw.getHeight() + 5d));
views.get("vin_fabric_no").vw.setTop((int)(views.get("vin_fabric_yes").vw.getTop()));
views.get("vin_fabric_no").vw.setLeft((int)(views.get("vin_code").vw.getLeft()));
views.get("vin_fabric_yes").vw.setLeft((int)(views.get("vin_no").vw.getLeft()+views.get("vin_no").vw.getWidth() + 5d));
// vin_scroll starts 10 px under the second yes/no pair and spans form_panel. Its height, a quarter
// of form_panel, is assigned further down.
views.get("vin_scroll").vw.setTop((int)(views.get("vin_fabric_yes").vw.getTop()+views.get("vin_fabric_yes").vw.getHeight() + 10d));
views.get("vin_scroll").vw.setWidth((int)(views.get("form_panel").vw.getWidth()));
// vin_count is 10 px shorter than vin_code and 10 px narrower than its own new height, then sits
// 10 px above vin_code. With 160: 150 high, 140 wide, top 480 − 150 − 10 = 320.
views.get("vin_count").vw.setHeight((int)(views.get("vin_code").vw.getHeight()-10d));
views.get("vin_count").vw.setWidth((int)(views.get("vin_count").vw.getHeight()-10d));
views.get("vin_count").vw.setLeft((int)(10));
views.get("vin_count").vw.setTop((int)(views.get("vin_code").vw.getTop()-views.get("vin_count").vw.getHeight()-10d));
// vin_help is a square a tenth of form_panel's height (192) kept 10 px from the right edge: 1080 −
// 192 − 10 = 878.
views.get("vin_help").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)10));
views.get("vin_help").vw.setWidth((int)(views.get("vin_help").vw.getHeight()));
views.get("vin_help").vw.setLeft((int)(views.get("form_panel").vw.getWidth()-views.get("vin_help").vw.getWidth()-10d));
// vin_bt and show_damage are each a third of the width (360) and a fourteenth of the height (137).
// vin_bt starts 5 px right of centre (545) and show_damage ends 5 px left of it (175). Both tops
// use vin_bt's height: 1920 − 137 − 20 = 1763.
views.get("vin_bt").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)14));
views.get("vin_bt").vw.setWidth((int)(views.get("form_panel").vw.getWidth()/(double)3));
views.get("vin_bt").vw.setLeft((int)(views.get("form_panel").vw.getWidth()/(double)2+5d));
views.get("vin_bt").vw.setTop((int)(views.get("form_panel").vw.getHeight()-views.get("vin_bt").vw.getHeight()-20d));
views.get("show_damage").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)14));
views.get("show_damage").vw.setWidth((int)(views.get("form_panel").vw.getWidth()/(double)3));
views.get("show_damage").vw.setLeft((int)(views.get("form_panel").vw.getWidth()/(double)2-views.get("show_damage").vw.getWidth()-5d));
views.get("show_damage").vw.setTop((int)(views.get("form_panel").vw.getHeight()-views.get("vin_bt").vw.getHeight()-20d));
views.get("vin_scroll").vw.setHeight((int)(views.get("form_panel").vw.getHeight()/(double)4));
// splash is full screen; splasdn covers its lower 60%, starting at 40% of its height.
views.get("splash").vw.setTop((int)(0d / 100 * height));
views.get("splash").vw.setHeight((int)((100d -0) / 100 * height));
views.get("splash").vw.setLeft((int)(0d / 100 * width));
views.get("splash").vw.setWidth((int)((100d -0) / 100 * width));
views.get("splasdn").vw.setWidth((int)(views.get("splash").vw.getWidth()));
views.get("splasdn").vw.setHeight((int)(views.get("splash").vw.getHeight()*60/100.0));
views.get("splasdn").vw.setTop((int)(views.get("splash").vw.getHeight()*40/100.0));
// ddd is a square 70% of splash's width, centred both ways: 756 px, top 960 − 378 = 582, left 540
// − 378 = 162.
views.get("ddd").vw.setWidth((int)(views.get("splash").vw.getWidth()*70/100.0));
views.get("ddd").vw.setHeight((int)(views.get("ddd").vw.getWidth()));
views.get("ddd").vw.setTop((int)(views.get("splash").vw.getHeight()/(double)2-views.get("ddd").vw.getHeight()/(double)2));
views.get("ddd").vw.setLeft((int)(views.get("splash").vw.getWidth()/(double)2-views.get("ddd").vw.getWidth()/(double)2));
views.get("verlabel").vw.setWidth((int)(views.get("splash").vw.getWidth()));
views.get("verlabel").vw.setLeft((int)(0));
// menu_panel is full screen; dn is a full-width bar whose height is 20% of its width (216), pinned
// to the bottom at 1920 − 216 = 1704.
views.get("menu_panel").vw.setTop((int)(0d / 100 * height));
views.get("menu_panel").vw.setHeight((int)((100d -0) / 100 * height));
views.get("menu_panel").vw.setLeft((int)(0d / 100 * width));
views.get("menu_panel").vw.setWidth((int)((100d -0) / 100 * width));
views.get("dn").vw.setWidth((int)(views.get("menu_panel").vw.getWidth()));
views.get("dn").vw.setHeight((int)(views.get("dn").vw.getWidth()*20/100.0));
views.get("dn").vw.setLeft((int)(0));
views.get("dn").vw.setTop((int)(views.get("menu_panel").vw.getHeight()-views.get("dn").vw.getHeight()));
// tlll and dlll are a quarter of the width (270), inset 20 px from the left and right edges
// respectively: dlll left = 1080 − 270 − 20 = 790.
views.get("tlll").vw.setWidth((int)(views.get("menu_panel").vw.getWidth()/(double)4));
views.get("dlll").vw.setWidth((int)(views.get("menu_panel").vw.getWidth()/(double)4));
views.get("dlll").vw.setLeft((int)(views.get("menu_panel").vw.getWidth()-views.get("dlll").vw.getWidth()-20d));
views.get("tlll").vw.setLeft((int)(20));
// bg is a bottom strip a seventh of panel1's height: 274 high at top 1646.
views.get("bg").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("bg").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)7));
views.get("bg").vw.setTop((int)(views.get("panel1").vw.getHeight()-views.get("bg").vw.getHeight()));
// shutter is a square 70% of bg's height (191.8 → 191), 20 px below bg's top and 20 px from the
// right edge: left 869.
views.get("shutter").vw.setHeight((int)(views.get("bg").vw.getHeight()*70/100.0));
views.get("shutter").vw.setWidth((int)(views.get("shutter").vw.getHeight()));
views.get("shutter").vw.setTop((int)(views.get("bg").vw.getTop()+20d));
views.get("shutter").vw.setLeft((int)(views.get("bg").vw.getWidth()-views.get("shutter").vw.getWidth()-20d));
// seekbar1's top is offset into the shutter by its height / 2.8, and seekbar2 sits 10 px under it.
// Both are panel1's width / 2.5 = 432 wide.
views.get("seekbar1").vw.setTop((int)(views.get("shutter").vw.getTop()+views.get("shutter").vw.getHeight()/2.8));
views.get("seekbar2").vw.setTop((int)(views.get("seekbar1").vw.getTop()+views.get("seekbar1").vw.getHeight()+10d));
views.get("seekbar1").vw.setWidth((int)(views.get("panel1").vw.getWidth()/2.5));
views.get("seekbar2").vw.setWidth((int)(views.get("panel1").vw.getWidth()/2.5));
// power_key is half the shutter's size (95x95), vertically centred in bg (1646 + 137 − 47.5 →
// 1735), at left 20.
views.get("power_key").vw.setWidth((int)(views.get("shutter").vw.getWidth()/(double)2));
views.get("power_key").vw.setHeight((int)(views.get("shutter").vw.getHeight()/(double)2));
views.get("power_key").vw.setTop((int)(views.get("bg").vw.getTop()+views.get("bg").vw.getHeight()/(double)2-views.get("power_key").vw.getHeight()/(double)2));
views.get("power_key").vw.setLeft((int)(20));
// reset is a square of half the shutter's width, 20 px right of power_key (left 135), centred in
// bg like power_key.
views.get("reset").vw.setWidth((int)(views.get("shutter").vw.getWidth()/(double)2));
views.get("reset").vw.setHeight((int)(views.get("reset").vw.getWidth()));
views.get("reset").vw.setLeft((int)(views.get("power_key").vw.getLeft()+views.get("power_key").vw.getWidth() + 20d));
views.get("reset").vw.setTop((int)(views.get("bg").vw.getTop()+views.get("bg").vw.getHeight()/(double)2-views.get("reset").vw.getHeight()/(double)2));
// The seekbars start 20 px past reset (135 + 95 + 20 = 250), so reset must be placed before these
// lines.
views.get("seekbar1").vw.setLeft((int)(views.get("reset").vw.getLeft()+views.get("reset").vw.getWidth() + 20d));
views.get("seekbar2").vw.setLeft((int)(views.get("reset").vw.getLeft()+views.get("reset").vw.getWidth() + 20d));
// icons is a square of panel1's width / 4.5 (240) at top 10, 10 px from the right edge: left 830.
views.get("icons").vw.setTop((int)(10));
views.get("icons").vw.setWidth((int)(views.get("panel1").vw.getWidth()/4.5));
views.get("icons").vw.setHeight((int)(views.get("icons").vw.getWidth()));
views.get("icons").vw.setLeft((int)(views.get("panel1").vw.getWidth()-views.get("icons").vw.getWidth()-10d));
// A fortieth of panel1's height: 1920 → 48.
views.get("gauge").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)40));
// time_l, date_l and zacc each start 10 px before panel1's right edge.
views.get("time_l").vw.setLeft((int)(views.get("panel1").vw.getWidth()-10d));
views.get("date_l").vw.setLeft((int)(views.get("panel1").vw.getWidth()-10d));
views.get("zacc").vw.setLeft((int)(views.get("panel1").vw.getWidth()-10d));
// options_label's left is icons' left plus twice options_label's own height, so it depends on
// whatever height that label already has.
views.get("options_label").vw.setLeft((int)(views.get("icons").vw.getLeft()+views.get("options_label").vw.getHeight()*2));
// Twice icons' width (480). The line after casts the wrapper to TextViewWrapper to blank the text,
// which throws ClassCastException if the view is not that type.
views.get("options_label").vw.setWidth((int)(views.get("icons").vw.getWidth()*2));
((anywheresoftware.b4a.objects.TextViewWrapper)views.get("options_label").vw).setText("");
// Stacks the three labels upward from bg, each one's own width plus 20 px above the previous top,
// so each line needs the one before it.
views.get("time_l").vw.setTop((int)(views.get("bg").vw.getTop()-views.get("time_l").vw.getWidth()-20d));
views.get("date_l").vw.setTop((int)(views.get("time_l").vw.getTop()-views.get("date_l").vw.getWidth()-20d));
views.get("zacc").vw.setTop((int)(views.get("date_l").vw.getTop()-views.get("zacc").vw.getWidth()-20d));
views.get("options_label").vw.setTop((int)(1));
// mnu4 is only resized further down, so call_bt and mnu1 double the height mnu4 has at this point.
views.get("call_bt").vw.setHeight((int)(views.get("mnu4").vw.getHeight()*2));
views.get("call_bt").vw.setWidth((int)(views.get("call_bt").vw.getHeight()));
views.get("mnu1").vw.setHeight((int)(views.get("mnu4").vw.getHeight()*2));
// mnu1's width comes from call_bt's height, making it square when the two heights match.
views.get("mnu1").vw.setWidth((int)(views.get("call_bt").vw.getHeight()));
// mnu2, mnu3 and mnu4 are full-width bars, each a seventh of panel1's height (274); each lm label
// matches its bar's width.
views.get("mnu2").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)7));
views.get("mnu2").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("lm2").vw.setWidth((int)(views.get("mnu2").vw.getWidth()));
views.get("lm2").vw.setLeft((int)(0));
views.get("mnu3").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)7));
views.get("mnu3").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("lm3").vw.setWidth((int)(views.get("mnu3").vw.getWidth()));
views.get("mnu4").vw.setHeight((int)(views.get("panel1").vw.getHeight()/(double)7));
views.get("mnu4").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("lm4").vw.setWidth((int)(views.get("mnu4").vw.getWidth()));
// mnu6 is a square matching call_bt's height.
views.get("mnu6").vw.setHeight((int)(views.get("call_bt").vw.getHeight()));
views.get("mnu6").vw.setWidth((int)(views.get("mnu6").vw.getHeight()));
// sendmore, lice_showbt, sended and rating are 1080 / 3.5 = 308 wide. Every one takes sendmore's
// width as its height, so they are squares only while their widths match sendmore's.
views.get("sendmore").vw.setWidth((int)(views.get("panel1").vw.getWidth()/3.5));
views.get("sendmore").vw.setHeight((int)(views.get("sendmore").vw.getWidth()));
views.get("lice_showbt").vw.setWidth((int)(views.get("panel1").vw.getWidth()/3.5));
views.get("lice_showbt").vw.setHeight((int)(views.get("sendmore").vw.getWidth()));
views.get("sended").vw.setWidth((int)(views.get("panel1").vw.getWidth()/3.5));
views.get("sended").vw.setHeight((int)(views.get("sendmore").vw.getWidth()));
views.get("rating").vw.setWidth((int)(views.get("panel1").vw.getWidth()/3.5));
views.get("rating").vw.setHeight((int)(views.get("sendmore").vw.getWidth()));
// smsbt is 80% of rating's width (246) and centred horizontally: 540 − 123 = 417. Its top is half
// a sendmore height below sendmore's top as it stands now.
views.get("smsbt").vw.setWidth((int)(views.get("rating").vw.getWidth()*80/100.0));
views.get("smsbt").vw.setHeight((int)(views.get("smsbt").vw.getWidth()));
views.get("smsbt").vw.setLeft((int)(views.get("panel1").vw.getWidth()/(double)2-views.get("smsbt").vw.getWidth()/(double)2));
views.get("smsbt").vw.setTop((int)(views.get("sendmore").vw.getTop()+views.get("sendmore").vw.getHeight()/(double)2));
// mnu4 starts at panel1's height / 2.5 (768). Each following bar adds its own height plus a sixth
// of mnu4's height (≈45.7): mnu2 at 1087, mnu3 at 1406. Each lm label sits 10 px below its bar's
// top.
views.get("mnu4").vw.setTop((int)(views.get("panel1").vw.getHeight()/2.5));
views.get("lm4").vw.setTop((int)(views.get("mnu4").vw.getTop()+10d));
views.get("mnu2").vw.setTop((int)(views.get("mnu4").vw.getTop()+views.get("mnu4").vw.getHeight()+views.get("mnu4").vw.getHeight()/(double)6));
views.get("lm2").vw.setTop((int)(views.get("mnu2").vw.getTop()+10d));
views.get("mnu3").vw.setTop((int)(views.get("mnu2").vw.getTop()+views.get("mnu2").vw.getHeight()+views.get("mnu4").vw.getHeight()/(double)6));
views.get("lm3").vw.setTop((int)(views.get("mnu3").vw.getTop()+10d));
views.get("lm3").vw.setLeft((int)(0));
// sendmore goes 15 px under logo1, using logo1's size and position as they are before logo1 is
// resized below.
views.get("sendmore").vw.setTop((int)(views.get("logo1").vw.getTop()+views.get("logo1").vw.getHeight()+15d));
views.get("sendmore").vw.setLeft((int)(views.get("mnu4").vw.getLeft()));
views.get("lice_showbt").vw.setTop((int)(views.get("sendmore").vw.getTop()));
// lice_showbt mirrors sendmore across the bar: left = mnu4 width − its own width − mnu4 left.
views.get("lice_showbt").vw.setLeft((int)(views.get("mnu4").vw.getWidth()-views.get("lice_showbt").vw.getWidth()-views.get("mnu4").vw.getLeft()));
// rating and sended start at four fifths of sendmore's height below its top, overlapping the first
// row's bottom fifth.
views.get("rating").vw.setTop((int)(views.get("sendmore").vw.getTop()+views.get("sendmore").vw.getHeight()-views.get("sendmore").vw.getHeight()/(double)5));
views.get("rating").vw.setLeft((int)(views.get("mnu4").vw.getWidth()-views.get("lice_showbt").vw.getWidth()-views.get("mnu4").vw.getLeft()));
views.get("sended").vw.setTop((int)(views.get("sendmore").vw.getTop()+views.get("sendmore").vw.getHeight()-views.get("sendmore").vw.getHeight()/(double)5));
views.get("sended").vw.setLeft((int)(views.get("sendmore").vw.getLeft()));
// Both logos are 4% of panel1's height (76) and four times as wide (304), placed 20 px below
// tlll's height. logo2 is 10 px from the left and logo1 10 px from the right (1080 − 304 − 10 =
// 766).
views.get("logo1").vw.setHeight((int)(views.get("panel1").vw.getHeight()*4d/100));
views.get("logo2").vw.setHeight((int)(views.get("panel1").vw.getHeight()*4d/100));
views.get("logo1").vw.setWidth((int)(views.get("logo1").vw.getHeight()*4));
views.get("logo2").vw.setWidth((int)(views.get("logo1").vw.getHeight()*4));
views.get("logo1").vw.setTop((int)(views.get("tlll").vw.getHeight()+20d));
views.get("logo2").vw.setTop((int)(views.get("tlll").vw.getHeight()+20d));
views.get("logo2").vw.setLeft((int)(10));
views.get("logo1").vw.setLeft((int)(views.get("panel1").vw.getWidth()-views.get("logo1").vw.getWidth()-10d));
// mnu1's top and left are assigned again below from call_bt's final position, and those later
// values are the ones that stay.
views.get("mnu1").vw.setTop((int)(views.get("call_bt").vw.getTop()));
views.get("mnu1").vw.setLeft((int)(views.get("panel1").vw.getWidth()/(double)2-views.get("mnu1").vw.getWidth()/(double)2));
views.get("mnu2").vw.setLeft((int)(0));
views.get("mnu3").vw.setLeft((int)(0));
views.get("mnu4").vw.setLeft((int)(0));
views.get("lm4").vw.setLeft((int)(0));
views.get("mnu6").vw.setLeft((int)(views.get("mnu1").vw.getLeft()));
// call_bt is anchored to panel1's bottom-right corner; mysettingbt, mnu6 and mnu1 then take its
// top so the bottom row lines up.
views.get("call_bt").vw.setLeft((int)(views.get("panel1").vw.getWidth()-views.get("call_bt").vw.getWidth()));
views.get("call_bt").vw.setTop((int)(views.get("panel1").vw.getHeight()-views.get("call_bt").vw.getHeight()));
views.get("mysettingbt").vw.setHeight((int)(views.get("call_bt").vw.getHeight()));
views.get("mysettingbt").vw.setWidth((int)(views.get("call_bt").vw.getHeight()));
views.get("mysettingbt").vw.setTop((int)(views.get("call_bt").vw.getTop()));
views.get("mnu6").vw.setTop((int)(views.get("call_bt").vw.getTop()));
views.get("mnu1").vw.setTop((int)(views.get("call_bt").vw.getTop()));
// mnu1 sits 20 px left of call_bt, mnu6 at left 10, and mysettingbt 10 px right of mnu6, so mnu6
// must be placed first.
views.get("mnu1").vw.setLeft((int)(views.get("call_bt").vw.getLeft()-views.get("mnu1").vw.getWidth()-20d));
views.get("mnu6").vw.setLeft((int)(10));
views.get("mysettingbt").vw.setLeft((int)(views.get("mnu6").vw.getLeft()+views.get("mnu6").vw.getWidth()+10d));
// imageviewc is a square of panel1's width / 14 (77), centred under gauge: left 20 + 270 − 38.5 →
// 251, with its top at gauge's bottom edge (gauge top + 48).
views.get("imageviewc").vw.setWidth((int)(views.get("panel1").vw.getWidth()/(double)14));
views.get("imageviewc").vw.setHeight((int)(views.get("imageviewc").vw.getWidth()));
views.get("imageviewc").vw.setLeft((int)(views.get("gauge").vw.getLeft()+views.get("gauge").vw.getWidth()/(double)2-views.get("imageviewc").vw.getWidth()/(double)2));
views.get("imageviewc").vw.setTop((int)(views.get("gauge").vw.getTop()+views.get("gauge").vw.getHeight()));
}
}
