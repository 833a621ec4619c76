/*
 * Prints where each designer script puts every view at one chosen screen size. main is started as
 * a new process, so layout1 loads as it would at launch. Each named layout is then loaded alone
 * onto the emptied root, and its views' left, top, width and height are listed.
 */
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import day.wiseman.insurance.TestHost;
import day.wiseman.insurance.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Loads the six layouts beside layout1 into main at the screen size given as -Dscreen=WIDTHxHEIGHT (pixels);
 * the designer scripts lay out the content area below the title bar, whose size is printed first. */
@RunWith(RobolectricTestRunner.class)
public class Layouts {
    @Test
    public void run() throws Exception {
        // The value must hold one x: "720x1280" gives width 720 and height 1280.
        String[] size = System.getProperty("screen", "1080x1920").split("x");
        // Sizes are given in dp at mdpi, where one dp is one pixel, so the printed numbers are
        // pixels.
        RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h" + size[1] + "dp-mdpi");
        // Clears main's static state so onCreate takes the first-run path and reads the settings
        // again.
        TestHost.newProcess();
        main app = Robolectric.buildActivity(main.class).setup().get();
        System.out.println("content area " + app._activity.getWidth() + " x " + app._activity.getHeight());
        for (String layout : new String[]{"sendmore", "sms", "test_vin_pic", "upgrade", "vin_scroll_act", "vin_search"}) {
            ((ViewGroup) app._activity.getObject()).removeAllViews();
            System.out.println("== " + layout);
            for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> v : app._activity.LoadLayout(layout, app.activityBA).entrySet())
                System.out.printf("%-18s left %5d  top %5d  width %5d  height %5d%n", v.getKey(), v.getValue().vw.getLeft(),
                        v.getValue().vw.getTop(), v.getValue().vw.getWidth(), v.getValue().vw.getHeight());
        }
    }
}
