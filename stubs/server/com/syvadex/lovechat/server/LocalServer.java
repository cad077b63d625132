package com.syvadex.lovechat.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import app.net.http.client.HostRedirect;

/**
 * Stand-in for the app's servers, on loopback: the polling config server (polling.example), the
 * app API (api-app.service-a.example: notices, AI chat, the love-content services of LoveData, their pictures) and the console host that takes log
 * records and serves the app's APK files. Each answer is computed from the request, in the
 * envelope the app's ApiResponse parses: {"ret":200,"msg":..,"data":{"code":0,"msg":..,"data":..}}.
 *
 * {@link #start()} starts it once per JVM and sets the system property that the app's HTTP engine
 * (HostRedirect) reads, so the app's own host names reach this server.
 */
public final class LocalServer {
    private static final Set<String> POLLING_HOSTS = Set.of("polling.example", "test-polling.example");
    private static final Set<String> API_HOSTS = Set.of("api-app.service-a.example", "test-api.app.service-b.example");
    private static final Set<String> CONSOLE_HOSTS = Set.of("console-sdk-api.service-b.example");
    /** The ad SDK's servers (ad.popup.AdUrlProvider, and its fallback table): reports, server time, ext, cloud config, url table. */
    private static final Set<String> AD_HOSTS = Set.of("report.adservice.example", "test-report.adservice.example",
            "ctrl.adservice.example", "test-ctrl.adservice.example",
            "time.reportsvc.example", "test-time.reportsvc.example", "pre.adservice.example", "test-pre.adservice.example",
            "sdk-link.adsvendor.example");
    /** The own-DSP server (named by the url table): ad requests, the hbase link table, tracking URLs. */
    private static final Set<String> DSP_HOSTS = Set.of("dsp.adsvendor.example");
    private static final String DSP = "https://dsp.adsvendor.example";
    /** The picture served for every *.png on the API host (covers, emoji): one pixel. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** One request as the server saw it. */
    public static final class Request {
        public final String host;
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Request(String host, String path, Map<String, String> params, String body) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private static LocalServer instance;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** The central config this server hands out (its "database"); tests may change it. */
    public volatile JsonObject pollingItems = JsonParser.parseString(PollingData.ITEMS).getAsJsonObject();
    public volatile String pullIntervalMinutes = "30";
    /** The ad SDK's "ext" polling value this server hands out; tests may change it. */
    public volatile String adExt = "{}";
    /** The ad SDK's cloud-control config (switches, plans, network app ids); tests may change it. */
    public volatile JsonObject adCloud = JsonParser.parseString(PollingData.AD_CLOUD).getAsJsonObject();

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server (once) and points the app's hosts at it. */
    public static synchronized LocalServer start() {
        if (instance == null) {
            try {
                instance = new LocalServer();
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the local server", e);
            }
        }
        System.setProperty(HostRedirect.PROPERTY, instance.address());
        return instance;
    }

    public String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public Request lastRequest(String service) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (service.equals(all.get(i).params.get("service"))) return all.get(i);
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>(parseForm(ex.getRequestURI().getRawQuery()));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) params.putAll(parseForm(body));
        Request request = new Request(host, ex.getRequestURI().getPath(), params, body);
        requests.add(request);

