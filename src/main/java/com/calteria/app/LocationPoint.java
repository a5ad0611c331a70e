/*
 * Declares a data object that reports its latitude and longitude as doubles.
 */
package com.calteria.app;

public interface LocationPoint extends DataObject {
	
	double getLatitude();
	
	double getLongitude();
}
