// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): the map: keeps the camera and the overlays on it (nothing is rendered).
package com.naver.maps.map;

import com.naver.maps.map.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

public final class NaverMap {
    private CameraPosition cameraPosition;
    public final List<Marker> markers = new ArrayList<>();

    private LocationSource locationSource;

    public LocationSource getLocationSource() { return locationSource; }

    public void setLocationSource(LocationSource locationSource) { this.locationSource = locationSource; }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void setCameraPosition(CameraPosition cameraPosition) { this.cameraPosition = cameraPosition; }

    public void moveCamera(CameraUpdate update) {
        CameraPosition p = cameraPosition;
        if (update.target == null) {
            if (p != null) cameraPosition = new CameraPosition(p.target, p.zoom, p.tilt, update.bearing);
            return;
        }
        cameraPosition = p == null ? new CameraPosition(update.target, 0, 0, 0)
                : new CameraPosition(update.target, p.zoom, p.tilt, p.bearing);
    }
}
