// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): the zoom buttons; zoom(+1/-1) steps the attached map's zoom.
package com.naver.maps.map.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.naver.maps.map.CameraPosition;
import com.naver.maps.map.NaverMap;

public class ZoomControlView extends FrameLayout {
    private NaverMap map;

    public ZoomControlView(Context context) { super(context); }

    public NaverMap getMap() { return map; }

    public void setMap(NaverMap map) { this.map = map; }

    public void zoom(int step) {
        CameraPosition p = map == null ? null : map.getCameraPosition();
        if (p != null) map.setCameraPosition(new CameraPosition(p.target, p.zoom + step, p.tilt, p.bearing));
    }
}
