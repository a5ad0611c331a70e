package com.calteria.app;

/**
 * One user of the waiting super likes list (waitReplySuperLikeUser): a user who super liked the
 * user and waits for a like or a pass back.
 */
public class TopicItem extends User {
}
