// Stand-in of the app's backend server, for the Robolectric tests and the start command: a small working
// HTTPS server on 127.0.0.1 (JDK com.sun.net.httpserver), as the real server speaks HTTPS. Its key is made by the
// JDK's keytool on the first start in a JVM, kept in a temporary file for that JVM, and trusted by it. Every base URL
// of the app points here, so requests are routed on the last path segment only; the answers come from Backend, which
// keeps its state in memory.
// The image host that the data files name is pointed at this server's img/ folder, where each image is a
// plain placeholder PNG of one solid colour; a member's uploaded photo is linked there too and served as uploaded.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** One request as received: query and form fields (and a JSON body's simple fields) merged in params. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        /** The file parts of a multipart body by field name (their file names are in params). */
        public final Map<String, byte[]> files;

        Call(String method, String path, Map<String, String> params, String body, Map<String, byte[]> files) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.body = body;
            this.files = Collections.unmodifiableMap(files);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    /** The image host of catalog.json and members.json; the answers name this server's img/ folder instead. */
    static final String IMAGE_HOST = "https://img.stand-in.local/";

    private final HttpsServer http;
    private final Backend backend;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private StandInServer(HttpsServer http, Backend backend) {
        this.http = http;
        this.backend = backend;
    }

    public static StandInServer start() throws IOException {
        HttpsServer http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        StandInServer server = new StandInServer(http, new Backend());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    /** The server's TLS: one key for 127.0.0.1 for the whole JVM (Robolectric loads this class again in each sandbox,
     *  and the JVM keeps the first trust it sees), made by keytool on the first start and set as the JVM's trust store. */
    private static SSLContext tls() throws IOException {
        String store = System.getProperty("javax.net.ssl.trustStore"), password = "stand-in";
        try {
            if (store == null || !store.endsWith(".stand-in.p12")) {
                File file = File.createTempFile("key", ".stand-in.p12");
                file.delete();
                file.deleteOnExit();
                store = file.getPath();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keystore", store, "-storetype", "PKCS12", "-storepass", password, "-alias", "stand-in", "-keyalg", "RSA",
                        "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "30").inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                System.setProperty("javax.net.ssl.trustStore", store);
                System.setProperty("javax.net.ssl.trustStorePassword", password);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            }
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                keys.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Publishes app version (forced: older versions must update) with its release note. */
    public void release(String version, boolean forced, String note) {
        backend.release(version, forced, note);
    }

    /** Puts up a maintenance notice (n_type, n_msg) that the maintenance check (app_pm_chk) answers with; none by default. */
    public void maintenance(String type, String message) {
        backend.maintenance(type, message);
    }

    /** From now on a request whose path ends in pathSuffix fails on the server: it is answered with HTTP 500. */
    public void fail(String pathSuffix) {
        failing.add(pathSuffix);
    }

    public void stop() {
        http.stop(0);
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** How many requests had a path ending in pathSuffix. */
    public int count(String pathSuffix) {
        int n = 0;
        for (Call c : calls()) {
            if (c.path.endsWith(pathSuffix)) n++;
        }
        return n;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<>();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), params, files);
            } else if (body.trim().startsWith("{")) {
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: kept in body only
                }
            }
            Call call = new Call(ex.getRequestMethod(), path, params, body, files);
            calls.add(call);
            if (failing.stream().anyMatch(path::endsWith)) throw new IllegalStateException(path);
            if (path.startsWith("/img/")) {
                byte[] photo = backend.uploadedPhoto(path);
                send(ex, 200, photo == null ? "image/png" : "image/jpeg", photo == null ? placeholder(path) : photo);
                return;
            }
            Object answer = backend.answer(route(path), call);
            int status = answer == null ? 404 : 200;
            byte[] out = gson.toJson(answer == null ? Map.of("rc", "0", "msg", "unknown path " + path) : answer)
                    .replace(IMAGE_HOST, baseUrl() + "img/").getBytes(StandardCharsets.UTF_8);
            send(ex, status, "application/json; charset=utf-8", out);
        } catch (RuntimeException e) {
            byte[] out = ("{\"rc\":\"0\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A 96 x 96 PNG of one solid mid-tone colour that the image's path picks, so that images tell apart. */
    static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 + (path.hashCode() & 0x7F7F7F);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** "/App/Aldarix/GIB_Read_Cal.asp" -> "GIB_Read_Cal"; "/error_report/" -> "error_report". */
    static String route(String path) {
        String p = path;
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        p = p.substring(p.lastIndexOf('/') + 1);
        if (p.endsWith(".asp")) p = p.substring(0, p.length() - 4);
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Each part of a multipart body: a field goes to params, a file's bytes to files (its file name to params). */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (!n.find()) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher f = file.matcher(part.substring(0, head));
            if (f.find()) files.put(n.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            params.put(n.group(1), new String((f.find(0) ? f.group(1) : value).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
