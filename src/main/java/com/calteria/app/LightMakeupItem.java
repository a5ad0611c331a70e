/*
 * Mutable description of one makeup option: a name and path, a type code from the TYPE_ constants,
 * string and icon resource ids, and the current and default intensity levels. The fields are
 * public, so they can be changed directly as well as through the accessors.
 */
package com.calteria.app;

public class LightMakeupItem {

    public String name;
    public String path;
    public int type;
    public int iconId;
    public int nameId;
    public float level;
    public float defaultLevel;

    /**
     * TYPE_NONE is -1, set apart from the non-negative type codes 0 through 6.
     */
    public static final int TYPE_NONE=-1;
    public static final int TYPE_0=0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;

    /**
     * Uses level as both the current and the default level.
     */
    public LightMakeupItem(String name,String path,int type,int nameId,int iconId,float level){
        this(name,path,type,nameId,iconId,level,level);
    }

    public LightMakeupItem(String name,String path,int type,int nameId,int iconId,float level,float defaultLevel){
        this.name=name;
        this.path=path;
        this.type=type;
        this.nameId=nameId;
        this.iconId=iconId;
        this.level=level;
        this.defaultLevel = defaultLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getDefaultLevel() {
        return defaultLevel;
    }

    public int getIconId() {
        return iconId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    /**
     * Only the current level is passed on, so the copy's defaultLevel equals the source's current
     * level. For example, level 0.3 with default 0.6 gives a copy with both set to 0.3.
     */
    public LightMakeupItem copy(){
        return new LightMakeupItem(name,path,type,nameId,iconId,level);
    }

    public void setDefaultLevel(float defaultLevel) {
        this.defaultLevel = defaultLevel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "LightMakeupItem{" +
                "name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", iconId=" + iconId +
                ", nameId=" + nameId +
                ", level=" + level +
                ", defaultLevel=" + defaultLevel +
                '}';
    }

    public float getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

}
