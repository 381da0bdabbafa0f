package app.map.ui;

import android.graphics.PointF;
import android.view.View;

import com.naver.maps.map.NaverMap;
import com.naver.maps.map.widget.CompassView;

public final class CompassClickListener implements View.OnClickListener {

    public final CompassView compassView;

    public CompassClickListener(CompassView compassView) {
        this.compassView = compassView;
    }

    @Override
    public final void onClick(View view) {
        NaverMap naverMap = compassView.d;
        // The compass may not be attached to a map yet; taps before then do nothing.
        if (naverMap == null) {
            return;
        }
        // Builds the camera parameters and applies them to the map as a camera update.
        com.naver.maps.map.b_2 params = new com.naver.maps.map.b_2();
        params.e = 0.0;
        params.f = Double.NaN;
        params.a();
        PointF point = com.naver.maps.map.a_2.h;
        com.naver.maps.map.a_2 cameraUpdate = new com.naver.maps.map.a_2.c_2(params);
        cameraUpdate.f();
        cameraUpdate.e = -2;
        naverMap.p(cameraUpdate);
    }
}
