package com.calteria.app;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One interest the sign-up screen offers ("interest" in the basic data answer): its id is the key
 * sent back, its name the text shown.
 */
public class Interest implements Serializable, PickAdapter.PickItem {

    public static final long serialVersionUID = 1L;

    /**
     * Gson fills id and name from the keys "id" and "interest_name".
     */
    @SerializedName("id")
    public int id;

    @SerializedName("interest_name")
    public String name;

    @Override
    public String getKey() {
        // The key is the id as decimal text: 12 gives "12".
        return String.valueOf(id);
    }

    @Override
    public String getValue() {
        return name;
    }
}
