package com.calteria.app;

/**
 * Declares no members of its own and only inherits those of qq3.
 */
public interface ValueListener extends qq3 {
}
