/*
 * Maps six raw resource names to IDs with type byte 0x11, entries 0 to 5 in ASCII name order. The
 * class cannot be instantiated.
 */
package sug.spldklwl.fpemvuk;

public final class R$raw {
    public static final int audio_end_tip = 0x7f110000;
    public static final int msg = 0x7f110001;
    public static final int novioce = 0x7f110002;
    public static final int picture_music = 0x7f110003;
    public static final int shiku = 0x7f110004;
    public static final int vioce = 0x7f110005;

    private R$raw() {
    }
}
