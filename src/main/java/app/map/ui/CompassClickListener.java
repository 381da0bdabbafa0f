/*
 * Click handler for a compass widget that rotates its attached map to a bearing of 0. It does
 * nothing while the widget has no map.
 */
package app.map.ui;

import android.view.View;

import com.naver.maps.map.CameraUpdate;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.widget.CompassView;

public final class CompassClickListener implements View.OnClickListener {

    public final CompassView compassView;

    public CompassClickListener(CompassView compassView) {
        this.compassView = compassView;
    }

    @Override
    public final void onClick(View view) {
        NaverMap naverMap = compassView.getMap();
        if (naverMap == null) {
            return;
        }
        // Turns the map back to north up.
        naverMap.moveCamera(CameraUpdate.rotateTo(0.0));
    }
}
