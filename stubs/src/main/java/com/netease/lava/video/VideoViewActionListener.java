// Stands in for the RTC engine's VideoViewActionListener (the maker's SDK, not in the tree): a plain stand-in
// with only the members the channel code uses.
package com.netease.lava.video;

import com.netease.lava.api.IVideoRender;

public interface VideoViewActionListener {
    void mirrorChange(IVideoRender videoRender, boolean enable);
}
