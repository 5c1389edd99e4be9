package app.util.bytes;

public class ByteUtils {

    /**
     * Big-endian: {0x01,0x02,0x03,0x04} gives 0x01020304. A null or empty array gives 0, and any
     * other array needs at least 4 bytes.
     */
    public static int bytesToInt(byte[] buffer) {
        if (null == buffer || 0 == buffer.length) {
            return 0;
        }
        return ((buffer[0] & 0xFF) << 24) |((buffer[1] & 0xFF) << 16) |((buffer[2] & 0xFF) << 8) |(buffer[3] & 0xFF);
    }

    /**
     * Little-endian, the reverse of bytesToInt. It needs 8 bytes and round-trips with longToBytes.
     */
    public static long bytesToLong(byte[] buffer) {
        if (null == buffer || 0 == buffer.length) {
            return 0;
        }
        return ((long)(buffer[0] & 0xFF) | (long)(buffer[1] & 0xFF) << 8 |(long)(buffer[2] & 0xFF) << 16 | (long)(buffer[3] & 0xFF) << 24 |(long)(buffer[4] & 0xFF) << 32 | (long)(buffer[5] & 0xFF) <<40   |(long)(buffer[6] & 0xFF) << 48 |(long)(buffer[7] & 0xFF) << 56);
    }

    public static short bytesToShort(byte[] buffer) {
        if (null == buffer || 0 == buffer.length) {
            return 0;
        }
        // Little-endian: {0x34,0x12} gives 0x1234. It needs 2 bytes.
        return (short)(((buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8));
    }

    public static byte[] longToBytes(long t) {
        byte[] buffer = new byte[8];
        for (int i = 0; i < 8; i++) {
            buffer[i] = (byte) (t & 0xFF);
            // An arithmetic shift is fine here because each step keeps only the low byte.
            t >>= 8;
        }
        return buffer;
    }

    public static byte[] shortToBytes(short t) {
        byte[] buffer = new byte[2];
        for (int i = 0; i < 2; i++) {
            buffer[i] = (byte) (t & 0xFF);
            t >>= 8;
        }
        return buffer;
    }

    public static byte[] intToBytes(int value) {
        byte[] buffer = new byte[4];
        // Big-endian output, the inverse of bytesToInt.
        buffer[0] = (byte) ((value >> 24) & 0xFF);
        buffer[1] = (byte) ((value >> 16) & 0xFF);
        buffer[2] = (byte) ((value >> 8) & 0xFF);
        buffer[3] = (byte) (value & 0x0FF);
        return buffer;
    }
}
