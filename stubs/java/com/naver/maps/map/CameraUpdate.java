// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): a camera move.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public final class CameraUpdate {
    final LatLng target;

    private CameraUpdate(LatLng target) { this.target = target; }

    /** Moves the camera to target, keeping zoom, tilt and bearing. */
    public static CameraUpdate scrollTo(LatLng target) { return new CameraUpdate(target); }
}
