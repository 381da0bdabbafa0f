// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): a coordinate.
package com.naver.maps.geometry;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
