package gesture;

import android.graphics.PointF;

import com.naver.maps.map.r;

import java.util.ArrayList;

/**
 * 터치 이벤트의 이력을 저장하는 클래스입니다.
 */
public final class TouchHistory {

    public final r map;                  // 관련된 지도 객체
    public int pointerId;
    public PointF lastPoint;
    /**
     * isRecent treats an empty list as recent, and a gap of exactly 300 ms still counts as recent.
     */
    public ArrayList<Long> timestamps = new ArrayList<>();  // 터치 이벤트 발생 시간 기록
    public ArrayList distances = new ArrayList<>();

    public TouchHistory(r map)
    {
        // 지도 객체 저장
        this.map = map;
    }
    /**
     * 현재 시간과 이전 터치 기록을 비교하여 최근 터치인지 확인합니다.
     * 300ms 이내의 연속적인 터치를 최근 터치로 간주합니다.
     *
     * @param currentTime 현재 터치 이벤트의 발생 시간
     * @return 최근 터치면 true, 아니면 false
     */
    public boolean isRecent(long currentTime)
    {
        // 터치 기록이 없거나 마지막 기록과의 시간 차이가 300ms 이내면 true 반환
        return (this.timestamps.size() <= 0 || (currentTime - ((Long)this.timestamps.get(this.timestamps.size() - 1)).longValue()) <= 300);
    }

}
