package app.constants;

/**
 * Plain int constants, used in place of an enum.
 */
public class Status {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
}
