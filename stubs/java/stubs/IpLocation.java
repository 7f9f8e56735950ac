// Stand-in for the IP-location service whois.pconline.com.cn (GET /ipJson.jsp?ip=..&json=true).
// It is a stand-in: answers from the table stubs/iptable (lines "<ip-prefix> <province> <city> [isp]",
// longest prefix wins); an unknown ip gets empty pro/city and addr "".
package stubs;

import com.alibaba.fastjson2.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/** IP 归属地查询替身 */
class IpLocation implements HttpHandler {

    @Override
    public void handle(HttpExchange x) throws IOException {
        if (!x.getRequestURI().getPath().equals("/ipJson.jsp")) {
            StubServer.send(x, 404, "text/plain", "Not Found");
            return;
        }
        Map<String, String> q = StubServer.query(x);
        // A missing ip gives an empty ip and no match here, whereas the real service then locates
        // the caller's own address.
        String ip = q.getOrDefault("ip", "");
        String[] row = StubServer.lines("iptable").stream().map(l -> l.split("\\s+"))
                .filter(l -> l.length >= 3 && ip.startsWith(l[0]))
                .max(Comparator.comparingInt(l -> l[0].length())).orElse(new String[]{"", "", ""});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ip", ip);
        m.put("pro", row[1]);
        m.put("proCode", "");
        m.put("city", row[2]);
        m.put("cityCode", "");
        m.put("region", "");
        m.put("regionCode", "");
        m.put("addr", row[1].isEmpty() ? "" : row[1] + row[2] + (row.length > 3 ? " " + row[3] : ""));
        m.put("regionNames", "");
        m.put("err", row[1].isEmpty() ? "noprovince" : "");
        String json = JSON.toJSONString(m);
        if ("true".equals(q.get("json"))) {
            StubServer.send(x, 200, "application/json; charset=utf-8", json);
        } else {
            StubServer.send(x, 200, "text/javascript; charset=utf-8", "if(window.IPCallBack) {IPCallBack(" + json + ");}");
        }
    }
}
