package lcserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the prove back end (getter.php on app-server.example; insert.php, modify.php,
 * vota.php, delete.php and spam.php on lc-server.example), kept in memory. It listens on this
 * machine at the port of the http.proxyPort setting and answers requests in proxy form, so that
 * setting points both host names here. One store serves both.
 */
public class ProveServer {

    /** One prova as getter.php writes it; the transient fields stay out of the JSON. */
    static class Entry {
        int id;
        String prova;
        String autore;
        String data;
        int voti;
        int user;
        transient int specialita;
        transient int spam;
    }

    private static HttpServer server;
    private static final Map<Integer, Entry> prove = new TreeMap<>();
    private static int lastId = 0;

    /** Starts the stand-in once; later calls leave the running one as it is. */
    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ProveServer::handle);
        server.start();
    }

    /** How many spam reports the prova with this id has had. */
    public static synchronized int spamReports(int id) {
        Entry e = prove.get(id);
        return e == null ? 0 : e.spam;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            answer = answer(path.substring(path.lastIndexOf('/') + 1), query);
        } catch (RuntimeException e) {
            answer = "error";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized String answer(String page, Map<String, String> query) {
        int id = Integer.parseInt(query.get("id"));
        if (page.equals("getter.php")) {
            List<Entry> list = new ArrayList<>();
            for (Entry e : prove.values())
                if (e.specialita == id)
                    list.add(e);
            return new Gson().toJson(list);
        }
        if (page.equals("insert.php")) {
            Entry e = new Entry();
            e.specialita = id;
            e.prova = required(query, "prova");
            e.autore = required(query, "autore");
            e.user = Integer.parseInt(query.get("user"));
            e.data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            e.id = ++lastId;
            prove.put(e.id, e);
            return "success";
        }
        Entry e = prove.get(id);
        if (e == null)
            return "error";
        switch (page) {
            case "modify.php":
                String prova = required(query, "prova");
                e.autore = required(query, "autore");
                e.prova = prova;
                break;
            case "vota.php":
                e.voti++;
                break;
            case "delete.php":
                prove.remove(id);
                break;
            case "spam.php":
                e.spam++;
                break;
            default:
                return "error";
        }
        return "success";
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException(name);
        return value;
    }

    private static Map<String, String> parse(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw == null)
            return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }
}
