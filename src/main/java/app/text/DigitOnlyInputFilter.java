/*
 * Input filter that keeps only the ASCII digits 0 to 9 from incoming text, collecting them in a
 * StringBuilder that is reused across calls.
 */
package app.text;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DigitOnlyInputFilter implements InputFilter {
    public StringBuilder buffer;
    public Pattern digitPattern;

    public DigitOnlyInputFilter(StringBuilder stringBuilder) {
        this.buffer = stringBuilder;
        this.digitPattern = Pattern.compile("[0-9]");
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // The buffer is shared between calls, so it is cleared first.
        this.buffer.setLength(0);
        // Scans the whole source rather than only start to end, and reuses the destination-range
        // parameters as length and index.
        i3 = charSequence.length();
        i4 = 0;
        while (i4 < i3) {
            int i5 = i4 + 1;
            CharSequence subSequence = charSequence.subSequence(i4, i5);
            if (this.digitPattern.matcher(subSequence).matches()) {
                this.buffer.append(subSequence);
            }
            i4 = i5;
        }
        // Always returns a new string, so the edit is replaced rather than accepted as typed. For
        // example, "a1b2" becomes "12" and text with no digits becomes empty.
        return this.buffer.toString();
    }
}
