package app.code.encode;

/**
 * Hints that control how a barcode is encoded.
 */
public enum EncodeHint {

    ERROR_CORRECTION,

    CHARACTER_SET,

    DATA_MATRIX_SHAPE,

    /**
     * Deprecated entries stay in place, because removing them would shift every later ordinal.
     */
    @Deprecated MIN_SIZE,

    @Deprecated MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,

    PDF417_COMPACTION,

    PDF417_DIMENSIONS,

    AZTEC_LAYERS,

    QR_VERSION,

    GS1_FORMAT
}
