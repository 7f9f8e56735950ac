// Stand-in for Alibaba Cloud DNS (alidns.aliyuncs.com, RPC API version 2015-01-09, as aliyun-java-sdk-alidns
// sends it): parameters in the query string or form body, Action names the call, JSON answers.
// It is a stand-in: signatures are not checked.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/** 阿里云云解析 DNS 替身 */
class Alibaba extends Dns {

    @Override
    String zoneIdFor(String zone) {
        return UUID.nameUUIDFromBytes(zone.getBytes()).toString();
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Map<String, String> p = StubServer.query(x);
        p.putAll(StubServer.params(StubServer.body(x)));
        String action = p.getOrDefault("Action", "");
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("RequestId", UUID.randomUUID().toString().toUpperCase());
        if (action.equals("DescribeDomains")) {
            int page = Integer.parseInt(p.getOrDefault("PageNumber", "1"));
            int size = Integer.parseInt(p.getOrDefault("PageSize", "20"));
            String kw = p.getOrDefault("KeyWord", "");
            List<String> names = zones.keySet().stream().filter(z -> z.contains(kw)).collect(Collectors.toList());
            List<Map<String, Object>> list = names.stream().skip((long) (page - 1) * size).limit(size).map(z -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("DomainId", zones.get(z));
                m.put("DomainName", z);
                m.put("PunyCode", z);
                m.put("RecordCount", count(z));
                // This stub reports every domain as the free edition. The real service reports
                // each domain's own edition in VersionCode.
                m.put("VersionCode", "mianfei");
                return m;
            }).collect(Collectors.toList());
            res.put("TotalCount", names.size());
            res.put("PageNumber", page);
            res.put("PageSize", size);
            res.put("Domains", Map.of("Domain", list));
        } else if (action.equals("AddDomainRecord")) {
            if (!hasZone(p.get("DomainName"))) {
                error(x, 400, "InvalidDomainName.NoExist", "The specified domain name does not exist. Refresh the page and try again.");
                return;
            }
            Rec r = add(p.get("DomainName"), p.get("RR"), p.get("Type"), p.get("Value"), p.getOrDefault("Line", "default"), nextId());
            res.put("RecordId", r.id);
        } else if (List.of("UpdateDomainRecord", "DeleteDomainRecord", "SetDomainRecordStatus").contains(action)) {
            Rec r = find(p.get("RecordId"));
            if (r == null) {
                error(x, 400, "DomainRecordNotBelongToUser", "The DNS record does not exist or you do not have the permission to access it.");
                return;
            }
            res.put("RecordId", r.id);
            if (action.equals("UpdateDomainRecord")) {
                set(r, p.get("RR"), p.get("Type"), p.get("Value"), p.get("Line"));
            } else if (action.equals("DeleteDomainRecord")) {
                records.remove(r);
            } else {
                r.status = p.getOrDefault("Status", "").toUpperCase();
                res.put("Status", p.get("Status"));
            }
        } else {
            error(x, 404, "InvalidAction.NotFound", "Specified api is not found, please check your url and method.");
            return;
        }
        StubServer.json(x, 200, res);
    }

    private void error(HttpExchange x, int status, String code, String message) throws IOException {
        StubServer.json(x, status, Map.of("RequestId", UUID.randomUUID().toString().toUpperCase(),
                "HostId", "alidns.aliyuncs.com", "Code", code, "Message", message));
    }
}
