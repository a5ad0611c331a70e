package com.calteria.app;

/**
 * One tick of a video-type ban countdown, as posted on the event bus: the time left split into
 * two-digit day, hour, minute and second cells, and whether the countdown has finished.
 */
public class ForbiddenCountdownEvent {
    public final String videoType;
    public final String day;
    public final String hour;
    public final String minute;
    public final String second;
    public final boolean finished;

    public ForbiddenCountdownEvent(String videoType, String day, String hour, String minute, String second, boolean finished) {
        this.videoType = videoType;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.finished = finished;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getSecond() {
        return second;
    }

    public boolean isFinished() {
        return finished;
    }
}
