/*
 * Holds the only navigation resource ID: type byte 0x0f, entry 0.
 */
package sug.spldklwl.fpemvuk;

public final class R$navigation {
    public static final int nav_fragment = 0x7f0f0000;

    private R$navigation() {
    }
}
