package com.calteria.app;

import org.intellij.lang.annotations.Pattern;

/**
 * Represents a Java identifier.
 *
 * <p>This value matches a sequence of characters that consists of a Java identifier start
 * character and zero or more Java identifier part characters.
 */
@Pattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {}
