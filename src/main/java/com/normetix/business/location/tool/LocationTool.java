package com.normetix.business.location.tool;

import com.normetix.api.ServerUrlUtil;
import com.normetix.base.application.NormetixApp;
import com.normetix.base.model.LocationModel;
import com.normetix.business.location.model.CurrentAppLocationCallbackModel;

/**
 * The user's location. No positioning SDK is in this build: the location is the one in the
 * signed-in user's profile, else the app's default.
 */
public class LocationTool {
    private static LocationTool tool;

    public static LocationTool getDefault() {
        if (tool == null) {
            synchronized (LocationTool.class) {
                if (tool == null) {
                    tool = new LocationTool();
                }
            }
        }
        return tool;
    }

    /**
     * Takes the signed-in user's complete location as the app's default location, which the
     * other parts read (ServerUrlUtil.defaultLocation). A user without one keeps the default.
     */
    public void cacheLocationInfo() {
        LocationModel location = NormetixApp.getAppComponent().getUserInfo().getLocation();
        if (isComplete(location)) {
            ServerUrlUtil.defaultLocation = location;
        }
    }

    /**
     * The given location when complete, else the app's default one, else an empty one (names
     * ""), so that callers can read the three names.
     */
    public LocationModel getNormetixLocation(LocationModel location) {
        return ServerUrlUtil.getUserInAppTopLocation(location, null);
    }

    /**
     * The location to ask under for the position given: the position itself, unless the app's
     * area (ServerUrlUtil.defaultLocation) lies in another province; then that area, with a
     * message that says so.
     */
    public CurrentAppLocationCallbackModel getCurrentAppLocation(LocationModel location) {
        CurrentAppLocationCallbackModel callbackModel = new CurrentAppLocationCallbackModel();
        callbackModel.locationModel = location;
        LocationModel appLocation = ServerUrlUtil.defaultLocation;
        if (isComplete(appLocation) && !appLocation.getProvince().areaName.equals(location.getProvince().areaName)) {
            callbackModel.locationModel = appLocation;
            callbackModel.setMessage("当前位置不在本应用的服务地区，已使用" + appLocation.getProvince().areaName
                    + appLocation.getCity().areaName + appLocation.getCounty().areaName);
        }
        return callbackModel;
    }

    private boolean isComplete(LocationModel location) {
        return location != null && location.getProvince() != null && location.getCity() != null
                && location.getCounty() != null;
    }
}