        String service = params.getOrDefault("service", "");
        int status = 200;
        Object answer;
        if ((CONSOLE_HOSTS.contains(host) || DSP_HOSTS.contains(host)) && ex.getRequestURI().getPath().startsWith("/apk/")) {
            byte[] apk = PollingData.apk(ex.getRequestURI().getPath());
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
            return;
        } else if (API_HOSTS.contains(host) && ex.getRequestURI().getPath().endsWith(".png")) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(PNG);
            }
            return;
        } else if (CONSOLE_HOSTS.contains(host) && ex.getRequestURI().getPath().startsWith("/gamefunction_logs/")) {
            answer = logRecord(body);
        } else if (service.equals("App.SubControl.CommonPolling") && POLLING_HOSTS.contains(host)) {
            answer = polling(params);
        } else if (service.equals("App.Tools.GetMessage") && API_HOSTS.contains(host)) {
            answer = envelope(0, "", gson.toJsonTree(PollingData.NOTICES));
        } else if (service.equals("App.Aichat.DoChat") && API_HOSTS.contains(host)) {
            answer = chat(params);
        } else if (service.equals("App.Vip.Unsubscribe") && API_HOSTS.contains(host)) {
            answer = params.getOrDefault("id", "").isEmpty() ? envelope(422, "缺少签约 id", null) : envelope(0, "", null);
        } else if (service.startsWith("App.Lover.") && API_HOSTS.contains(host) && (answer = lover(service, params)) != null) {
            // answered from LoveData
        } else if (DSP_HOSTS.contains(host)) {
            answer = dsp(ex.getRequestURI().getPath(), ex.getRequestHeaders(), params);
        } else if (AD_HOSTS.contains(host)) {
            answer = ad(ex.getRequestURI().getPath());
        } else {
            status = 404;
            answer = Map.of("ret", 404, "msg", "no service " + service + " on " + host);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A log upload: {"rOSwHu": encoded JSON}. The answer, as the maker's log service gives it:
     * {"RQXGIr": encoded {"status": "0"}}, status "1" when the record can't be read.
     */
    private Object logRecord(String body) {
        String status;
        try {
            String encoded = JsonParser.parseString(body).getAsJsonObject().get("rOSwHu").getAsString();
            JsonParser.parseString(new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8)).getAsJsonObject();
            status = "0";
        } catch (RuntimeException e) {
            status = "1";
        }
        String answer = "{\"status\":\"" + status + "\"}";
        return Map.of("RQXGIr", Base64.getEncoder().encodeToString(answer.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The ad servers: the install time is this server's clock (seconds), the ext value is adExt,
     * the url table names no other hosts, and the event and download reports are taken.
     */
    private Object ad(String path) {
        if (path.endsWith("/sdkgettime")) {
            return Map.of("status", "0", "installtime", String.valueOf(System.currentTimeMillis() / 1000));
        } else if (path.endsWith("/advFix.data")) {
            return Map.of("code", "1", "data", Map.of("ext", adExt));
        } else if (path.endsWith("/adv.data")) {
            return Map.of("code", "1", "data", adCloud);
        } else if (path.endsWith("/url.json")) {
            return Map.of("dsp", DSP + "/dsp/ads.data", "dsptags", DSP + "/dsp/hbaselink.data");
        }
        return Map.of("status", "0");
    }

    /**
     * The own-DSP server. An ad request carries its fields as headers; the answer is one ad for
     * its page type ("pgtype", required: code 1001 without it), named by its request id, whose
     * tracking URLs lead back here: an app to download (served under /apk/) for a page type
     * ending in "_app", else a landing page. The permission descriptions name each permission
     * asked for ("names") by its short name. The hbase link table answers the hashed ids it was sent.
     */
    private Object dsp(String path, com.sun.net.httpserver.Headers headers, Map<String, String> params) {
        if (path.endsWith("/ads.data")) {
            String pgtype = headers.getFirst("pgtype");
            String req = headers.getFirst("reqid");
            if (pgtype == null || req == null) return Map.of("code", 1001, "msg", "no pgtype");
            String track = DSP + "/track/";
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("adv_id", "dsp-" + pgtype);
            ad.put("requestid", req);
            ad.put("title", "DSP " + pgtype);
            ad.put("description", "ad for " + pgtype);
            if (pgtype.endsWith("_app")) {
                ad.put("downloadinfo", Map.of("downloadurl", DSP + "/apk/" + req + ".apk", "apkname", "com.example.dsp." + pgtype,
                        "downloadrep", List.of(track + "download?req=" + req)));
            } else {
                ad.put("landpageurl", DSP + "/landing/" + req);
            }
            ad.put("videoinfo", Map.of("videourl", DSP + "/media/" + req + ".mp4", "duration", 15));
            ad.put("showrep", List.of(track + "show?req=" + req + "&ts=__TS__"));
            ad.put("clickrep", List.of(track + "click?req=" + req));
            ad.put("loadrep", List.of(track + "load?req=" + req));
            ad.put("unexposedrep", List.of(track + "unexposed?req=" + req + "&cause=__UNEXPOSED_CAUSE__"));
            ad.put("tracking_event", Map.of("video_3", List.of(track + "video0?req=" + req),
                    "video_7", List.of(track + "complete?req=" + req)));
            return Map.of("code", 0, "msg", "", "data", List.of(ad));
        } else if (path.endsWith("/permissions.json")) {
            Map<String, Object> descs = new LinkedHashMap<>();
            for (String name : params.getOrDefault("names", "").split(",")) {
                String shortName = name.substring(name.lastIndexOf('.') + 1);
                descs.put(name, Map.of("title", shortName, "desc", "用于 " + shortName));
            }
            return descs;
        } else if (path.endsWith("/hbaselink.data")) {
            return Map.of("code", 0, "uniqueid", params.getOrDefault("uniqueid", ""));
        }
        return Map.of("status", "0");
    }

    /** The config, stamped with this server's clock (seconds). cpData must decode to JSON. */
    private Object polling(Map<String, String> params) {
        String cpData = params.get("cpData");
        try {
            JsonParser.parseString(new String(Base64.getDecoder().decode(cpData), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope(400, "cpData 无法解析", null);
        }
        JsonObject data = new JsonObject();
        data.add("items", pollingItems);
        data.addProperty("pull_interval", pullIntervalMinutes);
        data.addProperty("server_time", System.currentTimeMillis() / 1000);
        return envelope(0, "", data);
    }

    /**
     * A reply built from the prompt: type 1 is "other|prologue", type 2 is
     * "other|emotion|tone|gender|message" (ChatRepository).
     */
    private Object chat(Map<String, String> params) {
        String[] parts = params.getOrDefault("prompt", "").split("\\|", -1);
        String type = params.getOrDefault("type", "");
        String result;
        if (type.equals("1") && parts.length == 2) {
            result = parts[1];
        } else if (type.equals("2") && parts.length == 5) {
            result = "（" + parts[2] + "）" + "收到你说的「" + parts[4] + "」";
        } else {
            return envelope(422, "prompt 格式不对", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", result);
        return envelope(0, "", data);
    }

    /** The love-content services (LoveData); null when there is no such service. */
    private static Object lover(String service, Map<String, String> params) {
        try {
            JsonElement data = LoveData.answer(service, params);
            return data == null ? null : envelope(0, "", data);
        } catch (IllegalArgumentException e) {
            return envelope(422, e.getMessage(), null);
        }
    }

    private static Map<String, Object> envelope(int code, String msg, JsonElement data) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        inner.put("msg", msg);
        inner.put("data", data);
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("ret", 200);
        outer.put("msg", "");
        outer.put("data", inner);
        return outer;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
