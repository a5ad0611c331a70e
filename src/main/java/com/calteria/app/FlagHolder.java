package com.calteria.app;

/**
 *
 * 标志容器
 */
public class FlagHolder {
    // 是否开启
    public boolean enabled;

    /**
     * 初始化自身
     * @param enabled 是否开启
     */
    public FlagHolder(boolean enabled){
        this.enabled = enabled;
    }

    /**
     * 是否开启
     * @return true - 开启
     */
    public boolean isEnabled(){
        // Returns the public field as it is now; callers may have changed it directly.
        return this.enabled;
    }

}
