package com.calteria.app;

import java.io.Serializable;

/**
 * One entry of a match page.
 */
public class MatchItem implements Serializable {
}
