package com.calteria.app;

import java.io.Serializable;

/**
 * A page of stickers.
 */
public class PageListResponse implements Serializable {
}
