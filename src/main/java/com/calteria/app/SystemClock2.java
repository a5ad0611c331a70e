/*
 * Clock backed by System.currentTimeMillis, kept as one shared instance that readResolve restores
 * after deserialization; nanoTime only rescales the millisecond reading, so it changes in steps of
 * 1,000,000.
 */
package com.calteria.app;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public final class SystemClock2 implements Clock, Serializable
{
    public static final long SERIAL_VERSION = -6019259882852183285L;

    public static final Clock INSTANCE = new SystemClock2();

    public static Clock getInstance()
    {
        return INSTANCE;
    }

    private Object readResolve() throws ObjectStreamException
    {
        return INSTANCE;
    }

    @Override
    public long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    @Override
    public long nanoTime()
    {
        return TimeUnit.NANOSECONDS.convert(currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

}
