package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener: LocationClient hands it each position.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
