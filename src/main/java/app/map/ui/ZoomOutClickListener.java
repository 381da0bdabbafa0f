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
        // Passes 1 to ZoomControlView.b; the zoom-in listener passes 2 instead.
        ZoomControlView.b(zoomControlView, 1);
    }
}
