/*
 * Works from cached fixes only and never requests a new location. It reads getLastKnownLocation
 * from every enabled provider and keeps the fix with the latest time. getLocation runs its
 * callback at once on the calling thread, and the province lookup turns that position into text
 * with Geocoder.
 */
package com.torrerix.component.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import java.util.Locale

/** The device's last known position, from whichever provider has the newest fix. */
object LocationUtil {

    /**
     * Either the fine or the coarse permission is enough.
     */
    fun checkHasLocationPermission(context: Context): Boolean =
        PermissionUtil.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            PermissionUtil.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Without a location permission, getLastKnownLocation throws SecurityException, so
     * checkHasLocationPermission should pass first.
     */
    @SuppressLint("MissingPermission")
    private fun lastLocation(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers with no fix are dropped, and if none are left the result is null. Of two fixes
        // timed at 1000 and 5000 ms, the one at 5000 is kept.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    fun getLocation(context: Context, callback: (Location?) -> Unit) = callback(lastLocation(context))

    /** (latitude, longitude), (0.0, 0.0) when no position is known. */
    fun getCurrentLocationLatLng(context: Context): Pair<Double, Double> =
        lastLocation(context)?.let { Pair(it.latitude, it.longitude) } ?: Pair(0.0, 0.0)

    /** "province,city" of the last known position, "" when it is unknown or can't be named. */
    @Suppress("DEPRECATION")
    fun getCurrentProvinceLocation(context: Context): String {
        val location = lastLocation(context) ?: return ""
        // Asks for at most one address; a null or empty answer gives "".
        val address = Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull() ?: return ""
        // Missing parts become empty, so an address with a locality but no admin area gives
        // ",City".
        return "${address.adminArea.orEmpty()},${address.locality.orEmpty()}"
    }
}
