/*
 * Months and days as returned by DateUtils.dateDifference, negative for past dates; both default
 * to -1 unless given.
 */
package com.soldarix.lib.date;

public class DateDiff {

    final DateUtils utils;
    public int months;
    public int days;

    public DateDiff(final DateUtils utils) {
        this.utils = utils;
        this.months = -1;
        this.days = -1;
    }

    public DateDiff(final DateUtils utils, final int months, final int days) {
        this.utils = utils;
        this.months = -1;
        this.days = -1;
        this.months = months;
        this.days = days;
    }
}
