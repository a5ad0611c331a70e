package com.calteria.app;

import java.io.Serializable;

/**
 * The answer to a clock-in request.
 */
public class SuspensionResponse implements Serializable {
}
