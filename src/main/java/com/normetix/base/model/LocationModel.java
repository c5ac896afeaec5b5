/*
 * A Serializable province, city and county, so it can travel as an intent extra. Each part may be
 * null, and ServerUrlUtil counts a location as complete only when all three are set.
 */
package com.normetix.base.model;

import com.normetix.common.view.jdselector.ISelectAble;

import java.io.Serializable;

/**
 * A province, city and county.
 */
public class LocationModel implements Serializable {
    private AreaItem province;
    private AreaItem city;
    private AreaItem county;

    public AreaItem getProvince() {
        return province;
    }

    public void setProvince(AreaItem province) {
        this.province = province;
    }

    public AreaItem getCity() {
        return city;
    }

    public void setCity(AreaItem city) {
        this.city = city;
    }

    public AreaItem getCounty() {
        return county;
    }

    public void setCounty(AreaItem county) {
        this.county = county;
    }

    /**
     * One level of the area hierarchy. It implements ISelectAble so the area selector can show and
     * identify it.
     */
    public static class AreaItem implements Serializable, ISelectAble {
        public int areaId;
        public String areaCode;
        public String areaName;
        public String shortName;

        public AreaItem(int areaId, String areaCode, String areaName, String shortName) {
            this.areaId = areaId;
            this.areaCode = areaCode;
            this.areaName = areaName;
            this.shortName = shortName;
        }

        @Override
        public String getName() {
            // The selector shows the full areaName, not shortName.
            return areaName;
        }

        @Override
        public int getId() {
            return areaId;
        }
    }
}
