package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the covered text followed by a single space.
 */
public class SpaceTrailingSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(charSequence.subSequence(i, i2));
        stringBuilder.append(" ");
        canvas.drawText(stringBuilder.toString(), f, (float) i4, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        float measureText = paint.measureText(" ", 0, 1);
        // This matches draw(): the text width plus one space, truncated to an int, so 20.6 px
        // becomes 20.
        return (int) (paint.measureText(charSequence, i, i2) + measureText);
    }
}
