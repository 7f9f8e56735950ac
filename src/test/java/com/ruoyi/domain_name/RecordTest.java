/*
 * Holds the shared fixture for the record tests and the tests of a record's life: browsing domains
 * and plans, adding at each of the six provider types, editing, renewal, soft delete and restore,
 * listing, moving, suspending and hard delete. RecordFixture's @BeforeEach creates rec_user with
 * 1000 points and a tenant-0 prefix rule; domain() adds a key for the provider type when none
 * exists, then a user group, the domain and a 30-day plan, and returns the ids add() needs.
 * Results are checked on three sides: the HTTP answer, rows in y_dns_record and related tables,
 * and the records each provider's stub host lists at /_stub/records.
 */
package com.ruoyi.domain_name;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.baidubce.services.dns.model.CreateRecordRequest;
import com.ruoyi.domain_name.utils.BaiduAnalysisUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import stubs.StubServer;

/** Fixtures shared by the record tests: a user, forbidden prefixes, domains at the stand-ins with a price plan. */
abstract class RecordFixture extends BaseTest {
    /** Stand-in host of each provider type 0..5 */
    static final String[] HOSTS = {"dnspod.tencentcloudapi.com", "alidns.aliyuncs.com", "api.west.cn",
            "dns.baidubce.com", "api.dns.la", "api.cloudflare.com"};
    /**
     * User name under which add, as and detail send their requests; fixture() creates this user
     * before each test.
     */
    static final String U = "rec_user";
    /**
     * Static, so it keeps counting across test instances and labels built in one JVM never repeat.
     */
    static int seq;

    /**
     * Id of rec_user, set again by fixture() before each test.
     */
    long uid;

    @BeforeEach
    void fixture() {
        // 1000 points, tenant 0, user type 00.
        uid = user(U, 1000, 0, "00");
        insert("INSERT INTO y_prefix_config (prefix, ip, tenant_id) VALUES ('www,*', '9.9.9.9', 0)");
    }

    /** A label not used before in this JVM (the stand-ins keep their records). */
    static String label(String p) {
        // The millisecond part varies the name between runs and seq makes it unique within one:
        // label("add") at a clock ending in 12345 with seq 0 gives "add12345x1".
        return p + (System.currentTimeMillis() % 100000) + "x" + (++seq);
    }

    /** Domain of provider type on zone, usable by the users (via a user group), with a plan of 30 days for 10 points; returns {domainId, planId}. */
    long[] domain(int type, String zone, long... users) {
        // One key per provider type for tenant 0 is enough, however many domains a test creates.
        if (count("SELECT COUNT(*) FROM y_key WHERE type = ? AND tenant_id = 0", type) == 0) {
            insert("INSERT INTO y_key (type, secret_id, secret_ket, tenant_id) VALUES (?, 'sid', 'skey', 0)", type);
        }
        // A fresh group per domain, so the users listed here may use this domain and no other of
        // the test.
        long g = insert("INSERT INTO y_user_group (name) VALUES ('g')");
        long d = insert("INSERT INTO y_domain_name (domain_name, type, status, user_group_id) VALUES (?, ?, 0, ?)", zone, type, "" + g);
        for (long user : users) {
            insert("INSERT INTO y_user_usergroup (user_id, user_group_id) VALUES (?, ?)", user, g);
        }
        // Plan of 30 days sold at 10 points, lowest 6, merchants 8; the commissions the add tests
        // expect, 4 and 2, equal 10 - 6 and 8 - 6.
        return new long[]{d, insert("INSERT INTO y_points_months (domain_name_id, days, sold_points, lowest_points, merchants_points) VALUES (?, 30, 10, 6, 8)", d)};
    }

    /** Request as user. */
    JSONObject as(String user, MockHttpServletRequestBuilder r, Object body) throws Exception {
        // A null body sends the request as built; any other body is handed to call with it.
        return body == null ? call(r, user) : call(r, user, body);
    }

    JSONObject add(String user, long[] dm, String name, String value) throws Exception {
        // operateId 0, type A and line 默认 are fixed; dm[1] picks the plan, which sets price and
        // duration.
        return as(user, post("/domain_name/record"), Map.of("domainNameId", dm[0], "monthsId", dm[1], "operateId", 0,
                "name", name, "type", "A", "value", value, "line", "默认"));
    }

