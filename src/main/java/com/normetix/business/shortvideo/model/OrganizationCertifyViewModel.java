package com.normetix.business.shortvideo.model;

import java.io.Serializable;

/**
 * The organization certification: certifyStatus is "WAIT_APPROVE", "APPROVED" or "REJECTED".
 */
public class OrganizationCertifyViewModel implements Serializable {
    public String certifyStatus;
    public String rejectReason;
    public String name;
}
