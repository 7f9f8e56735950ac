// Stand-in for West.cn (西部数码) API v2 at https://api.west.cn: form posts to /API/v2/domain/dns/
// (act=dnsrec.add / dnsrec.modify / dnsrec.remove) and GET /api/v2/domain/?act=getdomains.
// It is a stand-in: credentials must be present but are not checked.
package stubs;

import com.alibaba.fastjson2.JSON;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** 西部数码替身 */
class West extends Dns {

    @Override
    public void handle(HttpExchange x) throws IOException {
        Map<String, String> p = StubServer.query(x);
        p.putAll(StubServer.params(StubServer.body(x)));
        String act = p.getOrDefault("act", "");
        if (act.equals("getdomains")) {
            if (p.getOrDefault("username", "").isEmpty() || p.getOrDefault("token", "").isEmpty()) {
                StubServer.json(x, 200, Map.of("result", 500, "msg", "身份验证失败"));
                return;
            }
            // The registration and expiry dates are the same fixed values for every zone in this
            // stub, whereas the real service reports each domain's own dates.
            List<Map<String, Object>> items = zones.keySet().stream().map(z -> Map.<String, Object>of(
                    "domain", z, "regdate", "2024-01-01", "expdate", "2034-01-01", "clienthold", 0)).collect(Collectors.toList());
            String data = JSON.toJSONString(Map.of("pageno", 1, "limit", 1000, "total", items.size(), "pagecount", 1, "items", items));
            StubServer.json(x, 200, Map.of("result", 200, "clientid", p.get("username"), "data", data));
            return;
        }
        String error = null;
        String body = "";
        Rec r = find(p.get("record_id"));
        if (p.getOrDefault("username", "").isEmpty() || p.getOrDefault("apikey", "").isEmpty()) {
            error = "身份验证失败";
        } else if (!hasZone(p.get("domain"))) {
            error = "域名不存在或不属于您";
        } else if (act.equals("dnsrec.add")) {
            r = add(p.get("domain"), p.get("hostname"), p.get("record_type"), p.get("record_value"), p.get("record_line"), nextId());
            body = JSON.toJSONString(Map.of("record_id", Long.valueOf(r.id)));
        } else if (r == null || !r.zone.equalsIgnoreCase(p.get("domain"))) {
            error = "解析记录不存在";
        } else if (act.equals("dnsrec.modify")) {
            set(r, p.get("hostname"), p.get("record_type"), p.get("record_value"), p.get("record_line"));
        } else if (act.equals("dnsrec.remove")) {
            records.remove(r);
        } else {
            error = "未知的操作";
        }
        StubServer.json(x, 200, error == null ? Map.of("code", 200, "msg", "", "body", body) : Map.of("code", 500, "msg", error));
    }
}
