package com.calteria.app;

import java.io.Serializable;

/**
 * An answer whose extras carry the wallet state.
 */
public class WalletResult<T> extends ApiResult<T, StickerBuyInfo> implements Serializable {
}
