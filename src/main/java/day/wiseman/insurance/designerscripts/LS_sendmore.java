/*
 * Sizes and places one layout's views in pixels from the screen width and height, after scaling
 * all views at rate 0.3. Full-screen panel1 gets a vertical stack: a box, a text field with a
 * button beside it, two side-by-side buttons, a picture area and a bottom-centred button.
 * Full-screen panel6 gets a web view and a bottom button. Later lines read sizes set earlier, so
 * their order matters.
 */
package day.wiseman.insurance.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_sendmore{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width , int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// scaleAll runs first, so each set below overrides the scaled value. Heights never set here, such
// as those of edittext1 and the buttons, keep the scaled value.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("label_head").vw.setLeft((int)(0d));
views.get("label_head").vw.setWidth((int)((1d * width - 0d)));
views.get("label_head").vw.setTop((int)((0.11d * height)));
views.get("label_head").vw.setHeight((int)((0.18d * height - 0.11d * height)));
views.get("panel1").vw.setTop((int)(0d));
views.get("panel1").vw.setHeight((int)((1d * height - 0d)));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d * width - 0d)));
// This reads panel1, so panel1 must be sized first. At 1080 by 1920 the box is 1040 wide and 440
// high, and it starts at 424.
views.get("sendmoreview").vw.setWidth((int)(views.get("panel1").vw.getWidth() - 40d));
views.get("sendmoreview").vw.setHeight((int)(views.get("panel1").vw.getHeight() / 4d - 40d));
views.get("sendmoreview").vw.setTop((int)(views.get("panel1").vw.getHeight() / 5d + 40d));
views.get("sendmoreview").vw.setLeft((int)(10d));
views.get("edittext1").vw.setLeft((int)(10d));
views.get("edittext1").vw.setTop((int)(views.get("sendmoreview").vw.getTop() + views.get("sendmoreview").vw.getHeight() + 10d));
views.get("edittext1").vw.setWidth((int)(views.get("panel1").vw.getWidth() / 3d * 2d));
views.get("button1").vw.setWidth((int)(views.get("panel1").vw.getWidth() / 2d - 30d));
views.get("button1").vw.setTop((int)(views.get("edittext1").vw.getTop() + views.get("edittext1").vw.getHeight() + 10d));
views.get("button1").vw.setLeft((int)(10d));
views.get("button5").vw.setWidth((int)(views.get("panel1").vw.getWidth() / 2d - 20d));
views.get("button5").vw.setTop((int)(views.get("edittext1").vw.getTop() + views.get("edittext1").vw.getHeight() + 10d));
// button5 starts 20 after button1 ends. At width 1080, button1 covers 10 to 520 and button5 covers
// 540 to 1060.
views.get("button5").vw.setLeft((int)(views.get("button1").vw.getLeft() + views.get("button1").vw.getWidth() + 20d));
views.get("button2").vw.setWidth((int)(views.get("panel1").vw.getWidth() * 50d / 100d));
views.get("button2").vw.setLeft((int)(views.get("panel1").vw.getWidth() / 2d - views.get("button2").vw.getWidth() / 2d));
views.get("button2").vw.setTop((int)(views.get("panel1").vw.getHeight() - views.get("button2").vw.getHeight() - 10d));
views.get("button3").vw.setWidth((int)(views.get("panel1").vw.getWidth() - views.get("edittext1").vw.getWidth() - 40d));
// button3 takes the rest of edittext1's row. At width 1080 edittext1 is 720 wide, so button3 is
// 320 wide and starts at 740.
views.get("button3").vw.setLeft((int)(views.get("edittext1").vw.getLeft() + views.get("edittext1").vw.getWidth() + 10d));
views.get("button3").vw.setTop((int)(views.get("edittext1").vw.getTop()));
views.get("picview").vw.setLeft((int)(views.get("sendmoreview").vw.getLeft()));
views.get("picview").vw.setWidth((int)(views.get("sendmoreview").vw.getWidth()));
views.get("picview").vw.setTop((int)(views.get("button1").vw.getTop() + views.get("button1").vw.getHeight() + 10d));
// picview fills the space between the bottom of the button row and the top of button2, less 10.
// Both must be placed before this line.
views.get("picview").vw.setHeight((int)(views.get("button2").vw.getTop() - views.get("picview").vw.getTop() - 10d));
views.get("panel6").vw.setLeft((int)(0d));
views.get("panel6").vw.setWidth((int)((1d * width - 0d)));
views.get("panel6").vw.setTop((int)(0d));
views.get("panel6").vw.setHeight((int)((1d * height - 0d)));
views.get("webview1").vw.setWidth((int)(views.get("panel6").vw.getWidth()));
views.get("webview1").vw.setLeft((int)(0d));
views.get("webview1").vw.setTop((int)(0d));
views.get("webview1").vw.setHeight((int)(views.get("panel6").vw.getHeight() * 70d / 100d));
views.get("button23").vw.setWidth((int)(views.get("panel6").vw.getWidth() - 80d));
views.get("button23").vw.setLeft((int)(40d));
views.get("button23").vw.setTop((int)(views.get("panel6").vw.getHeight() - views.get("button23").vw.getHeight() - 20d));
}
}
