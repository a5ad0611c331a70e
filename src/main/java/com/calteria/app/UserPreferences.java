/*
 * Gson-mapped preferences with a status flag and lists of interests and industries, each with a
 * getter and setter.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class UserPreferences implements Serializable
{

    public static final long SERIAL_VERSION = 1L;

    @Expose
    @SerializedName("status")
    public boolean status;
    /**
     * The JSON keys are singular while the fields are lists. A missing key leaves the list null,
     * not empty.
     */
    @Expose
    @SerializedName("interest")
    public List<Interest> interests;
    @Expose
    @SerializedName("industry")
    public List<IndustryBean> industries;

    public List<Interest> getInterests()
    {
        return interests;
    }

    public boolean isStatus()
    {
        return status;
    }

    public List<IndustryBean> getIndustries()
    {
        return industries;
    }

    public void setStatus(boolean status)
    {
        this.status = status;
    }

    /**
     * Setters keep the caller's list reference, so later changes made by the caller show here.
     */
    public void setInterests(List<Interest> interests)
    {
        this.interests = interests;
    }

    public void setIndustries(List<IndustryBean> industries)
    {
        this.industries = industries;
    }
}
