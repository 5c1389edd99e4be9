/*
 * Holds three menu resource ID constants with type byte 0x0d in a final class that cannot be
 * instantiated.
 */
package com.cydario.commonlib;

public final class R$menu
{

    public static final int example_menu = 0x7f0d0001;
    public static final int example_menu2 = 0x7f0d0002;
    public static final int ucrop_menu_activity = 0x7f0d0004;

    private R$menu()
    {
    }
}
