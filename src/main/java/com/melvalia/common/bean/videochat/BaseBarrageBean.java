/*
 * Abstract serializable base for barrage items, holding one flag that subclasses inherit to record
 * whether the item already shows in the list.
 */
package com.melvalia.common.bean.videochat;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public abstract class BaseBarrageBean implements Serializable {
    public static final long serialVersionUID = 1L;


    /**
     * 是否已在列表中显示
     */
    public boolean hasView;

    public boolean isHasView() {
        return hasView;
    }

    public void setHasView(boolean hasView) {
        this.hasView = hasView;
    }
}
