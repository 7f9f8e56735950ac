// Shared in-memory state of the DNS-provider stand-ins (not a real DNS provider): the zones of the
// account (read from stubs/zones) and the records created, changed and removed through the provider API.
package stubs;

import com.sun.net.httpserver.HttpHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/** DNS 服务商替身的公共状态：账号下的域名与解析记录 */
abstract class Dns implements HttpHandler {

    /** 一条解析记录 */
    static class Rec {
        String zone, name, type, value, line, id, status = "ENABLE";

        Map<String, Object> view() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("zone", zone);
            m.put("name", name);
            m.put("type", type);
            m.put("value", value);
            m.put("line", line);
            m.put("id", id);
            m.put("status", status);
            return m;
        }
    }

    /** 域名 -> 域名ID */
    final Map<String, String> zones = new LinkedHashMap<>();
    final List<Rec> records = new ArrayList<>();
    private long next = 10000;

    Dns() {
        for (String z : StubServer.lines("zones")) {
            addZone(z.toLowerCase());
        }
    }

    /** 新的数字ID */
    synchronized String nextId() {
        return String.valueOf(next++);
    }

    /** 新域名的ID，服务商可改写格式 */
    String zoneIdFor(String zone) {
        return nextId();
    }

    String addZone(String zone) {
        return zones.computeIfAbsent(zone, this::zoneIdFor);
    }

    boolean hasZone(String zone) {
        return zone != null && zones.containsKey(zone.toLowerCase());
    }

    String zoneById(String id) {
        return zones.entrySet().stream().filter(e -> e.getValue().equals(id)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    Rec add(String zone, String name, String type, String value, String line, String id) {
        Rec r = new Rec();
        r.zone = zone.toLowerCase();
        r.id = id;
        set(r, name, type, value, line);
        records.add(r);
        return r;
    }

    /** 修改记录，参数为 null 的字段不变 */
    void set(Rec r, String name, String type, String value, String line) {
        if (name != null) {
            r.name = name.isEmpty() ? "@" : name;
        }
        if (type != null) {
            r.type = type.toUpperCase();
        }
        if (value != null) {
            r.value = value;
        }
        if (line != null) {
            r.line = line;
        }
    }

    Rec find(String id) {
        return records.stream().filter(r -> Objects.equals(r.id, id)).findFirst().orElse(null);
    }

    /** 某域名下的记录，name 为 null 表示全部 */
    List<Rec> list(String zone, String name) {
        return records.stream().filter(r -> r.zone.equalsIgnoreCase(zone) && (name == null || r.name.equalsIgnoreCase(name)))
                .collect(Collectors.toList());
    }

    long count(String zone) {
        return list(zone, null).size();
    }

    /** GET /_stub/records 的内容 */
    synchronized List<Map<String, Object>> all() {
        return records.stream().map(Rec::view).collect(Collectors.toList());
    }
}
