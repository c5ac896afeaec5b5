package com.normetix.business.shortvideo.model;

import java.io.Serializable;

/**
 * The personal certification: certifyStatus is "WAIT_APPROVE", "APPROVED" or "REJECTED".
 */
public class PersonalCertifyViewModel implements Serializable {
    public String certifyStatus;
    public String rejectReason;
    public String nickName;
    public String avatarUrl;
    public String summary;
}
