/*
 * Tints a button's background with the pressed color when a touch starts, and on any other touch
 * action restores the button's own color taken from its d field.
 */
package takeover;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.mixpanel.android.mpmetrics.InAppButton;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

public class PressedColorTouchListener implements View.OnTouchListener {

    public final int pressedColor;
    public final GradientDrawable background;
    public final InAppButton button;

    public PressedColorTouchListener(TakeoverInAppActivity activity, int pressedColor, GradientDrawable background, InAppButton button) {
        this.pressedColor = pressedColor;
        this.background = background;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            background.setColor(pressedColor);
        } else {
            background.setColor(button.d);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the tint changes.
        return false;
    }
}
