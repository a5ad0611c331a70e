package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to joining a room.
 */
public class JoinRoomResult extends ApiResponse implements Serializable {
}
