package app.login.handler;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared touch listener. Mode 0 swallows every action except DOWN and UP; any other mode moves
 * focus to the touched view.
 */
public final class FocusTouchListener implements View.OnTouchListener {

    public static final FocusTouchListener blocker = new FocusTouchListener(0);  // DOWN/UP 외의 터치 이벤트를 소비(차단)
    public static final FocusTouchListener focuser = new FocusTouchListener(1);  // 포커스 처리 후 이벤트 전달

    public final int mode;

    public FocusTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                // DOWN/UP은 전달하고, 그 외 이벤트는 true를 반환하여 소비
                return !(event.getAction() == MotionEvent.ACTION_DOWN ||
                        event.getAction() == MotionEvent.ACTION_UP);
            }
            default: {
                // 터치 시 포커스를 해당 뷰로 변경 후 이벤트를 소비하지 않음
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    // Focus is requested only when missing, so repeated DOWN/UP events skip
                    // redundant requests.
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                }
                // Returning false lets click handling still run after the focus change.
                return false;  // 이벤트 전달 (포커스 처리 후)
            }
        }
    }

}
