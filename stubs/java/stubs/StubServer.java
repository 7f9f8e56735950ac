// Stand-in program for every outside server the service reaches (DNS providers, SMS gateway, block-list
// checker, IP location, pay gateway, update server, users' sites, SMTP). It is a stand-in, not the real
// servers: it listens on 127.0.0.1 ports 80 and 443 (TLS) and routes each request by its Host header.
package stubs;

import com.alibaba.fastjson2.JSON;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/** 外部服务替身：启动 HTTP/HTTPS 服务与 GreenMail，按 Host 分发 */
public class StubServer {
    static final String DIR = "stubs/";
    static final String TLS = "target/stubs/";
    static final Map<String, HttpHandler> HOSTS = new LinkedHashMap<>();
    private static final Map<String, Dns> STORES = new LinkedHashMap<>();
    private static HttpHandler sites;
    private static GreenMail mail;

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /** 启动全部替身（每个 JVM 只启动一次） */
    public static synchronized void start() {
        if (mail != null) {
            return;
        }
        try {
            dns("dnspod.tencentcloudapi.com", new Tencent());
            dns("alidns.aliyuncs.com", new Alibaba());
            dns("api.west.cn", new West());
            dns("dns.baidubce.com", new Baidu());
            dns("api.dns.la", new DnsLa());
            dns("api.cloudflare.com", new Cloudflare());
            HOSTS.put("sms.52hyjs.com", new Sms());
            HOSTS.put("qr.bslyun.com", new RedName());
            HOSTS.put("whois.pconline.com.cn", new IpLocation());
            HOSTS.put("pay.example", new Pay());
            HOSTS.put("update-server.example", new Refuse());
            HOSTS.put("dns-query.example", new Refuse());
            sites = new Sites();
            SSLContext ssl = sslContext();
            GreenMail gm = new GreenMail(ServerSetupTest.SMTP);
            // With authentication disabled, any user name and password is accepted, unlike a real
            // mail server, which checks the login.
            gm.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
            gm.start();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : List.of(http, https)) {
                s.createContext("/", StubServer::route);
                s.setExecutor(Executors.newCachedThreadPool());
                s.start();
            }
            mail = gm;
            System.out.println("stubs: serving " + String.join(", ", HOSTS.keySet()) + " and users' sites on 127.0.0.1:80/443, SMTP on 3025");
        } catch (Exception e) {
            throw new IllegalStateException("stubs: cannot start: " + e, e);
        }
    }

    /** 测试读取收到的邮件 */
    public static GreenMail mail() {
        return mail;
    }

    private static void dns(String host, Dns store) {
        HOSTS.put(host, store);
        STORES.put(host, store);
    }

    private static void route(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        HttpHandler h = HOSTS.getOrDefault(host, sites);
        try {
            // /_stub/records is answered only for DNS hosts and has no counterpart on the real
            // provider APIs.
            if (STORES.containsKey(host) && x.getRequestURI().getPath().equals("/_stub/records")) {
                json(x, 200, STORES.get(host).all());
            } else {
                // Each handler serves one request at a time under its own lock, unlike the real
                // servers, which answer requests in parallel.
                synchronized (h) {
                    h.handle(x);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(x, 500, "text/plain", "stub error: " + e);
            } catch (IOException ignored) {
                // 响应头已发出
            }
        } finally {
            x.close();
        }
    }

    /** 证书：缺少或 hosts 更新后用 keytool 生成，SAN 为 hosts 中全部名称 */
    private static SSLContext sslContext() throws Exception {
        File p12 = new File(TLS + "stubs.p12");
        File hosts = new File(DIR + "hosts");
        if (!p12.exists() || !new File(TLS + "truststore.p12").exists() || p12.lastModified() < hosts.lastModified()) {
            new File(TLS).mkdirs();
            for (String f : List.of("stubs.p12", "stubs.crt", "truststore.p12")) {
                new File(TLS + f).delete();
            }
            String san = lines("hosts").stream().map(l -> l.split("\\s+")[1]).distinct()
                    .map(n -> "dns:" + n).collect(Collectors.joining(",")) + ",ip:127.0.0.1";
            // The certificate is self-signed, so clients accept it only through truststore.p12,
            // unlike the publicly trusted certificates of the real hosts.
            keytool("-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stubs", "-ext", "SAN=" + san, "-keystore", TLS + "stubs.p12", "-storetype", "PKCS12",
                    "-storepass", "changeit", "-keypass", "changeit");
            keytool("-exportcert", "-alias", "stubs", "-keystore", TLS + "stubs.p12", "-storepass", "changeit",
                    "-file", TLS + "stubs.crt");
            keytool("-importcert", "-noprompt", "-alias", "stubs", "-file", TLS + "stubs.crt",
                    "-keystore", TLS + "truststore.p12", "-storetype", "PKCS12", "-storepass", "changeit");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    // ---- helpers shared by the handlers ----

    /** stubs/ 下文件的非空、非注释行 */
    static List<String> lines(String file) {
        try {
            return Files.readAllLines(Path.of(DIR + file)).stream().map(String::trim)
                    .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    static String body(HttpExchange x) throws IOException {
        return new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** 解析 a=1&b=2 形式（查询串或表单） */
    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** 查询串参数 */
    static Map<String, String> query(HttpExchange x) {
        return params(x.getRequestURI().getRawQuery());
    }

    static void json(HttpExchange x, int status, Object o) throws IOException {
        send(x, status, "application/json; charset=utf-8", JSON.toJSONString(o));
    }

    static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            x.getResponseBody().write(b);
        }
    }
}