    /** The whole record as the client reads it. */
    JSONObject detail(String user, String name) throws Exception {
        // Finds the row by name, which label keeps unique, then fetches it through the API, so the
        // object has the client's field names and can be changed and sent back.
        long id = jdbc.queryForObject("SELECT id FROM y_dns_record WHERE name = ?", Long.class, name);
        return as(user, get("/domain_name/record/" + id), null).getJSONObject("data");
    }

    /** The stand-in's record with this name, or null. */
    JSONObject at(int type, String name) throws Exception {
        JSONArray all = stub(HOSTS[type], "/_stub/records");
        // Takes the first stub record with this name; null means the provider no longer has one.
        return all.stream().map(o -> (JSONObject) o).filter(r -> name.equals(r.getString("name"))).findFirst().orElse(null);
    }

    Map<String, Object> row(String name) {
        // Spring's queryForMap throws unless exactly one row matches the name.
        return jdbc.queryForMap("SELECT * FROM y_dns_record WHERE name = ?", name);
    }

    /** Inserts a record row directly (jobs that do not call a provider). */
    long record(long user, int tenant, String name, String expire, int deleted) {
        return insert("INSERT INTO y_dns_record (user_id, domain_name_id, factory, main_domain, name, type, value, line, expire_date, tenant_id, deleted)"
                + " VALUES (?, 1, 0, 'example.com', ?, 'A', '1.1.1.1', '默认', ?, ?, ?)", user, name, expire, tenant, deleted);
    }
}

/** 子域名解析记录的生命周期与管理 */
class RecordTest extends RecordFixture {

    // the domains and reviewed plans of the caller's site, and whether the caller is whitelisted on a domain
    @Test
    void browseDomainsPlansAndWhitelist() throws Exception {
        long[] dm = domain(0, "example.com", uid);
        // Tenant 3's domain must not show up in rec_user's domain list.
        insert("INSERT INTO y_domain_name (domain_name, type, tenant_id) VALUES ('other-site.example', 0, 3)");
        String domains = as(U, get("/domain_name/domain_name/list"), null).getJSONArray("rows").toString();
        assertTrue(domains.contains("example.com"));
        assertFalse(domains.contains("other-site.example"));
        // Beside the fixture's 30-day plan: 365 days with review_status 0 and sort -1, 7 days with
        // review_status 1, and 90 days of tenant 3; only 365 and 30 return, 365 first by its lower
        // sort.
        insert("INSERT INTO y_points_months (domain_name_id, days, sort, review_status, parent_id, tenant_id) VALUES (?, 365, -1, 0, 0, 0), (?, 7, 0, 1, 0, 0), (?, 90, 0, 0, ?, 3)",
                dm[0], dm[0], dm[0], dm[1]);
        JSONArray plans = as(U, get("/domain_name/months/getTenantidmonthslist?id=" + dm[0]), null).getJSONArray("data");
        assertEquals(List.of(365, 30), plans.stream().map(p -> ((JSONObject) p).getInteger("days")).collect(toList()));
        String white = "/domain_name/whitelist/getdomainnamewhite?id=" + dm[0];
        // Before any whitelist row exists the answer carries no data.
        assertNull(as(U, get(white), null).get("data"));
        insert("INSERT INTO y_domain_name_whitelist (user_id, domain_name_id) VALUES (?, ?)", uid, dm[0]);
        assertEquals(uid, as(U, get(white), null).getJSONObject("data").getLongValue("userId"));
    }

    // a user whose tenant id is empty sees the main site's plans, as everywhere else
    @Test
    void plansForAUserWithoutTenant() throws Exception {
        long[] dm = domain(0, "example.com", uid);
        // With tenant_id NULL the user must still see tenant 0's plans, here only the fixture's
        // 30-day one.
        jdbc.update("UPDATE sys_user SET tenant_id = NULL WHERE user_id = ?", uid);
        JSONArray plans = as(U, get("/domain_name/months/getTenantidmonthslist?id=" + dm[0]), null).getJSONArray("data");
        assertEquals(List.of(dm[1]), plans.stream().map(p -> ((JSONObject) p).getLong("id")).collect(toList()));
    }

