/*
 * Serializable, Gson-mapped holder for a progress value and a total paid cost, read and written
 * through plain accessors.
 */
package com.calteria.app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * 幸运瓶子
 */
public class LuckyBottleBean implements Serializable{

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("process")
    public int process;

    @Expose
    @SerializedName("total_cost")
    public long totalCost;//支付的总费用

    /**
     * Same state as a bean from the default constructor, because Java numeric fields already start
     * at zero; the setters make the zeros explicit.
     */
    public static LuckyBottleBean create(){
        LuckyBottleBean bean = new LuckyBottleBean();
        bean.setProcess(0);
        bean.setTotalCost(0);
        return bean;
    }

    public int getProcess() {
        return process;
    }

    public long getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    @Override
    public String toString() {
        // Lists totalCost before process.
        return "LuckyBottleBean{" +
                "totalCost=" + totalCost +
                ", process=" + process +
                '}';
    }

    public void setProcess(int process) {
        this.process = process;
    }

}
