/*
 * Stand-in for the app's API server (no server of the product can be had): a small HTTP server
 * that the app reaches as its HTTP proxy (http.proxyHost / https.proxyHost point at it, so no URL
 * of the app changes). It answers plain requests for any host, and CONNECT tunnels to the app's
 * https host over TLS with the certificate in the key store named by standin.keystore. API replies
 * are the Base64 text of the JSON envelope {statusCode, success, message, data}. A path that no
 * endpoint has and that names a PNG file under img/ of the data files (stubs/server/data/img) is
 * answered with that picture, whatever the host (the data's pictures are on img.quiz.example).
 *
 * Started alone: java com.velridex.standin.ApiServer [port] (see README).
 */
package com.velridex.standin;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class ApiServer {
    /** One endpoint: the form or query fields in, the reply's data out. */
    public interface Route {
        Object handle(Map<String, String> params) throws ApiException;
    }

    /** A refusal: the reply says success false with this message. */
    public static class ApiException extends Exception {
        public ApiException(String message) {
            super(message);
        }
    }

    /** A reply that is a web page rather than an API envelope. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private ServerSocket serverSocket;
    private SSLContext sslContext;

    public ApiServer() {
        Store store = new Store();
        new MemberRoutes(store).register(this);
        new VipRoutes(store).register(this);
        new ArticleRoutes().register(this);
        new RecordRoutes(store).register(this);
        new ExamRoutes(store).register(this);
        new PaperRoutes(store).register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on 127.0.0.1 at port (0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket), "standin-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            Map<String, String> headers = readHeaders(in);
            if (requestLine.startsWith("CONNECT ")) {
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket tls = (SSLSocket) sslContext().getSocketFactory().createSocket(socket, null, socket.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                in = tls.getInputStream();
                socket = tls;
                requestLine = readLine(in);
                headers = readHeaders(in);
            }
            answer(socket, requestLine, headers, in);
        } catch (Exception e) {
            // the client went away or spoke no HTTP: nothing to answer
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answer(Socket socket, String requestLine, Map<String, String> headers, InputStream in) throws IOException {
        String[] parts = requestLine.split(" ");
        String target = parts[1];
        // a proxy request names the whole URL; only its path and query matter here
        int hostEnd = target.indexOf("://");
        if (hostEnd >= 0) {
            int slash = target.indexOf('/', hostEnd + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = new LinkedHashMap<>();
        if (q >= 0) {
            parseForm(target.substring(q + 1), params);
        }
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        parseForm(new String(body, 0, read, StandardCharsets.UTF_8), params);

        Route route = routes.get(path);
        if (route == null) {
            InputStream picture = path.endsWith(".png") ? ApiServer.class.getResourceAsStream("/standin/img" + path) : null;
            if (picture != null) {
                reply(socket, 200, "image/png", readAll(picture));
            } else {
                reply(socket, 404, "text/plain", "no such path: " + path);
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object data = route.handle(params);
            if (data instanceof Page) {
                reply(socket, 200, "text/html; charset=utf-8", ((Page) data).html);
                return;
            }
            envelope.put("statusCode", 1);
            envelope.put("success", true);
            envelope.put("message", "成功");
            envelope.put("data", data);
        } catch (ApiException e) {
            envelope.put("statusCode", 0);
            envelope.put("success", false);
            envelope.put("message", e.getMessage());
        }
        String json = gson.toJson(envelope);
        reply(socket, 200, "text/plain", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static void reply(Socket socket, int code, String type, String text) throws IOException {
        reply(socket, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(Socket socket, int code, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        OutputStream out = socket.getOutputStream();
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = stream.read(buffer); n >= 0; n = stream.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            throw new IOException("connection closed");
        }
        return line.toString("UTF-8");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private synchronized SSLContext sslContext() throws Exception {
        if (sslContext == null) {
            char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);
        }
        return sslContext;
    }

    public static void main(String[] args) throws Exception {
        int port = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("server stand-in on 127.0.0.1:" + port + " (use it as http.proxyHost/https.proxyHost)");
        Thread.currentThread().join();
    }
}
