/*
 * Maps a zodiac id from 1 (Aries) to 12 (Pisces) to a home-screen star drawable, a card background
 * drawable or a localized sign name. All three methods share the same numbering, and any id
 * outside 1 to 12 falls back to Aries. Only getStarName needs a Context, and it takes it from
 * AppContext, so that must be set before the method is called.
 */
package com.calteria.app;

public class ZodiacResources {

    /**
     * For example, id 8 returns home_star_scorpion and id 12 returns home_star_pisces.
     */
    public static int getHomeStarRes(int zodiacId) {
        switch (zodiacId) {
            case 1:
                return R.drawable.home_star_aries;
            case 2:
                return R.drawable.home_star_taurus;
            case 3:
                return R.drawable.home_star_gemini;
            case 4:
                return R.drawable.home_star_cancer;
            case 5:
                return R.drawable.home_star_leo;
            case 6:
                return R.drawable.home_star_virgo;
            case 7:
                return R.drawable.home_star_libra;
            case 8:
                return R.drawable.home_star_scorpion;
            case 9:
                return R.drawable.home_star_sagittarius;
            case 10:
                return R.drawable.home_star_capricorn;
            case 11:
                return R.drawable.home_star_aquarius;
            case 12:
                return R.drawable.home_star_pisces;
            // Ids such as 0, 13 or negative values get the Aries star instead of failing.
            default:
                return R.drawable.home_star_aries;
        }
    }


    /**
     * Returns a drawable resource id using the same 1 to 12 order as getHomeStarRes, so id 5 gives
     * the Leo background.
     */
    public static int getHomeCardStarBgRes(int zodiacId) {
        int resId;
        switch (zodiacId) {
            case 1:
                resId = R.drawable.home_card_star_aries_bg;
                break;
            case 2:
                resId = R.drawable.home_card_star_tautus_bg;
                break;
            case 3:
                resId = R.drawable.home_card_star_gemini_bg;
                break;
            case 4:
                resId = R.drawable.home_card_star_cancer_bg;
                break;
            case 5:
                resId = R.drawable.home_card_star_leo_bg;
                break;
            case 6:
                resId = R.drawable.home_card_star_virgo_bg;
                break;
            case 7:
                resId = R.drawable.home_card_star_libra_bg;
                break;
            case 8:
                resId = R.drawable.home_card_star_scorpio_bg;
                break;
            case 9:
                resId = R.drawable.home_card_star_sagittarius_bg;
                break;
            case 10:
                resId = R.drawable.home_card_star_capricorn_bg;
                break;
            case 11:
                resId = R.drawable.home_card_star_aquarius_bg;
                break;
            case 12:
                resId = R.drawable.home_card_star_pisces_bg;
                break;
            // An out-of-range id falls back to the Aries background, matching the other lookups.
            default:
                resId = R.drawable.home_card_star_aries_bg;
                break;
        }

        return resId;
    }

    /**
     * Resolves the name through the app's current resources, so the text follows the device
     * locale; id 10 returns the string stored under star_capricorn.
     */
    public static String getStarName(int zodiacId) {
        int resId;
        switch (zodiacId) {
            case 1:
                resId = R.string.star_aries;
                break;
            case 2:
                resId = R.string.star_taurus;
                break;
            case 3:
                resId = R.string.star_gemini;
                break;
            case 4:
                resId = R.string.star_cancer;
                break;
            case 5:
                resId = R.string.star_leo;
                break;
            case 6:
                resId = R.string.star_virgo;
                break;
            case 7:
                resId = R.string.star_libra;
                break;
            case 8:
                resId = R.string.star_scorpio;
                break;
            case 9:
                resId = R.string.star_sagittarius;
                break;
            case 10:
                resId = R.string.star_capricorn;
                break;
            case 11:
                resId = R.string.star_aquarius;
                break;
            case 12:
                resId = R.string.star_pisces;
                break;
            // Unknown ids give the Aries name rather than an empty string or an exception.
            default:
                resId = R.string.star_aries;
                break;
        }

        // AppContext.getContext() must already hold a Context here, since the string lookup calls
        // it directly.
        return AppContext.getContext().getString(resId);
    }

}
