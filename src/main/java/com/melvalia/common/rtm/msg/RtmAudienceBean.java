/*
 * Plain audience record of age, id and picture with read-only getters; with no @SerializedName,
 * any reflection-based mapping matches the field names as written, which @Keep preserves.
 */
package com.melvalia.common.rtm.msg;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RtmAudienceBean implements Serializable {

    public static final long serialVersionUID = 1L;

    public int age;
    public int id;

    public String picture;

    public int getAge()
    {
        return this.age;
    }
    public int getId()
    {
        return this.id;
    }
    public String getPicture()
    {
        return this.picture;
    }
}
