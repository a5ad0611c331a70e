/*
 * Maps integer privilege types to fragments, either a full privilege page from createPrivilege or
 * a coin-priced banner from buildBanner built from drawables, string resources and costs read from
 * UserUtils. Two static lists of types are filled once on first use: a main list whose optional
 * entries depend on quotas in the profile's user config, and a fixed alternate list. For each
 * requested type, a cached copy of a list puts that type first and keeps the rest in list order.
 * Callers pass a 400-range code that the switch methods map to a type; the count methods give that
 * list's length, and the at and slot methods turn one position into a fragment.
 */
package com.calteria.app;

import android.util.SparseArray;

import com.melvalia.common.vip.coin.bean.BaseCoinBannerBean;

import java.util.ArrayList;

public class PrivilegeRegistry {

    // ----------------------------------------------------------------
    // Privilege type constants
    // ----------------------------------------------------------------

    public static final int INSTANT_MATCH    = 1;
    public static final int CHAT             = 2;
    public static final int SUPERLIKE        = 3;
    /**
     * BACK appears only in the alternate list and in the banner code; createPrivilege has no case
     * for it and would throw.
     */
    public static final int BACK             = 4;
    public static final int LIKES_DISPLAY    = 5;
    public static final int BEAUTY           = 6;
    public static final int PRIVILEGE_TYPE_7 = 7;
    public static final int POPULAR_CHAT     = 8;
    public static final int RANDOM_VIDEO_CHAT  = 9;
    public static final int RANDOM_VOICE_CHAT  = 10;
    public static final int PRIVILEGE_TYPE_11  = 11;
    /**
     * No constant has the value 12, so createPrivilege would throw for it.
     */
    public static final int PRIVILEGE_TYPE_13  = 13;
    public static final int PRIVILEGE_TYPE_14  = 14;
    public static final int PRIVILEGE_TYPE_15  = 15;
    public static final int PRIVILEGE_TYPE_16  = 16;
    public static final int PRIVILEGE_TYPE_17  = 17;

    /**
     * These aliases carry the same values as their base constants, so either name selects the same
     * case in every switch here.
     */
    public static final int INSTANT_MATCH_ALT    = INSTANT_MATCH;
    public static final int CHAT_ALT             = CHAT;
    public static final int SUPERLIKE_ALT        = SUPERLIKE;
    public static final int LIKES_DISPLAY_ALT    = LIKES_DISPLAY;
    public static final int BEAUTY_ALT           = BEAUTY;
    public static final int POPULAR_CHAT_ALT     = POPULAR_CHAT;
    public static final int RANDOM_VIDEO_CHAT_ALT = RANDOM_VIDEO_CHAT;
    public static final int RANDOM_VOICE_CHAT_ALT = RANDOM_VOICE_CHAT;

    // ----------------------------------------------------------------
    // State
    // ----------------------------------------------------------------

    // Main privilege list cache
    public static ArrayList<Integer> mainPrivileges = new ArrayList<>();

    // Per-code filtered+reordered list cache (main list)
    public static SparseArray<ArrayList<Integer>> privilegeCache = new SparseArray<>();

    // Alt privilege list cache
    public static ArrayList<Integer> altPrivileges = new ArrayList<>();

    // Per-code filtered+reordered list cache (alt list)
    public static SparseArray<ArrayList<Integer>> altPrivilegeCache = new SparseArray<>();

    // ----------------------------------------------------------------
    // Factory
    // ----------------------------------------------------------------

