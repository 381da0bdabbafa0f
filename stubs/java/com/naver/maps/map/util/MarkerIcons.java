// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): the built-in marker images.
package com.naver.maps.map.util;

import com.naver.maps.map.overlay.OverlayImage;

public final class MarkerIcons {
    /** The plain marker, meant to be tinted with setIconTintColor. */
    public static final OverlayImage BLACK = OverlayImage.fromAsset("marker_black");

    private MarkerIcons() {}
}
