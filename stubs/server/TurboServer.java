// Stand-in for the SDK's backend, for tests and tries on this machine:
// java stubs/server/TurboServer.java [port] [data dir]  (defaults: 8866, stubs/server/data)
// A GET answers the file <data dir><path>.json, or 404; a POST is printed as one line, its path
// and body, and answered {"code":0}.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class TurboServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        System.out.println("TurboServer on http://127.0.0.1:" + port + ", data in " + data);
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(path + " " + body);
            reply = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(path.substring(1) + ".json");
            if (Files.isRegularFile(file)) {
                reply = Files.readAllBytes(file);
            } else {
                status = 404;
                reply = "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
