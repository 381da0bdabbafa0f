// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): the compass button; a tap turns the attached map north up.
package com.naver.maps.map.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.naver.maps.map.NaverMap;

public class CompassView extends FrameLayout {
    private NaverMap map;

    public CompassView(Context context) { super(context); }

    public NaverMap getMap() { return map; }

    public void setMap(NaverMap map) { this.map = map; }
}
