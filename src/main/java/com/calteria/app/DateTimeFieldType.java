/*
 * Defines 23 calendar and clock field types. Each is held as a shared StandardDateTimeFieldType
 * constant that carries a name, a byte ID, the duration type it counts in and the duration type it
 * repeats within. Code obtains a type through a constant or a static getter, then passes a
 * Chronology to getField, which switches on the byte ID to return that chronology's matching
 * DateTimeField. Equality and hashing use only the ID. On deserialization the ID is mapped back to
 * the shared constant, which also restores the transient duration types that are not written to
 * the stream.
 */
package com.calteria.app;

import org.joda.time.DateTimeUtils;
import org.joda.time.DurationFieldType;
import org.joda.time.DateTimeField;
import org.joda.time.Chronology;
import java.io.Serializable;

public abstract class DateTimeFieldType implements Serializable {
    /**
     * The 23 IDs run from 1 to 23 with no gaps or repeats. Each is a compile-time constant so it
     * can label the switch cases in getField and readResolve, and it also picks the bit that
     * hashCode sets.
     */
    public static final byte YEAR_ID = 5;
    public static final byte DAY_OF_MONTH_ID = 8;
    public static final byte HOUR_OF_HALFDAY_ID = 14;
    public static final byte DAY_OF_YEAR_ID = 6;
    public static final byte SECOND_OF_MINUTE_ID = 21;
    public static final byte YEAR_OF_ERA_ID = 2;
    public static final byte CLOCKHOUR_OF_DAY_ID = 16;
    public static final long SERIAL_VERSION_UID = -42615285973990L;
    public static final byte WEEK_OF_WEEKYEAR_ID = 11;
    public static final byte WEEKYEAR_ID = 10;
    public static final byte MONTH_OF_YEAR_ID = 7;
    public static final byte ERA_ID = 1;
    public static final byte CENTURY_OF_ERA_ID = 3;
    public static final byte HOUR_OF_DAY_ID = 17;
    public static final byte MINUTE_OF_DAY_ID = 18;
    public static final byte YEAR_OF_CENTURY_ID = 4;
    public static final byte MILLIS_OF_SECOND_ID = 23;
    public static final byte MILLIS_OF_DAY_ID = 22;
    public static final byte DAY_OF_WEEK_ID = 12;
    public static final byte SECOND_OF_DAY_ID = 20;
    public static final byte WEEKYEAR_OF_CENTURY_ID = 9;
    public static final byte HALFDAY_OF_DAY_ID = 13;
    public static final byte MINUTE_OF_HOUR_ID = 19;
    public static final byte CLOCKHOUR_OF_HALFDAY_ID = 15;
    // 标准字段类型
    public static final DateTimeFieldType ERA = new StandardDateTimeFieldType("era", ERA_ID, DurationFieldType.eras(), null);
    /**
     * Arguments are the name, the ID, the unit the field counts and the larger unit it cycles
     * within. YEAR_OF_ERA counts years and restarts each era, just as DAY_OF_MONTH below counts
     * days and restarts each month.
     */
    public static final DateTimeFieldType YEAR_OF_ERA = new StandardDateTimeFieldType("yearOfEra", YEAR_OF_ERA_ID, DurationFieldType.years(), DurationFieldType.eras());
    public static final DateTimeFieldType CENTURY_OF_ERA = new StandardDateTimeFieldType("centuryOfEra", CENTURY_OF_ERA_ID, DurationFieldType.centuries(), DurationFieldType.eras());
    public static final DateTimeFieldType YEAR_OF_CENTURY = new StandardDateTimeFieldType("yearOfCentury", YEAR_OF_CENTURY_ID, DurationFieldType.years(), DurationFieldType.centuries());
    /**
     * A null range type, used here and for ERA and WEEKYEAR, marks a field that does not cycle
     * within any larger unit.
     */
    public static final DateTimeFieldType YEAR = new StandardDateTimeFieldType("year", YEAR_ID, DurationFieldType.years(), null);
    public static final DateTimeFieldType DAY_OF_YEAR = new StandardDateTimeFieldType("dayOfYear", DAY_OF_YEAR_ID, DurationFieldType.days(), DurationFieldType.years());
    public static final DateTimeFieldType MONTH_OF_YEAR = new StandardDateTimeFieldType("monthOfYear", MONTH_OF_YEAR_ID, DurationFieldType.months(), DurationFieldType.years());
    public static final DateTimeFieldType DAY_OF_MONTH = new StandardDateTimeFieldType("dayOfMonth", DAY_OF_MONTH_ID, DurationFieldType.days(), DurationFieldType.months());
    /**
     * The weekyear group counts in weekyears rather than years, so WEEK_OF_WEEKYEAR ranges over
     * weekyears and WEEKYEAR_OF_CENTURY over centuries.
     */
    public static final DateTimeFieldType WEEKYEAR_OF_CENTURY = new StandardDateTimeFieldType("weekyearOfCentury", WEEKYEAR_OF_CENTURY_ID, DurationFieldType.weekyears(), DurationFieldType.centuries());
    public static final DateTimeFieldType WEEKYEAR = new StandardDateTimeFieldType("weekyear", WEEKYEAR_ID, DurationFieldType.weekyears(), null);
    public static final DateTimeFieldType WEEK_OF_WEEKYEAR = new StandardDateTimeFieldType("weekOfWeekyear", WEEK_OF_WEEKYEAR_ID, DurationFieldType.weeks(), DurationFieldType.weekyears());
    public static final DateTimeFieldType DAY_OF_WEEK = new StandardDateTimeFieldType("dayOfWeek", DAY_OF_WEEK_ID, DurationFieldType.days(), DurationFieldType.weeks());
    public static final DateTimeFieldType HALFDAY_OF_DAY = new StandardDateTimeFieldType("halfdayOfDay", HALFDAY_OF_DAY_ID, DurationFieldType.halfdays(), DurationFieldType.days());
    /**
     * HOUR_OF_HALFDAY and CLOCKHOUR_OF_HALFDAY have the same unit and range and differ only in ID,
     * which makes getField return different chronology fields; CLOCKHOUR_OF_DAY and HOUR_OF_DAY
     * below pair up the same way.
     */
    public static final DateTimeFieldType HOUR_OF_HALFDAY = new StandardDateTimeFieldType("hourOfHalfday", HOUR_OF_HALFDAY_ID, DurationFieldType.hours(), DurationFieldType.halfdays());
    public static final DateTimeFieldType CLOCKHOUR_OF_HALFDAY = new StandardDateTimeFieldType("clockhourOfHalfday", CLOCKHOUR_OF_HALFDAY_ID, DurationFieldType.hours(), DurationFieldType.halfdays());
    public static final DateTimeFieldType CLOCKHOUR_OF_DAY = new StandardDateTimeFieldType("clockhourOfDay", CLOCKHOUR_OF_DAY_ID, DurationFieldType.hours(), DurationFieldType.days());
    public static final DateTimeFieldType HOUR_OF_DAY = new StandardDateTimeFieldType("hourOfDay", HOUR_OF_DAY_ID, DurationFieldType.hours(), DurationFieldType.days());
    /**
     * MINUTE_OF_DAY, SECOND_OF_DAY and MILLIS_OF_DAY range over a whole day, while their
     * neighbours range only over the next larger unit.
     */
    public static final DateTimeFieldType MINUTE_OF_DAY = new StandardDateTimeFieldType("minuteOfDay", MINUTE_OF_DAY_ID, DurationFieldType.minutes(), DurationFieldType.days());
    public static final DateTimeFieldType MINUTE_OF_HOUR = new StandardDateTimeFieldType("minuteOfHour", MINUTE_OF_HOUR_ID, DurationFieldType.minutes(), DurationFieldType.hours());
    public static final DateTimeFieldType SECOND_OF_DAY = new StandardDateTimeFieldType("secondOfDay", SECOND_OF_DAY_ID, DurationFieldType.seconds(), DurationFieldType.days());
    public static final DateTimeFieldType SECOND_OF_MINUTE = new StandardDateTimeFieldType("secondOfMinute", SECOND_OF_MINUTE_ID, DurationFieldType.seconds(), DurationFieldType.minutes());
    public static final DateTimeFieldType MILLIS_OF_DAY = new StandardDateTimeFieldType("millisOfDay", MILLIS_OF_DAY_ID, DurationFieldType.millis(), DurationFieldType.days());
    public static final DateTimeFieldType MILLIS_OF_SECOND = new StandardDateTimeFieldType("millisOfSecond", MILLIS_OF_SECOND_ID, DurationFieldType.millis(), DurationFieldType.seconds());

