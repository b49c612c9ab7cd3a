/*
 * Replacement span that draws the covered text followed by " / " at the line baseline, and reports
 * a width that matches what it draws.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SlashSeparatedSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(text.subSequence(start, end));
        stringBuilder.append(" / ");
        // y is the baseline, so the text lines up with the surrounding line.
        canvas.drawText(stringBuilder.toString(), x, (float) y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Width is two spaces, plus one slash, plus the text. For example, with a 4px space, a 5px
        // slash and 30px of text, the total is 43.
        float measureText = ((paint.measureText(" ", 0, 1) * 2.0f) + paint.measureText("/", 0, 1)) + paint.measureText(text, start, end);
        // Casting to int truncates any fractional pixel.
        return (int) measureText;
    }
}
