package com.calteria.app;

import java.lang.reflect.AccessibleObject;

/**
 * {@link com.google.gson.internal.reflect.ReflectionAccessor} that makes objects accessible through standard
 * Java reflection.
 */
public final class ReflectionAccessor extends com.google.gson.internal.reflect.ReflectionAccessor {

	@Override
	public void makeAccessible(AccessibleObject ao) {
		// Turns off Java access checks for this member. It can throw if access is denied.
		ao.setAccessible(true);
	}

}
