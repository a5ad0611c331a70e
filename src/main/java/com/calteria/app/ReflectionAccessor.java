package com.calteria.app;

import java.lang.reflect.AccessibleObject;

/**
 * {@link AccessibleHelper} that makes objects accessible through standard
 * Java reflection.
 */
public final class ReflectionAccessor extends AccessibleHelper {

	@Override
	public void makeAccessible(AccessibleObject ao) {
		// Turns off Java access checks for this member. It can throw if access is denied.
		ao.setAccessible(true);
	}

}
