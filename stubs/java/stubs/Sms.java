// Stand-in for the SMS gateway sms.52hyjs.com (POST /sendApi, form channel, username, key, phone, content).
// It is a stand-in: it sends nothing, keeps every accepted message (GET /_stub/messages lists them)
// and answers code 1 when accepted, code 0 with a msg when refused.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 短信网关替身 */
class Sms implements HttpHandler {
    private final List<Map<String, Object>> messages = new ArrayList<>();

    @Override
    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        if (path.equals("/_stub/messages")) {
            StubServer.json(x, 200, messages);
            return;
        }
        if (!path.equals("/sendApi") || !x.getRequestMethod().equals("POST")) {
            StubServer.send(x, 404, "text/plain", "Not Found");
            return;
        }
        Map<String, String> p = StubServer.query(x);
        p.putAll(StubServer.params(StubServer.body(x)));
        String msg = null;
        if (p.getOrDefault("username", "").isEmpty() || p.getOrDefault("key", "").isEmpty()) {
            msg = "账号或密钥错误";
        } else if (!p.getOrDefault("phone", "").matches("1\\d{10}")) {
            msg = "手机号码格式错误";
        } else if (p.getOrDefault("content", "").isEmpty()) {
            msg = "短信内容不能为空";
        }
        if (msg != null) {
            StubServer.json(x, 200, Map.of("code", 0, "msg", msg));
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", messages.size() + 1);
        m.put("channel", p.get("channel"));
        m.put("username", p.get("username"));
        m.put("phone", p.get("phone"));
        m.put("content", p.get("content"));
        m.put("time", System.currentTimeMillis());
        messages.add(m);
        StubServer.json(x, 200, Map.of("code", 1, "msg", "发送成功", "data", Map.of("id", m.get("id"))));
    }
}
