package app.map.ui;

import android.view.View;

import com.naver.maps.map.widget.ZoomControlView;

public final class ZoomOutClickListener implements View.OnClickListener {

    public final ZoomControlView zoomControlView;

    public ZoomOutClickListener(ZoomControlView zoomControlView) {
        this.zoomControlView = zoomControlView;
    }

    @Override
    public final void onClick(View view) {
        // Steps the zoom out; the zoom-in listener steps it in instead.
        zoomControlView.zoom(-1);
    }
}
