package com.normetix.business.user.model.viewmodel;

/**
 * Where a farmer works: the names of the industry province, city and region.
 */
public class FarmerProfileViewModel {
    public String industryProvince;
    public String industryCity;
    public String industryRegion;
}
