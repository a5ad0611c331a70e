package com.calteria.app;

import android.graphics.Path;

/**
 * Interface for shapes that provide an {@link android.graphics.Path}.
 */
public interface PathShape extends NamedNode {
    /**
     * @return the shape's path representation
     */
    Path getPath();
}
