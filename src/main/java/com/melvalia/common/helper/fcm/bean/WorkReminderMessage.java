package com.melvalia.common.helper.fcm.bean;

import androidx.annotation.Keep;

/**
 * Push types 14 and 15: a host's start or end of work reminder; times are in seconds.
 */
@Keep
public class WorkReminderMessage {

    public int user_id;

    /**
     * Null when the push has no work_time object.
     */
    public WorkTime work_time;

    public int getUser_id() {
        return user_id;
    }

    public WorkTime getWork_time() {
        return work_time;
    }

    /**
     * The work period, as Unix times in seconds; either end may be missing.
     */
    @Keep
    public static class WorkTime {
        /**
         * These are boxed Longs, so a missing end stays null, and unboxing it unchecked throws.
         */
        public Long begin_at;

        public Long end_at;

        public Long getBegin_at() {
            return begin_at;
        }

        public Long getEnd_at() {
            return end_at;
        }
    }
}