    /**
     * Every getter returns an existing constant and creates nothing, so repeated calls yield the
     * same instance and results can be compared with ==.
     */
    public static DateTimeFieldType getYearOfEra() {
        return YEAR_OF_ERA;
    }

    public static DateTimeFieldType getMonthOfYear() {
        return MONTH_OF_YEAR;
    }

    public static DateTimeFieldType getDayOfYear() {
        return DAY_OF_YEAR;
    }

    public static DateTimeFieldType getHalfdayOfDay() {
        return HALFDAY_OF_DAY;
    }

    public static DateTimeFieldType getWeekOfWeekyear() {
        return WEEK_OF_WEEKYEAR;
    }

    public static DateTimeFieldType getHourOfHalfday() {
        return HOUR_OF_HALFDAY;
    }

    public static DateTimeFieldType getSecondOfDay() {
        return SECOND_OF_DAY;
    }

    public static DateTimeFieldType getYear() {
        return YEAR;
    }

    public static DateTimeFieldType getClockhourOfHalfday() {
        return CLOCKHOUR_OF_HALFDAY;
    }

    public static DateTimeFieldType getEra() {
        return ERA;
    }

    public static DateTimeFieldType getClockhourOfDay() {
        return CLOCKHOUR_OF_DAY;
    }

    public static DateTimeFieldType getHourOfDay() {
        return HOUR_OF_DAY;
    }

