/*
 * Builds Firebase Realtime Database references from an integer chat type. A static map turns each
 * type into a slash-separated path. getReference2 joins rootPath, a Debug or Release segment
 * chosen by the build flag, and that path, then resolves the result against the database instance
 * for the configured URL. The remaining constants are node and key names for use elsewhere.
 */
package com.calteria.app;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class ChatDatabase {
    /**
     * Read once when the class loads; as a mutable static, any later assignment changes the prefix
     * of every reference built afterwards.
     */
    public static String rootPath = AppContext.getDatabaseRoot();
    /**
     * Filled in the static block below with one entry per TYPE_ constant from 1 to 12; a type not
     * in the map gives a null lookup.
     */
    public static HashMap<Integer, String> pathByType;
    public static final String NODE_CONVERSATIONS = "Conversations";
    public static final String NODE_GIFTS = "Gifts";
    public static final String NODE_VIDEO_CARDS ="videoCards";
    /**
     * 无效id
     */
    public static final int INVALID_ID = -99999;
    /**
     *  1 - 消息中心,2 - 视频随机聊天, 3 - 视频房,4 - 功能视频房，5 - 视频提醒，6 - 语音随机聊天，7 - 语音房
     */
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_VIDEO_CHAT = 2;
    public static final int TYPE_VIDEO_ROOM = 3;
    public static final int TYPE_FEATURE_ROOM = 4;
    public static final int TYPE_VIDEO_NOTIFY = 5;
    public static final int TYPE_VOICE_RANDOM_CHAT = 6;
    public static final int TYPE_VOICE_ROOM = 7;
    /**
     * Types 8 to 10 have no entry in the numbered list above but do get paths in the static block.
     */
    public static final int TYPE_SETTING = 8;
    public static final int TYPE_BROADCAST = 9;
    public static final int TYPE_TRANSLATION = 10;

    /**
     * 开播
     */
    public static final int TYPE_MASTERS = 11;

    /**
     * 直播间节点
     */
    public static final int TYPE_AUDIENCES = 12;

    public static final String KEY_CHAT_TYPE ="chat_type";

    public static final String KEY_GIFT ="gift";

    /**
     * 视频房间的热门数字隐藏功能定义
     */
    public static final String KEY_VIDEO_POPULAR_HIDDEN ="video_popular_hidden";
    public static final String KEY_LIKE_STATE = "likeState";
    public static final String KEY_BLACKLIST = "blacklist";
    public static final String KEY_JOIN_IN = "join_in";
    public static final String KEY_ROOM_STATE = "room_state";

    public static final String KEY_TRANSLATE_STATE = "translate_state";
    public static final String KEY_COIN_COST = "coin_cost";
    public static final String KEY_ADD_DURATION = "addDuration";

    /**
     * 全区广播
     */
    public static final String ALL_AREA_BROADCAST = "全区广播";

    static  {
        // Runs once at class load, so the map is ready before any static method can use it.
        pathByType = new HashMap<>();
        pathByType.put(TYPE_MESSAGE, "Message");
        pathByType.put(TYPE_VIDEO_CHAT, "Video/Random/Video_chat");
        pathByType.put(TYPE_VIDEO_ROOM, "Video/Random/Room");
        pathByType.put(TYPE_FEATURE_ROOM, "Video/Feature/Room");
        pathByType.put(TYPE_VIDEO_NOTIFY, "Video/Video_Notify");
        pathByType.put(TYPE_VOICE_RANDOM_CHAT, "Voice/Random/Voice_chat");
        pathByType.put(TYPE_VOICE_ROOM, "Voice/Random/Room");
        pathByType.put(TYPE_SETTING, "Setting");
        pathByType.put(TYPE_BROADCAST, "Broadcast");
        pathByType.put(TYPE_TRANSLATION, "Translation");
        pathByType.put(TYPE_MASTERS, "live/masters");
        pathByType.put(TYPE_AUDIENCES, "live/audiences");
    }
    
    public static FirebaseDatabase getDatabase() {
        String databaseUrl;
        // getInstance with a URL returns the instance bound to that database, so each call
        // resolves against the configured database.
        databaseUrl = AppContext.getDatabaseUrl();
        return FirebaseDatabase.getInstance(databaseUrl);
    }
    
    /**
     * Example: type 2 in a debug build gives rootPath/Debug/Video/Random/Video_chat, and the same
     * type in release gives rootPath/Release/Video/Random/Video_chat.
     */
    public static DatabaseReference getReference2(int type) {
        if (AppContext.isDebug()) {
            return getDatabase().getReference(joinPath(rootPath, "Debug", 
                    pathByType.get(type)));
        } else {
            return getDatabase().getReference(joinPath(rootPath, "Release", 
                    pathByType.get(type)));
        }
    }

    
    /**
     * Appends "/" after every value and then cuts the final character, so ("a", "b") becomes
     * "a/b/" and then "a/b"; with no arguments the builder is empty and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public static String joinPath(String... values) {
        StringBuilder result = new StringBuilder();
        for (String v : values) {
            result.append(v).append("/");
        }
        return result.toString().substring(0, result.length() - 1);
    }
}
