// Replacement server, the stand-in for the teaching platform's server (stubs/server): the object store (stand-in for the OSS buckets) and the public image and media hosts.
package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The object store: ali/sts and common/upload/getOssUploadPolicy, GET and PUT of
 * objects on the bucket hosts (virtual-hosted and path style, https for the image bucket) and public GET on the
 * image and media hosts (State.objects, which Media fills at start; Media.HOSTS). Writes, and reads of the
 * "-private" buckets, need a live STS key (Authorization "OSS <accessKeyId>:<signature>" with its
 * x-oss-security-token); the signature itself is not checked. Answers carry what the OSS SDK reads: the status,
 * x-oss-request-id, ETag (MD5, upper-case hex, quoted), Content-Length and Content-Type; errors are OSS XML.
 */
final class OssStore implements ReplacementServer.Group {

    private static final String ENDPOINT = "oss-cn-hangzhou.aliyuncs.com";
    private static final List<String> BUCKETS = Arrays.asList(
            "mycloudedu-image-center", "mycloudedu-file-private", "course-files-private", "example-file-private");
    private static final long STS_SECONDS = 3600;

    @Override
    public void register(ReplacementServer s) {
        s.user("ali/sts", OssStore::sts);
        s.user("common/upload/getOssUploadPolicy", OssStore::sts);
        s.host(ENDPOINT, ex -> {
            String path = ex.getRequestURI().getPath().substring(1);
            int slash = path.indexOf('/');
            serve(ex, slash < 0 ? path : path.substring(0, slash), slash < 0 ? "" : path.substring(slash + 1), false);
        });
        for (String bucket : BUCKETS) {
            s.host(bucket + "." + ENDPOINT, ex -> serve(ex, bucket, ex.getRequestURI().getPath().substring(1), false));
        }
        for (Map.Entry<String, String> host : Media.HOSTS.entrySet()) {
            s.host(host.getKey(), ex -> serve(ex, host.getValue(), ex.getRequestURI().getPath().substring(1), true));
        }
    }

    /** Temporary credentials of the token's user, kept in State.sts (OssBean). */
    private static Object sts(Call c) {
        State.Sts sts = new State.Sts();
        sts.accessKeyId = "STS." + hex();
        sts.accessKeySecret = hex();
        sts.securityToken = hex() + hex();
        sts.expiration = Instant.now().plusSeconds(STS_SECONDS).truncatedTo(ChronoUnit.SECONDS).toString();
        sts.userId = c.user.id;
        c.state.sts.put(sts.accessKeyId, sts);
        return Call.obj("accessKeyId", sts.accessKeyId, "accessKeySecret", sts.accessKeySecret,
                "securityToken", sts.securityToken, "expiration", sts.expiration);
    }

    /** GET or PUT of bucket/key; a public host only reads. */
    private static void serve(HttpExchange ex, String bucket, String key, boolean publicHost) throws IOException {
        State s = ReplacementServer.state();
        ex.getResponseHeaders().set("x-oss-request-id", hex().substring(0, 24).toUpperCase(Locale.ROOT));
        boolean get = ex.getRequestMethod().equals("GET");
        String denied;
        if (!get && (publicHost || !ex.getRequestMethod().equals("PUT"))) {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        } else if (!BUCKETS.contains(bucket)) {
            error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.");
        } else if (!(get && (publicHost || !bucket.endsWith("-private"))) && (denied = denied(s, ex)) != null) {
            error(ex, 403, denied, "The OSS access key or security token is not valid.");
        } else if (get) {
            State.Obj obj = s.objects.getOrDefault(bucket, Collections.emptyMap()).get(key);
            if (obj == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                ex.getResponseHeaders().set("ETag", etag(obj.bytes));
                ReplacementServer.send(ex, 200, obj.contentType, obj.bytes);
            }
        } else {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            State.Obj obj = new State.Obj(ReplacementServer.bytes(ex.getRequestBody()),
                    type == null ? "application/octet-stream" : type);
            Media.bucket(s, bucket).put(key, obj);
            ex.getResponseHeaders().set("ETag", etag(obj.bytes));
            ReplacementServer.send(ex, 200, "application/xml", new byte[0]);
        }
    }

    /** null when the request carries a live STS key and its token, else the OSS error code. */
    private static String denied(State s, HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        State.Sts sts = auth == null || !auth.startsWith("OSS ") ? null : s.sts.get(auth.substring(4).split(":")[0]);
        if (sts == null || !sts.securityToken.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "InvalidAccessKeyId";
        }
        return Instant.parse(sts.expiration).isBefore(Instant.now()) ? "SecurityTokenExpired" : null;
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId>\n  <HostId>" + ex.getRequestHeaders().getFirst("Host") + "</HostId>\n</Error>\n";
        ReplacementServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String etag(byte[] bytes) {
        try {
            return "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
