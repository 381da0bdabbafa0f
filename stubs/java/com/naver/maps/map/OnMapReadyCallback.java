// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): called once the map is ready.
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
