// Stand-in for the Cloudflare API v4 (https://api.cloudflare.com/client/v4): zones listing and
// /zones/{zone_id}/dns_records create, list, patch and delete, with X-Auth-Email/X-Auth-Key headers.
// It is a stand-in: the credentials must be present but are not checked.
package stubs;

import cn.hutool.crypto.SecureUtil;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/** Cloudflare 替身 */
class Cloudflare extends Dns {

    @Override
    String zoneIdFor(String zone) {
        return SecureUtil.md5(zone);
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/client/v4", "").replaceAll("/+$", "");
        String[] p = path.split("/");
        String method = x.getRequestMethod();
        Map<String, String> q = StubServer.query(x);
        boolean auth = x.getRequestHeaders().containsKey("Authorization")
                || x.getRequestHeaders().containsKey("X-Auth-Email") && x.getRequestHeaders().containsKey("X-Auth-Key");
        if (!auth) {
            error(x, 400, 9106, "Missing X-Auth-Key, X-Auth-Email or Authorization headers");
            return;
        }
        if (path.equals("/zones") && method.equals("GET")) {
            String name = q.getOrDefault("name", "");
            int page = Integer.parseInt(q.getOrDefault("page", "1"));
            int size = Integer.parseInt(q.getOrDefault("per_page", "20"));
            List<String> all = zones.keySet().stream().filter(z -> name.isEmpty() || z.equals(name)).collect(Collectors.toList());
            List<Object> list = all.stream().skip((long) (page - 1) * size).limit(size)
                    .map(z -> Map.of("id", zones.get(z), "name", z, "status", "active", "paused", false, "type", "full"))
                    .collect(Collectors.toList());
            ok(x, list, Map.of("page", page, "per_page", size, "count", list.size(), "total_count", all.size(),
                    "total_pages", (all.size() + size - 1) / size));
            return;
        }
        String zone = p.length > 2 && p[1].equals("zones") ? zoneById(p[2]) : null;
        if (zone == null || p.length < 4 || !p[3].equals("dns_records")) {
            error(x, 400, 7003, "Could not route to " + path + ", perhaps your object identifier is invalid?");
            return;
        }
        // Name, type and page/per_page query parameters are ignored here, unlike the real API,
        // which filters and pages records by them; every record of the zone comes back on one
        // page.
        if (p.length == 4 && method.equals("GET")) {
            List<Object> list = list(zone, null).stream().map(this::view).collect(Collectors.toList());
            ok(x, list, Map.of("page", 1, "per_page", list.size(), "count", list.size(), "total_count", list.size()));
        } else if (p.length == 4 && method.equals("POST")) {
            JSONObject b = JSON.parseObject(StubServer.body(x));
            // Any ttl or proxied field in the body is dropped, and view always reports ttl 1 and
            // proxied false, while the real API keeps the values sent.
            Rec r = add(zone, rel(b.getString("name"), zone), b.getString("type"), b.getString("content"), "",
                    UUID.randomUUID().toString().replace("-", ""));
            ok(x, view(r), null);
        } else if (p.length == 5) {
            Rec r = find(p[4]);
            if (r == null || !r.zone.equals(zone)) {
                error(x, 404, 81044, "Record does not exist.");
            } else if (method.equals("DELETE")) {
                records.remove(r);
                ok(x, Map.of("id", r.id), null);
            } else if (method.matches("PATCH|PUT")) {
                JSONObject b = JSON.parseObject(StubServer.body(x));
                set(r, b.containsKey("name") ? rel(b.getString("name"), zone) : null, b.getString("type"), b.getString("content"), null);
                ok(x, view(r), null);
            } else {
                ok(x, view(r), null);
            }
        } else {
            error(x, 405, 10000, "Method not allowed");
        }
    }

    /** 名称转为相对主机记录：www.example.com -> www，example.com -> @ */
    private String rel(String name, String zone) {
        if (name == null || name.equalsIgnoreCase(zone) || name.equals("@")) {
            return "@";
        }
        return name.toLowerCase().endsWith("." + zone) ? name.substring(0, name.length() - zone.length() - 1) : name;
    }

    private Map<String, Object> view(Rec r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("zone_id", zones.get(r.zone));
        m.put("zone_name", r.zone);
        m.put("name", r.name.equals("@") ? r.zone : r.name + "." + r.zone);
        m.put("type", r.type);
        m.put("content", r.value);
        m.put("proxiable", true);
        m.put("proxied", false);
        m.put("ttl", 1);
        m.put("locked", false);
        return m;
    }

    private void ok(HttpExchange x, Object result, Object info) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("errors", List.of());
        m.put("messages", List.of());
        m.put("result", result);
        if (info != null) {
            m.put("result_info", info);
        }
        StubServer.json(x, 200, m);
    }

    private void error(HttpExchange x, int status, int code, String message) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("errors", List.of(Map.of("code", code, "message", message)));
        m.put("messages", List.of());
        m.put("result", null);
        StubServer.json(x, status, m);
    }
}
