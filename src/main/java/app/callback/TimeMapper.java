/*
 * Maps values for a function-style interface and passes task failures to h4_2.a.
 */
package app.callback;

import bo.app.h4_2;

import java.util.Calendar;

public final class TimeMapper implements cd.e_2, s2.a_2 {

    public final int kind;
    public static final TimeMapper FIELD_EXTRACTOR = new TimeMapper(0);
    public static final TimeMapper MILLIS_MAPPER = new TimeMapper(1);
    public static final TimeMapper THIRD_MAPPER = new TimeMapper(2);

    public TimeMapper(int kind) {
        this.kind = kind;
    }

    @Override // s2.a_2
    public Object apply(Object obj) {
        // Kind 1 returns its argument's b field. Kinds 0 and 2 both turn a Calendar into its epoch
        // milliseconds, boxed as a Long.
        switch (this.kind) {
            case 1:
                return ((k3.f_2) obj).b;
            default:
                return Long.valueOf(((Calendar) obj).getTimeInMillis());
        }
    }

    @Override // cd.e_2
    public void onFailure(Exception exc) {
        h4_2.a(exc);
    }
}
