/*
 * Maps five menu names to int IDs with type byte 0x0d, entries 0 through 4 in name order. The
 * class cannot be instantiated.
 */
package sug.spldklwl.fpemvuk;

public final class R$menu {
    public static final int edit_menu_item_menu = 0x7f0d0000;
    public static final int example_menu = 0x7f0d0001;
    public static final int example_menu2 = 0x7f0d0002;
    public static final int main_menu = 0x7f0d0003;
    public static final int ucrop_menu_activity = 0x7f0d0004;

    private R$menu() {
    }
}
