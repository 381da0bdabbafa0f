package com.aldarix.app.view.map

import android.content.IntentFilter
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
import com.naver.maps.map.MapView
import com.naver.maps.map.NaverMap
import com.naver.maps.map.OnMapReadyCallback
import com.naver.maps.map.b_2
import com.naver.maps.map.internal.FileSource
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.x_2
import java.util.Objects

class MapActivity() : BaseBindingActivity<ViewDataBinding?>(), OnMapReadyCallback {
    lateinit var mapView: MapView
    var mapData: MapData? = null

    override val layoutRes2: Int
        get() = R.layout.activity_map

    override fun initView() {
        // A missing id, or a stored entry that is not a Bundle, leaves mapData null, and then
        // onMapReady draws nothing.
        intent.getStringExtra("intent_data_id")?.let { dataId ->
            val rawData = PendingDataStore.take(dataId)
            if (rawData != null && rawData is Bundle) {
                mapData = rawData.getParcelable("map_data") as MapData?
            }
        }
    }

    override fun bindViews(binding: ViewDataBinding?) {
        val viewDataBinding = binding as MapBindingBase
        // onCreate uses mapView right after super.onCreate, so this binding must run before then
        // or the lateinit read throws.
        mapView = viewDataBinding.naverMap
        viewDataBinding.extendedMapListButton.setOnClickListener(ClickDispatcher(this, 2))
        viewDataBinding.backIcon.setOnClickListener(ClickHandler(this, 2))
        viewDataBinding.closeIcon.setOnClickListener(ClickListenerDispatcher(this, 4))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.setBackgroundColor(Color.TRANSPARENT)

        // 저장된 지도 상태 복원
        val delegate = mapView.a
        Objects.requireNonNull(delegate)
        // A fresh start has a null bundle and skips the restore. Each key is read only when
        // present.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("MapViewDelegate01")) {
                delegate.i = savedInstanceState.getInt("MapViewDelegate01")
                val renderer = delegate.g
                if (renderer != null) {
                    renderer.queueEvent(x_2(delegate, renderer))
                }
            }
            if (savedInstanceState.getBoolean("MapViewDelegate00")) {
                delegate.j = savedInstanceState
            }
        }

        // 지도가 준비되어 있으면 바로, 아니면 준비된 뒤 onMapReady 호출
        val mapDelegate = mapView.a
        Objects.requireNonNull(mapDelegate)
        val naverMap: NaverMap? = mapDelegate.k
        // Calling right away when the map already exists avoids waiting for a callback that has
        // already fired.
        if (naverMap != null) {
            onMapReady(naverMap)
        } else {
            mapDelegate.b.add(this)
        }
    }

    override fun onMapReady(naverMap: NaverMap) {
        mapData?.let { mapData ->
            val cameraPosition = CameraPosition(LatLng(mapData.lat, mapData.lng), 16.0, 0.0, 0.0)
            naverMap.s(cameraPosition)
            val coord = LatLng(mapData.lat, mapData.lng)
            val updateParams = b_2()
            updateParams.a = coord
            updateParams.b = null
            naverMap.p(com.naver.maps.map.a_2.c_2(updateParams))
            createMarker(LatLng(mapData.lat, mapData.lng), naverMap)
        }
    }

    private fun createMarker(coord: LatLng, naverMap: NaverMap) {
        val marker = Marker()
        marker.setPosition(coord)
        marker.setIcon(kh.a_2.b)
        marker.setIconTintColor(Color.parseColor("#3399ff"))
        marker.i(naverMap)
    }

    override fun onStart() {
        super.onStart()
        // 네트워크 상태 수신을 등록하고 지도를 시작
        val delegate = mapView.a
        val networkState = com.naver.maps.map.internal.net.b_2.a(delegate.c)
        // The connectivity receiver is registered only on the first start, while the counter is 0.
        // Every start raises the counter.
        if (networkState.c == 0) {
            networkState.a.registerReceiver(
                com.naver.maps.map.internal.net.b_2.d,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
        networkState.c++
        FileSource.a(delegate.c).b()
        delegate.k?.a()
        delegate.g?.f()
    }

    override fun onResume() {
        super.onResume()
        Objects.requireNonNull(mapView.a)
    }

    override fun onPause() {
        super.onPause()
        Objects.requireNonNull(mapView.a)
    }

    override fun onStop() {
        super.onStop()
        mapView.d()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.a()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.b()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.c(outState)
    }

    companion object {
        val DEFAULT_CODE: Int = 0
    }
}
