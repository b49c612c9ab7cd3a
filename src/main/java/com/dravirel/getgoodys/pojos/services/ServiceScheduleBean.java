/*
 * Holds one weekday's opening and closing times as text, an active flag and a daily order limit.
 */
package com.dravirel.getgoodys.pojos.services;

public class ServiceScheduleBean {
    public Integer dayOfWeek;
    public String timeOpenString;
    public String timeClosedString;
    public Boolean isActive;

    public Integer dailyOrderLimit;
}
