package app.token;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortIdGenerator {
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public ShortIdGenerator() {
        super();
    }

    /**
     * Builds a 22-character ID from a random UUID. The first byte is copied to index 16 so that
     * its high nibble survives the cut.
     */
    final public String generateId() {
        final UUID uuid = UUID.randomUUID();

        final ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] idBytes = buffer.array();

        idBytes[16] = idBytes[0]; // keep the first byte in the extra slot so its high nibble survives truncation
        idBytes[0] = ((byte) (idBytes[0] & LOW_NIBBLE_MASK | VERSION_BITS)); // replace the high nibble of the first byte with the fixed prefix bits

        // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING. The 17 bytes encode to 23 characters, and
        // keeping 22 keeps 132 bits, so only the low nibble of byte 16 is dropped.
        return new String(Base64.encode(idBytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
