package com.calteria.app;

import java.io.Serializable;

/**
 * An answer whose extras carry the wallet state.
 */
public class ResponseBody2<T> extends ApiResult<T, StickerBuyInfo> implements Serializable {
}
