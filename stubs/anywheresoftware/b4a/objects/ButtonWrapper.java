// Stand-in for the B4A runtime's ButtonWrapper: a Button whose click raises <event>_click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper {
    @Override
    protected View newView(Context context) {
        Button button = new Button(context);
        button.setOnClickListener(v -> ba.raiseEvent(this, eventName + "_click"));
        return button;
    }
}
