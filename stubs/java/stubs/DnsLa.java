// Stand-in for DNS.LA's HTTP API v2 (https://api.dns.la): HTTP Basic APIID:APISecret, JSON answers
// {"code":200,"msg":"","data":...}; /api/domainList, /api/domain, /api/record (POST/PUT/DELETE), /api/recordList.
// It is a stand-in: the Basic credentials must be present but are not checked.
package stubs;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** DNS.LA 替身 */
class DnsLa extends Dns {
    private static final Map<String, String> TYPES = Map.of("1", "A", "2", "NS", "5", "CNAME", "15", "MX",
            "16", "TXT", "28", "AAAA", "33", "SRV", "257", "CAA");

    @Override
    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String method = x.getRequestMethod();
        Map<String, String> q = StubServer.query(x);
        String auth = x.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            answer(x, 401, "认证失败", null);
            return;
        }
        if (path.equals("/api/domainList")) {
            List<Map<String, Object>> list = zones.keySet().stream().map(this::domain).collect(Collectors.toList());
            answer(x, 200, "", Map.of("total", list.size(), "results", list));
        } else if (path.equals("/api/domain") && method.equals("GET")) {
            String zone = q.containsKey("id") ? zoneById(q.get("id")) : q.get("domain");
            if (hasZone(zone)) {
                answer(x, 200, "", domain(zone.toLowerCase()));
            } else {
                answer(x, 400, "域名不存在", null);
            }
        } else if (path.equals("/api/recordList")) {
            String zone = zoneById(q.get("domainId"));
            if (zone == null) {
                answer(x, 400, "域名不存在", null);
                return;
            }
            List<Map<String, Object>> list = list(zone, null).stream().map(this::record).collect(Collectors.toList());
            answer(x, 200, "", Map.of("total", list.size(), "results", list));
        } else if (path.equals("/api/record") && method.equals("POST")) {
            JSONObject b = JSON.parseObject(StubServer.body(x));
            String zone = zoneById(b.getString("domainId"));
            if (zone == null) {
                answer(x, 400, "域名不存在", null);
                return;
            }
            Rec r = add(zone, b.getString("host"), type(b.getString("type")), b.getString("data"), line(b), nextId());
            answer(x, 200, "", Map.of("id", r.id));
        } else if (path.equals("/api/record") && method.matches("PUT|DELETE")) {
            JSONObject b = method.equals("PUT") ? JSON.parseObject(StubServer.body(x)) : new JSONObject(new HashMap<>(q));
            Rec r = find(b.getString("id"));
            if (r == null) {
                answer(x, 400, "记录不存在", null);
            } else if (method.equals("PUT")) {
                set(r, b.getString("host"), type(b.getString("type")), b.getString("data"), line(b));
                answer(x, 200, "", null);
            } else {
                records.remove(r);
                answer(x, 200, "", null);
            }
        } else {
            answer(x, 404, "接口不存在", null);
        }
    }

    private String type(String t) {
        return t == null ? null : TYPES.getOrDefault(t, t);
    }

    private String line(JSONObject b) {
        String l = b.getString("lineId");
        return l == null || l.isEmpty() || l.equals("0") ? "默认" : l;
    }

    private Map<String, Object> domain(String zone) {
        return Map.of("id", zones.get(zone), "domain", zone, "displayDomain", zone, "recordCount", count(zone));
    }

    private Map<String, Object> record(Rec r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("domainId", zones.get(r.zone));
        m.put("host", r.name);
        m.put("type", TYPES.entrySet().stream().filter(e -> e.getValue().equals(r.type)).map(e -> Integer.valueOf(e.getKey())).findFirst().orElse(0));
        m.put("data", r.value);
        // Every record reports ttl 600 and a ttl sent on create or update is dropped, unlike the
        // real API, which stores the value sent.
        m.put("ttl", 600);
        m.put("lineId", r.line);
        m.put("disable", !r.status.equals("ENABLE"));
        return m;
    }

    private void answer(HttpExchange x, int code, String msg, Object data) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        StubServer.json(x, code, m);
    }
}
