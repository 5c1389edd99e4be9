/*
 * Maps each mipmap name to a fixed int resource ID of the form 0x7f0e00NN. Here 0x7f is the
 * package, 0x0e the mipmap type and the low bits the entry index. Indices run from 0 to 0x1c (28)
 * in ASCII order of the names, which gives 29 constants. The private constructor leaves the class
 * as a plain holder for these values.
 */
package sug.spldklwl.fpemvuk;

public final class R$mipmap {
    public static final int base_def_avatar = 0x7f0e0000;
    public static final int base_def_team_avatar = 0x7f0e0001;
    public static final int base_nav_ico_back = 0x7f0e0002;
    public static final int base_nav_ico_more = 0x7f0e0003;
    public static final int chat_ico_select_default = 0x7f0e0004;
    public static final int chat_ico_select_press = 0x7f0e0005;
    /**
     * close (0x06) follows chat_ico_select_press (0x05), since l sorts after h.
     */
    public static final int close = 0x7f0e0006;
    public static final int common_ico_select_default = 0x7f0e0007;
    public static final int common_ico_select_press = 0x7f0e0008;
    public static final int download_icon = 0x7f0e0009;
    public static final int ic_arrow_drop_down_black_24dp = 0x7f0e000a;
    public static final int ic_launcher = 0x7f0e000b;
    public static final int ic_launcher_round = 0x7f0e000c;
    public static final int icon_512 = 0x7f0e000d;
    public static final int line = 0x7f0e000e;
    public static final int login_ico_eyes_off = 0x7f0e000f;
    /**
     * login_ico_eyes_off (0x0f) precedes login_ico_eyes_off_1 (0x10) because it is a prefix of it.
     * Both precede login_ico_eyes_on (0x11), since f sorts before n.
     */
    public static final int login_ico_eyes_off_1 = 0x7f0e0010;
    public static final int login_ico_eyes_on = 0x7f0e0011;
    public static final int login_ico_select_default = 0x7f0e0012;
    public static final int login_ico_select_press = 0x7f0e0013;
    public static final int nav_ico_back = 0x7f0e0014;
    public static final int nav_ico_close = 0x7f0e0015;
    public static final int nav_ico_delete = 0x7f0e0016;
    public static final int nav_ico_more = 0x7f0e0017;
    public static final int report_ico_photo = 0x7f0e0018;
    public static final int right_ico_more = 0x7f0e0019;
    public static final int search_clear = 0x7f0e001a;
    public static final int succ_icon = 0x7f0e001b;
    /**
     * The last index is 0x1c (28). succ_icon precedes it because i sorts before r.
     */
    public static final int succ_rame = 0x7f0e001c;

    private R$mipmap() {
    }
}
