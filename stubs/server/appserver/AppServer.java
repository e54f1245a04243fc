// Stand-in for the app's server (consulta_cliente.php and shopping.php under /inventario/op_android/),
// on the JDK's HttpServer. Clients are read from a data file (stubs/clientes.csv, ';'-separated with a
// header line); saved products are kept in memory as rows. A form without a charset is read as
// ISO-8859-1, HTTP/1.1's default and what the app's UrlEncodedFormEntity sends.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {
    private static final String BASE = "/inventario/op_android/";
    private final List<String> clientes;
    private final HttpServer server;
    public final List<Map<String, String>> compras = new CopyOnWriteArrayList<>();

    public AppServer(Path clientesFile, int port) throws IOException {
        clientes = Files.readAllLines(clientesFile, StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE + "consulta_cliente.php", this::consultaCliente);
        server.createContext(BASE + "shopping.php", this::shopping);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void consultaCliente(HttpExchange exchange) throws IOException {
        String id = form(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8.name()).get("id");
        StringBuilder json = new StringBuilder("[");
        for (String line : clientes.subList(1, clientes.size())) {
            String[] columns = line.split(";", -1);
            if (columns[0].equals(id)) {
                for (String column : columns) {
                    json.append(json.length() > 1 ? "," : "")
                            .append('"').append(column.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
                }
                break;
            }
        }
        reply(exchange, json.append("]").toString());
    }

    private void shopping(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int charset = type.indexOf("charset=");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        compras.add(form(body, charset < 0 ? StandardCharsets.ISO_8859_1.name() : type.substring(charset + 8)));
        reply(exchange, "1");
    }

    private static Map<String, String> form(String encoded, String charset) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), charset), URLDecoder.decode(pair.substring(eq + 1), charset));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
