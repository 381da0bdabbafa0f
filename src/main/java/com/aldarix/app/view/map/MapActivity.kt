/*
 * Shows one location on a Naver map. initView pulls a MapData from a pending bundle or the intent,
 * bindView wires the MapView and three buttons, and onMapReady centers the camera on the
 * coordinates and drops a tinted marker. Each activity lifecycle callback shown is forwarded to
 * the MapView, which the map SDK needs to manage its rendering and saved state.
 */
package com.aldarix.app.view.map

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.base.BaseBindingActivity
import app.callback.ClickListenerDispatcher
import app.click.ClickHandler
import app.databinding.MapBindingBase
import app.ui.click.ClickDispatcher
import app.link.PendingDataStore
import com.aldarix.app.R
import com.aldarix.app.data.MapData
import com.naver.maps.geometry.LatLng
import com.naver.maps.map.CameraPosition
import com.naver.maps.map.CameraUpdate
import com.naver.maps.map.MapView
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.util.MarkerIcons

class MapActivity() : BaseBindingActivity<ViewDataBinding?>(), OnMapReadyCallback {
    /**
     * Assigned in bindView; reading it before that throws.
     */
    lateinit var mapView: MapView
    var mapData: MapData? = null

    override fun getLayoutRes(): Int = R.layout.activity_map

    override fun initView() {
        // A bundle parked under "intent_data_id", else the intent's extras (toapp://gomap); without
        // map_data, mapData stays null, and then onMapReady draws nothing.
        val rawData = intent.getStringExtra("intent_data_id")?.let { PendingDataStore.take(it) } ?: intent.extras
        if (rawData is Bundle) {
            mapData = rawData.getParcelable("map_data") as MapData?
        }
    }

    override fun bindView(binding: ViewDataBinding?) {
        // Assumes the layout's generated binding is MapBindingBase; any other binding type throws
        // ClassCastException.
        val viewDataBinding = binding as MapBindingBase
        mapView = viewDataBinding.naverMap
        viewDataBinding.extendedMapListButton.setOnClickListener(ClickDispatcher(this, 2))
        viewDataBinding.backIcon.setOnClickListener(ClickHandler(this, 2))
        viewDataBinding.closeIcon.setOnClickListener(ClickListenerDispatcher(this, 4))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mapView is only set in bindView, so this line relies on super.onCreate having already
        // called bindView.
        mapView.setBackgroundColor(Color.TRANSPARENT)

        // 저장된 지도 상태 복원
        mapView.onCreate(savedInstanceState)

        // 지도가 준비되어 있으면 바로, 아니면 준비된 뒤 onMapReady 호출
        mapView.getMapAsync(this)
    }

    override fun onMapReady(naverMap: NaverMap) {
        mapData?.let { mapData ->
            val cameraPosition = CameraPosition(LatLng(mapData.lat, mapData.lng), 16.0, 0.0, 0.0)
            naverMap.cameraPosition = cameraPosition
            val coord = LatLng(mapData.lat, mapData.lng)
            // Scrolls to the same coordinate just set above, keeping the zoom.
            naverMap.moveCamera(CameraUpdate.scrollTo(coord))
            createMarker(LatLng(mapData.lat, mapData.lng), naverMap)
        }
    }

    private fun createMarker(coord: LatLng, naverMap: NaverMap) {
        val marker = Marker()
        marker.setPosition(coord)
        marker.setIcon(MarkerIcons.BLACK)
        marker.setIconTintColor(Color.parseColor("#3399ff"))
        // Assigning map adds the marker to the map; no reference is kept, so it stays for the
        // map's lifetime.
        marker.map = naverMap
    }

    override fun onStart() {
        super.onStart()
        // 네트워크 상태 수신을 등록하고 지도를 시작
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's state is written into outState, which mapView.onCreate reads back when the
        // activity is recreated.
        mapView.onSaveInstanceState(outState)
    }

    companion object {
        val DEFAULT_CODE: Int = 0
    }
}
