package gesture;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.naver.maps.map.z_2;

import java.util.Objects;

/**
 * 탭 상호작용을 감지하는 클래스입니다.
 * 탭, 롱프레스, 더블탭 등의 터치 제스처를 처리합니다.
 */
public final class TapGestureDetector {

    // 이전 이벤트
    public MotionEvent prevEvent;
    // 다운 이벤트
    public MotionEvent downEvent;
    // 플링 중 여부
    public boolean flinging;
    // 더블 탭 후보인지 여부를 나타내는 플래그
    public boolean doubleTapCandidate;
    // 스크롤 중 여부
    public boolean scrolling;
    // 더블 탭 보류 중인지 여부를 나타내는 플래그
    public boolean doubleTapPending;
    // 롱 프레스 중인지 여부를 나타내는 플래그
    public boolean longPressing;
    // 포인터 다운 상태인지 여부를 나타내는 플래그
    public boolean pointerDown;

    // 롱 프레스 기준값
    public int longPressTimeout;
    // 탭 기준값
    public int tapTimeout;
    // 터치 슬롭 제곱
    public int touchSlopSq;
    // 더블 탭 슬롭 제곱
    public int doubleTapSlopSq;
    // 최소 플링 속도 제곱
    public int minFlingSq;
    // 최대 플링 속도
    public int maxFlingVelocity;

    public float downX;
    public float downY;
    public float lastX;
    public float lastY;

    public boolean longPressed;
    /**
     * 탭 제스처 감지를 위한 핸들러 클래스
     * 롱 프레스 등의 타이밍 처리를 담당합니다.
     */

    @SuppressLint("HandlerLeak")
    public final class TapHandler extends Handler {

        /**
         * The main looper makes delayed messages run on the UI thread, whichever thread builds the
         * detector.
         */
        public TapHandler() {
            // UI 스레드에서 메시지를 처리하기 위해 메인 루퍼를 사용합니다.
            super(Looper.getMainLooper());
        }

        @Override  // android.os.Handler
        public void handleMessage(Message msg) {
            TapGestureDetector detector = TapGestureDetector.this;
            switch(msg.what) {
                // 롱 프레스 처리 (메시지 1)
                case 1:
                    // Skipped once consumed is set. reset clears pending messages 1-3 and all
                    // flags, so longPressing and longPressed must be set after it.
                    if (!detector.consumed) {
                        // 소비되지 않은 경우에만 처리
                        detector.reset();
                        // 롱 프레스 상태로 설정
                        detector.longPressing = true;
                        detector.longPressed = true;
                        z_2 map = (z_2) detector.listener;
                        // When either flag is set, the long-press flags stay set but nothing else
                        // in this branch runs.
                        if (map.g.b || map.f.g) {
                            break;

                        }
                        map.h = 7;
                        Objects.requireNonNull(map.b);
                    }
                    break;
                // 메시지 2 처리
                case 2:
                    // 탭 리스너가 없으면 처리하지 않음
                    if (detector.tapListener != null) {
                        // onLongPress fires only while longPressing is false. Otherwise the event
                        // is only marked doubleTapPending.
                        if (!detector.longPressing) {
                            detector.tapListener.onLongPress(detector.downEvent);

                        } else {

                            // 롱 프레스 중이면 더블 탭 보류 상태로 설정
                            detector.doubleTapPending = true;
                        }
                    }


                    break;



            }
        }
    }

    // 핸들러 인스턴스
    public final TapHandler handler;
    // 기본 제스처 리스너
    public final GestureListener listener;

    // 탭 리스너
    public TapListener tapListener;

    // 플링 리스너
    public FlingListener flingListener;

    public boolean consumed;

    /**
     * 제스처 리스너 인터페이스
     */
    public interface GestureListener {
    }

    /**
     * 탭 이벤트 리스너 인터페이스
     */
    public interface TapListener {

        /**
         * 한 번의 탭 이벤트 처리
         * @param e 터치 이벤트
         * @return 이벤트 처리 여부
         */
        boolean onSingleTap(MotionEvent e);

        /**
         * 탭 취소 이벤트 처리
         */
        void onTapCancel();