    // a paid add reaches each provider's stand-in, debits the plan, writes points detail and both commissions
    @Test
    void addRecordAtEachProvider() throws Exception {
        for (int t = 0; t < 6; t++) {
            long[] dm = domain(t, t % 2 == 0 ? "example.com" : "example.net", uid);
            String name = label("add");
            assertEquals(200, add(U, dm, name, "1.1.1." + (t + 1)).getIntValue("code"), "provider " + t);
            assertEquals("1.1.1." + (t + 1), at(t, name).getString("value"), "provider " + t);
            // factory holds the provider type the record was made at.
            assertEquals(t, row(name).get("factory"));
            assertEquals(30, count("SELECT DATEDIFF(expire_date, NOW()) FROM y_dns_record WHERE name = ?", name));
        }
        // Six adds at 10 points each: 1000 - 60 = 940.
        assertEquals(940, points(uid));
        // One type 1 points-detail line per add, with integral stored as the text '10'.
        assertEquals(6, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 1 AND integral = '10'", uid));
        assertEquals(6, count("SELECT COUNT(*) FROM y_commission WHERE user_id = ? AND type = 0 AND commission = 4 AND consumption = 10", uid));
        assertEquals(6, count("SELECT COUNT(*) FROM y_commission WHERE user_id = ? AND type = 1 AND commission = 2", uid));
    }

    // an edit changes the same record at the stand-in and in the table, and writes a points-detail line
    @Test
    void modifyRecord() throws Exception {
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (1, 0)");
        // Type 5 is the provider used here, and the edit renames the record as well as changing
        // its value.
        long[] dm = domain(5, "example.com", uid);
        String name = label("mod");
        String renamed = label("mod");
        add(U, dm, name, "1.1.1.1");
        // Kept to prove the edit changes the existing provider record and does not create a new
        // one.
        String providerId = at(5, name).getString("id");
        JSONObject body = detail(U, name);
        body.put("name", renamed);
        body.put("value", "2.2.2.2");
        assertEquals(200, as(U, put("/domain_name/record"), body).getIntValue("code"));
        JSONObject r = at(5, renamed);
        assertEquals(providerId, r.getString("id"));
        assertEquals("2.2.2.2", r.getString("value"));
        assertEquals("2.2.2.2", row(renamed).get("value"));
        // type 3 marks an edit in the points details.
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 3", uid));
    }

    // At West, an edit sends the default line as the add does, so the record keeps it
    @Test
    void modifyKeepsDefaultLineAtWest() throws Exception {
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (1, 0)");
        long[] dm = domain(2, "example.net", uid);
        String name = label("line");
        add(U, dm, name, "1.1.1.1");
        // At this provider the 默认 line of the add is held as an empty line; the edit must leave it
        // empty too.
        assertEquals("", at(2, name).getString("line"));
        JSONObject body = detail(U, name);
        body.put("value", "2.2.2.2");
        assertEquals(200, as(U, put("/domain_name/record"), body).getIntValue("code"));
        assertEquals("", at(2, name).getString("line"));
    }

    // At Baidu, the host already holds ten other records; edit and delete reach the user's own record only
    @Test
    void baiduRecordAmongOthersOnTheHost() throws Exception {
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (1, 0)");
        long[] dm = domain(3, "example.net", uid);
        String name = label("bd");
        List<String> others = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            CreateRecordRequest r = new CreateRecordRequest();
            r.setRr(name);
            r.setType("A");
            r.setValue("10.0.0." + i);
            BaiduAnalysisUtils.Init(0).createRecord("example.net", r, "");
            others.add(r.getValue());
        }
        add(U, dm, name, "1.1.1.1");
        JSONObject body = detail(U, name);
        body.put("value", "2.2.2.2");
        assertEquals(200, as(U, put("/domain_name/record"), body).getIntValue("code"));
        assertEquals(200, as(U, post("/domain_name/record/delete"), detail(U, name)).getIntValue("code"));
        // Only the ten other values remain under this name, in their original order, so neither
        // the edit nor the delete touched them.
        assertEquals(others, stub(HOSTS[3], "/_stub/records").stream().map(o -> (JSONObject) o)
                .filter(r -> name.equals(r.getString("name"))).map(r -> r.getString("value")).collect(toList()));
    }

