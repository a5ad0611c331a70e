package com.calteria.app;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a location off the main thread, once in the device's locale and once in
 * the app's own locale, and reports both on the main thread; an address that could not be found
 * is null.
 */
public class AddressResolver {

    public interface AddressCallback {
        void onResolved(Address locationAddress, Address appAddress);
    }

    public static void resolve(Context context, Location location, AddressCallback callback) {
        // The application context is used so the background lookup does not hold an activity. The
        // given context is used if there is none.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppContext.execute(() -> {
            Address locationAddress = lookup(appContext, location, Locale.getDefault());
            // The first locale of the app's resources, which can differ from the device default.
            Address appAddress = lookup(appContext, location, appContext.getResources().getConfiguration().locale);
            // The callback always runs, even when both addresses are null.
            AppContext.runOnMain(() -> callback.onResolved(locationAddress, appAddress));
        });
    }

    private static Address lookup(Context context, Location location, Locale locale) {
        try {
            // Only the nearest match is asked for. Geocoder may throw without a service or
            // network; that gives null.
            List<Address> addresses = new Geocoder(context, locale).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            Logger2.log("AddressResolver", "lookup failed: " + e.getMessage());
            return null;
        }
    }
}
