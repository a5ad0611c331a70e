package com.calteria.app;

import java.io.Serializable;

/**
 * Plain field with no synchronization. add and addAndGet are unguarded read-modify-write
 * operations and wrap on int overflow.
 */
@Marker
public final class MutableInteger implements Serializable {
	
	public int value;
	
	public MutableInteger(int value) {
		this.value = value;
	}
	
	public int addAndGet(int delta) {
		value += delta;
		return value;
	}
	
	/**
	 * Compares two int values.
	 */
	@Override
	public boolean equals(@OptionalArg Object other) {
		// Equality and hash follow the current value, so mutating an instance held as a hash key
		// makes it unfindable.
		return other instanceof MutableInteger && ((MutableInteger) other).value == value;
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * <p>Returns the hash code value for this MutableInteger.</p>
	 */
	@Override
	public int hashCode() {
		return Integer.valueOf(value)
				.hashCode();
	}
	
	public void add(int delta) {
		value += delta;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * Returns the String representation of this mutable value.
	 */
	@Override
	public String toString() {
		return Integer.toString(value);
	}
	
	
	/**
	 * Returns the previous value. With value 5, getAndSet(9) returns 5 and leaves 9.
	 */
	public int getAndSet(int newValue) {
		int oldValue = value;
		value = newValue;
		return oldValue;
	}
}
