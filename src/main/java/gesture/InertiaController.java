/*
 * Holds inertia state for map gestures and, while isActive is set, ends a gesture by starting a
 * follow-on camera move. applyInertia casts the host to z_2 and asks its FlingTracker in field d
 * for a fling at startMillis. If there is one, it builds a camera update from the tilt and bearing
 * velocities with the tracker's duration; otherwise a small leftover bearing can get a separate
 * camera update. Both paths finish by setting the host's h field and clearing all four activity
 * flags.
 */
package gesture;

import com.naver.maps.map.NaverMap;
import com.naver.maps.map.z_2;

import numeric.MathUtils;

/**
 * 지도 인터랙션 이후 관성 효과(inertia)를 제어하는 클래스입니다.
 */
public final class InertiaController {

    // 관성 효과가 활성화 상태인지 여부
    public boolean isActive;
    // 팬(패닝) 효과가 활성화 상태인지 여부
    public boolean isPanning;
    // 틸트(기울기) 효과가 활성화 상태인지 여부
    public boolean isTilting;
    // 회전 효과가 활성화 상태인지 여부
    public boolean isRotating;

    // maxSteps의 4배
    public int durationMs;

    public int stepCount;
    public int maxSteps;

    public int pivotY;

    public int pivotOffset;

    public float deltaX;
    public float deltaY;
    public float deltaZoom;
    public float deltaTilt;
    public float deltaBearing;

    public float lastZoom;
    public float lastTilt;

    public float lastBearing;

    // 제곱값으로 저장
    public int zoomLimit;
    public float tiltLimit;
    public float bearingLimit;

    public float scaleX;
    public float scaleY;
    public float scaleZ;

    public float zoomStep;
    public float tiltStep;
    public float bearingStep;

    public float prevX;
    public float prevY;
    public float focusX;
    public float focusY;
    public float lastSpan;

    public long startTime;
    // 플링 계산 기준 시간
    public long startMillis;

    public InertiaHost host;

    /**
     * 관성 관련 매개변수를 초기화합니다.
     * @param metrics 화면 밀도에 따른 디멘젼 값
     */
    public InertiaController(DensityDimens metrics, InertiaHost host) {
        this.host = host;


        // maxSteps is the padding in pixels and durationMs is four times that; at density 2 they
        // are 30 and 120.
        this.maxSteps = metrics.padding;
        this.durationMs = this.maxSteps * 4;

        this.pivotY = metrics.minTouchSize;
        this.pivotOffset = metrics.iconSize;
        this.zoomLimit = metrics.spacing * 2;

        // zoomLimit ends as the square of twice the spacing, so at density 2 it is (16 * 2)^2 =
        // 1024.
        this.zoomLimit *= this.zoomLimit;
    }

    /**
     * 계산된 매개변수를 기반으로 실제 관성 애니메이션 처리
     */
    public void applyInertia() {
        // 관성 효과가 활성화된 경우에만 처리
        if (this.isActive) {

            z_2 map = (z_2) host;
            double bearing = Math.abs(MathUtils.wrap(map.b.h().bearing, -180.0, 180.0));
            if (map.d.computeFling(this.startMillis)) {
                FlingTracker flingTracker = map.d;

                // A tilt velocity that is nonzero and under 10, which includes every negative
                // value, becomes NaN unless the absolute bearing is 10 or more. For example, 4
                // with bearing 3 becomes NaN, but with bearing 12 it stays 4.
                double tilt = flingTracker.tiltVelocity == 0 || flingTracker.tiltVelocity >= 10 || bearing >= 10 ? flingTracker.tiltVelocity : Double.NaN;
                com.naver.maps.map.a_2 cameraUpdate = map.e(this, tilt, flingTracker.bearingVelocity);
                // map.e may return null; then no camera move starts, but the state below is still
                // cleared.
                if(cameraUpdate != null) {
                    NaverMap naverMap = map.b;
                    long duration = flingTracker.duration;
                    cameraUpdate.c = 3;
                    cameraUpdate.d = duration;
                    naverMap.p(cameraUpdate);
                }
            }
            else if(bearing != 0 && bearing < 10) {
                NaverMap naverMap = map.b;
                if(naverMap.c.g) {
                    com.naver.maps.map.b_2 builder = new com.naver.maps.map.b_2();
                    builder.a();
                    com.naver.maps.map.a_2 cameraUpdate = new com.naver.maps.map.a_2.c_2(builder);
                    cameraUpdate.f();
                    cameraUpdate.e = -1;
                    naverMap.p(cameraUpdate);
                }
            }

            // 관성 활성화 상태 해제
            map.h = 13;
            this.isActive = false;

            this.isPanning = false;
            this.isTilting = false;
            this.isRotating = false;
        }
    }

    public interface InertiaHost {

    }

}
