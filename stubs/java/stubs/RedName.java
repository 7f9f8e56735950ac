// Stand-in for the WeChat/QQ block-status checker qr.bslyun.com (POST /api/checkdomain, JSON {url,key,opt}).
// It is a stand-in: a host is blocked when stubs/blocklist has a line "wx <host>" or "qq <host>"
// (a listed name also covers its sub-domains); code "200" means normal, "202" blocked.
package stubs;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** 微信/QQ 拦截检测替身 */
class RedName implements HttpHandler {

    @Override
    public void handle(HttpExchange x) throws IOException {
        if (!x.getRequestURI().getPath().equals("/api/checkdomain")) {
            StubServer.send(x, 404, "text/plain", "Not Found");
            return;
        }
        JSONObject req = JSON.parseObject(StubServer.body(x));
        if (req == null || req.getString("key") == null || req.getString("key").isEmpty()) {
            StubServer.json(x, 200, Map.of("code", 201, "msg", "key不能为空"));
            return;
        }
        String url = String.valueOf(req.getString("url"));
        String host = url.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[/:?#].*$", "").toLowerCase();
        String opt = req.getString("opt") == null ? "1,2" : req.getString("opt");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", url);
        if (opt.contains("1")) {
            data.put("wx", status("wx", host));
        }
        if (opt.contains("2")) {
            data.put("qq", status("qq", host));
        }
        StubServer.json(x, 200, Map.of("code", 200, "msg", "success", "data", data));
    }

    private Map<String, String> status(String app, String host) {
        boolean blocked = StubServer.lines("blocklist").stream().map(l -> l.split("\\s+"))
                .anyMatch(l -> l.length > 1 && l[0].equals(app) && (host.equals(l[1]) || host.endsWith("." + l[1])));
        return blocked ? Map.of("code", "202", "msg", "已拦截") : Map.of("code", "200", "msg", "正常");
    }
}
