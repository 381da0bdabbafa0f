// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): the current-location button.
package com.naver.maps.map.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.naver.maps.map.NaverMap;

public class LocationButtonView extends FrameLayout {
    private NaverMap map;

    public LocationButtonView(Context context) { super(context); }

    public NaverMap getMap() { return map; }

    public void setMap(NaverMap map) { this.map = map; }
}
