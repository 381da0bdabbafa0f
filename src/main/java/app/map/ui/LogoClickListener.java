/*
 * Tapping the map logo shows an AlertDialog whose content is a new NaverMapInfoView built from the
 * logo's context, so each click creates a fresh dialog and view.
 */
package app.map.ui;

import android.view.View;

import com.naver.maps.map.widget.LogoView;

public final class LogoClickListener implements View.OnClickListener {

    public final LogoView logoView;

    public LogoClickListener(LogoView logoView) {
        this.logoView = logoView;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(logoView.getContext());
        NaverMapInfoView infoView = new NaverMapInfoView(logoView.getContext());
        builder.setView(infoView);
        builder.show();
    }
}
