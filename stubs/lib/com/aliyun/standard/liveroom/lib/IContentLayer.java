/** Stand-in for the Aliyun live-room SDK's IContentLayer: marks a view as a content layer of the room layout. */
package com.aliyun.standard.liveroom.lib;

public interface IContentLayer {
}