    public static BaseFragment createPrivilege(int type) {
        // Each supported type yields a new fragment instance on every call. BACK, 12 and any value
        // outside 1 to 17 reach the default and throw IllegalStateException.
        switch (type) {
            case INSTANT_MATCH:
                return new InstantMatchPrivilege();
            case CHAT:
                return new ChatPrivilege();
            case SUPERLIKE:
                return new SuperLikePrivilege();
            case LIKES_DISPLAY:
                return new LikesDisplayPrivilege();
            case BEAUTY:
                return new BeautyPrivilege();
            case PRIVILEGE_TYPE_7:
                return new VipBannerSevenFragment();
            case POPULAR_CHAT:
                return new PopularChatPrivilege();
            case RANDOM_VIDEO_CHAT:
                return new RandomVideoChatPrivilege();
            case RANDOM_VOICE_CHAT:
                return new RandomVoiceChatPrivilege();
            case PRIVILEGE_TYPE_11:
                return new PrivilegeType11();
            case PRIVILEGE_TYPE_13:
                return new PrivilegeType13();
            case PRIVILEGE_TYPE_14:
                return new VipBannerFourteenCard();
            case PRIVILEGE_TYPE_15:
                return new PrivilegeType15();
            case PRIVILEGE_TYPE_16:
                return new VipBannerSixteenBinder();
            case PRIVILEGE_TYPE_17:
                return new PrivilegeType17();
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    // ----------------------------------------------------------------
    // UI / Display helpers
    // ----------------------------------------------------------------

    /**
     * Returns a banner/coin fragment for a given slot index within the
     * code's alternate privilege list.
     */
    public static BaseFragment getBannerForSlot(int code, int slotIndex) {
        // Every code maps to the type code minus 399, e.g. 403 gives BACK (4). There is no case
        // for 406, and buildBanner has none for type 7 either. slotIndex indexes that type's
        // alternate list, so slot 0 is always the banner of the code's own type: for 401, slot 0
        // gives CHAT and slot 1 gives BACK, because the list is [2,4,1,3,5,6,8,9,10].
        switch (code) {
            case 400:
                // ArrayList.get throws IndexOutOfBoundsException when slotIndex is negative or not
                // below getAltPrivilegeCount for the same code.
                return buildBanner(getAltPrivilegeListForCode(INSTANT_MATCH).get(slotIndex));
            case 401:
                return buildBanner(getAltPrivilegeListForCode(CHAT).get(slotIndex));
            case 402:
                return buildBanner(getAltPrivilegeListForCode(SUPERLIKE).get(slotIndex));
            case 403:
                return buildBanner(getAltPrivilegeListForCode(BACK).get(slotIndex));
            case 404:
                return buildBanner(getAltPrivilegeListForCode(LIKES_DISPLAY).get(slotIndex));
            case 405:
                return buildBanner(getAltPrivilegeListForCode(BEAUTY).get(slotIndex));
            case 407:
                return buildBanner(getAltPrivilegeListForCode(POPULAR_CHAT).get(slotIndex));
            case 408:
                return buildBanner(getAltPrivilegeListForCode(RANDOM_VIDEO_CHAT).get(slotIndex));
            case 409:
                return buildBanner(getAltPrivilegeListForCode(RANDOM_VOICE_CHAT).get(slotIndex));
            default:
                throw new IllegalStateException("Unexpected value: " + slotIndex);
        }
    }

    /**
     * Each case sets a background drawable, a title and a subtitle or null. Text comes from the
     * context returned by AppContext, and most prices are turned into strings before they fill the
     * resource format arguments.
     */
    public static BaseFragment buildBanner(int privilegeType) {
        int bgResId;
        String title;
        String subtitle;

        // The cases cover exactly the nine types of the alternate list, so any entry that
        // getAltPrivilegeListForCode returns for getBannerForSlot's codes resolves here. Type 7
        // and types 11 and above throw.
        switch (privilegeType) {
            case INSTANT_MATCH:
                bgResId = R.drawable.popup_img_instant;
                // A UserUtils cost is fetched when the banner is built, so a cost change shows on
                // the next banner, not on one already made.
                title = AppContext.getContext()
                        .getString(R.string.text_get_more_opportunities_start_mysterious_matching_now);
                subtitle = AppContext.getContext()
                        .getString(R.string.text_coins_once,
                                String.valueOf(UserUtils.getInstantMatchCost()));
                break;
            case CHAT:
                bgResId = R.drawable.popup_img_chat;
                title = AppContext.getContext()
                        .getString(R.string.text_interact_in_real_time_and_start_a_pleasant_chat);
                subtitle = AppContext.getContext()
                        .getString(R.string.text_coins_one_person,
                                String.valueOf(UserUtils.getInstantMatchChatCost()));
                break;
            case SUPERLIKE:
                bgResId = R.drawable.popup_img_superlike;
                title = AppContext.getContext()
                        .getString(R.string.text_highlight_and_stick_improve_your_matching_success_rate);
                subtitle = AppContext.getContext()
                        .getString(R.string.text_coins_once,
                                String.valueOf(UserUtils.getSuperLikeCost()));
                break;
            case BACK:
                bgResId = R.drawable.popup_img_back;
                title = AppContext.getContext()
                        .getString(R.string.text_find_back_the_person_you_missed_now);
                subtitle = AppContext.getContext()
                        .getString(R.string.text_coins_one_person,
                                String.valueOf(UserUtils.getBackCardCost()));
                break;
            case LIKES_DISPLAY:
                bgResId = R.drawable.popup_img_displ;
                // The impression rate is passed as the format argument unconverted, so the
                // specifier in this string resource has to fit its type.
                title = AppContext.getContext()
                        .getString(R.string.text_you_will_receive_x_times_likes,
                                UserUtils.getImpressionRate());
                // price line followed by the 5x line; the duration is divided by 3600 (seconds to hours)
                subtitle = AppContext.getContext()
                                .getString(R.string.text_cost_coins,
                                        String.valueOf(UserUtils.getFiveTimesDisplayCost()))
                        + AppContext.getContext().getString(R.string.text_5x_once,
                                UserUtils.getFiveTimesDisplayDuration() / 3600);
                break;
            case BEAUTY:
                bgResId = R.drawable.popup_img_beauty;
                title = AppContext.getContext().getString(R.string.beauty_effect_privilege);
                // Concatenating with the empty string yields the same decimal text as
                // String.valueOf does in the other cases.
                subtitle = AppContext.getContext().getString(R.string.text_cost_coins,
                        "" + UserUtils.getVideoBeautyCost());
                break;
            case POPULAR_CHAT:
                bgResId = R.drawable.popup_img_popular_chat;
                title = AppContext.getContext().getString(R.string.popular_video_chat_privilege);
                // The bean gets a null subtitle for this type and the two that follow.
                subtitle = null;
                break;
            case RANDOM_VIDEO_CHAT:
                bgResId = R.drawable.popup_img_random_chat;
                title = AppContext.getContext().getString(R.string.random_video_chat_privilege);
                subtitle = null;
                break;
            case RANDOM_VOICE_CHAT:
                bgResId = R.drawable.popup_img_video;
                title = AppContext.getContext().getString(R.string.random_voice_chat_privilege);
                subtitle = null;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + privilegeType);
        }

        // The fourth bean argument is null for every type.
        BaseCoinBannerBean bean = new BaseCoinBannerBean(bgResId, title, subtitle, null);
        return CoinBannerFragment.newInstance(bean);
    }

    // ----------------------------------------------------------------
    // List builders
    // ----------------------------------------------------------------

    /**
     * Builds (and caches) the ordered master list of privilege type IDs.
     * Some entries are included only when their limit is positive and not
     * {@code Integer.MAX_VALUE}.
     */
    public static ArrayList<Integer> buildMainPrivileges() {
        // The profile and all three quotas are read on every call, even when the list is already
        // built, so a null anywhere in these chains throws each time. The values only matter on
        // the first call that finds the list empty.
        User user = AppConfig2.getProfile().getUserInfo();
        final int likeQuota    = user.getUserMatchSetting().getVipConfig().getOrdinaryMatchSuperLikeAmount();
        // This limit, fetched with the flag true, gates PRIVILEGE_TYPE_11 further down, not the
        // random video chat entry.
        final int videoQuota   = UserUtils.getRandomVideoMatchLimit(true);
        final int likesQuota   = user.getUserMatchSetting().getVipConfig().getUpgradeDisplayLevelAmount();

        // The list is filled only once, so later quota changes alter neither it nor the per-type
        // copies already cached from it. With all three quotas positive and finite it holds 13
        // types, [2,1,10,5,6,3,7,8,9,11,13,14,15]. With likeQuota 0, SUPERLIKE drops out and 12
        // remain. The smallest possible list has 10.
        if (mainPrivileges.isEmpty()) {
            mainPrivileges.add(CHAT);
            mainPrivileges.add(INSTANT_MATCH);
            mainPrivileges.add(RANDOM_VOICE_CHAT);
            // A quota counts only when it is positive and not Integer.MAX_VALUE: 0, -1 and
            // 2147483647 all leave LIKES_DISPLAY out.
            if (likesQuota > 0 && likesQuota != Integer.MAX_VALUE) {
                mainPrivileges.add(LIKES_DISPLAY);
            }
            mainPrivileges.add(BEAUTY);
            if (likeQuota > 0 && likeQuota != Integer.MAX_VALUE) {
                mainPrivileges.add(SUPERLIKE);
            }
            mainPrivileges.add(PRIVILEGE_TYPE_7);
            mainPrivileges.add(POPULAR_CHAT);
            mainPrivileges.add(RANDOM_VIDEO_CHAT);
            if (videoQuota > 0 && videoQuota != Integer.MAX_VALUE) {
                mainPrivileges.add(PRIVILEGE_TYPE_11);
            }
            // Types 16 and 17 are never added here. Their per-type lists are therefore the type
            // followed by the whole main list.
            mainPrivileges.add(PRIVILEGE_TYPE_13);
            mainPrivileges.add(PRIVILEGE_TYPE_14);
            mainPrivileges.add(PRIVILEGE_TYPE_15);
        }
        return mainPrivileges;
    }

    // ----------------------------------------------------------------
    // getPrivilegeAt / getPrivilegeCount  (main list)
    // ----------------------------------------------------------------

    public static BaseFragment getPrivilegeAt(int code, int index) {
        // As in getBannerForSlot, the code maps to the type code minus 399: 406 gives
        // PRIVILEGE_TYPE_7, 410 gives PRIVILEGE_TYPE_11 and 416 gives PRIVILEGE_TYPE_17. There are
        // no cases for 403 and 411. Index 0 always creates the code's own privilege, because its
        // list starts with that type.
        switch (code) {
            case 400: {
                ArrayList<Integer> list = getPrivilegeListForCode(INSTANT_MATCH);
                // Valid indexes run from 0 to getPrivilegeCount(code) minus 1. Anything else
                // throws from ArrayList.get.
                return createPrivilege(list.get(index));
            }
            case 401: {
                ArrayList<Integer> list = getPrivilegeListForCode(CHAT);
                return createPrivilege(list.get(index));
            }
            case 402: {
                ArrayList<Integer> list = getPrivilegeListForCode(SUPERLIKE);
                return createPrivilege(list.get(index));
            }
            case 404: {
                ArrayList<Integer> list = getPrivilegeListForCode(LIKES_DISPLAY);
                return createPrivilege(list.get(index));
            }
            case 405: {
                ArrayList<Integer> list = getPrivilegeListForCode(BEAUTY);
                return createPrivilege(list.get(index));
            }
            case 406: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_7);
                return createPrivilege(list.get(index));
            }
            case 407: {
                ArrayList<Integer> list = getPrivilegeListForCode(POPULAR_CHAT);
                return createPrivilege(list.get(index));
            }
            case 408: {
                ArrayList<Integer> list = getPrivilegeListForCode(RANDOM_VIDEO_CHAT);
                return createPrivilege(list.get(index));
            }
            case 409: {
                ArrayList<Integer> list = getPrivilegeListForCode(RANDOM_VOICE_CHAT);
                return createPrivilege(list.get(index));
            }
            case 410: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_11);
                return createPrivilege(list.get(index));
            }
            case 412: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_13);
                return createPrivilege(list.get(index));
            }
            case 413: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_14);
                return createPrivilege(list.get(index));
            }
            case 414: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_15);
                return createPrivilege(list.get(index));
            }
            case 415: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_16);
                return createPrivilege(list.get(index));
            }
            case 416: {
                ArrayList<Integer> list = getPrivilegeListForCode(PRIVILEGE_TYPE_17);
                return createPrivilege(list.get(index));
            }
            default:
                throw new IllegalStateException("Unexpected value: " + index);
        }
    }

    /**
     * This switch uses the same codes as getPrivilegeAt, so the count matches the indexes that
     * method accepts. The count equals the main list size when the type is in that list, and is
     * one more otherwise. For example, 415 (type 16), or 402 after SUPERLIKE was filtered out,
     * gives the main size plus 1.
     */
    public static int getPrivilegeCount(int code) {
        switch (code) {
            case 400:
                return getPrivilegeListForCode(INSTANT_MATCH).size();
            case 401:
                return getPrivilegeListForCode(CHAT).size();
            case 402:
                return getPrivilegeListForCode(SUPERLIKE).size();
            case 404:
                return getPrivilegeListForCode(LIKES_DISPLAY).size();
            case 405:
                return getPrivilegeListForCode(BEAUTY).size();
            case 406:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_7).size();
            case 407:
                return getPrivilegeListForCode(POPULAR_CHAT).size();
            case 408:
                return getPrivilegeListForCode(RANDOM_VIDEO_CHAT).size();
            case 409:
                return getPrivilegeListForCode(RANDOM_VOICE_CHAT).size();
            case 410:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_11).size();
            case 412:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_13).size();
            case 413:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_14).size();
            case 414:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_15).size();
            case 415:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_16).size();
            case 416:
                return getPrivilegeListForCode(PRIVILEGE_TYPE_17).size();
            default:
                throw new IllegalStateException("Unexpected value: " + code);
        }
    }

    // ----------------------------------------------------------------
    // getPrivilegeListForCode  (main list filtered+reordered)
    // ----------------------------------------------------------------

    /**
     * Returns a per-code privilege list.
     * The slot with {@code code} is placed first; remaining slots follow
     * in the default order, skipping the one already at the head.
     */
    public static ArrayList<Integer> getPrivilegeListForCode(int code) {
        // The cache is keyed by type. The first request builds and stores the list, and later
        // requests return the same ArrayList instance, so a caller that modifies it changes what
        // every later call sees.
        if (privilegeCache.get(code) != null) {
            return privilegeCache.get(code);
        }
        // For INSTANT_MATCH with the full 13-entry main list, the result is
        // [1,2,10,5,6,3,7,8,9,11,13,14,15]: 1 moves to the front and its old slot is skipped. For
        // PRIVILEGE_TYPE_16 it is [16,2,1,10,...], one entry longer than the main list.
        ArrayList<Integer> result = new ArrayList<>();
        result.add(code);                         // code-specific slot first
        // Iterating buildMainPrivileges also fills the main list on first use, with whatever
        // quotas the profile has at that moment.
        for (Integer type : buildMainPrivileges()) {
            // type is unboxed for this comparison, so it compares values rather than Integer
            // identity.
            if (type == code) continue;           // skip already added slot
            result.add(type);
        }
        privilegeCache.put(code, result);
        return result;
    }

    // ----------------------------------------------------------------
    // getAltPrivilegeListForCode  (alt list filtered+reordered)
    // ----------------------------------------------------------------

    public static ArrayList<Integer> getAltPrivilegeListForCode(int code) {
        // This mirrors getPrivilegeListForCode over the alternate list and has a separate cache,
        // so the main and alternate copies for the same type stay independent. For CHAT the result
        // is [2,4,1,3,5,6,8,9,10]. For BACK it matches the alternate list unchanged, since BACK
        // already leads.
        if (altPrivilegeCache.get(code) != null) {
            return altPrivilegeCache.get(code);
        }
        ArrayList<Integer> result = new ArrayList<>();
        result.add(code);
        for (Integer type : buildAltPrivileges()) {
            // Unboxed comparison as in the main-list version; each alternate type appears once, so
            // exactly one entry is skipped when code is in the list.
            if (type == code) continue;
            result.add(type);
        }
        altPrivilegeCache.put(code, result);
        return result;
    }

    // ----------------------------------------------------------------
    // getAltPrivilegeCount
    // ----------------------------------------------------------------

    public static int getAltPrivilegeCount(int code) {
        // These are the same codes as getBannerForSlot. Each maps to one of the nine alternate
        // types, so every supported code returns 9, and valid slot indexes are 0 to 8.
        switch (code) {
            case 400:
                return getAltPrivilegeListForCode(INSTANT_MATCH).size();
            case 401:
                return getAltPrivilegeListForCode(CHAT).size();
            case 402:
                return getAltPrivilegeListForCode(SUPERLIKE).size();
            case 403:
                return getAltPrivilegeListForCode(BACK).size();
            case 404:
                return getAltPrivilegeListForCode(LIKES_DISPLAY).size();
            case 405:
                return getAltPrivilegeListForCode(BEAUTY).size();
            case 407:
                return getAltPrivilegeListForCode(POPULAR_CHAT).size();
            case 408:
                return getAltPrivilegeListForCode(RANDOM_VIDEO_CHAT).size();
            case 409:
                return getAltPrivilegeListForCode(RANDOM_VOICE_CHAT).size();
            default:
                throw new IllegalStateException("Unexpected value: " + code);
        }
    }

    // ----------------------------------------------------------------
    // buildAltPrivileges  (cached)
    // ----------------------------------------------------------------

    /**
     * Returns the cached alternate privilege list:
     * {@code [BACK, INSTANT_MATCH, CHAT, SUPERLIKE, LIKES_DISPLAY, BEAUTY, POPULAR_CHAT, RANDOM_VIDEO_CHAT, RANDOM_VOICE_CHAT]}
     */
    public static ArrayList<Integer> buildAltPrivileges() {
        // Unlike the main list, this one reads no user data, so its nine entries and their order
        // are the same on every run. It is filled only on the first call.
        if (altPrivileges.isEmpty()) {
            altPrivileges.add(BACK);             // 4
            altPrivileges.add(INSTANT_MATCH);    // 1
            altPrivileges.add(CHAT);             // 2
            altPrivileges.add(SUPERLIKE);        // 3
            altPrivileges.add(LIKES_DISPLAY);    // 5
            altPrivileges.add(BEAUTY);           // 6
            altPrivileges.add(POPULAR_CHAT);     // 8
            altPrivileges.add(RANDOM_VIDEO_CHAT); // 9
            altPrivileges.add(RANDOM_VOICE_CHAT); // 10
        }
        return altPrivileges;
    }
}
