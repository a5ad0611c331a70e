package com.calteria.app;

import java.io.Serializable;

/**
 * TODO
 */
public class TopicItem implements Serializable {
}
