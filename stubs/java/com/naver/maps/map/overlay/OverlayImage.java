// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): an overlay's image.
package com.naver.maps.map.overlay;

public final class OverlayImage {
    public final String id;

    private OverlayImage(String id) { this.id = id; }

    public static OverlayImage fromAsset(String assetName) { return new OverlayImage(assetName); }
}
