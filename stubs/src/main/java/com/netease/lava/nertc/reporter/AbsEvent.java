// Stands in for the RTC engine's report event base (the maker's SDK, not in the tree): an event with a name
// and the values it was given, handed to the PluginManager.
package com.netease.lava.nertc.reporter;

import java.util.Arrays;
import java.util.List;

public class AbsEvent {
    public final String name;
    public final List<Object> values;

    public AbsEvent(String name, Object... values) {
        this.name = name;
        this.values = Arrays.asList(values);
    }

    @Override
    public String toString() {
        return name + values;
    }
}
