package org.joda.time.format;

import java.time.format.DateTimeFormatter;

/**
 * Stand-in for Joda-Time's DateTimeFormatter under the R8 name the old app reads (a_2): the old
 * screens only hold AppUtils' formatters; it formats through java.time with the same pattern.
 */
public final class a_2 {
    private final DateTimeFormatter formatter;

    public a_2(String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    public String print(java.time.temporal.TemporalAccessor time) {
        return formatter.format(time);
    }
}
