// Stand-in for the maker's authorisation servers: update-server.example (online update) and
// dns-query.example (asked by Test.main). It is a stand-in that always refuses: HTTP 403 with
// {"code":0,"msg":"授权验证失败"} and no version.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/** 授权服务器替身：一律拒绝 */
class Refuse implements HttpHandler {

    @Override
    public void handle(HttpExchange x) throws IOException {
        StubServer.json(x, 403, Map.of("code", 0, "msg", "授权验证失败"));
    }
}