    // renewal adds the plan's days to the old expiry, debits the points and pays the commission
    @Test
    void renewRecord() throws Exception {
        long[] dm = domain(0, "example.com", uid);
        // A 365-day plan for 50 points with lowest 30; 50 - 30 = 20 is the commission checked
        // below.
        long year = insert("INSERT INTO y_points_months (domain_name_id, days, sold_points, lowest_points) VALUES (?, 365, 50, 30)", dm[0]);
        String name = label("renew");
        // Written directly with expiry 2030-01-01, so no add is charged and the only debit is the
        // renewal.
        record(uid, 0, name, "2030-01-01 00:00:00", 0);
        JSONObject body = detail(U, name);
        assertEquals(name, body.getString("name"));
        body.put("domainNameId", dm[0]);
        body.put("monthsId", year);
        assertEquals(200, as(U, post("/domain_name/record/renew"), body).getIntValue("code"));
        // 2030-01-01 plus 365 days is 2031-01-01, as 2030 has no 29 February.
        assertEquals("2031-01-01 00:00:00", jdbc.queryForObject("SELECT DATE_FORMAT(expire_date, '%Y-%m-%d %H:%i:%s') FROM y_dns_record WHERE name = ?", String.class, name));
        // 1000 - 50 = 950.
        assertEquals(950, points(uid));
        assertEquals(1, count("SELECT COUNT(*) FROM y_commission WHERE user_id = ? AND type = 0 AND commission = 20", uid));
        // type 5 marks a renewal in the points details.
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 5", uid));
    }

    // the renewal counts from the stored expiry, not from the expiry the request carries
    @Test
    void renewCountsFromTheStoredExpiry() throws Exception {
        long[] dm = domain(0, "example.com", uid);
        String name = label("renew");
        record(uid, 0, name, "2030-01-01 00:00:00", 0);
        JSONObject body = detail(U, name);
        body.put("domainNameId", dm[0]);
        body.put("monthsId", dm[1]);
        // A far later expiry in the request, which the service must not count from.
        body.put("expireDate", "2099-01-01 00:00:00");
        assertEquals(200, as(U, post("/domain_name/record/renew"), body).getIntValue("code"));
        // 2030-01-01 plus the plan's 30 days is 2030-01-31.
        assertEquals("2030-01-31", jdbc.queryForObject("SELECT DATE(expire_date) FROM y_dns_record WHERE name = ?", String.class, name));
    }

    // delete removes the record at the stand-in and bins the row; data recycle brings the row back
    @Test
    void deleteToRecycleBinAndRestore() throws Exception {
        long[] dm = domain(2, "example.net", uid);
        String name = label("del");
        add(U, dm, name, "1.1.1.1");
        assertEquals(200, as(U, post("/domain_name/record/delete"), detail(U, name)).getIntValue("code"));
        assertNull(at(2, name));
        // The row stays in the table with deleted 1, while the provider no longer holds the
        // record.
        assertEquals(1, row(name).get("deleted"));
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 4", uid));
        // Restores by row id, taken from the binned row.
        assertEquals(200, as(U, post("/domain_name/record/datarecycle"), Map.of("id", row(name).get("id"))).getIntValue("code"));
        assertEquals(0, row(name).get("deleted"));
    }

    // the list holds only the caller's own live records
    @Test
    void listShowsOnlyOwnRecords() throws Exception {
        long other = user("rec_other", 0, 0, "00");
        // Two live records of the caller, one binned and one of another user, so the list total
        // must be 2.
        record(uid, 0, "mine1", null, 0);
        record(uid, 0, "mine2", null, 0);
        record(uid, 0, "binned", null, 1);
        record(other, 0, "theirs", null, 0);
        JSONObject page = as(U, get("/domain_name/record/list"), null);
        assertEquals(2, page.getIntValue("total"));
        assertTrue(page.getJSONArray("rows").stream().allMatch(r -> ((JSONObject) r).getLongValue("userId") == uid));
    }

