/*
 * Chooses the name by which a reflected field is known.
 */
package com.calteria.app;

import java.lang.reflect.Field;

public interface FieldNamer {

    String nameOf(Field field);
}
