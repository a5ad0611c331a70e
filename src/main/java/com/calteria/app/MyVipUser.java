package com.calteria.app;

import com.melvalia.common.vip.coin.bean.ProductWithDisplayBean;

import java.io.Serializable;

/**
 * The extras of a purchase check: the user's state after it and the products on offer.
 */
public class MyVipUser implements Serializable {
    /**
     * The user's state as it stands after the check.
     */
    public User.UserExt userExt;
    /**
     * Each of the three product lists may be null when the response omits it.
     */
    public ProductWithDisplayBean.PurchaseDisplayListBean subList;
    public ProductWithDisplayBean.PurchaseDisplayListBean purList;
    public ProductWithDisplayBean.PurchaseDisplayListBean chatList;

    public User.UserExt getUserExt() {
        return userExt;
    }

    public ProductWithDisplayBean.PurchaseDisplayListBean getSubList() {
        return subList;
    }

    public ProductWithDisplayBean.PurchaseDisplayListBean getPurList() {
        return purList;
    }

    public ProductWithDisplayBean.PurchaseDisplayListBean getChatList() {
        return chatList;
    }
}
