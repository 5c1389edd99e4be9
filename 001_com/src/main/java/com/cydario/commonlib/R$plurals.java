/*
 * Holds one plurals resource ID, 2131755008, which is 0x7f100000.
 */
package com.cydario.commonlib;

public final class R$plurals {

    public static final int mtrl_badge_content_description = 2131755008;

    private R$plurals() {
    }
}
