// Stand-in for the Aliyun OSS bucket and its STS credential server: issues temporary keys, stores PUT objects, serves them on GET.
package standin.oss;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * A small HTTP/1.1 server on 127.0.0.1 with the two parts the OSS SDK uses. GET /sts answers
 * OSSAuthCredentialsProvider with a new AccessKeyId / AccessKeySecret / SecurityToken valid for an
 * hour. Any other path is an object key, the bucket being the server's own domain (the SDK sends
 * an IP endpoint's key as //key, which is why this is not com.sun.net.httpserver, which refuses
 * such a path): PUT stores the body, only with an issued unexpired key and its token; GET and HEAD
 * serve it back; a missing object is OSS's NoSuchKey error. Objects live in memory while the
 * process runs; it starts with the files under stubs/standin/oss/bucket (key = path there), the
 * media that the backend stand-in's replies name under {oss} (placeholder clips). One request per connection.
 */
public class OssServer {
    public static final String PROPERTY = "bxz.oss";
    private static final long TOKEN_LIFETIME_MS = 3600 * 1000;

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

    private static class Response {
        int status = 200;
        String contentType;
        byte[] body = new byte[0];
        boolean head;
        final Map<String, String> headers = new HashMap<>();
    }

    /** Starts the server once per JVM unless bxz.oss is already set; then sets bxz.oss to its URL. */
    public static synchronized void start() throws IOException {
        if (System.getProperty(PROPERTY) != null) {
            return;
        }
        Path bucket = Paths.get("stubs/standin/oss/bucket");
        try (Stream<Path> files = Files.walk(bucket)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String type = URLConnection.guessContentTypeFromName(file.toString());
                objects.put("/" + bucket.relativize(file),
                        new StoredObject(Files.readAllBytes(file), type == null ? "application/octet-stream" : type));
            }
        }
        final ServerSocket serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "oss-standin");
            thread.setDaemon(true);
            return thread;
        });
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    workers.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        }, "oss-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty(PROPERTY, "http://127.0.0.1:" + serverSocket.getLocalPort());
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.split(" ").length < 3) {
                return;
            }
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            byte[] body = readBody(in, headers);
            String path = URLDecoder.decode(parts[1].split("\\?")[0], "UTF-8").replaceFirst("^/+", "/");
            write(s.getOutputStream(), handle(parts[0], path, headers, body));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Response handle(String method, String path, Map<String, String> headers, byte[] body) {
        if (path.equals("/sts")) {
            return issueToken();
        }
        switch (method) {
            case "PUT":
                return putObject(path, headers, body);
            case "GET":
            case "HEAD":
                Response response = getObject(path);
                response.head = method.equals("HEAD");
                return response;
            default:
                return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static Response issueToken() {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        tokens.put(id, token);
        expiries.put(id, expiry);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Response response = new Response();
        response.contentType = "application/json";
        response.body = ("{\"StatusCode\":200,\"AccessKeyId\":\"" + id + "\",\"AccessKeySecret\":\"" + secret
                + "\",\"SecurityToken\":\"" + token + "\",\"Expiration\":\"" + iso.format(new Date(expiry)) + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        return response;
    }

    /** True when the request carries "Authorization: OSS <issued id>:..." and that id's token. */
    private static boolean authorized(Map<String, String> headers) {
        String authorization = headers.get("authorization");
        if (authorization == null || !authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) {
            return false;
        }
        String id = authorization.substring(4, authorization.indexOf(':'));
        String token = tokens.get(id);
        // Only the key id before the colon and its security token are checked here; the signature
        // after the colon is never verified, unlike OSS, which recomputes it from the request and
        // the key secret and refuses a mismatch with SignatureDoesNotMatch.
        return token != null && token.equals(headers.get("x-oss-security-token"))
                && expiries.get(id) > System.currentTimeMillis();
    }

    private static Response putObject(String path, Map<String, String> headers, byte[] body) {
        if (!authorized(headers)) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        // A key ending in a slash is refused in this stub, unlike OSS, which accepts such a key
        // and stores it as a directory-like object, usually of zero bytes.
        if (path.endsWith("/")) {
            return error(400, "InvalidObjectName", "The specified object is not valid.");
        }
        String contentType = headers.get("content-type");
        // Any Content-MD5 header is ignored here, unlike OSS, which checks it against the body and
        // refuses the upload when the two differ.
        StoredObject object = new StoredObject(body, contentType == null ? "application/octet-stream" : contentType);
        objects.put(path, object);
        Response response = new Response();
        response.headers.put("ETag", object.etag);
        return response;
    }

    /**
     * GET and HEAD need no key or token in this stub, unlike OSS, which requires a signed request
     * unless the bucket or object is public-read. Range and conditional headers are also ignored:
     * the whole object always comes back with status 200, unlike OSS, which answers a valid Range
     * with 206 and only the requested bytes, and a matching If-None-Match with 304.
     */
    private static Response getObject(String path) {
        StoredObject object = objects.get(path);
        if (object == null) {
            return error(404, "NoSuchKey", "The specified key does not exist.");
        }
        Response response = new Response();
        response.contentType = object.contentType;
        response.body = object.data;
        response.headers.put("ETag", object.etag);
        response.headers.put("Last-Modified", object.lastModified);
        return response;
    }

    private static Response error(int status, String code, String message) {
        Response response = new Response();
        response.status = status;
        response.contentType = "application/xml";
        response.body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US)
                + "</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8);
        return response;
    }

    private static void write(OutputStream out, Response response) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append(' ')
                .append(reason(response.status)).append("\r\n");
        response.headers.put("Date", httpDate(new Date()));
        response.headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
        response.headers.put("Content-Length", String.valueOf(response.body.length));
        response.headers.put("Connection", "close");
        if (response.contentType != null) {
            response.headers.put("Content-Type", response.contentType);
        }
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (!response.head) {
            out.write(response.body);
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200:
                return "OK";
            case 400:
                return "Bad Request";
            case 403:
                return "Forbidden";
            case 404:
                return "Not Found";
            default:
                return "Method Not Allowed";
        }
    }

    /** The body by Content-Length, or by chunks. */
    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                copy(in, out, size);
                readLine(in);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, out, Long.parseLong(headers.get("content-length")));
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (read < 0) {
                throw new IOException("body ended early");
            }
            out.write(buffer, 0, read);
            length -= read;
        }
    }

    /** One CRLF-ended line, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("UTF-8");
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
