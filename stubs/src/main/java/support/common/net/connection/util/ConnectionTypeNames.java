package support.common.net.connection.util;

// Stands in for the RTC engine's ConnectionTypeNames (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
public class ConnectionTypeNames {
    public static Object nameOf(int a0) { return null; }
}
