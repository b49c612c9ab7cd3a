package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the covered text followed by " / ". getSize must measure exactly that string.
 */
public class SlashSeparatedSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(charSequence.subSequence(i, i2));
        stringBuilder.append(" / ");
        // i4 is the baseline y, so the text lines up with the surrounding line.
        canvas.drawText(stringBuilder.toString(), f, (float) i4, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        // The width is the text plus two spaces and a slash. The int cast drops any fraction, so
        // 41.7 becomes 41.
        float measureText = ((paint.measureText(" ", 0, 1) * 2.0f) + paint.measureText("/", 0, 1)) + paint.measureText(charSequence, i, i2);
        return (int) measureText;
    }
}
