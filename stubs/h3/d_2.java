package h3;

import java.util.Calendar;

/**
 * Stand-in for applandeo material-calendar-view's EventDay (not served) under its R8 name: the day
 * tapped in the calendar.
 */
public class d_2 {
    public final Calendar a;

    public d_2(Calendar day) {
        this.a = day;
    }

    public Calendar getCalendar() {
        return a;
    }
}
