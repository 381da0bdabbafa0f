// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): the map logo (a tap shows the map's info menu).
package com.naver.maps.map.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class LogoView extends FrameLayout {
    public LogoView(Context context) { super(context); }
}
