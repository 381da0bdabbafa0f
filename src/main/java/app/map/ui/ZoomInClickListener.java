package app.map.ui;

import android.view.View;

import com.naver.maps.map.widget.ZoomControlView;

public final class ZoomInClickListener implements View.OnClickListener {

    public final ZoomControlView zoomControlView;

    public ZoomInClickListener(ZoomControlView zoomControlView) {
        this.zoomControlView = zoomControlView;
    }

    @Override
    public final void onClick(View view) {
        // Steps the zoom in; the zoom-out listener steps it out instead.
        zoomControlView.zoom(1);
    }
}
