/*
 * Holds the single plurals resource ID: package 0x7f, type 0x10, entry 0.
 */
package sug.spldklwl.fpemvuk;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 0x7f100000;

    private R$plurals() {
    }
}
