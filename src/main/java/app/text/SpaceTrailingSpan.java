/*
 * Replacement span that draws the covered text with one trailing space appended, and reports a
 * width that includes that space.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SpaceTrailingSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(text.subSequence(start, end));
        stringBuilder.append(" ");
        // y is the baseline, so the text lines up with its neighbours.
        canvas.drawText(stringBuilder.toString(), x, (float) y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        float measureText = paint.measureText(" ", 0, 1);
        // For example, 30px of text plus a 4px space gives 34, and any fraction is truncated by
        // the int cast.
        return (int) (paint.measureText(text, start, end) + measureText);
    }
}