    public static DateTimeFieldType getWeekyearOfCentury() {
        return WEEKYEAR_OF_CENTURY;
    }

    /**
     * Getters ending in 2 return the same constant as their unsuffixed counterparts; readResolve
     * calls a mix of both, and either form gives the identical object.
     */
    public static DateTimeFieldType getWeekyearOfCentury2() {
        return WEEKYEAR_OF_CENTURY;
    }

    public static DateTimeFieldType getSecondOfMinute2() {
        return SECOND_OF_MINUTE;
    }

    public static DateTimeFieldType getHourOfHalfday2() {
        return HOUR_OF_HALFDAY;
    }

    public static DateTimeFieldType getMillisOfSecond() {
        return MILLIS_OF_SECOND;
    }

    public static DateTimeFieldType getYearOfCentury() {
        return YEAR_OF_CENTURY;
    }

    public static DateTimeFieldType getMillisOfSecond2() {
        return MILLIS_OF_SECOND;
    }

    public static DateTimeFieldType getCenturyOfEra() {
        return CENTURY_OF_ERA;
    }

    public static DateTimeFieldType getClockhourOfHalfday2() {
        return CLOCKHOUR_OF_HALFDAY;
    }

    public static DateTimeFieldType getHourOfDay2() {
        return HOUR_OF_DAY;
    }

    public static DateTimeFieldType getWeekyear2() {
        return WEEKYEAR;
    }

    public static DateTimeFieldType getEra2() {
        return ERA;
    }

    public static DateTimeFieldType getYearOfCentury2() {
        return YEAR_OF_CENTURY;
    }

    public static DateTimeFieldType getMinuteOfHour2() {
        return MINUTE_OF_HOUR;
    }

    public static DateTimeFieldType getWeekOfWeekyear2() {
        return WEEK_OF_WEEKYEAR;
    }

    public static DateTimeFieldType getCenturyOfEra2() {
        return CENTURY_OF_ERA;
    }

    public static DateTimeFieldType getHalfdayOfDay2() {
        return HALFDAY_OF_DAY;
    }

    public static DateTimeFieldType getSecondOfDay2() {
        return SECOND_OF_DAY;
    }

    public static DateTimeFieldType getMillisOfDay() {
        return MILLIS_OF_DAY;
    }

    public static DateTimeFieldType getMinuteOfDay() {
        return MINUTE_OF_DAY;
    }

    public static DateTimeFieldType getDayOfWeek() {
        return DAY_OF_WEEK;
    }

    public static DateTimeFieldType getYearOfEra2() {
        return YEAR_OF_ERA;
    }

    public static DateTimeFieldType getDayOfMonth2() {
        return DAY_OF_MONTH;
    }

    public static DateTimeFieldType getDayOfMonth() {
        return DAY_OF_MONTH;
    }

