package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client. There is no positioning here: start() reports,
 * on the main thread, the position that the system property "normetix.location" gives as
 * "latitude,longitude,province,city,district,street" (for example
 * "30.2741,120.1551,浙江省,杭州市,西湖区,文三路"). Without the setting it reports a position of
 * type TypeCriteriaException with no address, as the SDK does when it finds none.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            BDLocation location = position();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation position() {
        String setting = System.getProperty("normetix.location");
        if (setting == null || setting.isEmpty()) {
            return new BDLocation();
        }
        String[] parts = setting.split(",", -1);
        double latitude = Double.parseDouble(parts[0]);
        double longitude = Double.parseDouble(parts[1]);
        if (!option.isNeedAddress() || parts.length < 6) {
            return new BDLocation(latitude, longitude, null, null, null, null);
        }
        return new BDLocation(latitude, longitude, parts[2], parts[3], parts[4], parts[5]);
    }
}
