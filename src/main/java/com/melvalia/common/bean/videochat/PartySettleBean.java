/*
 * Serializable settlement result for a party, read from the JSON keys master and income. It holds
 * the host's profile as a PartyListBean and the host's income as an IncomeBean, and only getters
 * exist.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import com.melvalia.common.bean.PartyListBean;
import com.calteria.app.IncomeBean;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@Keep
public class PartySettleBean implements Serializable {


    public static final long serialVersionUID = 1L;



    /**
     * 主持人信息
     */
    @SerializedName("master")
    public PartyListBean master;

    public PartyListBean getMaster() {
        return master;
    }

    /**
     * 主持人收入
     */
    @SerializedName("income")
    public IncomeBean income;

    public IncomeBean getIncome() {
        return income;
    }
}
