// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): where the map gets the device location from.
package com.naver.maps.map;

public interface LocationSource {
}
