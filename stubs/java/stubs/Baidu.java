// Stand-in for Baidu AI Cloud DNS (dns.baidubce.com, the REST paths bce-java-sdk's DnsClient calls):
// GET /v1/dns/zone, POST|GET /v1/dns/zone/{zone}/record, PUT|DELETE /v1/dns/zone/{zone}/record/{id}.
// It is a stand-in: BCE signatures are not checked.
package stubs;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/** 百度智能云 DNS 替身 */
class Baidu extends Dns {

    @Override
    public void handle(HttpExchange x) throws IOException {
        String[] path = x.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        String method = x.getRequestMethod();
        Map<String, String> q = StubServer.query(x);
        x.getResponseHeaders().set("x-bce-request-id", UUID.randomUUID().toString());
        // path: ["", "v1", "dns", "zone", zone?, "record"?, id?]
        if (path.length < 4 || !String.join("/", List.of(path).subList(0, 4)).equals("/v1/dns/zone")) {
            error(x, 404, "NoSuchResource", "The requested resource does not exist.");
            return;
        }
        if (path.length == 4 && method.equals("GET")) {
            String name = q.getOrDefault("name", "");
            List<Map<String, Object>> list = zones.keySet().stream().filter(z -> name.isEmpty() || z.equals(name)).map(z -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", zones.get(z));
                m.put("name", z);
                m.put("status", "running");
                m.put("productVersion", "free");
                // Every zone reports the same fixed creation time and an empty expireTime, unlike
                // the real service, which returns each zone's own dates.
                m.put("createTime", "2024-01-01T00:00:00Z");
                m.put("expireTime", "");
                return m;
            }).collect(Collectors.toList());
            StubServer.json(x, 200, page(q, "zones", list));
            return;
        }
        String zone = path.length > 4 ? path[4] : null;
        if (!hasZone(zone) || path.length < 6 || !path[5].equals("record")) {
            error(x, 404, "NoSuchZone", "The zone does not exist.");
            return;
        }
        JSONObject req = x.getRequestMethod().matches("POST|PUT") ? JSON.parseObject(StubServer.body(x)) : null;
        if (path.length == 6 && method.equals("POST")) {
            add(zone, req.getString("rr"), req.getString("type"), req.getString("value"), req.getString("line") == null ? "default" : req.getString("line"), nextId());
            StubServer.send(x, 200, "application/json", "");
        } else if (path.length == 6 && method.equals("GET")) {
            String rr = q.getOrDefault("rr", "");
            String id = q.getOrDefault("id", "");
            List<Map<String, Object>> list = list(zone, rr.isEmpty() ? null : rr).stream().filter(r -> id.isEmpty() || r.id.equals(id)).map(r -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", r.id);
                m.put("rr", r.name);
                m.put("status", r.status.equals("ENABLE") ? "running" : "pause");
                m.put("type", r.type);
                m.put("value", r.value);
                // TTL is always reported as 300 and any ttl sent on create or update is dropped,
                // whereas the real service keeps the requested TTL.
                m.put("ttl", 300);
                m.put("line", r.line);
                m.put("description", "");
                return m;
            }).collect(Collectors.toList());
            StubServer.json(x, 200, page(q, "records", list));
        } else if (path.length == 7) {
            Rec r = find(path[6]);
            if (r == null || !r.zone.equals(zone)) {
                error(x, 404, "NoSuchRecord", "The record does not exist.");
                return;
            }
            if (method.equals("DELETE")) {
                records.remove(r);
            } else if (method.equals("PUT") && q.containsKey("disable")) {
                r.status = "DISABLE";
            } else if (method.equals("PUT") && q.containsKey("enable")) {
                r.status = "ENABLE";
            } else if (method.equals("PUT")) {
                set(r, req.getString("rr"), req.getString("type"), req.getString("value"), null);
            }
            StubServer.send(x, 200, "application/json", "");
        } else {
            error(x, 405, "MethodNotAllowed", "The method is not allowed.");
        }
    }

    private Map<String, Object> page(Map<String, String> q, String key, List<Map<String, Object>> list) {
        String mk = q.getOrDefault("maxKeys", "");
        int max = mk.isEmpty() ? 1000 : Integer.parseInt(mk);
        Map<String, Object> m = new LinkedHashMap<>();
        // The marker is echoed but not applied: listing always starts at the first item, and
        // nextMarker stays empty even when isTruncated is true, so a client paging with the marker
        // gets the same first page again.
        m.put("marker", q.getOrDefault("marker", ""));
        m.put("isTruncated", list.size() > max);
        m.put("nextMarker", "");
        m.put("maxKeys", max);
        m.put(key, list.stream().limit(max).collect(Collectors.toList()));
        return m;
    }

    private void error(HttpExchange x, int status, String code, String message) throws IOException {
        StubServer.json(x, status, Map.of("requestId", UUID.randomUUID().toString(), "code", code, "message", message));
    }
}
