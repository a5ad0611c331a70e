/*
 * Immutable date-time in a chronology that pairs a local date-time with the UTC offset and zone it
 * resolved to. ofLocal makes a local time valid under the zone's rules, shifting gap times forward
 * and choosing among overlap offsets, while ofInstant takes the offset from an instant.
 * Chrono-unit arithmetic and most field changes edit the local date-time and re-resolve it. Zone
 * and offset changes go through the instant instead.
 */
package com.calteria.app;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.List;

final public class ZonedDateTime<D extends ChronoLocalDate>
        extends ChronoZonedDateTime<D> implements Serializable {

    public static final long serialVersionUID = -5261813987200935591L;

    final public ChronoLocalDateTime<D> dateTime;

    final public UtcOffset offset;

    final public ZoneId zone;

    /**
     * Only null-checks; it doesn't verify that offset is valid for zone at dateTime, which is what
     * ofLocal and ofInstant work out.
     */
    public ZonedDateTime(ChronoLocalDateTime<D> dateTime, UtcOffset offset, ZoneId zone) {
        this.dateTime = Objects.requireNonNull(dateTime, "dateTime");
        this.offset = Objects.requireNonNull(offset, "offset");
        this.zone = Objects.requireNonNull(zone, "zone");
    }

    public static <R extends ChronoLocalDate> ChronoZonedDateTime<R>
    ofLocal(ChronoLocalDateTime<R> localDateTime, ZoneId zone, UtcOffset preferredOffset) {
        Objects.requireNonNull(localDateTime, "localDateTime");
        Objects.requireNonNull(zone, "zone");
        // A fixed-offset zone has a single offset, so no rules lookup is needed, and the same
        // object is stored as both offset and zone.
        if (zone instanceof UtcOffset) {
            return new ZonedDateTime<R>(localDateTime, (UtcOffset) zone, zone);
        }
        ZoneRules rules = zone.getRules();
        LocalDateTimeValue isoLDT = LocalDateTimeValue.from(localDateTime);
        List<UtcOffset> validOffsets = rules.getValidOffsets(isoLDT);
        UtcOffset offset;
        // One valid offset is the normal case. None means a gap: the time moves forward by the
        // transition's length, so in a one-hour gap 02:30 becomes 03:30 with the offset after.
        // More than one means an overlap.
        if (validOffsets.size() == 1) {
            offset = validOffsets.get(0);
        } else if (validOffsets.size() == 0) {
            LocalTimeSerial trans = rules.getTransition(isoLDT);
            localDateTime = localDateTime.plusSeconds(trans.getDuration().getSeconds());
            offset = trans.getOffsetAfter();
        } else {
            // preferredOffset wins only when it is one of the valid offsets; otherwise, or when it
            // is null, the first valid offset is used.
            if (preferredOffset != null && validOffsets.contains(preferredOffset)) {
                offset = preferredOffset;
            } else {
                offset = validOffsets.get(0);
            }
        }
        Objects.requireNonNull(offset, "offset");
        return new ZonedDateTime<R>(localDateTime, offset, zone);
    }

    public static <R extends ChronoLocalDate> ZonedDateTime<R>
    ofInstant(ChronologyProvider provider, Instant instant, ZoneId zone) {
        UtcOffset offset = zone.getRules().getOffset(instant);
        Objects.requireNonNull(offset, "offset");
        ChronoLocalDateTime<R> ldt =
                (ChronoLocalDateTime<R>) provider.localDateTime(
                        LocalDateTimeValue.ofEpochSecond(instant.getEpochSecond(), instant.getNano(), offset));
        return new ZonedDateTime<R>(ldt, offset, zone);
    }

    public static ChronoZonedDateTime<?> deserialize(ObjectInput in) throws IOException, ClassNotFoundException {
        Chronology2<?> chrono = (Chronology2<?>) in.readObject();
        UtcOffset offset = (UtcOffset) in.readObject();
        ZoneId zone = (ZoneId) in.readObject();
        // Reads three objects in turn as chronology, offset and zone, then re-resolves the local
        // time in zone through withZoneSameLocal.
        return chrono.zonedDateTime(offset).withZoneSameLocal(zone);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChronoZonedDateTime) {
            // Any ChronoZonedDateTime can be equal, since the test is compareTo returning 0.
            return compareTo((ChronoZonedDateTime<?>) obj) == 0;
        }
        return false;
    }

    @Override
    public ChronoZonedDateTime<D> withEarlierOffsetAtOverlap() {
        ZoneId zone = getZone();
        ZoneRules rules = zone.getRules();
        LocalDateTimeValue isoDT = LocalDateTimeValue.from(this);
        // Returns this unless the local time lies in an overlap whose earlier offset differs from
        // the current one; the local date-time is kept.
        LocalTimeSerial trans = rules.getTransition(isoDT);
        if (trans != null && trans.isOverlap()) {
            UtcOffset earlierOffset = trans.getOffsetBefore();
            if (earlierOffset.equals(offset) == false) {
                return new ZonedDateTime<D>(dateTime, earlierOffset, zone);
            }
        }
        return this;
    }

    @Override
    public ChronoZonedDateTime<D> withZoneSameInstant(ZoneId zone) {
        Objects.requireNonNull(zone, "zone");
        // Same zone returns this. Otherwise the instant under the current offset is re-expressed
        // in the new zone, so the local time may change but the instant does not.
        return (this.zone.equals(zone) ? this : ofInstantInZone(dateTime.toInstant(offset), zone));
    }

    @Override
    public ChronoZonedDateTime<D> plus(long amountToAdd, TemporalUnit unit) {
        if (unit instanceof ChronoUnit) {
            // Chrono units are added to the local date-time and the result is re-resolved in the
            // zone; other units add themselves, and the provider's ensureValid handles the result.
            return resolveLocal(dateTime.plus(amountToAdd, unit));
        }
        return getChronology().getProvider().ensureValid(unit.addTo(this, amountToAdd));
    }

    @Override
    public int hashCode() {
        // Rotating the zone hash stops it from cancelling an equal offset hash in the XOR, as when
        // the zone is the offset itself.
        return ((toLocalDateTime().hashCode() ^ getOffset().hashCode()) ^ Integer.rotateLeft(getZone().hashCode(), 3));
    }

    @Override
    public ChronoZonedDateTime<D> withLaterOffsetAtOverlap() {
        LocalTimeSerial trans = getZone().getRules().getTransition(LocalDateTimeValue.from(this));
        if (trans != null) {
            UtcOffset offset = trans.getOffsetAfter();
            if (offset.equals(getOffset()) == false) {
                return new ZonedDateTime<D>(dateTime, offset, zone);
            }
        }
        return this;
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return (field instanceof ChronoField || (field != null && field.isSupportedBy(this)));
    }

    @Override
    public long until(TemporalAccessor endExclusive, TemporalUnit unit) {
        ChronoZonedDateTime<?> end = getChronology().getProvider().from(endExclusive);
        if (unit instanceof ChronoUnit) {
            // The end is moved to this offset, so the local difference equals the elapsed time.
            end = end.withZoneSameInstant(offset);
            return dateTime.until(end.toLocalDateTime(), unit);
        }
        return unit.between(this, end);
    }

    @Override
    public ChronoZonedDateTime<D> withZoneSameLocal(ZoneId zone) {
        return ofLocal(dateTime, zone, offset);  // offset as preference
    }

    @Override
    public Chronology2<D> toLocalDateTime() {
        return dateTime;
    }

    @Override
    public ChronoZonedDateTime<D> withField(TemporalField field, long newValue) {
        if (field instanceof ChronoField) {
            ChronoField f = (ChronoField) field;
            switch (f) {
                case INSTANT_SECONDS:
                    // Shifts by the difference in seconds: setting epoch second 1000 to 1060 adds
                    // 60 seconds.
                    return plus(newValue - toEpochSecond(), ChronoUnit.SECONDS);
                case OFFSET_SECONDS: {
                    // The local date-time is read at the new offset to get an instant, which is
                    // then re-expressed in the zone, so the zone's rules set the final offset.
                    UtcOffset offset = UtcOffset.ofTotalSeconds(f.checkValidIntValue(newValue));
                    return ofInstantInZone(dateTime.toInstant(offset), zone);
                }
            }
            return ofLocal(dateTime.with(field, newValue), zone, offset);
        }
        return getChronology().getProvider().ensureValid(field.adjustInto(this, newValue));
    }

    private ZonedDateTime<D> ofInstantInZone(Instant instant, ZoneId zone) {
        return ofInstant(getChronology().getProvider(), instant, zone);
    }

    private Object writeReplace() {
        return new SerializationProxy((byte) 13, this);
    }

    private Object readResolve() throws ObjectStreamException {
        // Rejects a stream that carries this class directly instead of through the proxy that
        // writeReplace substitutes.
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    @Override
    public String toString() {
        String str = toLocalDateTime().toString() + getOffset().toString();
        // When zone and offset are the same object, as ofLocal makes for a UtcOffset zone, the
        // bracketed zone is left out.
        if (getOffset() != getZone()) {
            str += '[' + getZone().toString() + ']';
        }
        return str;
    }

    @Override
    public UtcOffset getOffset() {
        return offset;
    }

    @Override
    public ZoneId getZone() {
        return zone;
    }

    @Override
    public boolean isSupportedUnit(TemporalUnit unit) {
        if (unit instanceof ChronoUnit) {
            return (unit.isDateBased() || unit.isTimeBased());
        }
        return (unit != null && unit.isSupportedBy(this));
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Writes the local date-time, then the offset, then the zone.
        out.writeObject(dateTime);
        out.writeObject(offset);
        out.writeObject(zone);
    }

}
