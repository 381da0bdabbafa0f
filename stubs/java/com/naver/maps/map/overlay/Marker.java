// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): a marker; setMap puts it on a map (or takes it off with null).
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public final class Marker {
    private LatLng position;
    private OverlayImage icon;
    private int iconTintColor;
    private NaverMap map;

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public OverlayImage getIcon() { return icon; }

    public void setIcon(OverlayImage icon) { this.icon = icon; }

    public int getIconTintColor() { return iconTintColor; }

    public void setIconTintColor(int color) { this.iconTintColor = color; }

    public NaverMap getMap() { return map; }

    public void setMap(NaverMap map) {
        if (this.map != null) this.map.markers.remove(this);
        this.map = map;
        if (map != null) map.markers.add(this);
    }
}
