// Stand-in for the shop's REST server, which can't be had: a small working replacement serving the
// app's ApiService under http://api.store.example/api/ (bound to 127.0.0.1 port 80) from in-memory
// state seeded from stubs/server/shop-data.json, with the shop's real rules, following
// shared/ref/api-contract.md. It also serves a solid-colour PNG for any /images/ path.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    static final String URL = "http://api.store.example/api/";
    static final String IMAGES = "http://api.store.example/images/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The RSA pair of GetRSAKey, made at the first start and kept for the JVM's life (making one takes a while). */
    private static KeyPair keyPair;
    /** The in-memory state: customers, cart, wishlist, orders and lines, reviews, invoices, tickets, ... */
    public final Store store;
    private final Routes routes;
    private HttpServer http;

    private ShopServer(Store store) throws GeneralSecurityException {
        this.store = store;
        synchronized (ShopServer.class) {
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keyPair = generator.generateKeyPair();
            }
        }
        routes = new Routes(store, Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
    }

    /** Binds 127.0.0.1:80 with fresh state loaded from stubs/server/shop-data.json. */
    public static ShopServer start() {
        try {
            ShopServer server = new ShopServer(Store.load(Paths.get("stubs/server/shop-data.json")));
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        start();
        System.out.println("Shop server running at " + URL + " (127.0.0.1:80)");
    }

    /** The OTP last issued to this mobile by customer/VerifyMobile, or null. */
    public String lastOtp(String mobile) {
        synchronized (store) {
            return store.otps.get(mobile);
        }
    }

    /** Sets an order line's status (2 shipped, 3 delivered, 5 returned, 10 on hold, 1 paid, ...) with a tracking scan. */
    public void setLineStatus(int orderLineId, int statusId, String scan) {
        synchronized (store) {
            store.setLineStatus(store.line(orderLineId), statusId, scan);
        }
    }

    /** Decrypts what the app encrypted with the GetRSAKey public key (Base64, RSA/ECB/PKCS1Padding). */
    public String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** An answer with an HTTP error status. */
    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String rawPath = exchange.getRequestURI().getRawPath();
            if (rawPath.startsWith("/images/")) {
                sendImage(exchange, decode(rawPath.substring(8)));
                return;
            }
            List<String> decoded = new ArrayList<>();
            for (String segment : rawPath.substring(rawPath.startsWith("/api/") ? 5 : 0).split("/", -1)) decoded.add(decode(segment));
            String route = String.join("/", decoded);
            String head = String.join("/", decoded.subList(0, decoded.size() - 1)) + "/";
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), params);
            if (contentType.startsWith("multipart/form-data")) parseMultipart(contentType, body, params, files);
            Object answer;
            int status = 200;
            synchronized (store) {
                try {
                    answer = routes.handle(exchange.getRequestMethod(), route, head, decoded.get(decoded.size() - 1), params, files);
                } catch (HttpError e) {
                    status = e.status;
                    answer = Routes.map("Code", e.status, "Message", e.getMessage(), "Item", null);
                }
            }
            if (answer instanceof String) send(exchange, status, (String) answer, "text/plain; charset=utf-8");
            else send(exchange, status, GSON.toJson(answer), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            System.err.println("Shop server: " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "{\"Code\":500,\"Message\":\"Server error\"}", "application/json");
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            params.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8), nameAndValue.length < 2 ? "" : URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; file parts, whatever their field name, to files by file name. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            Matcher file = fileName.matcher(headers), field = name.matcher(headers);
            if (file.find()) files.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            else if (field.find()) params.put(field.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** An uploaded image as stored, or a small PNG in a solid colour picked from the name. */
    private void sendImage(HttpExchange exchange, String name) throws IOException {
        byte[] uploaded = store.uploads.get(name);
        if (uploaded != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, uploaded, type == null ? "application/octet-stream" : type);
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, png.toByteArray(), "image/png");
    }

    private static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
