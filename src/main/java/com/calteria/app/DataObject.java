package com.calteria.app;

/**
 * Data that can be carried as one object.
 */
public interface DataObject {
}
