/*
 * Pins the position and size of key views in each layout. Every test starts main as a new process,
 * so main itself loads layout1; the other layouts are loaded one at a time onto the emptied root.
 * Positions come from each view's layout parameters, found by the tag the loader gives the view.
 * They are therefore what the designer script set, not a measured result, in pixels of a 1080-wide
 * content area.
 */
package day.wiseman.insurance;

import static org.junit.Assert.assertArrayEquals;

import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each layout's designer script in a 1080 x 1920 content area below the title bar, as main and the layout loader run it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1984dp-mdpi")
public class LayoutsTest {
    private main app;

    @Before
    public void setUp() throws Exception {
        // Without it, main's statics from an earlier test would make onCreate skip the first-run
        // path and the settings read.
        TestHost.newProcess();
        // setup() runs main through resume and its posted create event, so layout1 is already
        // loaded here.
        app = Robolectric.buildActivity(main.class).setup().get();
    }

    private void load(String layout) throws Exception {
        ((ViewGroup) app._activity.getObject()).removeAllViews();
        app._activity.LoadLayout(layout, app.activityBA);
    }

    /** left, top, width and height of the view that the layout names. */
    private int[] at(String name) {
        // Searches from the window's decor view by tag. The cast needs the loader to have given
        // the view margin-style params, and a missing tag throws a NullPointerException.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) app.getWindow().getDecorView().findViewWithTag(name).getLayoutParams();
        // The margins give left and top within the root.
        return new int[]{p.leftMargin, p.topMargin, p.width, p.height};
    }

    @Test
    public void layout1IsLaidOutWhenMainStarts() {
        assertArrayEquals(new int[]{0, 211, 1080, 134}, at("label_tasvir"));
        // Height is dropped: only the first three values are compared.
        assertArrayEquals(new int[]{118, 480, 844}, Arrays.copyOf(at("optionslist"), 3));
        // Only left and width of the two buttons are checked, the values at indexes 0 and 2.
        assertArrayEquals(new int[]{15, 444}, new int[]{at("damage_cancel")[0], at("damage_cancel")[2]});
        assertArrayEquals(new int[]{464, 444}, new int[]{at("damage_ok")[0], at("damage_ok")[2]});
    }

    @Test
    public void sendmore() throws Exception {
        load("sendmore");
        assertArrayEquals(new int[]{10, 424, 1040, 440}, at("sendmoreview"));
        assertArrayEquals(new int[]{540, 957, 520, 73}, at("button5"));
        assertArrayEquals(new int[]{10, 1040, 1040, 787}, at("picview"));
    }

    @Test
    public void sms() throws Exception {
        load("sms");
        // edittext1 is centred: 108 + 864 + 108 = 1080.
        assertArrayEquals(new int[]{108, 457, 864, 73}, at("edittext1"));
        // button1 is centred too: 216 + 648 + 216 = 1080.
        assertArrayEquals(new int[]{216, 550, 648, 73}, at("button1"));
        assertArrayEquals(new int[]{0, 633, 182, 73}, at("label2"));
    }

    @Test
    public void testVinPic() throws Exception {
        load("test_vin_pic");
        assertArrayEquals(new int[]{0, 0, 1080, 768}, at("panel1"));
    }

    @Test
    public void upgrade() throws Exception {
        load("upgrade");
        // The progress bar is as tall as it is wide, 880 by 880.
        assertArrayEquals(new int[]{100, 0, 880, 880}, at("progressbar1"));
        assertArrayEquals(new int[]{100, 0, 880, 73}, at("label2"));
    }

    @Test
    public void vinScrollAct() throws Exception {
        load("vin_scroll_act");
        assertArrayEquals(new int[]{628, 0, 520, 73}, at("vin_scroll_label1"));
        assertArrayEquals(new int[]{540, 83, 412, 160}, at("vin_e1"));
        assertArrayEquals(new int[]{108, 1238, 412, 160}, at("vin_p8"));
    }

    @Test
    public void vinSearch() throws Exception {
        load("vin_search");
        // The list fills the whole content area, 1080 by 1920.
        assertArrayEquals(new int[]{0, 0, 1080, 1920}, at("listview1"));
    }
}
