package com.normetix.business.course.tool;

/**
 * The message of a face verification result; empty when it passed.
 */
public interface FaceVerifyResultCallback {
    void resultMessage(String msg);
}
