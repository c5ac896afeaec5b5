package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's position: the coordinates and the address names that
 * LocationClient read from its setting.
 */
public class BDLocation {
    /** A position from the satellite receiver. */
    public static final int TypeGpsLocation = 61;
    /** No position could be had. */
    public static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;

    BDLocation() {
    }

    BDLocation(double latitude, double longitude, String province, String city, String district, String street) {
        this.locType = TypeGpsLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /** The whole address, or null when the position has none (or none was asked for). */
    public String getAddrStr() {
        if (province == null) {
            return null;
        }
        return province + city + district + street;
    }
}
