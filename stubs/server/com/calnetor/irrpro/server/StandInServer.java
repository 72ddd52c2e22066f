package com.calnetor.irrpro.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Server stand-in (not the app's code): answers the app's requests on a loopback port in place of
 * the company's server. See README, "The server stand-in".
 * <ul>
 * <li>Each reply comes from a data folder: {@code <folder>/<METHOD>/<path>.json} (JSON, sent as it
 * is), {@code <folder>/<METHOD>/<path>.pb.json} (a protobuf reply: the ResultProto.Result message
 * in protobuf JSON form, built with the app's own message class, see {@link ProtoReplies}), or a
 * file at {@code <folder>/<METHOD>/<path>} itself (pictures and other files). {@code <name>@k=v&k2=v2.json}
 * answers only when the query holds those values, and wins over {@code <name>.json}. A request with
 * no reply gets a 404 that names the file it looked for.</li>
 * <li>Every request is recorded ({@link #requests()}).</li>
 * <li>Purchase, order, membership and coupon questions ({@link #PAYMENT_QUESTION}) are answered
 * unpaid whatever the data folder holds ({@link #UNPAID_FORMS}), unless a test sets a reply with
 * {@link #setPaymentReply}.</li>
 * <li>While it runs, the setting {@code irr.server} points the app at it, and every other HTTP or
 * HTTPS address is sent to a refusing proxy, so no call leaves this machine; those calls are
 * recorded as {@link RecordedRequest#outside}.</li>
 * </ul>
 * A JUnit rule as well: use it as a {@code @ClassRule}, so that it runs before Robolectric creates
 * the app.
 */
public class StandInServer extends ExternalResource implements AutoCloseable {

    /** The system property the app reads its server address from (Cloud.SERVER_SETTING). */
    public static final String SETTING = "irr.server";

    /**
     * Paths that ask whether something is paid for: membership and access rights, orders,
     * purchases and payments, coupons.
     */
    public static final Pattern PAYMENT_QUESTION = Pattern.compile(
            "(?i)(^|/)(member|memberArea|auth|auth2|hasAuth|orders?)(/|$)|vip|purchase|payed|payment|nopay|coupon");

    /** A membership or purchase question answered with nothing granted. */
    static final String UNPAID = "{\"code\":1,\"message\":\"\",\"data\":null}";
    /**
     * Questions whose callers go on only with a bean (data null leaves their screen loading or
     * empty), by path ending: the app's own bean with its right's flag false. Every other question
     * gets {@link #UNPAID}.
     */
    static final Map<String, String> UNPAID_FORMS = Map.of(
            "/whitelist/stockDiag/auth", "{\"hasAuth\":false}",
            "/toolkit/purchase/status", "{\"isPurchase\":false}");
    /** A purchase, order or coupon action refused. */
    static final String UNPAID_REFUSED = "{\"code\":-1,\"message\":\"unpaid\",\"data\":null}";

    /**
     * Stands for the stand-in's own address in a JSON reply: for an address that the app hands to
     * its image loader as it is (not through the setting), such as the launch ad's picture.
     */
    public static final String SELF = "{irr.server}";

    /**
     * "{today}", "{today+N}" or "{today-N}" in a JSON reply stands for that day (yyyy-MM-dd, N days
     * from the day of the run), for a reply whose meaning depends on the day: a bonus that expires
     * within the app's 15 days.
     */
    static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?}");

    private static final String JSON = ".json";
    private static final String PROTO = ".pb.json";

    /**
     * One port for the whole JVM: the app's clients keep the address they were built with (in
     * singletons that outlive a test class), so every stand-in after the first listens there too.
     */
    private static int jvmPort;

    private final File data;
    private final String dataName;
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Reply> paymentReplies = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private ServerSocket guard;
    private ProxySelector previousSelector;
    private String previousSetting;

    /**
     * @param dataFolder a folder path (absolute, or relative to the project), or the name of a
     *                   folder on the test class path (e.g. "server/main" for
     *                   src/test/resources/server/main); null or empty for none (every request 404)
     */
    public StandInServer(String dataFolder) {
        dataName = dataFolder == null ? "" : dataFolder;
        data = resolve(dataName);
    }

    public StandInServer start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress(loopback, jvmPort), 0);
        jvmPort = server.getAddress().getPort();
        server.createContext("/", this::answer);
        server.setExecutor(executor);
        server.start();

        guard = new ServerSocket(0, 50, loopback);
        Thread guardThread = new Thread(this::refuseOutsideCalls, "server-stand-in-guard");
        guardThread.setDaemon(true);
        guardThread.start();

        previousSetting = System.getProperty(SETTING);
        System.setProperty(SETTING, url());
        previousSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new OutsideCallSelector(guard.getLocalSocketAddress()));
        System.out.println("[server] stand-in at " + url() + ", data folder: "
                + (data != null ? data.getPath() : dataName.isEmpty() ? "none" : dataName + " (not found)"));
        return this;
    }

    @Override
    public void close() {
        if (server == null) {
            return;
        }
        ProxySelector.setDefault(previousSelector);
        if (previousSetting == null) {
            System.clearProperty(SETTING);
        } else {
            System.setProperty(SETTING, previousSetting);
        }
        server.stop(0);
        executor.shutdownNow();
        try {
            guard.close();
        } catch (IOException ignored) {
            // already closed
        }
        server = null;
    }

    @Override
    protected void before() throws Throwable {
        start();
    }

    @Override
    protected void after() {
        // the class's image loads end with it, not in the next class's stand-in (as its outside calls)
        com.bumptech.glide.Glide.tearDown();
        close();
    }

    /** The stand-in's address, e.g. http://127.0.0.1:40123 (what the setting holds). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every request received so far, outside calls included, in order. */
    public List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The requests for a path, in order. */
    public List<RecordedRequest> requests(String method, String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (!request.outside && request.method.equals(method) && request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The calls that went to an address other than the stand-in (refused). */
    public List<RecordedRequest> outsideCalls() {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.outside) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * A test's own answer to a payment question (see {@link #PAYMENT_QUESTION}), e.g. a paid
     * membership, in place of the unpaid answer.
     */
    public void setPaymentReply(String method, String path, int status, String body) {
        paymentReplies.put(method + " " + path, new Reply(status, "application/json; charset=utf-8",
                body.getBytes(StandardCharsets.UTF_8), "set by the test"));
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, List<String>> headers = new TreeMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values));
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            requests.add(new RecordedRequest(method, path, query, headers, body, false));

            Reply reply;
            try {
                reply = reply(method, path, query);
            } catch (Exception e) {
                reply = Reply.text(500, "server stand-in: the reply for " + method + " " + path
                        + " could not be made: " + e);
            }
            System.out.println("[server] " + method + " " + path + (query != null ? "?" + query : "")
                    + " -> " + reply.status + " (" + reply.source + ")");
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply reply(String method, String path, String query) throws Exception {
        String relative = path.replaceAll("^/+", "").replaceAll("/+$", "");
        if (PAYMENT_QUESTION.matcher(relative).find()) {
            Reply set = paymentReplies.get(method + " " + path);
            if (set != null) {
                return set;
            }
            if (method.equals("GET") || method.equals("HEAD")) {
                for (Map.Entry<String, String> form : UNPAID_FORMS.entrySet()) {
                    if (path.endsWith(form.getKey())) {
                        return Reply.json(200, UNPAID.replace("null", form.getValue()), "payment question: unpaid, " + form.getValue());
                    }
                }
                return Reply.json(200, UNPAID, "payment question: unpaid");
            }
            return Reply.json(402, UNPAID_REFUSED, "payment action: refused, unpaid");
        }
        if (data == null) {
            return Reply.text(404, "server stand-in: no reply for " + method + " " + path
                    + ": no data folder" + (dataName.isEmpty() ? "" : " (" + dataName + " not found)"));
        }
        File base = new File(new File(data, method), relative);
        if (base.isFile()) {
            return new Reply(200, contentType(base), Files.readAllBytes(base.toPath()), base.getPath());
        }
        File file = choose(base, query);
        if (file != null && file.getName().endsWith(PROTO)) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return Reply.json(200, ProtoReplies.build(text), file.getPath());
        }
        if (file != null) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace(SELF, url());
            text = TODAY.matcher(text).replaceAll(day -> java.time.LocalDate.now()
                    .plusDays(day.group(1) == null ? 0 : Integer.parseInt(day.group(1))).toString());
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), file.getPath());
        }
        return Reply.text(404, "server stand-in: no reply for " + method + " " + path + ": "
                + base.getPath() + ".json (or .pb.json) does not exist");
    }

    /**
     * The reply file for a request, JSON or protobuf: the one whose "@k=v&..." values the query
     * holds, the most such values first, else the plain one; null when there is none.
     */
    private static File choose(File base, String query) {
        File[] files = base.getParentFile().listFiles();
        if (files == null) {
            return null;
        }
        Map<String, String> parameters = parseQuery(query);
        File best = null;
        int bestCount = -1;
        for (File file : files) {
            String name = file.getName();
            String stem = name.endsWith(PROTO) ? name.substring(0, name.length() - PROTO.length())
                    : name.endsWith(JSON) ? name.substring(0, name.length() - JSON.length()) : null;
            int count;
            if (stem == null) {
                continue;
            } else if (stem.equals(base.getName())) {
                count = 0;
            } else if (stem.startsWith(base.getName() + "@")) {
                Map<String, String> wanted = parseQuery(stem.substring(base.getName().length() + 1));
                if (!parameters.entrySet().containsAll(wanted.entrySet())) {
                    continue;
                }
                count = wanted.size();
            } else {
                continue;
            }
            if (count > bestCount) {
                best = file;
                bestCount = count;
            }
        }
        return best;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return parameters;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = RecordedRequest.decode(equals < 0 ? pair : pair.substring(0, equals));
            String value = equals < 0 ? "" : RecordedRequest.decode(pair.substring(equals + 1));
            parameters.putIfAbsent(name, value);
        }
        return parameters;
    }

    /**
     * Answers every call that the proxy selector sends here (any address but the stand-in's) with
     * 502, and records it.
     */
    private void refuseOutsideCalls() {
        while (!guard.isClosed()) {
            try (Socket socket = guard.accept()) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                Map<String, List<String>> headers = new TreeMap<>();
                for (String header; (header = reader.readLine()) != null && !header.isEmpty(); ) {
                    int colon = header.indexOf(':');
                    if (colon > 0) {
                        headers.computeIfAbsent(header.substring(0, colon).trim().toLowerCase(), k -> new ArrayList<>())
                                .add(header.substring(colon + 1).trim());
                    }
                }
                String[] parts = line.split(" ");
                String method = parts[0];
                String target = parts.length > 1 ? parts[1] : "";
                requests.add(new RecordedRequest(method, target, null, headers, new byte[0], true));
                System.out.println("[server] refused a call to an outside address: " + method + " " + target
                        + " (its base URL does not go through the setting " + SETTING + ")");
                byte[] text = ("server stand-in: calls to " + target + " are not made here; point this address at "
                        + "the stand-in through the setting " + SETTING + "\n").getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 502 Bad Gateway\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                        + text.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(text);
                out.flush();
            } catch (IOException e) {
                if (!guard.isClosed()) {
                    System.out.println("[server] guard: " + e);
                }
            }
        }
    }

    private static File resolve(String name) {
        if (name.isEmpty()) {
            return null;
        }
        File file = new File(name);
        if (file.isDirectory()) {
            return file;
        }
        URL resource = StandInServer.class.getClassLoader().getResource(name);
        if (resource != null && resource.getProtocol().equals("file")) {
            try {
                File found = new File(resource.toURI());
                return found.isDirectory() ? found : null;
            } catch (URISyntaxException e) {
                return null;
            }
        }
        return null;
    }

    private static String contentType(File file) throws IOException {
        String type = Files.probeContentType(file.toPath());
        return type != null ? type : "application/octet-stream";
    }

    /** Sends http and https addresses, other than the loopback ones, to the refusing guard. */
    private static final class OutsideCallSelector extends ProxySelector {
        private final List<Proxy> guard;

        OutsideCallSelector(SocketAddress guardAddress) {
            guard = Collections.singletonList(new Proxy(Proxy.Type.HTTP, guardAddress));
        }

        @Override
        public List<Proxy> select(URI uri) {
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
            String host = uri.getHost();
            if (!(scheme.equals("http") || scheme.equals("https")) || host == null || isLoopback(host)) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            return guard;
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }

        private static boolean isLoopback(String host) {
            return host.equals("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]");
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final String source;

        Reply(int status, String contentType, byte[] body, String source) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.source = source;
        }

        static Reply json(int status, String text, String source) {
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), source);
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), text);
        }
    }
}
