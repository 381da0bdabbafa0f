/*
 * Click handler for the location button. It looks up the button's map and, when one is attached,
 * requires that the map has a location source, throwing NullPointerException if it has none.
 */
package app.map.ui;

import android.view.View;

import com.naver.maps.map.NaverMap;
import com.naver.maps.map.widget.LocationButtonView;

import java.util.Objects;

public final class LocationButtonClickListener implements View.OnClickListener {

    public final LocationButtonView locationButtonView;

    public LocationButtonClickListener(LocationButtonView locationButtonView) {
        this.locationButtonView = locationButtonView;
    }

    @Override
    public final void onClick(View view) {
        NaverMap naverMap = locationButtonView.getMap();
        if (naverMap == null) {
            return;
        }
        Objects.requireNonNull(naverMap.getLocationSource());
    }
}
