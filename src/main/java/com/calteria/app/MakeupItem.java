/*
 * Holds the settings for one makeup entry: a type code, an intensity with its display name, an
 * optional list of color arrays with a name, a cover Drawable and a free-form parameter map. It is
 * a plain mutable holder: every field is public and also reachable through getters and setters,
 * with no validation or copying of the lists, maps or drawables passed in.
 */
package com.calteria.app;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

public class MakeupItem {
    public int type; // 妆容类型
    public int intensity; // 强度
    public String intensityName;
    public List<double[]> colorList; // color
    public String colorName;
    public Drawable iconDrawable; // 封面
    public Map<String, Object> paramMap;

    /**
     * These ten codes are plain ints; neither the constructors nor setType check that type is one
     * of them.
     */
    public static final int MAKEUP_TYPE_0 = 0;
    public static final int MAKEUP_TYPE_1 = 1;
    public static final int MAKEUP_TYPE_2 = 2;
    public static final int MAKEUP_TYPE_3 = 3;
    public static final int MAKEUP_TYPE_4 = 4;
    public static final int MAKEUP_TYPE_5 = 5;
    public static final int MAKEUP_TYPE_6 = 6;
    public static final int MAKEUP_TYPE_7 = 7;
    public static final int MAKEUP_TYPE_8 = 8;
    public static final int MAKEUP_TYPE_9 = 9;

    /**
     * The name argument is stored as colorName, paired with colorList.
     */
    public MakeupItem(int type, int intensity, String intensityName, String name, List<double[]> colorList, Drawable iconDrawable, Map<String, Object> paramMap) {
        this.type = type;
        this.intensity = intensity;
        this.intensityName = intensityName;
        this.colorName = name;
        this.colorList = colorList;
        this.iconDrawable = iconDrawable;
        this.paramMap = paramMap;
    }

    /**
     * Leaves colorList and colorName null, so callers of getColorList or getColorName must handle
     * null for items built this way.
     */
    public MakeupItem(int type, int intensity, String intensityName, Drawable iconDrawable, Map<String, Object> paramMap) {
        this.type = type;
        this.intensity = intensity;
        this.intensityName = intensityName;
        this.iconDrawable = iconDrawable;
        this.paramMap = paramMap;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getColorName() {
        return colorName;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    /**
     * Replaces the map reference; the previous map is not merged or copied.
     */
    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }

    public List<double[]> getColorList() {
        return colorList;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColorList(List<double[]> colorList) {
        this.colorList = colorList;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setIntensityName(String intensityName) {
        this.intensityName = intensityName;
    }

    @Override
    public String toString() {
        // The intensity value itself is left out of this text; only intensityName appears.
        return "MakeupItem{" +
                "type=" + type +
                ", intensityName='" + intensityName + '\'' +
                ", colorList=" + colorList +
                ", colorName='" + colorName + '\'' +
                ", iconDrawable=" + iconDrawable +
                ", paramMap=" + paramMap +
                '}';
    }

    public String getIntensityName() {
        return intensityName;
    }

    public int getIntensity() {
        return intensity;
    }
}
