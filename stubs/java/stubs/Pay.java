// Stand-in for the code-payment ("易支付"-style) gateway pay.example: GET /submit.php shows a page naming
// the order, GET /api.php?act=order answers the order. It is a billing stand-in: no payment ever
// happens, so every order is reported unpaid (status 0).
package stubs;

import cn.hutool.http.HtmlUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** 支付网关替身 */
class Pay implements HttpHandler {
    /** 订单号 -> 提交的参数 */
    private final Map<String, Map<String, String>> orders = new HashMap<>();

    @Override
    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> p = StubServer.query(x);
        p.putAll(StubServer.params(StubServer.body(x)));
        String no = p.getOrDefault("out_trade_no", "");
        if (path.equals("/submit.php")) {
            // Any sign or key parameter is stored with the order but never verified, unlike the
            // real gateway, which rejects a request whose signature does not match.
            orders.put(no, p);
            String e = HtmlUtil.escape(no);
            StubServer.send(x, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>收银台 - 订单 " + e
                    + "</title></head><body><h1>订单 " + e + "</h1><p>商品：" + HtmlUtil.escape(p.getOrDefault("name", ""))
                    + "</p><p>金额：" + HtmlUtil.escape(p.getOrDefault("money", "")) + " 元（" + HtmlUtil.escape(p.getOrDefault("type", ""))
                    + "）</p><p>这是支付网关的替身，不会发生支付。</p></body></html>");
        } else if (path.equals("/api.php") && "order".equals(p.get("act"))) {
            Map<String, String> o = orders.getOrDefault(no, Map.of());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 1);
            m.put("msg", "查询订单号成功！");
            m.put("trade_no", "");
            m.put("out_trade_no", no);
            m.put("type", o.getOrDefault("type", ""));
            m.put("pid", p.getOrDefault("pid", ""));
            m.put("name", o.getOrDefault("name", ""));
            m.put("money", o.getOrDefault("money", ""));
            m.put("status", 0);
            StubServer.json(x, 200, m);
        } else {
            StubServer.send(x, 404, "text/plain", "Not Found");
        }
    }
}
