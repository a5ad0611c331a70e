package com.calteria.app;

/**
 * Represents a Java identifier.
 *
 * <p>This value matches a sequence of characters that consists of a Java identifier start
 * character and zero or more Java identifier part characters.
 */
@RegexPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface JavaIdentifier {}
