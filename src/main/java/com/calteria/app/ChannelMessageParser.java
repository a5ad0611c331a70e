package com.calteria.app;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melvalia.common.bean.videochat.PartySettleBean;
import com.melvalia.common.bean.videochat.RoomGiftBean;
import com.melvalia.common.rtm.msg.BaseRtmMsgBean;
import com.melvalia.common.rtm.msg.RtmPartyMsgBean;

import java.lang.reflect.Type;

/**
 * Reads and writes the party's RTM text messages: a JSON envelope {msg, type, timestamp} whose
 * type says what msg holds.
 */
public class ChannelMessageParser {
    public static final String TAG = "ChannelMessageParser";
    /**
     * One Gson for every call. Gson instances are thread-safe, so parse needs no lock.
     */
    public static final Gson GSON = new Gson();

    /** A chat line of the party. */
    public static final int TYPE_PARTY_MESSAGE = 300;
    /** A chat line a host sends from the room. */
    public static final int TYPE_HOST_TEXT = 3000;
    /** A member joined (400) or left (401) the party. */
    public static final int TYPE_MEMBER_JOIN = 400;
    public static final int TYPE_MEMBER_LEAVE = 401;
    /** Notices of the party: online (402), quit (403), follow (404), removal (405). */
    public static final int TYPE_NOTICE_ONLINE = 402;
    public static final int TYPE_NOTICE_QUIT = 403;
    public static final int TYPE_NOTICE_FOLLOW = 404;
    public static final int TYPE_NOTICE_REMOVED = 405;
    /** A gift given in the party (500); the party's end with its settlement (600). */
    public static final int TYPE_ROOM_GIFT = 500;
    public static final int TYPE_SETTLE = 600;

    /**
     * The envelope's type as text, or null when the text is no envelope.
     */
    public static String getMessageType(String text) {
        JsonObject object = toObject(text);
        if (object == null || !object.has("type")) {
            return null;
        }
        // A numeric type 300 and a string "300" both come back as "300".
        return object.get("type").getAsString();
    }

    /**
     * Hands the message to the handler method of its type; types this parser does not know are
     * only logged.
     */
    public static void parse(String text, RtmMessageHandler handler) {
        // The text is parsed twice: once as a tree to read the type, then by Gson into the bean of
        // that type.
        String typeText = getMessageType(text);
        if (typeText == null || handler == null) {
            Log.w(TAG, "not a party message: " + text);
            return;
        }
        int type;
        try {
            // A type that is not a plain integer, such as "3.0", is logged and dropped, and the
            // handler is not called.
            type = Integer.parseInt(typeText);
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad message type: " + typeText);
            return;
        }
        switch (type) {
            // 300 and 3000 share one bean and one handler method. The anonymous TypeToken keeps
            // the generic argument at runtime, so msg is filled as RtmPartyMsgBean rather than as
            // a map.
            case TYPE_PARTY_MESSAGE:
            case TYPE_HOST_TEXT:
                handler.onPartyMessage(GSON.<BaseRtmMsgBean<RtmPartyMsgBean>>fromJson(text,
                        new TypeToken<BaseRtmMsgBean<RtmPartyMsgBean>>() {}.getType()));
                break;
            // Join and leave share one handler method and one AudienceUser payload.
            case TYPE_MEMBER_JOIN:
            case TYPE_MEMBER_LEAVE:
                handler.onMemberChange(readUserMessage(text));
                break;
            case TYPE_NOTICE_ONLINE:
            case TYPE_NOTICE_QUIT:
            case TYPE_NOTICE_FOLLOW:
            case TYPE_NOTICE_REMOVED:
                handler.onPartyNotice(readUserMessage(text));
                break;
            case TYPE_ROOM_GIFT:
                handler.onGiftReceived(GSON.<BaseRtmMsgBean<RoomGiftBean>>fromJson(text,
                        new TypeToken<BaseRtmMsgBean<RoomGiftBean>>() {}.getType()));
                break;
            case TYPE_SETTLE:
                handler.onSettle(GSON.<BaseRtmMsgBean<PartySettleBean>>fromJson(text,
                        new TypeToken<BaseRtmMsgBean<PartySettleBean>>() {}.getType()));
                break;
            // An unknown type reaches no handler method. Adding a type means adding both a
            // constant and a case here.
            default:
                Log.w(TAG, "unhandled message type " + type);
                break;
        }
    }

    private static BaseRtmMsgBean<AudienceUser> readUserMessage(String text) {
        Type type = new TypeToken<BaseRtmMsgBean<AudienceUser>>() {}.getType();
        return GSON.fromJson(text, type);
    }

    /**
     * Malformed text, or JSON whose top level is an array or a primitive, gives null instead of
     * throwing.
     */
    private static JsonObject toObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A chat line from sender to receiver (null for everyone) of the given type.
     */
    public static BaseRtmMsgBean<RtmPartyMsgBean> buildTextMessage(AudienceUser sender, AudienceUser receiver,
                                                                   String content, int type) {
        // The type is not checked against the TYPE_ constants.
        return new BaseRtmMsgBean<>(new RtmPartyMsgBean(sender, receiver, content), type);
    }

    /**
     * The payload as it is sent: without surrounding white space.
     */
    public static String normalize(String payload) {
        // Null gives "" rather than null, so the result can always be sent.
        return payload == null ? "" : payload.trim();
    }
}
