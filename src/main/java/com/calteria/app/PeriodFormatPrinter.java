package com.calteria.app;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;
import org.joda.time.ReadablePeriod;

/**
 * Implementations turn a TimePeriod into text for a locale. calculatePrintedLength is only an
 * estimate, so a buffer sized from it may still have to grow. countFields may stop once stopAt is
 * reached, so its result is exact only below that limit.
 */
public interface PeriodFormatPrinter {

    /**
     * 计算period中要打印的字段数。<br>
     * Counts the fields of a period that would be printed, up to a limit.
     *
     * @param period the period to count the fields of
     * @param stopAt the count to stop at
     * @param locale the locale to use
     * @return the number of fields
     */
    int countFields(ReadablePeriod period, int stopAt, Locale locale);

    /**
     * 计算打印period所需要的长度。<br>
     * Returns an estimate of the length of the printed text.
     *
     * @param period the period to determine the length of
     * @param locale the locale to use
     * @return the estimated length
     */
    int calculatePrintedLength(ReadablePeriod period, Locale locale);

    /**
     * 打印period，并且写入Writer。<br>
     * Prints a period to a Writer as a String.
     *
     * @param out    the Writer to write to, not null
     * @param period the period to print, not null
     * @param locale the locale to use
     * @throws IOException if any IO error occurs
     */
    void printTo(Writer out, ReadablePeriod period, Locale locale) throws IOException;

    /**
     * 打印一个{@link TimePeriod}到{@link StringBuffer}。<br>
     * Prints a period to a StringBuffer as a String.
     *
     * @param buf    the StringBuffer to append to, not null
     * @param period the period to print, not null
     * @param locale the locale to use
     */
    void appendTo(StringBuffer buf, ReadablePeriod period, Locale locale);

}
