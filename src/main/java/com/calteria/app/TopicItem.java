package com.calteria.app;

import java.io.Serializable;

/**
 * One topic of the topic list.
 */
public class TopicItem implements Serializable {
}
