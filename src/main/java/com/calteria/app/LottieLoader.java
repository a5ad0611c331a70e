package com.calteria.app;

import android.text.TextUtils;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.File;
import java.io.FileInputStream;

/**
 * Loads the Lottie animations of gifts and entrance effects ahead of use, so that Lottie's
 * composition cache holds them; a bean without an animation is reported and skipped.
 */
public class LottieLoader {

    public static void loadGift(GiftBean gift) {
        if (gift == null || TextUtils.isEmpty(gift.getLottieJson())) {
            Logger2.d("lottie", "gift has no animation: " + (gift != null ? gift.getId() : null));
            return;
        }
        // The cache key "gift_" plus the id lets a later load of the same gift reuse the cached
        // composition.
        LottieCompositionFactory.fromUrl(AppContext.getContext(), gift.getLottieJson(), "gift_" + gift.getId())
                .addFailureListener(e -> Logger2.d("lottie", "gift animation failed: " + gift.getId() + " " + e));
    }

    /**
     * An effect's animation is the data.json that the preview scan found for its id.
     */
    public static void loadEffect(EffectBean effect) {
        // The paths map is keyed by the id as text, hence "" plus the id.
        String path = effect != null ? LottiePreviewLoader.getInstance().getJsonPaths().get("" + effect.getId()) : null;
        FileInputStream stream = TextUtils.isEmpty(path) ? null : LottiePreviewLoader.openStream(new File(path));
        // A missing path and a stream that could not be opened are both reported as no animation.
        if (stream == null) {
            Logger2.d("lottie", "effect has no animation: " + (effect != null ? effect.getId() : null));
            return;
        }
        // Cached under "effect_" plus the id, kept apart from gift keys.
        LottieCompositionFactory.fromJsonInputStream(stream, "effect_" + effect.getId())
                .addFailureListener(e -> Logger2.d("lottie", "effect animation failed: " + effect.getId() + " " + e));
    }
}
