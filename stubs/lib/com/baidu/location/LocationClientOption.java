package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options: whether positions come with their address.
 */
public class LocationClientOption {
    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
