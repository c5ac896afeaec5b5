package com.normetix.common.utils.AliYun;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * Hands the OSS client the STS federation token that the server issued: temporary access key,
 * secret, security token and expiration (ISO-8601 GMT such as "2024-05-01T08:00:00Z", or epoch
 * seconds).
 */
public class AliYunCredcentialProvider extends OSSFederationCredentialProvider {
    private final String accessKey;
    private final String accessSecret;
    private final String securityToken;
    private final String expiration;

    public AliYunCredcentialProvider(String accessKey, String accessSecret, String securityToken, String expiration) {
        this.accessKey = accessKey;
        this.accessSecret = accessSecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        if (TextUtils.isEmpty(expiration)) {
            // no expiry given: treated as valid for an hour, after which the SDK asks again
            return new OSSFederationToken(accessKey, accessSecret, securityToken, System.currentTimeMillis() / 1000 + 3600);
        }
        if (TextUtils.isDigitsOnly(expiration)) {
            return new OSSFederationToken(accessKey, accessSecret, securityToken, Long.parseLong(expiration));
        }
        return new OSSFederationToken(accessKey, accessSecret, securityToken, expiration);
    }
}
