/*
 * Image span that adds horizontal padding on both sides of its image and can draw the image faded.
 */
package app.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.TypedValue;

public class PaddedImageSpan extends ImageSpan {
    /**
     * Read only in getDrawable, so it must be set before the span is drawn.
     */
    public boolean dimmed;
    public int padding;

    public PaddedImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        // Unit 1 is COMPLEX_UNIT_DIP, so this is 8dp in pixels. For example, at density 2.0 it is
        // 16.
        this.padding = Math.round(TypedValue.applyDimension(1, 8.0f, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float offset = (float) this.padding;
        // Shifting x by the padding creates the left gap. The right gap comes from the extra width
        // reported by getSize.
        super.draw(canvas, text, start, end, x + offset, top, y, bottom, paint);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        if (this.dimmed) {
            // Alpha 80 out of 255 fades the image. mutate keeps the change from affecting other
            // users of the same drawable state.
            drawable.mutate().setAlpha(80);
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Adds padding on each side. With 16px padding, a 40px image reports 72.
        return super.getSize(paint, text, start, end, fontMetricsInt) + (this.padding * 2);
    }
}
