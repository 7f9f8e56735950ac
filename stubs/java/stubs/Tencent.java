// Stand-in for Tencent Cloud DNSPod (https://dnspod.tencentcloudapi.com, API 3.0 version 2021-03-23):
// POST JSON with the action in the X-TC-Action header, answers {"Response":{...,"RequestId"}}.
// It is a stand-in: signatures are not checked.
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

/** 腾讯云 DNSPod 替身 */
class Tencent extends Dns {

    @Override
    public void handle(HttpExchange x) throws IOException {
        String action = String.valueOf(x.getRequestHeaders().getFirst("X-TC-Action"));
        JSONObject req = JSON.parseObject(StubServer.body(x));
        if (req == null) {
            req = new JSONObject();
        }
        Map<String, Object> res = new LinkedHashMap<>();
        String domain = req.getString("Domain");
        String error = null;
        if (domain == null && !action.equals("DescribeDomainList")) {
            error = "MissingParameter|缺少参数 Domain。";
        } else if (!action.equals("CreateDomain") && !action.equals("DescribeDomainList") && !hasZone(domain)) {
            error = "InvalidParameterValue.DomainNotExists|当前域名有误，请返回重新操作。";
        } else if (action.equals("CreateDomain")) {
            if (hasZone(domain)) {
                error = "InvalidParameter.DomainExists|域名已经存在。";
            } else {
                String id = addZone(domain.toLowerCase());
                res.put("DomainInfo", Map.of("Id", Long.valueOf(id), "Domain", domain, "Punycode", domain,
                        "GradeNsList", List.of("ns1.dnspod.net", "ns2.dnspod.net")));
            }
        } else if (action.equals("DescribeDomainList")) {
            List<Map<String, Object>> list = zones.keySet().stream().map(this::domainInfo).collect(Collectors.toList());
            res.put("DomainCountInfo", Map.of("AllTotal", list.size(), "DomainTotal", list.size(), "MineTotal", list.size()));
            res.put("DomainList", list);
        } else if (action.equals("DescribeDomain")) {
            res.put("DomainInfo", domainInfo(domain.toLowerCase()));
        } else if (action.equals("CreateRecord")) {
            Rec r = add(domain, req.getString("SubDomain"), req.getString("RecordType"), req.getString("Value"),
                    req.getString("RecordLine"), nextId());
            res.put("RecordId", Long.valueOf(r.id));
        } else {
            Rec r = find(req.getString("RecordId"));
            if (r == null || !r.zone.equalsIgnoreCase(domain)) {
                error = "InvalidParameter.RecordIdInvalid|记录编号错误。";
            } else if (action.equals("ModifyRecord")) {
                set(r, req.getString("SubDomain"), req.getString("RecordType"), req.getString("Value"), req.getString("RecordLine"));
                res.put("RecordId", Long.valueOf(r.id));
            } else if (action.equals("DeleteRecord")) {
                records.remove(r);
            } else if (action.equals("ModifyRecordStatus")) {
                r.status = req.getString("Status").toUpperCase();
                res.put("RecordId", Long.valueOf(r.id));
            } else {
                error = "InvalidAction|接口不存在。";
            }
        }
        if (error != null) {
            res.clear();
            String[] e = error.split("\\|");
            res.put("Error", Map.of("Code", e[0], "Message", e[1]));
        }
        res.put("RequestId", UUID.randomUUID().toString());
        StubServer.json(x, 200, Map.of("Response", res));
    }

    private Map<String, Object> domainInfo(String zone) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("DomainId", Long.valueOf(zones.get(zone)));
        m.put("Domain", zone);
        m.put("Name", zone);
        // Status, TTL and Grade are fixed values here for every zone, whereas DNSPod reports each
        // domain's own status, default TTL and plan grade.
        m.put("Status", "ENABLE");
        m.put("TTL", 600);
        m.put("RecordCount", count(zone));
        m.put("Grade", "DP_FREE");
        return m;
    }
}
