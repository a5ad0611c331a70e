package com.calteria.app;

/**
 * A sticker purchase in flight: remembers which sticker it buys and receives the server's answer.
 */
public abstract class StickerBuyRequest implements MatchRepository.ResultCallback2<ApiResponse3<StickerBuyResult>> {
    /**
     * Kept on the request so the handler of the answer knows which sticker was bought.
     */
    public final int stickerId;

    public StickerBuyRequest(int stickerId) {
        this.stickerId = stickerId;
    }

    public int getStickerId() {
        return stickerId;
    }
}
