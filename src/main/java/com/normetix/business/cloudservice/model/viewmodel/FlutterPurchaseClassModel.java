package com.normetix.business.cloudservice.model.viewmodel;

/**
 * The class to buy, sent to the Flutter purchase page.
 */
public class FlutterPurchaseClassModel {
    public int classId;
    public String wechatId;
}
