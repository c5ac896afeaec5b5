package com.normetix.business.shortvideo.model;

import java.io.Serializable;

/**
 * A user's certifications; either part is null when the user never applied for it.
 */
public class CertifyViewModel implements Serializable {
    public PersonalCertifyViewModel personal;
    public OrganizationCertifyViewModel organization;
}
