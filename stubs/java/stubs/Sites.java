// Stand-in for users' own web sites (http://<record>.<domain>/), fetched by the violation check.
// It is a stand-in: the page of a host is the file stubs/sites/<host>.html; any other host gets 404.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** 用户网站替身 */
class Sites implements HttpHandler {

    @Override
    public void handle(HttpExchange x) throws IOException {
        String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        Path page = Path.of(StubServer.DIR + "sites", host + ".html");
        if (host.matches("[a-z0-9.-]+") && Files.isRegularFile(page)) {
            StubServer.send(x, 200, "text/html; charset=utf-8", Files.readString(page));
        } else {
            StubServer.send(x, 404, "text/html; charset=utf-8", "<html><head><title>404 Not Found</title></head><body>404 Not Found</body></html>");
        }
    }
}
