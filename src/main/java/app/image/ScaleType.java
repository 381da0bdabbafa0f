package app.image;

// 이미지 크기 조정 유형 열거형
public enum ScaleType {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    FIT_INSIDE, CROP
}
