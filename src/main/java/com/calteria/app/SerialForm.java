/*
 * Wraps a type byte and a value so that Java serialization writes one of three date/time forms as
 * compact binary. writeExternal and writeTyped put the type byte first, then let the matching
 * serial class write its body. readExternal and read take that byte back and dispatch through
 * readTyped. readResolve swaps the proxy for the value it carried, so deserialization yields that
 * object and not a SerialForm. The offset and epoch-second helpers write multiples of 900 seconds
 * in a short form and anything else as an escape byte plus the full number.
 */
package com.calteria.app;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * <p>
 * 序列化代理：按类型字节读写对象，并提供偏移量与纪元秒的紧凑编码。
 */
public final class SerialForm implements Externalizable {

    public static final long SERIAL_VERSION = -8885321777449118786L;

    public static final byte X0B_DATE_TIME = 2;

    public static final byte X04_LOCAL_DATE = 1;
    public static final byte X08_LOCAL_TIME = 3;

    public byte type;
    public Object value;

    /**
     * Externalizable deserialization builds the instance through this public no-argument
     * constructor, then calls readExternal to fill type and value.
     */
    public SerialForm() {
    }

    public SerialForm(byte type, Object object) {
        this.type = type;
        this.value = object;
    }

    public static void writeTyped(byte type, Object object, DataOutput out) throws IOException {
        out.writeByte(type);
        // Code 1 casts to LocalDateSerial, 3 to ZonedDateTimeSerial and 2 to LocalTimeSerial, the
        // same pairing readTyped uses. A value of another class throws ClassCastException, and an
        // unknown code throws only after its byte is written.
        switch (type) {
            case X04_LOCAL_DATE:
                ((LocalDateSerial)object).write(out);
                break;
            case X08_LOCAL_TIME:
                ((ZonedDateTimeSerial)object).write(out);
                break;
            case X0B_DATE_TIME:
                ((LocalTimeSerial)object).write(out);
                break;
            default:
                throw new InvalidClassException("Unknown serialized type");
        }
    }

    public static long readEpochSecond(DataInput in) throws IOException {
        // 255 marks a full long; otherwise three bytes count 900-second steps from the base value
        int hiByte = in.readByte() & 0xff;
        if (hiByte == 255)
            return in.readLong();
        else {
            int midByte = in.readByte() & 0xff;
            int loByte = in.readByte() & 0xff;
            long tot = ((hiByte << 16) + (midByte << 8) + loByte);
            // Example: bytes 77, 148, 0 give 5084160; times 900 that is 4575744000, so the result
            // is 0.
            return (tot * 900) - 4575744000L;
        }
    }

    public static Object read(DataInput in) throws IOException, ClassNotFoundException {
        byte type = in.readByte();
        return readTyped(type, in);
    }

    public static Object readTyped(byte type, DataInput in) throws IOException, ClassNotFoundException {
        switch (type) {
            case 1:
                return LocalDateSerial.read(in);
            case 2:
                return LocalTimeSerial.read(in);
            case 3:
                return ZonedDateTimeSerial.read(in);
            default:
                throw new StreamCorruptedException("Unknown serialized type");
        }
    }

    public static void write(Object object, DataOutput out) throws IOException {
        // Always tags the value as code 1, so the object must be a LocalDateSerial.
        writeTyped((byte)1, object, out);
    }

    private Object readResolve() {
        return value;
    }

    public static UtcOffset readUtcOffset(DataInput in) throws IOException {
        int seconds;
        int offsetByte = in.readByte();
        // readByte is signed, so any byte from -128 to 126 is multiplied by 900: -1 gives -900 and
        // 22 gives 19800.
        seconds = offsetByte == 127 ? in.readInt() : offsetByte * 900;
        return UtcOffset.ofTotalSeconds(seconds);
    }

    public static void writeEpochSecond(long epochSecond, DataOutput out) throws IOException {
        // The range check keeps tot between 0 and 16655040, so the high byte is at most 254 and
        // never equals the 255 marker. Epoch 0 gives tot 5084160, written as 77, 148, 0.
        if (epochSecond >= -4575744000L && epochSecond < 10413792000L &&
                epochSecond % 900 == 0) {
            int tot = (int)((epochSecond + 4575744000L) / 900);
            out.writeByte((tot >>> 16) & 255);
            out.writeByte((tot >>> 8) & 255);
            out.writeByte(tot & 255);
        } else {
            out.writeByte(255);
            out.writeLong(epochSecond);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads the byte that writeTyped wrote first, so the two must stay in step.
        type = in.readByte();
        value = readTyped(type, in);
    }

    public static void writeUtcOffset(UtcOffset offset, DataOutput out) throws IOException {
        int offsetByte;
        int offsetSeconds = offset.getTotalSeconds();
        // A multiple of 900 such as 19800 becomes the byte 22; 19830 falls back to 127 plus a
        // four-byte int.
        offsetByte = offsetSeconds % 900 == 0 ? offsetSeconds / 900 : 127;
        out.writeByte(offsetByte);
        if (offsetByte == 127)
            out.writeInt(offsetSeconds);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        writeTyped(type, value, out);
    }
}
