/*
 * Static helpers over java.util Date and Calendar: SimpleDateFormat formatting and parsing in the
 * default locale, comparisons by calendar day, day bounds, and a month and day distance from
 * today. Date overloads wrap their arguments in default-zone calendars and delegate to the
 * Calendar versions, which compare era, year and day of year and so ignore time of day. The format
 * and parseDate helpers log failures and return an empty string or null, while parseIso8601 lets a
 * second parse failure reach its caller.
 */
package com.soldarix.lib.date;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /*
     * Months and days between today and the given date; dates in the past
     * give negative values, a null date gives -1 and -1.
     */
    @SuppressLint("NewApi")
    public static DateDiff dateDifference(final Date date2) {
        // Set once the month count has been fixed by moving earlier next to later's month; it
        // keeps the epoch-based month count below from replacing it.
        boolean monthsAdjusted = false;
        final DateUtils utils = new DateUtils();
        DateDiff diff;
        if (date2 == null) {
            diff = new DateDiff(utils, -1, -1);
        } else {
            final Calendar target = Calendar.getInstance();
            target.setTime(date2);
            // Both ends are cut to midnight, so millis is a whole number of days apart from any
            // daylight-saving hour.
            truncateTime(target);
            Calendar earlier = Calendar.getInstance();
            truncateTime(earlier);
            long millis = target.getTimeInMillis() - earlier.getTimeInMillis();
            Calendar later;
            boolean reverse;
            // For a past date the calendars swap so later is always the greater instant; reverse
            // records this and becomes negative signs at the end.
            if (millis < 0L) {
                millis = -millis;
                later = earlier;
                earlier = target;
                reverse = true;
            } else {
                later = target;
                reverse = false;
            }
            // Calendar month distance, with each year change counted as 12 months; the day of
            // month is compared on its own, so day 10 to day 15 two months later gives months 2
            // and days 5.
            int yearMonths = Math.abs((later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR)) * 12);
            int months = Math.abs(later.get(Calendar.MONTH) - earlier.get(Calendar.MONTH) + yearMonths);
            int days = later.get(Calendar.DAY_OF_MONTH) - earlier.get(Calendar.DAY_OF_MONTH);
            // Spans of up to a year put both calendars in the same year, year 0, and drop
            // yearMonths, so the month shift and millis below work within one year.
            if (months <= 12) {
                earlier.set(Calendar.YEAR, 0);
                later.set(Calendar.YEAR, 0);
                yearMonths = 0;
            }
            // Same month: a past date flips the sign, and a zero or negative count gets one added,
            // so today gives (0, 1) and five days back gives (0, -4).
            if (months == 0) {
                if (reverse) {
                    days = -days;
                }
                final int dayCount = days <= 0 ? days + 1 : days;
                diff = new DateDiff(utils, months, dayCount);
            } else if (months > 0) {
                // Later day of month past the earlier one: the raw counts are used, and for a past
                // date both turn negative with the days moved one toward zero, so two months and
                // five days back gives (-2, -4).
                if (days > 0) {
                    if (reverse) {
                        months = -Math.abs(months);
                        days = -Math.abs(days) + 1;
                    }
                    diff = new DateDiff(utils, months, days);
                } else {
                    // Later day of month not past the earlier one, so the last month is
                    // incomplete; earlier moves to the month before later's and millis is
                    // re-measured to leave only the spare days, so day 20 to day 10 two months on,
                    // across a 30-day month, gives 1 month and 20 days.
                    if (months > 1) {
                        months--;
                        // A past date with an equal day of month keeps its full month count.
                        if (reverse && days == 0) {
                            months++;
                        }
                        earlier.set(Calendar.MONTH, later.get(Calendar.MONTH) - 1);
                        millis = later.getTimeInMillis() - earlier.getTimeInMillis();
                        if (millis < 0L) {
                            millis = -millis;
                        }
                        monthsAdjusted = true;
                    }
                    // Whole days, rounded to absorb a daylight-saving hour, become a UTC date
                    // counted from the epoch, whose MONTH and DAY_OF_MONTH minus one read the span
                    // as months and days; 21 days gives MONTH 0 and DAY_OF_MONTH 22, so 0 months
                    // and 21 days.
                    final Calendar elapsed = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                    elapsed.setTimeInMillis(Math.round(millis / 86400000.0) * 86400000L);
                    final int elapsedMonths = elapsed.get(Calendar.MONTH) + yearMonths;
                    if (!monthsAdjusted) {
                        months = elapsedMonths;
                    }
                    int remainingDays = elapsed.get(Calendar.DAY_OF_MONTH) - 1;
                    // An equal day of month after a 31-day earlier month is reported as 31 days;
                    // when that is the only month, as from the 15th of a 31-day month to the 15th
                    // of the next, the result is (0, 31) instead of (1, 0).
                    if (earlier.getActualMaximum(Calendar.DAY_OF_MONTH) == 31 && days == 0 && !reverse) {
                        remainingDays = 31;
                        if (months == 1) {
                            months--;
                            remainingDays = 31;
                        }
                    }
                    // Past dates: both values turn negative and the day count moves one toward
                    // zero, as in the branches above.
                    if (reverse) {
                        months = -Math.abs(months);
                        remainingDays = -Math.abs(remainingDays) + 1;
                    }
                    diff = new DateDiff(utils, months, remainingDays);
                }
            } else {
                diff = new DateDiff(utils, -1, -1);
            }
        }
        return diff;
    }

    /**
     * Local time as 14 digits from year to second, so a later timestamp also sorts later as text.
     */
    public static String currentTimestamp() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    public static String format(final Date date, final String pattern) {
        // A null date, or any exception such as from an invalid pattern, gives an empty string;
        // the exception is logged.
        try {
            if (date == null) {
                return "";
            }
            return new SimpleDateFormat(pattern, Locale.getDefault())
                    .format(date);
        } catch (final Exception e) {
            Logger.log(e);
        }
        return "";
    }

    /**
     * Like format, but the fields are rendered in the given zone instead of the default one.
     */
    public static String formatInZone(final Date date, final String pattern,
            final TimeZone timezone) {
        try {
            if (date == null)
                return "";
            final SimpleDateFormat format = new SimpleDateFormat(pattern,
                    Locale.getDefault());
            format.setTimeZone(timezone);
            return format.format(date);
        } catch (final Exception e) {
            Logger.log(e);
        }
        return "";
    }

    /**
     * Moves the current instant to the Monday of its week as the locale defines the week, keeping
     * the time of day, so the result can lie before or after now.
     */
    public static Calendar mondayCalendar(final Locale locale) {
        final Calendar c = Calendar.getInstance(locale);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return c;
    }

    /**
     * The date must not be null, since its suffix is read first; text ending in Z is read as UTC,
     * any other must end in a numeric offset.
     */
    public static Date parseIso8601(final String date) throws ParseException {
        Date result;
        if (new Date() == null);
        if (date.endsWith("Z")) {
            try {
                final SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Strict form without a fraction of a second is tried first.
                result = format.parse(date);
            } catch (final ParseException e) {
                /*
                 * Lets try again with microseconds, if that fails, we don't
                 * know what to do with the exception anyway.
                 */
                SimpleDateFormat format;
                format = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
                format.setLenient(true);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // SimpleDateFormat reads S as a count of milliseconds, so fraction digits past
                // three are cut first: .123456 becomes .123, read as 123 ms; a failure here
                // reaches the caller.
                result = format.parse(date.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            }
        } else {
            // A trailing offset such as -05:00 loses its colon (-0500) to fit the Z pattern; the
            // text after the last '+' or '-' must contain a colon.
            final int offsetStart = Math.max(date.lastIndexOf('+'), date.lastIndexOf('-'));
            final String part1 = date.substring(0, offsetStart);
            final String part2 = date.substring(offsetStart);
            // Only the first colon after the offset sign is removed; the text before the sign is
            // kept as is.
            final String part2withoutcolon = part2.substring(0,
                    part2.indexOf(':'))
                    + part2.substring(part2.indexOf(':') + 1);
            final String newDate = part1 + part2withoutcolon;
            // Z reads the offset from the text itself, so no zone is set on this parser.
            final SimpleDateFormat iso8601 = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            try {
                result = iso8601.parse(newDate);
            } catch (final ParseException e) {
                // The first failure is logged and the fraction form is tried, with digits past
                // three cut as in the UTC branch; a failure here is thrown.
                Logger.log(e);
                SimpleDateFormat format;
                format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
                        Locale.getDefault());
                format.setLenient(true);
                result = format.parse(newDate.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            }
        }
        return result;
    }

    /**
     * Null or empty text gives null; a ParseException is logged and also gives null, while other
     * exceptions, such as from an invalid pattern, propagate.
     */
    public static Date parseDate(final String datetime, final String format) {
        if (datetime == null || datetime.length() == 0)
            return null;
        try {
            return new SimpleDateFormat(format, Locale.getDefault())
                    .parse(datetime);
        } catch (final ParseException e) {
            Logger.log(e);
        }
        return null;
    }

    /**
     * Changes the calendar in place to midnight in its own zone, keeping its date.
     */
    public static void truncateTime(final Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * True when day lies strictly after today and no later than the day days ahead, by date only:
     * with days 7 that is tomorrow through seven days on, and with days 0 or less it is never
     * true.
     */
    public static boolean isWithinDays(final Calendar day, final int days) {
        if (day == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        final Calendar today = Calendar.getInstance();
        final Calendar daysFromNow = Calendar.getInstance();
        daysFromNow.add(Calendar.DAY_OF_YEAR, days);
        return isAfterDay(day, today) && !isAfterDay(day, daysFromNow);
    }

    /**
     * Era, year and day of year are each read in the calendar's own zone, so the time of day plays
     * no part.
     */
    public static boolean isSameDay(final Calendar cal1, final Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        return cal1.get(Calendar.ERA) != cal2.get(Calendar.ERA)
                || cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)
                || cal1.get(Calendar.DAY_OF_YEAR) != cal2
                        .get(Calendar.DAY_OF_YEAR) ? false : true;
    }

    public static boolean isWithinDays(final Date day, final int days) {
        if (day == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        final Calendar dayCal = Calendar.getInstance();
        dayCal.setTime(day);
        return isWithinDays(dayCal, days);
    }

    /**
     * Week numbers come from calendars in the given locale; the under-eight-days check keeps the
     * same week number in another year from matching.
     */
    public static boolean isSameWeek(final Date cal1, final Locale currentLocale) {
        final Calendar dayCal1 = Calendar.getInstance(currentLocale);
        dayCal1.setTime(cal1);
        final Calendar now = Calendar.getInstance(currentLocale);
        final boolean b = dayCal1.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR)
                && Math.abs(now.getTimeInMillis() - dayCal1.getTimeInMillis()) < 8L * 24 * 60 * 60 * 1000;
        return b;
    }

    public static boolean isSameDay(final Date day1, final Date day2) {
        if (day1 == null || day2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        final Calendar dayCal1 = Calendar.getInstance();
        dayCal1.setTime(day1);
        final Calendar dayCa2 = Calendar.getInstance();
        dayCa2.setTime(day2);
        return isSameDay(dayCal1, dayCa2);
    }

    public static String formatDate(final Date date) {
        return format(date, "yyyy/MM/dd");
    }

    /**
     * Compared with the current moment, in the default zone.
     */
    public static boolean isToday(final Date date) {
        return isSameDay(date, Calendar.getInstance().getTime());
    }

    public static boolean isToday(final Calendar cal) {
        return isSameDay(cal, Calendar.getInstance());
    }

    public static boolean isAfterDay(final Date day1, final Date day2) {
        if ((day1 == null) || (day2 == null)) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        final Calendar dayCal1 = Calendar.getInstance();
        dayCal1.setTime(day1);
        final Calendar dayCa2 = Calendar.getInstance();
        dayCa2.setTime(day2);
        return isAfterDay(dayCal1, dayCa2);
    }

    /**
     * True only when cal1 falls on a strictly later day, comparing era, then year, then day of
     * year; the same day gives false.
     */
    public static boolean isAfterDay(final Calendar cal1, final Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        boolean dateok = false;
        if (cal1.get(Calendar.ERA) >= cal2.get(Calendar.ERA)) {
            if (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA)) {
                dateok = true;
            } else if (cal1.get(Calendar.YEAR) >= cal2.get(Calendar.YEAR)) {
                if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
                    dateok = true;
                } else if (cal1.get(Calendar.DAY_OF_YEAR) > cal2
                        .get(Calendar.DAY_OF_YEAR)) {
                    dateok = true;
                }
            }
        }
        return dateok;
    }

    public static boolean isBeforeDay(final Date day1, final Date day2) {
        if ((day1 == null) || (day2 == null)) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        final Calendar dayCal1 = Calendar.getInstance();
        dayCal1.setTime(day1);
        final Calendar dayCa2 = Calendar.getInstance();
        dayCa2.setTime(day2);
        return isBeforeDay(dayCal1, dayCa2);
    }

    /**
     * Starts true and is cleared when cal1 falls on the same or a later day, by era, year and day
     * of year, so only a strictly earlier day gives true.
     */
    public static boolean isBeforeDay(final Calendar cal1, final Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        boolean dateok = true;
        if (cal1.get(Calendar.ERA) >= cal2.get(Calendar.ERA)) {
            if (cal1.get(Calendar.ERA) > cal2.get(Calendar.ERA)) {
                dateok = false;
            } else if (cal1.get(Calendar.YEAR) >= cal2.get(Calendar.YEAR)) {
                if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
                    dateok = false;
                } else if (cal1.get(Calendar.DAY_OF_YEAR) >= cal2
                        .get(Calendar.DAY_OF_YEAR)) {
                    dateok = false;
                }
            }
        }
        return dateok;
    }

    /**
     * A null argument yields the other one; equal instants return b.
     */
    public static Date latest(final Date a, final Date b) {
        if ((a == null) && (b == null)) {
            return null;
        } else if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        }
        return a.after(b) ? a : b;
    }

    /**
     * A null argument yields the other one; equal instants return b.
     */
    public static Date earliest(final Date a, final Date b) {
        if ((a == null) && (b == null)) {
            return null;
        } else {
            if (a == null) {
                return b;
            } else {
                if (b == null) {
                    return a;
                }
            }
            return a.before(b) ? a : b;
        }
    }

    /**
     * Midnight at the start of the date's day in the default zone, as a new Date; null gives null.
     */
    public static Date startOfDay(final Date date) {
        if (date == null) {
            return null;
        }
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date getStartOfDay(final Date date) {
        return DateUtils.startOfDay(date);
    }

    /**
     * Last millisecond of the date's day in the default zone, so a range ending here covers the
     * whole day.
     */
    public static Date endOfDay(final Date date) {
        if (date == null) {
            return null;
        }
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }

    /**
     * False for null and for exactly midnight in the default zone; any nonzero hour, minute,
     * second or millisecond gives true.
     */
    public static boolean hasTimeOfDay(final Date date) {
        if (date == null)
            return false;

        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        if (cal.get(Calendar.HOUR_OF_DAY) > 0)
            return true;
        if (cal.get(Calendar.MINUTE) > 0)
            return true;
        if (cal.get(Calendar.SECOND) > 0)
            return true;
        if (cal.get(Calendar.MILLISECOND) > 0)
            return true;

        return false;
    }

    /**
     * The largest instant a Date can hold, so no Date is after it.
     */
    public static Date maxDate = new Date(Long.MAX_VALUE);

}