    // moving a record hands it to the other user and that user's tenant
    @Test
    void moveRecordToAnotherUser() throws Exception {
        // The target user belongs to tenant 3.
        long other = user("rec_sub_user", 0, 3, "00");
        long id = record(uid, 0, "moving", null, 0);
        assertEquals(200, as(U, post("/domain_name/record/domainnamemove"), Map.of("userId", other, "id", id)).getIntValue("code"));
        assertEquals(other, ((Number) row("moving").get("user_id")).longValue());
        // tenant_id follows the new owner's tenant.
        assertEquals(3, row("moving").get("tenant_id"));
    }

    // suspending points the record at the configured IP, resuming restores it; each sends a message and a mail
    @Test
    void suspendAndResume() throws Exception {
        // switchs 0, so the notices below go out by mail.
        insert("INSERT INTO y_email_config (switchs, username, password, tenant_id) VALUES (0, 'noreply@example.com', 'x', 0)");
        long[] dm = domain(0, "example.com", uid);
        String name = label("pause");
        add(U, dm, name, "1.1.1.1");
        String mail = U + "@example.com";
        int mails = StubServer.mail().getReceivedMessagesForDomain(mail).length;
        // Read as admin, who sends the status switch; status 1 suspends and remark gives the
        // reason.
        JSONObject body = detail("admin", name);
        body.put("status", 1);
        body.put("remark", "违规内容");
        assertEquals(200, as("admin", post("/domain_name/record/sitchingstatus"), body).getIntValue("code"));
        assertEquals("9.9.9.9", at(0, name).getString("value"));
        assertEquals("1.1.1.1", row(name).get("edit_value"));
        body = detail("admin", name);
        body.put("status", 0);
        assertEquals(200, as("admin", post("/domain_name/record/sitchingstatus"), body).getIntValue("code"));
        assertEquals("1.1.1.1", at(0, name).getString("value"));
        // One type 1 message for the suspension and one for the resumption.
        assertEquals(2, count("SELECT COUNT(*) FROM y_msg WHERE user_id = ? AND type = 1", uid));
        MimeMessage[] got = StubServer.mail().getReceivedMessagesForDomain(mail);
        assertEquals(mails + 2, got.length);
        // Mails arrive in call order: the suspension notice, then the resumption notice.
        assertEquals("域名暂停通知", got[mails].getSubject());
        assertEquals("域名恢复通知", got[mails + 1].getSubject());
    }

    // hard delete needs the remove permission and drops the rows with a points-detail line each
    @Test
    void hardDelete() throws Exception {
        long a = record(uid, 0, "hard1", null, 0);
        long b = record(uid, 0, "hard2", null, 0);
        // rec_user lacks the remove permission and gets code 403 in the JSON body.
        assertEquals(403, as(U, delete("/domain_name/record/" + a + "," + b), null).getIntValue("code"));
        assertEquals(200, as("admin", delete("/domain_name/record/" + a + "," + b), null).getIntValue("code"));
        // Only live rows are counted, so the check holds once neither id is left with deleted 0.
        assertEquals(0, count("SELECT COUNT(*) FROM y_dns_record WHERE id IN (?, ?) AND deleted = 0", a, b));
        // One type 4 points-detail line per removed id.
        assertEquals(2, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 4", uid));
    }

    // the sub-station list needs system:tenant:analysis and shows records of sub-stations only
    @Test
    void subStationRecords() throws Exception {
        record(uid, 0, "mainsite", null, 0);
        // Tenant 7 is a sub-station, tenant 0 the main site.
        record(uid, 7, "substation", null, 0);
        // rec_user lacks system:tenant:analysis and gets code 403.
        assertEquals(403, as(U, get("/domain_name/record/getsubstationlist"), null).getIntValue("code"));
        String rows = as("admin", get("/domain_name/record/getsubstationlist"), null).getJSONArray("rows").toString();
        assertTrue(rows.contains("substation"));
        assertFalse(rows.contains("mainsite"));
    }
}
