/*
 * Tracks two-finger gesture state, sized from DensityDimens, and decides whether a two-pointer
 * event has moved or lasted enough to count as a swipe. reset ends any active zoom through the z_2
 * controller and zeroes the accumulators, while clearStart drops the stored start event.
 */
package gesture;

import android.view.MotionEvent;

import com.naver.maps.map.z_2;

/**
 * 두 손가락으로 하는 줌(Pinch-to-Zoom) 제스처를 감지하는 클래스입니다.
 */
public final class PinchZoomDetector {

    // 마지막 포커스 x 좌표
    public float lastX;
    // 마지막 포커스 y 좌표
    public float lastY;
    public boolean isZooming;
    public MotionEvent lastEvent;
    // 누적된 줌 거리
    public float accumX = 0;
    public float accumY = 0;
    public float accumAngle = 0;
    public boolean isTwoFinger;
    // 줌 시작 이벤트
    public MotionEvent startEvent;
    // 이동 상태 여부
    public boolean isMoving;
    // 줌 제어기
    public ZoomController controller;
    // 줌 시작 시간
    public long startTime;
    // 줌 마지막 시간
    public long lastTime;
    public final int minSpan;
    public final int moveSlopSq;
    public final int flingSlop;
    // 거리 제곱값
    public final int minDistSq;
    public final int timeoutMs;
    // 줌 리스너
    public ZoomListener listener;

    /**
     * 줌 리스너 인터페이스
     */
    public interface ZoomListener {
    }

    public PinchZoomDetector(DensityDimens metrics) {

        this.minSpan = metrics.strokeWidth;

        // 이동 임계값 설정 (제곱값으로 저장)
        int touchSlop = metrics.radius * metrics.radius;
        // The slop is squared once so isSwipe can compare squared distances without a square root;
        // a radius of 8 px at density 2 gives 64.
        this.moveSlopSq = touchSlop;
        this.flingSlop = metrics.panelWidth;

        this.minDistSq = metrics.iconSize * metrics.iconSize;

        this.timeoutMs = metrics.dividerWidth;
    }

    public interface ZoomController {
    }

    public void reset() {
        if (isZooming) {
            z_2 map = (z_2) controller;
            map.f();
        }
        accumX = 0;
        accumY = 0;
        isZooming = false;
        accumAngle = 0;
        lastEvent = null;
    }

    public boolean isSwipe(MotionEvent event) {
        // startEvent is read only when isTwoFinger is set, and clearStart clears both together;
        // isTwoFinger true with a null startEvent would throw here.
        if (event.getPointerCount() == 2 && isTwoFinger) {
            long timeDelta = event.getEventTime() - startEvent.getEventTime();
            if (timeDelta > 500) {
                return true;
            } else {
                // The same pointer index is used for both events, and a move counts only when its
                // squared distance exceeds moveSlopSq; for example, dx 6 and dy 6 give 72, which
                // is over 64.
                int actionIndex = event.getActionIndex();
                float distanceX = (event.getX(actionIndex) - startEvent.getX(actionIndex));
                float distanceY = (event.getY(actionIndex) - startEvent.getY(actionIndex));
                if ((distanceX * distanceX) + (distanceY * distanceY) > this.moveSlopSq) {
                    return true;
                }
            }
        }

        return false;
    }

    public void clearStart() {
        isTwoFinger = false;
        startEvent = null;
    }

}
