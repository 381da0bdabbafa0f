// Stand-in for the Naver Map SDK (com.naver.maps, not served by any reachable registry): one of the map's info screens (a plain activity here).
package com.naver.maps.map.app;

import android.app.Activity;

public class OpenSourceLicenseActivity extends Activity {
}