        /**
         * 롱 프레스 이벤트 처리
         * @param e 터치 이벤트
         */
        void onLongPress(MotionEvent e);


    }


    /**
     * 플링 이벤트 리스너 인터페이스
     */
    public interface FlingListener {
        /**
         * 다운 이벤트 처리
         * @param e 터치 이벤트
         * @return 이벤트 처리 여부
         */
        boolean onDown(MotionEvent e);

        /**
         * 스크롤 이벤트 처리
         * @param e 터치 이벤트
         * @param velocity 값
         * @return 이벤트 처리 여부
         */
        boolean onScroll(MotionEvent e, float velocity);


    }

    // 속도 추적기
    public VelocityTracker velocityTracker;

    public TapGestureDetector(DensityDimens metrics, GestureListener listener) {
        // 핸들러 생성
        this.handler = new TapHandler();
        // 리스너 저장
        this.listener = listener;

        // A listener may implement both interfaces. A null listener matches neither, leaves both
        // fields null, and then fails requireNonNull.
        if (listener instanceof TapListener) {
            // 리스너가 탭 리스너를 구현한 경우 저장
            this.tapListener = (TapListener) listener;

        }
        if (listener instanceof FlingListener) {
            // 리스너가 플링 리스너를 구현한 경우 저장
            this.flingListener = (FlingListener) listener;
        }
        // 리스너가 null이 아닌지 확인
        Objects.requireNonNull(this.listener, "OnGestureListener must not be null");

        // 디멘젼 값에서 필요한 설정값 추출
        int scaleTouchSlop = metrics.spacing;
        int minFlingVelocity = metrics.spacingCopy;
        int doubleTapSlop = metrics.itemWidth;


        // All thresholds here come from density-scaled pixel values, so they grow with screen
        // density.
        this.tapTimeout = metrics.hairline;  // 탭 인식 임계값

        // 제곱값으로 저장
        this.touchSlopSq = scaleTouchSlop * scaleTouchSlop;
        this.minFlingSq = minFlingVelocity * minFlingVelocity;
        // At density 2.0 itemWidth is 200, so doubleTapSlopSq is 40000.
        this.doubleTapSlopSq = doubleTapSlop * doubleTapSlop;

        this.maxFlingVelocity = metrics.panelHeight;  // 최대 플링 속도
        this.longPressTimeout = metrics.barHeight;  // 롱 프레스 인식 임계값

    }

    /**
     * 모든 제스처 감지 상태를 초기화
     */
    public void reset() {

        // 모든 핸들러 메시지 제거
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        // 속도 추적기 정리
        this.velocityTracker.recycle();
        // The tracker is dropped after recycling, so any later use needs a new one.
        this.velocityTracker = null;
        // 모든 플래그 초기화
        this.pointerDown = false;
        this.longPressing = false;
        this.scrolling = false;
        this.doubleTapCandidate = false;
        this.flinging = false;
        this.doubleTapPending = false;
        this.longPressed = false;
    }

    /**
     * 두 이벤트 사이의 시간 간격과 위치 차이가 더블 탭인지 확인
     */
    public boolean isDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        if (!this.doubleTapCandidate) {
            // 더블 탭 후보가 아니면 더블 탭 아님
            return false;
        }

        // The gap is measured from e2 to e3, and exactly 40 or 300 ms still passes.
        long interval = e3.getEventTime() - e2.getEventTime();

        if (interval > 300 || interval < 40) {
            // 40ms - 300ms 사이여야 더블 탭으로 판단

            return false;
        }
        // 두 탭 사이의 거리가 임계값 이내인지 확인

        int deltaX = ((int) e1.getX()) - ((int) e3.getX());
        // Distance is from e1 to e3 on truncated int coordinates and must be strictly under
        // doubleTapSlopSq.
        int deltaY = ((int) e1.getY()) - ((int) e3.getY());
        if ((deltaX * deltaX) + (deltaY * deltaY) < this.doubleTapSlopSq) {
            // 거리가 더블 탭 임계값 이내면 더블 탭으로 판단
            return true;
        }

        // 거리가 너무 크면 더블 탭이 아님
        return false;
    }

}
