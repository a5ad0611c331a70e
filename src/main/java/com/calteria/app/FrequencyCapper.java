/*
 * Rate-limits an action named by key using values kept in a named store. tryPass rejects a call
 * made within a minimum interval of the last passed call, or once the day's counter reaches
 * dailyLimit; otherwise it records the pass. The interval is the success one if commitSuccess ran
 * after that pass, and the failure one if not. commitSuccess then raises the day's counter. Days
 * are GMT calendar dates, and a stored date other than today restarts the counter.
 */
package com.calteria.app;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import android.content.SharedPreferences;

/**
 * Frequency capper.
 */
@ClassAlias("RsFrequencyCapper")
public class FrequencyCapper {
    public long minIntervalForFailure;
    public long minIntervalForSuccess;

    public Context context;
    public int dailyLimit;
    public String key;
    public String storeName;

    public FrequencyCapper(Context context, String storeName, String key, long minIntervalForFailure, long minIntervalForSuccess,  int dailyLimit) {
        this.context = context;
        this.key = key;
        this.storeName = storeName;

        this.minIntervalForFailure = minIntervalForFailure;
        this.minIntervalForSuccess = minIntervalForSuccess;

        this.dailyLimit = dailyLimit;
    }

    private String countKey() {
        return key + "__rfc_dc";
    }

    private String dateKey() {
        return key + "__rfc_dt";
    }

    private String lastTimeKey() {
        return key + "__rfc_lt";
    }

    private String todayDate() {
        // Formats the current time as yyyy-MM-dd in GMT, so the day boundary is UTC midnight
        // whatever the device's zone.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        myFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return myFormat.format(new Date());
    }

    private String lastSuccessKey() {
        return key + "__rfc_ilts";
    }

    public void commitSuccess() {
        SharedPreferences store = new CryptoCodec(context, storeName);
        String date = todayDate();
        // A success is counted only on the same GMT date that tryPass stored; one reported after
        // the date rolls over sets neither the flag nor the counter.
        if (!date.equals(store.getString(dateKey(), ""))) {
            Logger2.log(key + ": commitSuccess ignore");
            return;
        }

        long count = store.getLong(countKey(), 0) + 1;
        store.edit()
                .putBoolean(lastSuccessKey(), true)
                .putLong(countKey(), count)
                .apply();

        Logger2.log(key + String.format(": commitSuccess cnt=%d/%d", count, dailyLimit));
    }

    public boolean tryPass() {
        SharedPreferences store = new CryptoCodec(context, storeName);

        long lastTime = store.getLong(lastTimeKey(), 0);
        boolean isLastSucc = store.getBoolean(lastSuccessKey(), false);
        long curTime = System.currentTimeMillis();

        // Example: with minIntervalForFailure 60000 and no success since a pass at time 1000, any
        // call before 61000 is rejected.
        long interval = isLastSucc ? minIntervalForSuccess : minIntervalForFailure;
        if (curTime < (lastTime + interval)) {
            Logger2.log(key + ": too frequently (" + (isLastSucc ? "minIntervalForSuccess" : "minIntervalForFailure") + '=' +  interval + ')');
            return false;
        }

        String date = todayDate();
        long count = 0;
        // A stored date other than today means the count belongs to an earlier day, so it starts
        // again at 0.
        if (date.equals(store.getString(dateKey(), ""))) {
            count = store.getLong(countKey(), 0);
        }

        if (count >= dailyLimit) {
            Logger2.log(key + ": the daily limit (" + dailyLimit + ") has been reached");
            return false;
        }

        Logger2.log(key + String.format(": check success count (%d/%d)", count, dailyLimit));

        // Clears the success flag so the failure interval applies until commitSuccess runs, and
        // writes the count unchanged, so only commitSuccess moves it toward dailyLimit.
        store.edit()
                .putString(dateKey(), date)
                .putLong(lastTimeKey(), curTime)
                .putBoolean(lastSuccessKey(), false)
                .putLong(countKey(), count)
                .apply();

        Logger2.log(key + String.format(": passed for isLastSucc=%b, lastTime=%d, curTime=%d, minIntervalForFailure=%d, minIntervalForSuccess=%d", isLastSucc, lastTime, curTime, minIntervalForFailure, minIntervalForSuccess));

        return true;
    }

}
