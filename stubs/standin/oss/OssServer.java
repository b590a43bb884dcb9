// Stand-in for the Aliyun OSS bucket and its STS credential server: issues temporary keys, stores PUT objects, serves them on GET.
package standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1 with two parts, as the OSS SDK uses them:
 * GET /sts answers OSSAuthCredentialsProvider with a new AccessKeyId/AccessKeySecret/SecurityToken
 * valid for an hour; every other path is an object path-style, /bucket/key: PUT stores the body
 * (only with an issued, unexpired key and its token), GET and HEAD serve it, a missing object is
 * OSS's NoSuchKey error. Objects live in memory for the life of the process.
 */
public class OssServer {
    public static final String PROPERTY = "bxz.oss";
    private static final long TOKEN_LIFETIME_MS = 3600 * 1000;

    private static HttpServer server;
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Long> expiries = new ConcurrentHashMap<>();
    private static final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    private static class StoredObject {
        final byte[] data;
        final String contentType;
        final String etag;
        final String lastModified;

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
            this.etag = "\"" + md5Hex(data) + "\"";
            this.lastModified = httpDate(new Date());
        }
    }

    /** Starts the server once per JVM unless bxz.oss is already set; then sets bxz.oss to its URL. */
    public static synchronized void start() throws IOException {
        if (System.getProperty(PROPERTY) != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", OssServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "oss-standin");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        System.setProperty(PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/sts")) {
                issueToken(exchange);
            } else if (method.equals("PUT")) {
                putObject(exchange, path);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                getObject(exchange, path, method.equals("HEAD"));
            } else {
                error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
            }
        } finally {
            exchange.close();
        }
    }

    private static void issueToken(HttpExchange exchange) throws IOException {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        tokens.put(id, token);
        expiries.put(id, expiry);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String json = "{\"StatusCode\":200,\"AccessKeyId\":\"" + id + "\",\"AccessKeySecret\":\"" + secret
                + "\",\"SecurityToken\":\"" + token + "\",\"Expiration\":\"" + iso.format(new Date(expiry)) + "\"}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8), false);
    }

    /** True when the request carries "Authorization: OSS <issued id>:..." and that id's token. */
    private static boolean authorized(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) {
            return false;
        }
        String id = authorization.substring(4, authorization.indexOf(':'));
        String token = tokens.get(id);
        return token != null && token.equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))
                && expiries.get(id) > System.currentTimeMillis();
    }

    private static void putObject(HttpExchange exchange, String path) throws IOException {
        if (!authorized(exchange)) {
            error(exchange, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        if (path.indexOf('/', 1) < 0 || path.endsWith("/")) {
            error(exchange, 400, "InvalidObjectName", "The specified object is not valid.");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        StoredObject object = new StoredObject(readAll(exchange.getRequestBody()),
                contentType == null ? "application/octet-stream" : contentType);
        objects.put(path, object);
        exchange.getResponseHeaders().set("ETag", object.etag);
        send(exchange, 200, null, new byte[0], false);
    }

    private static void getObject(HttpExchange exchange, String path, boolean head) throws IOException {
        StoredObject object = objects.get(path);
        if (object == null) {
            error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        exchange.getResponseHeaders().set("ETag", object.etag);
        exchange.getResponseHeaders().set("Last-Modified", object.lastModified);
        send(exchange, 200, object.contentType, object.data, head);
    }

    private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId(exchange) + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        send(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), false);
    }

    private static String requestId(HttpExchange exchange) {
        String id = exchange.getResponseHeaders().getFirst("x-oss-request-id");
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            exchange.getResponseHeaders().set("x-oss-request-id", id);
        }
        return id;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body, boolean head) throws IOException {
        requestId(exchange);
        exchange.getResponseHeaders().set("Date", httpDate(new Date()));
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }

    private static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
