package com.normetix.stubserver.routes;

import com.google.gson.JsonObject;
import com.normetix.stubserver.Routes;
import com.normetix.stubserver.StubServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Uploads: the upload parameters the app asks for (short-lived credentials in "ossCredentials",
 * bucket, object path and name, the callback body the app reads its media id from), and a stand-in
 * of the OSS bucket itself on this server: PUT /normetix/<key> checks the credentials the request was
 * signed with and stores the object (answered by GET).
 */
public class OssRoutes implements Routes {
    private static final String BUCKET = "normetix";
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.post("/cloud/upload-param", request -> {
            JsonObject asked = request.json(JsonObject.class);
            if (asked == null || !asked.has("userId") || asked.get("userId").getAsInt() <= 0) {
                throw new StubServer.HttpError(400, "请先登录");
            }
            String fileType = asked.has("fileType") ? asked.get("fileType").getAsString() : "file";
            JsonObject credential = new JsonObject();
            credential.addProperty("accessKey", "STS." + UUID.randomUUID().toString().replace("-", ""));
            credential.addProperty("accessSecret", UUID.randomUUID().toString());
            credential.addProperty("securityToken", UUID.randomUUID().toString());
            credential.addProperty("expiration", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            credential.addProperty("userId", asked.get("userId").getAsInt());
            server.data("ossCredentials").add(credential);

            JsonObject params = credential.deepCopy();
            params.remove("userId");
            params.addProperty("host", server.baseUrl().substring(0, server.baseUrl().length() - 1));
            params.addProperty("bucket", BUCKET);
            params.addProperty("path", fileType);
            params.addProperty("fileName", UUID.randomUUID().toString().replace("-", ""));
            params.addProperty("callbackUrl", server.baseUrl() + "oss/callback");
            params.addProperty("callbackBody", "bucket=${bucket}&object=${object}&size=${size}&mimeType=${mimeType}&p="
                    + server.data("ossCredentials").size());
            params.addProperty("bucketUrl", server.baseUrl() + BUCKET + "/");
            return params;
        });

        server.put("/" + BUCKET + "/*", request -> {
            String authorization = String.valueOf(request.header("Authorization"));
            // Only the access key id before the colon is read, and the signature after it is never
            // checked, unlike OSS, which recomputes the request signature with the access secret
            // and rejects the request with 403 when the two differ.
            String accessKey = authorization.startsWith("OSS ") ? authorization.substring(4).split(":")[0] : "";
            JsonObject credential = server.find("ossCredentials", "accessKey", accessKey);
            if (credential == null || !credential.get("securityToken").getAsString().equals(request.header("x-oss-security-token"))
                    || credential.get("expiration").getAsLong() < System.currentTimeMillis() / 1000) {
                return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            }
            String key = request.path.substring(BUCKET.length() + 2);
            String mimeType = request.header("Content-Type") == null ? "application/octet-stream" : request.header("Content-Type");
            objects.put(key, request.bytes);
            JsonObject object = new JsonObject();
            object.addProperty("bucket", BUCKET);
            object.addProperty("object", key);
            object.addProperty("size", request.bytes.length);
            object.addProperty("mimeType", mimeType);
            object.addProperty("userId", credential.get("userId").getAsInt());
            server.data("ossObjects").add(object);

            String etag = String.format("\"%032X\"", new BigInteger(1, MessageDigest.getInstance("MD5").digest(request.bytes)));
            return new StubServer.Raw(200, "application/xml", new byte[0]).header("ETag", etag);
        });

        server.get("/" + BUCKET + "/*", request -> {
            String key = request.path.substring(BUCKET.length() + 2);
            byte[] bytes = objects.get(key);
            JsonObject object = server.find("ossObjects", "object", key);
            if (bytes == null || object == null) {
                return error(404, "NoSuchKey", "The specified key does not exist.");
            }
            return new StubServer.Raw(200, object.get("mimeType").getAsString(), bytes);
        });
    }

    private static StubServer.Raw error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>localhost</HostId></Error>";
        return new StubServer.Raw(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8))
                .header("x-oss-request-id", UUID.randomUUID().toString());
    }
}