    public static DateTimeFieldType getWeekyear() {
        return WEEKYEAR;
    }

    public static DateTimeFieldType getYear2() {
        return YEAR;
    }

    public static DateTimeFieldType getDayOfWeek2() {
        return DAY_OF_WEEK;
    }

    public static DateTimeFieldType getClockhourOfDay2() {
        return CLOCKHOUR_OF_DAY;
    }

    public static DateTimeFieldType getMillisOfDay2() {
        return MILLIS_OF_DAY;
    }

    public static DateTimeFieldType getMonthOfYear2() {
        return MONTH_OF_YEAR;
    }

    public static DateTimeFieldType getDayOfYear2() {
        return DAY_OF_YEAR;
    }

    public static DateTimeFieldType getMinuteOfHour() {
        return MINUTE_OF_HOUR;
    }

    public static DateTimeFieldType getSecondOfMinute() {
        return SECOND_OF_MINUTE;
    }

    public static DateTimeFieldType getMinuteOfDay2() {
        return MINUTE_OF_DAY;
    }

    // 字段名称
    public final String name;

    /**
     * The name is stored without a null check and is what getName and toString report.
     */
    public DateTimeFieldType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Subclasses resolve this type to the concrete field of the given chronology;
     * StandardDateTimeFieldType does it by ID.
     */
    public abstract DateTimeField getField(Chronology chronology);

    /**
     * Looks the field up on every call and reports that field's own support flag; any exception
     * from getField, such as one for an unknown ID, passes through.
     */
    public boolean isSupported(Chronology chronology) {
        return getField(chronology).isSupported();
    }

    /**
     * Unit the field counts in, e.g. days for DAY_OF_MONTH.
     */
    public abstract DurationFieldType getDurationType();

    /**
     * Unit the field cycles within, e.g. months for DAY_OF_MONTH; null when it does not cycle.
     */
    public abstract DurationFieldType getRangeDurationType();

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Concrete type behind all 23 constants. Its byte ordinal, not its name, decides which
     * chronology field it maps to, how it hashes and what it compares equal to.
     */
    public static class StandardDateTimeFieldType extends DateTimeFieldType {

        public static final long SERIAL_VERSION_UID = -9937958251642L;

        /**
         * One of the 23 ID values; together with the name it is the state that gets serialized.
         */
        public final byte ordinal;

        /**
         * Transient, so these are not serialized; a deserialized copy gets them back only because
         * readResolve swaps it for the shared constant.
         */
        public final transient DurationFieldType durationType;
        public final transient DurationFieldType rangeDurationType;

        /**
         * Values are stored as given. An ordinal outside 1 to 23 is accepted here but makes
         * getField throw.
         */
        public StandardDateTimeFieldType(String name, byte ordinal, DurationFieldType durationType,
            DurationFieldType rangeDurationType) {
            super(name);
            this.ordinal = ordinal;
            this.durationType = durationType;
            this.rangeDurationType = rangeDurationType;
        }

        @Override
        public DurationFieldType getDurationType() {
            return durationType;
        }

        @Override
        public DurationFieldType getRangeDurationType() {
            return rangeDurationType;
        }

