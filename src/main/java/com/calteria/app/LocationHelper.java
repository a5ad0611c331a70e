/*
 * Obtains the device position and reports it through the single LocationObserver held in callback.
 * requestLocation first tries last-known fixes from the platform LocationManager. If none is
 * found, it starts two fallbacks: the fused provider (last location, then periodic updates) and
 * platform updates from the best low-power provider. Platform results reach callback through
 * locationListener and fused ones through locationCallback, and stopLocationUpdates cancels both.
 * requestCurrentLocation uses all of this to store the coordinates in latitude/longitude and
 * upload them through MatchRepository.updateUserInfo, with geocoded address fields when a Geocoder
 * exists.
 */
package com.calteria.app;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    public Context context;
    public LocationManager locationManager;
    /**
     * -1 in either field means no fix has been stored yet; requestCurrentLocation checks for it
     * before reusing old coordinates.
     */
    public double longitude = -1;//经度
    public double latitude = -1;//纬度

    /**
     * Receives fused-provider results; it is built once in the constructor so that
     * stopLocationUpdates can remove the same instance that requestLocationUpdates registered.
     */
    public LocationCallback locationCallback;

    /**
     * Starts periodic high-accuracy fused updates delivered to locationCallback, and does nothing
     * unless both coarse and fine permissions are granted. Updates keep arriving until
     * stopLocationUpdates removes the callback.
     */
    private void requestLocationUpdates() {
        if (!(ResourceUtils.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ResourceUtils.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The interval is in milliseconds: 10 * 60 * 1000 = 600000, so one update about every ten
        // minutes.
        locationRequest.setInterval(10 * 60 * 1000);
        // A null Looper makes the fused client deliver results on the calling thread's looper.
        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                null /* Looper */);
    }


    /**
     * 获取上一次最后的的经纬度
     */
    private void requestLastLocation() {
        if (!(ResourceUtils.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
                ResourceUtils.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        FusedLocationProviderClient mFusedLocationClient =
                LocationServices.getFusedLocationProviderClient(this.context);
        // The lookup is asynchronous, so one of the listeners below runs later, after
        // requestLocation has already returned.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            Logger2.debug("GPSUtils: " + location.getLatitude() + ":: " + location.getLongitude());
                            if (callback != null) {
                                callback.onLocationFound(location);
                            }
                        } else {
                            // A null last location is reported as unavailable, and then live fused
                            // updates are started, so callback may still get onLocationFound
                            // afterwards.
                            Logger2.debug("GPSUtils: 有时空");
                            if (callback != null) {
                                callback.onLocationUnavailable();
                            }
                            // 主动去请求当前的经度
                            requestLocationUpdates();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                        // A failed lookup is handled the same way as a null location.
                        if (callback != null) {
                            callback.onLocationUnavailable();
                        }

                        // 主动去请求当前的经度
                        requestLocationUpdates();
                    }
                });
    }


    /**
     * Creates one helper bound to the application context on the first call and returns that same
     * object on later calls.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper(AppContext.getContext());
        }
        return instance;

    }

    /**
     * Only stores the context and builds locationCallback; no location is requested until
     * requestLocation runs.
     */
    public LocationHelper(Context context) {
        this.context = context;

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // One result can carry several fixes, and each non-null one is passed to callback
                // as its own onLocationFound call.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();

                        Logger2.log(String.format(Locale.US, "get loc:%s -- %s", latitude, longitude));
                        if (callback != null) {
                            callback.onLocationFound(location);
                        }
                    }
                }
            }
        };

    }

    /**
     * Set by getInstance; the constructor is public, so other helpers can exist alongside this
     * one.
     */
    public static LocationHelper instance;

    /**
     * 定位结果回调：获取到位置或无法获取位置时通知
     */
    public interface LocationObserver {
        /**
         * Called from locationListener for platform LocationManager updates.
         */
        void onLocationUpdated(Location location);

        /**
         * Called for last-known fixes and for fused-provider results.
         */
        void onLocationFound(Location location);

        /**
         * Called when a fused lookup fails or returns null, when a platform provider is disabled,
         * or when no provider fits the criteria. It can fire more than once per request.
         */
        void onLocationUnavailable();
    }

    /**
     * The one observer shared by all listeners. Each requestLocation call replaces it, and
     * clearCallback empties it, after which results are dropped.
     */
    public LocationObserver callback;
    /**
     * Platform listener that is registered only in requestLocation's fallback path and removed in
     * stopLocationUpdates.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger2.log("哈哈哈哈:" + location.getLatitude() + ": " + location.getLongitude());
            if (callback != null) {
                callback.onLocationUpdated(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        // A disabled provider is reported as unavailable, but the listener stays registered.
        @Override
        public void onProviderDisabled(String provider) {
            if (callback != null) {
                callback.onLocationUnavailable();
            }
        }
    };

    /**
     * 调用此方法前要先检查是否有“android.permission.ACCESS_FINE_LOCATION”权限
     *
     * @param callback 定位结果回调
     */
    public String requestLocation(LocationObserver callback) {
        // Both coarse and fine permissions are required; without them callback is not stored and
        // is never called.
        if (!(ResourceUtils.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ResourceUtils.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {
            return null;
        }

        // Stored before any lookup because every listener reads this field, not the parameter.
        this.callback = callback;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取最后的位置信息
        boolean isLastLocationRetrieved = false;

        // Only enabled providers are listed. Each pass picks GPS, then network, then passive, then
        // whatever comes first, and removes it, so the loop ends after at most one pass per
        // provider. Example: with [passive, network], network is tried first, and passive only if
        // network has no last-known fix.
        List<String> providers = locationManager.getProviders(true);
        while (providers.size() > 0) {
            String provider = LocationManager.GPS_PROVIDER;
            if (providers.contains(provider)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                provider = LocationManager.PASSIVE_PROVIDER;
            } else {
                provider = providers.get(0);
            }

            providers.remove(provider);

            Location location;
            location = locationManager.getLastKnownLocation(provider);

            if (location == null) {
                continue;
            }

            // The first non-null fix ends the search; if callback is null, the fix is skipped and
            // the next provider is tried.
            if (this.callback != null) {
                callback.onLocationFound(location);
                isLastLocationRetrieved = true;
                break;
            }

        }

        // With no stored fix, both the fused path and platform updates start, so callback may hear
        // from either or both, and onLocationUnavailable may arrive before a later fix.
        if (!isLastLocationRetrieved) {
            requestLastLocation();

            // Asks for coarse, low-power criteria with cost allowed; getBestProvider(..., true)
            // considers only enabled providers.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);

            String bestProvider = locationManager.getBestProvider(criteria, true);

            if (!TextUtils.isEmpty(bestProvider)) {
                // Updates at most every 600000 ms (ten minutes), and only after the device has
                // moved at least 1000 metres.
                locationManager.requestLocationUpdates(bestProvider,
                        10 * 60 * 1000,
                        1000,
                        locationListener);
            } else if (this.callback != null) {
                this.callback.onLocationUnavailable();
            }
        }

        // Returns null on every path; results arrive only through callback.
        return null;
    }

    /**
     * Cancels both update sources; the platform listener is removed only if requestLocation got
     * far enough to fetch locationManager. callback itself stays set.
     */
    public void stopLocationUpdates() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(locationListener);
        }
        LocationServices.getFusedLocationProviderClient(context)
                .removeLocationUpdates(locationCallback);
    }

    /**
     * Does not stop updates; they keep running but are no longer forwarded.
     */
    public void clearCallback() {
        callback = null;
    }

    /**
     * 纬度
     */
    public double getSystemLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;

    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    /**
     * Registers an observer on getInstance() that stores and uploads coordinates, while
     * setLatitude/setLongitude are called on this object.
     */
    public void requestCurrentLocation() {
        getInstance().requestLocation(new LocationObserver() {
            @Override
            public void onLocationUpdated(Location location) {
                // Platform-listener updates are only logged; they are neither stored nor uploaded.
                Logger2.log("经纬度 = " + location.getLatitude() + ", " + location.getLongitude());
            }

            @Override
            public void onLocationFound(Location location) {
                Logger2.log("经纬度 = "
                        + location.getLatitude()
                        + ", "
                        + location.getLongitude()
                        + ", GeoCoder.isPresent() = "
                        + Geocoder.isPresent());
                // The coordinates are stored before geocoding so that the fallback branches below
                // can reuse them.
                LocationHelper.this.setLatitude(location.getLatitude());
                LocationHelper.this.setLongitude(location.getLongitude());
                if (Geocoder.isPresent()) {

                    // The resolver supplies two addresses: the first gives coordinates and place
                    // names, and the second gives the code fields.
                    AddressResolver.resolve(AppContext.getContext(),
                            location,
                            new AddressResolver.AddressCallback() {
                                @Override
                                public void onResolved(Address locationAddress,
                                                       Address appAddress) {
                                    // If either address is missing, only the stored coordinates
                                    // are uploaded; when none are stored (still -1), an
                                    // EmptyMarker event is posted instead.
                                    if (locationAddress == null || appAddress == null) {
                                        if (LocationHelper.getInstance().getSystemLatitude() != -1
                                                && LocationHelper.getInstance().getLongitude()
                                                != -1) {
                                            //之前有获取过 用上次获取的经纬度
                                            HashMap<String, String> paramsLast =
                                                    new HashMap<>();
                                            MapUtil.putValue(paramsLast,
                                                    "latitude",
                                                    "" + LocationHelper.getInstance().getSystemLatitude());
                                            MapUtil.putValue(paramsLast,
                                                    "longitude","" + LocationHelper.getInstance().getLongitude());
                                            MatchRepository.updateUserInfo(paramsLast);
                                        } else {
                                            EventBus.getDefault()
                                                    .post(new EmptyMarker());
                                        }
                                        return;
                                    }

                                    HashMap<String, String> params = new HashMap<>();
                                    // Coordinates come from the resolved address rather than from
                                    // the raw fix.
                                    MapUtil.putValue(params, "latitude", "" + locationAddress.getLatitude(
                                    ));
                                    MapUtil.putValue(params,
                                            "longitude", "" + locationAddress.getLongitude(
                                            ));
                                    MapUtil.putOptional(params, "country", locationAddress.getCountryName());
                                    MapUtil.putOptional(params, "province", locationAddress
                                            .getAdminArea());

                                    // City falls back to the sub-admin area when locality is
                                    // empty; citycode below follows the same rule.
                                    MapUtil.putOptional(params, "city", TextUtils.isEmpty(locationAddress
                                            .getLocality()) ? locationAddress
                                            .getSubAdminArea() : locationAddress.getLocality());
                                    MapUtil.putOptional(params,
                                            "region", locationAddress.getSubLocality());

                                    String countryCode = "";

                                    // The country code comes from the second address's locale, or
                                    // else from LanguageUtils.
                                    if (TextUtils.isEmpty(appAddress.getLocale().getCountry())) {
                                        countryCode = LanguageUtils.getCountryCode();
                                    } else {
                                        countryCode = appAddress.getLocale().getCountry();
                                    }

                                    // A non-empty code is upper-cased, so "us" becomes "US". An
                                    // empty or null code is passed through unchanged, which keeps
                                    // toUpperCase from running on null.
                                    MapUtil.putOptional(params,
                                            "countrycode", TextUtils.isEmpty(countryCode) ?
                                            countryCode : countryCode.toUpperCase(Locale.US)
                                    );
                                    MapUtil.putOptional(params,
                                            "provincecode", appAddress.getAdminArea());
                                    MapUtil.putOptional(params, "citycode", TextUtils
                                            .isEmpty(appAddress.getLocality()) ? appAddress
                                            .getSubAdminArea() : appAddress.getLocality());
                                    MapUtil.putOptional(params,
                                            "region_code", appAddress.getSubLocality());
                                    MatchRepository.updateUserInfo(params);
                                }
                            });
                } else {
                    // Without a Geocoder, only the coordinates just stored are uploaded.
                    HashMap<String, String> params2 = new HashMap<>();
                    MapUtil.putValue(params2,
                            "latitude", "" + LocationHelper.this.getSystemLatitude());
                    MapUtil.putValue(params2,
                            "longitude", "" + LocationHelper.this.getLongitude());
                    MatchRepository.updateUserInfo(params2);
                }

            }

            @Override
            public void onLocationUnavailable() {
                // Posts the same EmptyMarker event as the no-coordinates branch above.
                EventBus.getDefault().post(new EmptyMarker());
            }

        });
    }
}
