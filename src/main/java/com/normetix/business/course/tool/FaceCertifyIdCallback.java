package com.normetix.business.course.tool;

/**
 * Result of asking the server for a face verification certify id.
 */
public interface FaceCertifyIdCallback {
    void getCertifyIdSuccess(String certifyId);

    void faceVerifyDuplicate();

    void failed(String msg);
}
