/*
 * Formats a millisecond duration as text such as "+1h2m3s4ms", split into days, hours, minutes,
 * seconds and milliseconds. formatDuration writes into the shared static buffer and returns the
 * used length. printFormatted and appendDuration hold LOCK while formatting and copying that
 * buffer out, so direct use of formatDuration and buffer belongs under LOCK too. componentLength
 * predicts each field's width so a nonzero minWidth can right-align the text with leading spaces,
 * and appendComponent then writes each field.
 */
package com.calteria.app;

import androidx.annotation.RestrictTo;
import java.io.PrintWriter;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
final public class DurationFormatter {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    final static public int FIELD_WIDTH = 19;

    public  static final int SECONDS_PER_MINUTE = 60;
    public  static final int SECONDS_PER_HOUR   = SECONDS_PER_MINUTE * 60;
    public  static final int SECONDS_PER_DAY    = SECONDS_PER_HOUR   * 24;
    public  static final Object LOCK = new Object();
        /**
         * Scratch array reused across calls; formatDuration swaps in a larger one when minWidth
         * exceeds its length.
         */
        public  static char buffer[] = new char[24];

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public static void printDurationSince(long startTime, long timeNow, PrintWriter pw) {
            // A zero start time prints "--"; otherwise startTime minus timeNow is printed
            // unpadded, so a start earlier than timeNow prints with a '-' sign.
            if (startTime == 0) {
                pw.print("--");
            } else {
                printFormatted(startTime - timeNow, pw, 0);
            }
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public static void printDuration(long duration, PrintWriter pw) {
            printFormatted(duration, pw, 0);
        }

        public  static int appendComponent(
                char    buf[],
                int     value,
                char    letter,
                int     pos,
                boolean pad,
                int     minWidth) {

            // Writes nothing and returns pos unchanged when value is 0 and pad is false, so empty
            // leading fields vanish. Once a hundreds digit is written, startPos != pos forces the
            // tens digit, so 105 prints "105", not "15". With pad and minWidth 2, value 5 prints
            // "05".
            if (pad || value > 0) {
                final int startPos = pos;
                if ((pad && (minWidth >= 3)) || (value > 99)) {
                    int mult = value / 100;
                    buf[pos++] = (char) (mult + '0');
                    value -= mult * 100;
                }
                if ((pad && (minWidth >= 2)) || (value > 9) || (startPos != pos)) {
                    int  mult  = value / 10;
                    buf[pos++] = (char) (mult + '0');
                    value -= mult * 10;
                }
                buf[pos++] = (char) (value + '0');
                buf[pos++] = letter;
            }
            return pos;
        }

        public  static int formatDuration(
                long  duration,
                int   minWidth) {

            if (buffer.length < minWidth) {
                buffer = new char[minWidth];
            }
            char[] ca = buffer;
            int i;
            // Zero gets no sign or unit: minWidth-1 spaces, then '0'. So minWidth 4 gives "   0",
            // and minWidth 0 gives "0" with length 1.
            if (duration == 0) {
                int pos = 0;
                for (i = minWidth - 1; pos < i; pos++) {
                    ca[pos] = ' ';
                }
                ca[pos] = '0';
                return pos + 1;
            } else {
                int sign;
                if (duration > 0) {
                    sign = '+';
                } else { // (duration < 0)
                    sign = '-';
                    duration = -duration;
                }
                // Taken after the sign is removed, so ms is never negative.
                int ms          = (int) (duration % 1000);
                int secondsLeft = (int) Math.floor(duration / 1000);
                int days        = 0;
                int hours       = 0;
                int minutes     = 0;
                // The comparisons are strict, so an exact unit stays in the smaller field: 60000
                // ms leaves 60 seconds and prints "+60s0ms".
                if (secondsLeft > SECONDS_PER_DAY) {
                    days        = secondsLeft / SECONDS_PER_DAY;
                    secondsLeft =  secondsLeft - (days * SECONDS_PER_DAY);
                }
                if (secondsLeft > SECONDS_PER_HOUR) {
                    hours       = secondsLeft / SECONDS_PER_HOUR;
                    secondsLeft = secondsLeft - (hours * SECONDS_PER_HOUR);
                }
                if (secondsLeft > SECONDS_PER_MINUTE) {
                    minutes     = secondsLeft / SECONDS_PER_MINUTE;
                    secondsLeft = secondsLeft - (minutes * SECONDS_PER_MINUTE);
                }
                int seconds = secondsLeft;
                int pos = 0;
                // Sums the predicted field widths plus one for the sign, then pads the front with
                // spaces up to minWidth.
                if (minWidth != 0) {
                    int len = 0;
                    len += componentLength(days,    1, false,         0);
                    len += componentLength(hours,   1, (len > 0),     2);
                    len += componentLength(minutes, 1, (len > 0),     2);
                    len += componentLength(seconds, 1, (len > 0),     2);
                    len += componentLength(ms,      2, true,  (len > 0) ? 3 : 0);
                    len += 1;
                    for (i = len; i < minWidth; i++) {
                        ca[pos++] = ' ';
                    }
                }
                ca[pos++] = (char) sign;
                int start = pos;
                boolean pad = (minWidth != 0);
                // With minWidth 0, 3723004 ms prints "+1h2m3s4ms". With a nonzero minWidth, fields
                // after the first written one pad to two digits and ms pads to three, giving
                // "+1h02m03s004ms".
                pos = appendComponent(ca, days,    'd', pos, false,   0);
                pos = appendComponent(ca, hours,   'h', pos, pos != start, pad ? 2 : 0);
                pos = appendComponent(ca, minutes, 'm', pos, pos != start, pad ? 2 : 0);
                pos = appendComponent(ca, seconds, 's', pos, pos != start, pad ? 2 : 0);
                pos = appendComponent(
                        ca, ms,      'm', pos, true, ((pad ? (pos != start) : false) ?  3 : 0));
                // appendComponent wrote 'm' as the letter, so this 's' completes "ms".
                ca[pos++] = 's';
                return pos;
            }
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public static void printFormatted(long duration, PrintWriter pw, int minWidth) {
            synchronized (LOCK) {
                int len = formatDuration(duration, minWidth);
                pw.print(new String(buffer, 0, len));
            }
        }

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
        public static void appendDuration(long duration, StringBuilder sb) {
            synchronized (LOCK) {
                int len = formatDuration(duration, 0);
                sb.append(buffer, 0, len);
            }
        }

        /**
         * Follows appendComponent's digit rules and returns the digit count plus letterLength, or
         * 0 when the field would be omitted.
         */
        public  static int componentLength(
                int     value,
                int     letterLength,
                boolean pad,
                int     minWidth) {
            if ((value > 99) || (pad && (minWidth >= 3))) {
                return (letterLength + 3);
            } else if ((value > 9) || (pad && (minWidth >= 2))) {
                return (letterLength + 2);
            } else if (pad || (value > 0)) {
                return (letterLength + 1);
            }
            return 0;
        }
    }
