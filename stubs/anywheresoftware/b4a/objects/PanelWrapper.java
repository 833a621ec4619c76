// Stand-in for the B4A runtime's PanelWrapper: a panel that holds views at absolute positions.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PanelWrapper extends ViewWrapper {
    @Override
    protected View newView(Context context) {
        return new FrameLayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        ((ViewGroup) getObject()).addView(view, params);
    }
}
