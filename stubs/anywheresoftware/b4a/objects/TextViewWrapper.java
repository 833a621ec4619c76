// Stand-in for the B4A runtime's TextViewWrapper: a view that shows text.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TextViewWrapper extends ViewWrapper {
    @Override
    protected View newView(Context context) {
        return new TextView(context);
    }

    private TextView text() {
        return (TextView) getObject();
    }

    public void setText(Object text) {
        text().setText(BA.ObjectToCharSequence(text));
    }

    /** The size in scaled points (sp). */
    public float getTextSize() {
        return text().getTextSize() / text().getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextSize(float size) {
        text().setTextSize(size);
    }

    public void setTextColor(int color) {
        text().setTextColor(color);
    }

    public void setGravity(int gravity) {
        text().setGravity(gravity);
    }
}
