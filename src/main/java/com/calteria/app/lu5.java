/*
 * Pairs a date of type D with a ut5 time to form a date-time, answering field reads, field
 * changes, unit arithmetic and differences by splitting the work between the two parts. Fields and
 * units of the yv5 and zv5 kinds go to the time part when time-based and otherwise to the date
 * part. Other kinds are handed to the field or unit object. Sub-day arithmetic runs through
 * plusWithOverflow, which carries whole days into the date. Every result is built by withDateTime,
 * which returns this when both parts are unchanged objects. Serialization substitutes a
 * SerialProxy, and writeExternal and readExternal keep the date-then-time order.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public final class lu5<D extends ju5> extends ku5<D>
        implements cw5, ew5, Serializable {

    /**
     * Serialization version.
     */
    public static final long serialVersionUID = 4556003607393004514L;

    /**
     * The number of hours per day.
     */
    public static final int HOURS_PER_DAY = 24;
    /**
     * The number of minutes per hour.
     */
    public static final int MINUTES_PER_HOUR = 60;
    /**
     * The number of minutes per day.
     */
    public static final int MINUTES_PER_DAY = MINUTES_PER_HOUR * HOURS_PER_DAY;
    /**
     * The number of seconds per minute.
     */
    public static final int SECONDS_PER_MINUTE = 60;
    /**
     * The number of seconds per hour.
     */
    public static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
    /**
     * The number of seconds per day.
     */
    public static final int SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY;
    /**
     * The number of milliseconds per day.
     */
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;
    /**
     * The number of microseconds per day.
     */
    public static final long MICROS_PER_DAY = SECONDS_PER_DAY * 1000_000L;
    /**
     * The number of nanoseconds per second.
     */
    public static final long NANOS_PER_SECOND = 1000_000_000L;
    /**
     * The number of nanoseconds per minute.
     */
    public static final long NANOS_PER_MINUTE = NANOS_PER_SECOND * SECONDS_PER_MINUTE;
    /**
     * The number of nanoseconds per hour.
     */
    public static final long NANOS_PER_HOUR = NANOS_PER_MINUTE * MINUTES_PER_HOUR;
    /**
     * The number of nanoseconds per day.
     */
    public static final long NANOS_PER_DAY = NANOS_PER_HOUR * HOURS_PER_DAY;

    /**
     * Date part; date-based fields, date units and days carried out of time arithmetic all go to
     * it.
     */
    public final D date;
    /**
     * Time part; time-based fields and the sub-day remainder of arithmetic are applied here.
     */
    public final ut5 time;

    public lu5(D date, ut5 time) {
        ValueChecks.requireNonNull(date, "date");
        ValueChecks.requireNonNull(time, "time");
        this.date = date;
        this.time = time;
    }

    public static <R extends ju5> lu5<R> create(R date, ut5 time) {
        return new lu5<>(date, time);
    }

    /**
     * Reads the date, then the time, matching writeExternal's order, and joins them through the
     * date's bz; the declared result is ku5, not lu5.
     */
    public static ku5<?> readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        return ((ju5) in.readObject()).bz((ut5) in.readObject());
    }

    // -----------------------------------------------------------------------
    @Override
    public ou5<D> bz(du5 zone) {
        return pu5.je(this, zone, null);
    }

    // -----------------------------------------------------------------------
    @Override
    public long getLong(hw5 field) {
        if (field instanceof yv5) {
            return field.isTimeBased() ? time.getLong(field) : date.getLong(field);
        }
        return field.vg(this);
    }

    /**
     * Gets the value of the specified field from this date-time as an {@code int}.
     */
    @Override
    public int get(hw5 field) {
        if (field instanceof yv5) {
            return field.isTimeBased() ? time.get(field) : date.get(field);
        }
        // Non-yv5 fields read the long value, then pass it with the field to he on the field's
        // range to obtain the int.
        return range(field).he(getLong(field), field);
    }

    @Override
    public mw5 range(hw5 field) {
        if (field instanceof yv5) {
            return field.isTimeBased() ? time.range(field) : date.range(field);
        }
        return field.gc(this);
    }

    @Override
    public boolean isSupported(hw5 field) {
        if (field instanceof yv5) {
            // A yv5 field counts as supported when it is date-based or time-based. Other fields
            // decide for themselves, and null gives false.
            return field.isDateBased() || field.isTimeBased();
        }
        return field != null && field.dg(this);
    }

    @Override
    public lu5<D> he(hw5 field, long newValue) {
        if (field instanceof yv5) {
            if (field.isTimeBased()) {
                // Only the time changes here; if time.he returns the same time object,
                // withDateTime returns this.
                return withDateTime(date, time.he(field, newValue));
            } else {
                return withDateTime(date.he(field, newValue), time);
            }
        }
        // Non-yv5 fields compute the new value themselves; the date's xg().gq turns the result
        // back into a typed date-time.
        return date.xg().gq(field.he(this, newValue));
    }

    @Override
    public lu5<D> sd(long amountToAdd, kw5 unit) {
        if (unit instanceof zv5) {
            zv5 f = (zv5) unit;
            switch (f) {
                case NANOS:
                    return plusNanos(amountToAdd);
                case MICROS:
                    // Micros and millis are split into whole days plus a remainder before
                    // converting to nanos, which keeps the multiplication small: 90,000,000,000
                    // micros is 1 day of 86,400,000,000 plus 3,600,000,000 micros, i.e.
                    // 3,600,000,000,000 nanos.
                    return plusDays(amountToAdd / MICROS_PER_DAY).plusNanos((amountToAdd % MICROS_PER_DAY) * 1000);
                case MILLIS:
                    return plusDays(amountToAdd / MILLIS_PER_DAY).plusNanos((amountToAdd % MILLIS_PER_DAY) * 1000_000);
                case SECONDS:
                    return plusSeconds(amountToAdd);
                case MINUTES:
                    return plusMinutes(amountToAdd);
                case HOURS:
                    return plusHours(amountToAdd);
                case HALF_DAYS:
                    return plusDays(amountToAdd / 256).plusHours((amountToAdd % 256) * 12);  // no overflow (256 is multiple of 2)
            }
            // Any other zv5 unit is applied to the date alone, and the time is kept as is.
            return withDateTime(date.sd(amountToAdd, unit), time);
        }
        return date.xg().gq(unit.gc(this, amountToAdd));
    }

    @Override
    public long it(cw5 endExclusive, kw5 unit) {
        // The end is converted through this date's xg().ee first, so both sides share a date type
        // before measuring.
        ku5<?> endDateTime = of().xg().ee(endExclusive);
        if (unit instanceof zv5) {
            zv5 f = (zv5) unit;
            if (f.isTimeBased()) {
                // whole days converted to the unit, plus the difference of the times of day
                long amount = endDateTime.getLong(yv5.EPOCH_DAY) - date.getLong(yv5.EPOCH_DAY);
                // For example, a two-day gap in SECONDS becomes 2 × 86,400 = 172,800, and then the
                // time-of-day difference from time.it is added.
                switch (f) {
                    case NANOS:
                        amount = ValueChecks.safeMultiply(amount, NANOS_PER_DAY);
                        break;
                    case MICROS:
                        amount = ValueChecks.safeMultiply(amount, MICROS_PER_DAY);
                        break;
                    case MILLIS:
                        amount = ValueChecks.safeMultiply(amount, MILLIS_PER_DAY);
                        break;
                    case SECONDS:
                        amount = ValueChecks.safeMultiplyByInt(amount, SECONDS_PER_DAY);
                        break;
                    case MINUTES:
                        amount = ValueChecks.safeMultiplyByInt(amount, MINUTES_PER_DAY);
                        break;
                    case HOURS:
                        amount = ValueChecks.safeMultiplyByInt(amount, HOURS_PER_DAY);
                        break;
                    case HALF_DAYS:
                        amount = ValueChecks.safeMultiplyByInt(amount, 2);
                        break;
                }
                return ValueChecks.safeAdd(amount, time.it(endDateTime.pj(), unit));
            }
            ju5 endDate = endDateTime.of();
            // Date-based units: when the end's time satisfies uj against this time, the end date
            // is shifted by qv(1, DAYS) before the date-only difference is taken.
            if (endDateTime.pj().uj(time)) {
                endDate = endDate.qv(1, zv5.DAYS);
            }
            return date.it(endDate, unit);
        }
        // Units that are not zv5 measure the span themselves, given this and the converted end.
        return unit.dg(this, endDateTime);
    }

    /**
     * Whole days touch only the date, so there is no time-of-day carry to handle.
     */
    private lu5<D> plusDays(long days) {
        return withDateTime(date.sd(days, zv5.DAYS), time);
    }

    private lu5<D> plusHours(long hours) {
        return plusWithOverflow(date, hours, 0, 0, 0);
    }

    private lu5<D> plusMinutes(long minutes) {
        return plusWithOverflow(date, 0, minutes, 0, 0);
    }

    private lu5<D> plusNanos(long nanos) {
        return plusWithOverflow(date, 0, 0, 0, nanos);
    }

    public lu5<D> plusSeconds(long seconds) {
        return plusWithOverflow(date, 0, 0, seconds, 0);
    }

    private lu5<D> plusWithOverflow(D newDate, long hours, long minutes, long seconds, long nanos) {
        // The OR of the four amounts is zero only when all of them are zero, which gives a cheap
        // early return.
        if ((hours | minutes | seconds | nanos) == 0) {
            return withDateTime(newDate, time);
        }
        long totDays = nanos / NANOS_PER_DAY +             //   max/24*60*60*1B
                seconds / SECONDS_PER_DAY +                 //   max/24*60*60
                minutes / MINUTES_PER_DAY +                 //   max/24*60
                hours / HOURS_PER_DAY;                     //   max/24
        long totNanos = nanos % NANOS_PER_DAY +                    //   max  86400000000000
                (seconds % SECONDS_PER_DAY) * NANOS_PER_SECOND +   //   max  86400000000000
                (minutes % MINUTES_PER_DAY) * NANOS_PER_MINUTE +   //   max  86400000000000
                (hours % HOURS_PER_DAY) * NANOS_PER_HOUR;          //   max  86400000000000
        // Adds the time's tr() value to the sub-day nanos; floorDiv and floorMod then split the
        // sum into extra days and a new nano value. If tr() gives 23 hours in nanos and
        // plusHours(2) is called, the sum is 25 hours: one day carries and 1 hour remains.
        long curNoD = time.tr();
        totNanos = totNanos + curNoD;
        totDays += ValueChecks.floorDiv(totNanos, NANOS_PER_DAY);
        long newNoD = ValueChecks.floorMod(totNanos, NANOS_PER_DAY);
        // The existing time object is reused when the value is unchanged. Adding exactly 24 hours,
        // for example, leaves only the date different.
        ut5 newTime = (newNoD == curNoD ? time : ut5.zk(newNoD));
        return withDateTime(newDate.sd(totDays, zv5.DAYS), newTime);
    }

    private lu5<D> withDateTime(cw5 newDate, ut5 newTime) {
        // Uses reference equality only: when both parts are the very same objects, no new instance
        // is allocated.
        if (date == newDate && time == newTime) {
            return this;
        }
        // The new date may be any cw5, so it passes through date.xg().bz to get a D before the
        // result is built.
        D checkedDate = date.xg().bz(newDate);
        return new lu5<>(checkedDate, newTime);
    }

    @Override
    public D of() {
        return date;
    }

    @Override
    public ut5 pj() {
        return time;
    }

    // -----------------------------------------------------------------------
    @Override
    public boolean vg(kw5 unit) {
        if (unit instanceof zv5) {
            return unit.isDateBased() || unit.isTimeBased();
        }
        return unit != null && unit.he(this);
    }

    @Override
    public lu5<D> nj(ew5 adjuster) {
        // A ju5 adjuster replaces the date, a ut5 replaces the time, and an lu5 replaces both via
        // xg().gq. Anything else computes its result from this through dg.
        if (adjuster instanceof ju5) {
            return withDateTime((ju5) adjuster, time);
        } else if (adjuster instanceof ut5) {
            return withDateTime(date, (ut5) adjuster);
        } else if (adjuster instanceof lu5) {
            return date.xg().gq((lu5<?>) adjuster);
        }
        // The adjuster's result is cast to lu5, so an adjuster returning another type fails with
        // ClassCastException.
        return date.xg().gq((lu5<?>) adjuster.dg(this));
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(date);
        out.writeObject(time);
    }

    // -----------------------------------------------------------------------
    private Object writeReplace() {
        // Serialization writes a SerialProxy tagged with byte 12 and holding this object, rather
        // than this object's own fields.
        return new SerialProxy((byte) 12, this);
    }
}
