/*
 * Tests the token-authenticated API under /domain_name/api. Data is seeded with BaseTest helpers
 * and SQL inserts, and records written to the DNS provider are read back through stub(). api()
 * posts a JSON body built from alternating key/value arguments. Each test checks the JSON answer
 * (code, msg, data) and then the rows it should have left, such as points, expiry, commission and
 * points-detail entries. Each user gets a token of the form token-<username>, and the tests send
 * that string to act as the user.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;

/** 令牌接口 /domain_name/api/** */
class ApiTest extends BaseTest {
    /**
     * Host whose stored provider records stubRecord() searches.
     */
    private static final String TENCENT = "dnspod.tencentcloudapi.com";

    /**
     * Arguments alternate key, value. An odd count fails with an index error, and a non-String key
     * fails the cast.
     */
    private JSONObject api(String path, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.put((String) kv[i], kv[i + 1]);
        }
        return call(post("/domain_name/api/" + path), null, body);
    }

    /**
     * Inserts a domain with type 0 and the given status and shared flag, and returns the new id.
     */
    private long domain(String name, int status, int shared) {
        return insert("INSERT INTO y_domain_name (domain_name, type, status, shared) VALUES (?, 0, ?, ?)", name, status, shared);
    }

    /**
     * A plan row: days bought, sold points and lowest points for a domain.
     */
    private long plan(long domainId, int days, int sold, int lowest) {
        return insert("INSERT INTO y_points_months (domain_name_id, days, sold_points, lowest_points) VALUES (?, ?, ?, ?)", domainId, days, sold, lowest);
    }

    private long record(long userId, long domainId, String name) {
        return insert("INSERT INTO y_dns_record (user_id, domain_name_id, factory, main_domain, name, type, value, expire_date, status, remark)"
                + " VALUES (?, ?, 0, 'example.com', ?, 'A', '1.1.1.1', '2030-01-01', 1, '违规内容')", userId, domainId, name);
    }

    /**
     * Returns the first provider record with the given name, or null when none exists.
     */
    private JSONObject stubRecord(String name) throws Exception {
        return stub(TENCENT, "/_stub/records").stream().map(o -> (JSONObject) o)
                .filter(r -> r.getString("name").equals(name)).findFirst().orElse(null);
    }

    @Test
    void wrongTokenIsRefusedEverywhere() throws Exception {
        for (String path : List.of("user/getuserpoints", "domain_name/getdomainnamelist", "domain_name/getdomainnamesellingpoints",
                "domain_name/getdnsrecordlist", "domain_name/renewal", "domain_name/getbyid", "domain_name/addanalysis",
                "domain_name/updateanalysis")) {
            // The same extra id and monthsId fields go to every path, and each must answer with
            // the token error message.
            assertEquals("抱歉，密钥出错", api(path, "token", "bad", "id", 1, "monthsId", 1).getString("msg"), path);
        }
    }

    @Test
    void pointsAndRecordTypes() throws Exception {
        user("apipts", 50, 0, "00");
        insert("INSERT INTO y_type (name) VALUES ('AAAA')");
        // 50 is the balance the user was created with.
        assertEquals(50, api("user/getuserpoints", "token", "token-apipts").getIntValue("data"));
        assertTrue(call(get("/domain_name/api/domain_name/typelist"), null).getJSONArray("data").toString().contains("AAAA"));
    }

    @Test
    void domainsAndPlansFollowTenantRules() throws Exception {
        // The main user is in tenant 0 and the sub user in tenant 7.
        long main = user("apimain", 0, 0, "00");
        user("apisub", 0, 7, "00");
        long open = domain("open.test", 0, 0);
        long off = domain("off.test", 1, 0);
        domain("own.test", 0, 1);
        insert("INSERT INTO y_domain_name_whitelist (user_id, domain_name_id) VALUES (?, ?)", main, off);
        // Tenant 7 sees only the open, unshared domain. The tenant-0 user also sees the status-1
        // domain through the whitelist and the shared one.
        assertEquals(Set.of("open.test"), names(api("domain_name/getdomainnamelist", "token", "token-apisub")));
        assertEquals(Set.of("open.test", "off.test", "own.test"), names(api("domain_name/getdomainnamelist", "token", "token-apimain")));
        long p0 = plan(open, 30, 10, 4);
        // A plan tagged with tenant 7 must not appear for the tenant-0 user, so only p0 is listed.
        insert("INSERT INTO y_points_months (domain_name_id, days, sold_points, tenant_id) VALUES (?, 30, 12, 7)", open);
        JSONArray plans = api("domain_name/getdomainnamesellingpoints", "token", "token-apimain", "id", open).getJSONArray("data");
        assertEquals(1, plans.size());
        assertEquals(p0, plans.getJSONObject(0).getLongValue("id"));
    }

    private Set<String> names(JSONObject answer) {
        return answer.getJSONArray("data").stream().map(o -> ((JSONObject) o).getString("domainName")).collect(Collectors.toSet());
    }

    @Test
    void recordsAreReadByTheirOwner() throws Exception {
        long u = user("apiread", 0, 0, "00");
        long other = user("apiother", 0, 3, "00");
        long d = domain("example.com", 0, 0);
        long mine = record(u, d, "mine");
        long theirs = record(other, d, "theirs");
        // The other user's record is moved to tenant 3, so it is both another owner's and another
        // tenant's.
        jdbc.update("UPDATE y_dns_record SET tenant_id = 3 WHERE id = ?", theirs);
        JSONArray list = api("domain_name/getdnsrecordlist", "token", "token-apiread").getJSONArray("data");
        assertEquals(List.of(mine), list.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList()));
        assertEquals("mine", api("domain_name/getbyid", "token", "token-apiread", "id", mine).getJSONObject("data").getString("name"));
        // Reading a foreign record by id gives no data rather than an error message.
        assertNull(api("domain_name/getbyid", "token", "token-apiread", "id", theirs).get("data"));
        // prohibitionreasons is called without a token and returns the status and remark set by
        // record().
        JSONObject why = api("domain_name/prohibitionreasons", "id", mine).getJSONObject("data");
        assertEquals(1, why.getIntValue("status"));
        assertEquals("违规内容", why.getString("remark"));
    }

    @Test
    void recordListLeavesOutOtherUsersOfTheSameTenant() throws Exception {
        long u = user("apilist", 0, 0, "00");
        long d = domain("example.com", 0, 0);
        long mine = record(u, d, "mine");
        // Same tenant, different user: the list must still hold only the caller's record.
        record(user("apilist2", 0, 0, "00"), d, "theirs");
        JSONArray list = api("domain_name/getdnsrecordlist", "token", "token-apilist").getJSONArray("data");
        assertEquals(List.of(mine), list.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList()));
    }

    @Test
    void renewalDebitsPointsAndExtendsExpiry() throws Exception {
        long u = user("apirenew", 25, 0, "00");
        long d = domain("example.com", 0, 0);
        long r = record(u, d, "renew");
        long p = plan(d, 30, 10, 4);
        // Renewing with a 10-point, 30-day plan: 25 − 10 leaves 15, and the expiry moves 30 days
        // past its fixed start.
        assertEquals(200, api("domain_name/renewal", "token", "token-apirenew", "id", r, "monthsId", p).getIntValue("code"));
        assertEquals(15, points(u));
        assertEquals("2030-01-31", jdbc.queryForObject("SELECT DATE(expire_date) FROM y_dns_record WHERE id = ?", String.class, r));
        // One points-detail row of type 1 records the 10 points spent.
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND integral = '10' AND type = 1", u));
        long otherPlan = plan(domain("other.test", 0, 0), 30, 1, 0);
        // A plan of another domain, a plan costing 16 when only 15 remain, and another user's
        // record are each refused, and the balance stays at 15.
        assertEquals("抱歉，当前开通时间不在域名月数中!", api("domain_name/renewal", "token", "token-apirenew", "id", r, "monthsId", otherPlan).getString("msg"));
        long dear = plan(d, 30, 16, 4);
        assertEquals("抱歉，你积分不够!", api("domain_name/renewal", "token", "token-apirenew", "id", r, "monthsId", dear).getString("msg"));
        long foreign = record(user("apirenew2", 0, 0, "00"), d, "foreign");
        assertEquals("抱歉，解析记录不存在", api("domain_name/renewal", "token", "token-apirenew", "id", foreign, "monthsId", p).getString("msg"));
        assertEquals(15, points(u));
    }

    /** Sub-station 9 owned by a new owner; returns the owner's id. */
    private long station() {
        // The owner belongs to tenant 9 and owns sys_tenant 9. The key and the blocked prefixes
        // www and mail are stored under tenant 0.
        long owner = user("apiowner", 0, 9, "33");
        jdbc.update("INSERT INTO sys_tenant (id, user_id, name, domain) VALUES (9, ?, 'sub', 'sub.test')", owner);
        insert("INSERT INTO y_key (tenant_id, type, secret_id, secret_ket) VALUES (0, 0, 'sid', 'skey')");
        insert("INSERT INTO y_prefix_config (prefix, tenant_id) VALUES ('www,mail', 0)");
        return owner;
    }

    private JSONObject add(long d, long p, String name) throws Exception {
        return api("domain_name/addanalysis", "token", "token-apiadd", "domainNameId", d, "name", name, "type", "A",
                "value", "1.2.3.4", "line", "默认", "monthsId", p, "operateId", 0);
    }

    @Test
    void addAnalysisCreatesTheRecordAndPaysCommission() throws Exception {
        long owner = station();
        // The user belongs to the sub-station, so the commission goes to its owner.
        long u = user("apiadd", 50, 9, "00");
        long d = domain("example.com", 0, 0);
        long p = plan(d, 30, 10, 4);
        // nanoTime makes the name unique, so stubRecord() finds only this test's record.
        String name = "api" + System.nanoTime();
        assertEquals(200, add(d, p, name).getIntValue("code"));
        JSONObject at = stubRecord(name);
        assertEquals(Map.of("zone", "example.com", "type", "A", "value", "1.2.3.4"), Map.of("zone", at.getString("zone"), "type", at.getString("type"), "value", at.getString("value")));
        Map<String, Object> row = jdbc.queryForMap("SELECT type, months_id, tenant_id, record_id, DATEDIFF(expire_date, NOW()) days FROM y_dns_record WHERE name = ?", name);
        assertEquals("A", row.get("type"));
        assertEquals(p, ((Number) row.get("months_id")).longValue());
        assertEquals(9, ((Number) row.get("tenant_id")).intValue());
        assertEquals(30, ((Number) row.get("days")).intValue());
        assertNotNull(row.get("record_id"));
        // Points go 50 → 40. The owner's 6 equals sold minus lowest (10 − 4), matching the
        // commission row with consumption 10.
        assertEquals(40, points(u));
        assertEquals(6, points(owner));
        assertEquals(1, count("SELECT COUNT(*) FROM y_commission WHERE user_id = ? AND commission = 6 AND consumption = 10 AND type = 0 AND tenant_id = 9", u));
        // Re-adding the same name, using a blocked prefix, or a 41-point plan against 40 points
        // each fails, and the balance stays at 40.
        assertEquals("抱歉，该" + name + "域名已被注册!", add(d, p, name).getString("msg"));
        assertEquals("抱歉，无法注册该前缀!", add(d, p, "mail").getString("msg"));
        assertEquals("抱歉，你积分不够!", add(d, plan(d, 30, 41, 0), name + "x").getString("msg"));
        assertEquals(40, points(u));
    }

    @Test
    void updateAnalysisChangesTheRecordAtTheProvider() throws Exception {
        station();
        long u = user("apiadd", 50, 9, "00");
        long d = domain("example.com", 0, 0);
        String name = "apiu" + System.nanoTime();
        add(d, plan(d, 30, 10, 4), name);
        long id = jdbc.queryForObject("SELECT id FROM y_dns_record WHERE name = ?", Long.class, name);
        // The provider id is kept so the update can be shown to change the same provider record.
        String stubId = stubRecord(name).getString("id");
        assertEquals(200, api("domain_name/updateanalysis", "token", "token-apiadd", "id", id, "name", name + "n", "type", "CNAME",
                "value", "www.example.net", "line", "电信").getIntValue("code"));
        JSONObject at = stubRecord(name + "n");
        // After the update the provider record keeps its id but has the new type, value and line.
        assertEquals(List.of(stubId, "CNAME", "www.example.net", "电信"), List.of(at.getString("id"), at.getString("type"), at.getString("value"), at.getString("line")));
        assertEquals(Map.of("name", name + "n", "type", "CNAME", "value", "www.example.net", "line", "电信"),
                jdbc.queryForMap("SELECT name, type, value, line FROM y_dns_record WHERE id = ?", id));
        // The update writes one points-detail row of type 3 for the user.
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 3", u));
    }
}
