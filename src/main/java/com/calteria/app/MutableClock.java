/*
 * Supplies the Google client library's Clock with a time that never advances by itself: it starts
 * at the given value, zero by default, and changes only through setTime.
 */
package com.calteria.app;

import com.google.api.client.util.Beta;
import java.util.concurrent.atomic.AtomicLong;

@Beta
public class MutableClock implements com.google.api.client.util.Clock{

    public AtomicLong millis;

    public MutableClock(){
        this(0L);
    }

    public MutableClock(long value){
        millis=new AtomicLong(value);
    }

    public MutableClock setTime(long value){
        millis.set(value);
        return this;
    }

    @Override
    public long currentTimeMillis() {
       return millis.get();
    }
}
