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
        // Passes 2 to ZoomControlView.b; the zoom-out listener passes 1 instead.
        ZoomControlView.b(zoomControlView, 2);
    }
}
