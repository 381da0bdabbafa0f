// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): a camera move.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final double bearing;

    private CameraUpdate(LatLng target, double bearing) { this.target = target; this.bearing = bearing; }

    /** Moves the camera to target, keeping zoom, tilt and bearing. */
    public static CameraUpdate scrollTo(LatLng target) { return new CameraUpdate(target, Double.NaN); }

    /** Turns the camera to bearing (degrees), keeping the target. */
    public static CameraUpdate rotateTo(double bearing) { return new CameraUpdate(null, bearing); }
}
