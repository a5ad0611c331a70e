package com.calteria.app;

/**
 * What a DialogController is attached to.
 */
public class PhotoConverter {
}
