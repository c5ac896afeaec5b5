package com.normetix.business.course.model.viewmodel;

/**
 * What an anti-cheating check reports: the device's IP and how long the check took, with the
 * puzzle time (captcha) or the picture code (picture check).
 */
public class AntiSpamInfoModel {
    public String ip;
    public long spamTime;
    public long goPuzzleTime;
    public String pictureCode;

    public static AntiSpamInfoModel buildVerifySpamInfo(String ip, long spamTime, long goPuzzleTime) {
        AntiSpamInfoModel model = new AntiSpamInfoModel();
        model.ip = ip;
        model.spamTime = spamTime;
        model.goPuzzleTime = goPuzzleTime;
        return model;
    }

    public static AntiSpamInfoModel buildPictureSpamInfo(String ip, long pictureSpamTime, String pictureCode) {
        AntiSpamInfoModel model = new AntiSpamInfoModel();
        model.ip = ip;
        model.spamTime = pictureSpamTime;
        model.pictureCode = pictureCode;
        return model;
    }
}