        @Override
        public DateTimeField getField(Chronology chronology) {
            // Joda replaces a null chronology with its ISO chronology in the default time zone, so
            // getField(null) and isSupported(null) still resolve a field.
            chronology = DateTimeUtils.getChronology(chronology);

            // Each case calls the chronology accessor of the same name, e.g. ID 8 returns
            // chronology.dayOfMonth().
            switch (ordinal) {
                case ERA_ID:
                    return chronology.era();
                case CENTURY_OF_ERA_ID:
                    return chronology.centuryOfEra();
                case YEAR_OF_CENTURY_ID:
                    return chronology.yearOfCentury();
                case YEAR_OF_ERA_ID:
                    return chronology.yearOfEra();
                case YEAR_ID:
                    return chronology.year();
                case DAY_OF_YEAR_ID:
                    return chronology.dayOfYear();
                case MONTH_OF_YEAR_ID:
                    return chronology.monthOfYear();
                case DAY_OF_MONTH_ID:
                    return chronology.dayOfMonth();
                case WEEKYEAR_OF_CENTURY_ID:
                    return chronology.weekyearOfCentury();
                case WEEKYEAR_ID:
                    return chronology.weekyear();
                case WEEK_OF_WEEKYEAR_ID:
                    return chronology.weekOfWeekyear();
                case DAY_OF_WEEK_ID:
                    return chronology.dayOfWeek();
                case HALFDAY_OF_DAY_ID:
                    return chronology.halfdayOfDay();
                case HOUR_OF_HALFDAY_ID:
                    return chronology.hourOfHalfday();
                case CLOCKHOUR_OF_HALFDAY_ID:
                    return chronology.clockhourOfHalfday();
                case CLOCKHOUR_OF_DAY_ID:
                    return chronology.clockhourOfDay();
                case HOUR_OF_DAY_ID:
                    return chronology.hourOfDay();
                case MINUTE_OF_DAY_ID:
                    return chronology.minuteOfDay();
                case MINUTE_OF_HOUR_ID:
                    return chronology.minuteOfHour();
                case SECOND_OF_DAY_ID:
                    return chronology.secondOfDay();
                case SECOND_OF_MINUTE_ID:
                    return chronology.secondOfMinute();
                case MILLIS_OF_DAY_ID:
                    return chronology.millisOfDay();
                case MILLIS_OF_SECOND_ID:
                    return chronology.millisOfSecond();
                default:
                    // Reached only for an ordinal that no constant uses, such as 0 or 24.
                    throw new InternalError();
            }
        }

        @Override
        public int hashCode() {
            // Sets the bit at the ID, so each of the 23 types hashes distinctly: YEAR (5) gives 1
            // << 5 = 32, and MILLIS_OF_SECOND (23) gives 8388608, still inside a positive int.
            return 1 << ordinal;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Also rejects null, since instanceof is false for null.
            if (obj instanceof StandardDateTimeFieldType == false) {
                return false;
            }
            // Only the ID is compared, so two instances with the same ID are equal even if their
            // names or duration types differ.
            return (ordinal == ((StandardDateTimeFieldType) obj).ordinal);
        }

        /**
         * Java serialization calls this after reading an instance and uses its return value in
         * place of the new object. The switch maps the ID to the shared constant, so deserialized
         * types are identical to the statics.
         */
        private Object readResolve() {
            switch (ordinal) {
                case ERA_ID:
                    return getEra();
                case CENTURY_OF_ERA_ID:
                    return getCenturyOfEra();
                case YEAR_OF_CENTURY_ID:
                    return getYearOfCentury();
                case YEAR_OF_ERA_ID:
                    return getYearOfEra();
                case YEAR_ID:
                    return getYear2();
                case DAY_OF_YEAR_ID:
                    return getDayOfYear2();
                case MONTH_OF_YEAR_ID:
                    return getMonthOfYear();
                case DAY_OF_MONTH_ID:
                    return getDayOfMonth();
                case WEEKYEAR_OF_CENTURY_ID:
                    return getWeekyearOfCentury();
                case WEEKYEAR_ID:
                    return getWeekyear2();
                case WEEK_OF_WEEKYEAR_ID:
                    return getWeekOfWeekyear();
                case DAY_OF_WEEK_ID:
                    return getDayOfWeek2();
                case HALFDAY_OF_DAY_ID:
                    return getHalfdayOfDay2();
                case HOUR_OF_HALFDAY_ID:
                    return getHourOfHalfday2();
                case CLOCKHOUR_OF_HALFDAY_ID:
                    return getClockhourOfHalfday2();
                case CLOCKHOUR_OF_DAY_ID:
                    return getClockhourOfDay();
                case HOUR_OF_DAY_ID:
                    return getHourOfDay2();
                case MINUTE_OF_DAY_ID:
                    return getMinuteOfDay();
                case MINUTE_OF_HOUR_ID:
                    return getMinuteOfHour();
                case SECOND_OF_DAY_ID:
                    return getSecondOfDay();
                case SECOND_OF_MINUTE_ID:
                    return getSecondOfMinute();
                case MILLIS_OF_DAY_ID:
                    return getMillisOfDay2();
                case MILLIS_OF_SECOND_ID:
                    return getMillisOfSecond2();
                default:
                    // An unknown ID keeps the freshly read object, whose transient duration types
                    // are left null.
                    return this;
            }
        }
    }

}
