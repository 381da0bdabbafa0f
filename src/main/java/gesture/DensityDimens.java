package gesture;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseArray;

/**
 * 화면 밀도(density)에 따른 다양한 디멘젼 값을 관리하는 클래스입니다.
 * xlarge 화면에서는 밀도 값을 1.5배로 키워 적용합니다.
 */
public final class DensityDimens {
    /**
     * DensityDimens 인스턴스 캐시입니다.
     */
    public static final SparseArray<DensityDimens> instances = new SparseArray<DensityDimens>(2);
    // 15dp
    public final int padding;
    // 48dp
    public final int minTouchSize;
    // 27dp
    public final int iconSize;
    // 8dp
    public final int spacing;
    // spacing과 동일 (8dp)
    public final int spacingCopy;
    // 100dp
    public final int itemWidth;
    // 2dp
    public final int strokeWidth;
    // 1dp
    public final int hairline;
    // 150dp
    public final int panelWidth;
    // 63dp
    public final int barHeight;
    // 250dp
    public final int panelHeight;
    // 4dp
    public final int radius;
    // strokeWidth와 동일
    public final int dividerWidth;

    /**
     * Each value is dp times density plus 0.5, then truncated, which rounds half up. For example,
     * density 2.0 gives padding 15*2+0.5=30.5, so 30.
     */
    public DensityDimens(Context context)
    {
        // 디스플레이 메트릭스 객체를 가져옵니다.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration cfg = resources.getConfiguration();
        float density = (float) metrics.density;
        // xlarge 이상의 화면에서는 밀도를 1.5배로 적용
        if (cfg.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
            // On xlarge screens density 2.0 becomes 3.0, so padding becomes 45 and minTouchSize
            // 144.
            density *= 1.5f;
        }
        // 디멘젼 값들을 DP 단위에서 픽셀 단위로 변환하여 설정합니다.
        this.padding = (int) ((15.0f * density) + 0.5f);
        this.minTouchSize = (int) ((48.0f * density) + 0.5f);
        this.iconSize = (int) ((27.0f * density) + 0.5f);
        this.spacing = (int) ((8.0f * density) + 0.5f);
        // spacingCopy and dividerWidth are assigned from spacing and strokeWidth, so they always
        // equal them.
        this.spacingCopy = this.spacing;
        this.itemWidth = (int) ((100.0f * density) + 0.5f);
        this.strokeWidth = (int) ((2.0f * density) + 0.5f);
        this.hairline = (int) ((1.0f * density) + 0.5f);
        this.panelWidth = (int) ((150.0f * density) + 0.5f);
        this.barHeight = (int) ((63.0f * density) + 0.5f);
        this.panelHeight = (int) ((250.0f * density) + 0.5f);
        this.radius = (int) ((4.0f * density) + 0.5f);
        this.dividerWidth = this.strokeWidth;
    }

}
