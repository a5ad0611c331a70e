/*
 * Extends ApiResponse with one rank field. Gson fills it from the JSON key rank and leaves it null
 * when that key is absent.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class RankedAppSetting extends ApiResponse implements Serializable {

    public static final long SERIAL_VERSION = 1L;

    @Expose
    @SerializedName("rank")
    public AppRank rank;

    public AppRank getRank() {
        return rank;
    }

    public void setRank(AppRank rank) {
        this.rank = rank;
    }
}
