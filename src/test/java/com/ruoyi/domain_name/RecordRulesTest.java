/*
 * Checks the rules the record endpoints enforce around a provider call: name and prefix checks,
 * points and whitelist charging, the edit fee, the real-name and user-group gates, IP location
 * checks and the mapping of stored record ids. It builds on RecordFixture, whose setup gives
 * rec_user 1000 points and forbids the prefixes www and *, and whose domain() adds a 30-day plan
 * costing 10 points. A refusal is proven twice: by the response message or code, and by the
 * provider stub's records and the user's points staying unchanged.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;

import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/** 解析记录的规则：名称与前缀、积分与白名单、修改费用、实名、用户组、IP 检测、记录ID加密 */
class RecordRulesTest extends RecordFixture {

    /**
     * Reads the record's full detail as the given user, changes only value and sends it back with
     * PUT, so every other field the service needs comes from the stored row.
     */
    private JSONObject edit(String user, String name, String value) throws Exception {
        JSONObject body = detail(user, name);
        body.put("value", value);
        return as(user, put("/domain_name/record"), body);
    }

    // a taken name, a forbidden prefix (any case) and, with "*" listed, a name holding * are refused before any provider call
    @Test
    void nameRules() throws Exception {
        long[] dm = domain(0, "example.com", uid);
        String name = label("dup");
        assertEquals(200, add(U, dm, name, "1.1.1.1").getIntValue("code"));
        // Number of records at the provider after the one successful add; the three refusals below
        // must leave it unchanged.
        int held = stub(HOSTS[0], "/_stub/records").size();
        assertEquals("抱歉，该" + name + "域名已被注册!", add(U, dm, name, "1.1.1.2").getString("msg"));
        assertEquals("抱歉，无法注册该前缀!", add(U, dm, "WWW", "1.1.1.1").getString("msg"));
        // Refused because the fixture's prefix list includes *.
        assertEquals("抱歉，无法注册带有通配符 '*' 的前缀!", add(U, dm, "*.x" + name, "1.1.1.1").getString("msg"));
        assertEquals(held, stub(HOSTS[0], "/_stub/records").size());
        // Only the first add was charged: 1000 - 10 = 990.
        assertEquals(990, points(uid));
    }

    // too few points refuses; a whitelisted user adds and renews free; an edit costs edit_integral except for user type 11
    @Test
    void chargingRules() throws Exception {
        // 5 points is less than the plan price of 10, so the first add is refused.
        long poor = user("rec_poor", 5, 0, "00");
        long[] dm = domain(0, "example.com", poor);
        assertEquals("抱歉，你积分不够!", add("rec_poor", dm, label("poor"), "1.1.1.1").getString("msg"));
        // Whitelisting the user on this domain makes both the add and the renewal below free.
        insert("INSERT INTO y_domain_name_whitelist (user_id, domain_name_id) VALUES (?, ?)", poor, dm[0]);
        String free = label("free");
        assertEquals(200, add("rec_poor", dm, free, "1.1.1.1").getIntValue("code"));
        assertNotNull(at(0, free));
        JSONObject body = detail("rec_poor", free);
        body.put("monthsId", dm[1]);
        assertEquals(200, as("rec_poor", post("/domain_name/record/renew"), body).getIntValue("code"));
        // 30 days from the add plus 30 from the renewal leaves 60 days to expiry, while the
        // balance stays at 5.
        assertEquals(60, count("SELECT DATEDIFF(expire_date, NOW()) FROM y_dns_record WHERE name = ?", free));
        assertEquals(5, points(poor));

        // edit_integral 3 is the fee charged per edit.
        insert("INSERT INTO y_withdrawal_ratio (ratio, edit_integral, tenant_id) VALUES (1, 3, 0)");
        long boss = user("rec_boss", 100, 0, "11");
        long[] other = domain(0, "example.net", uid, boss);
        String mine = label("fee");
        // label appends a unique suffix, so both calls with 'fee' give different names.
        String bosses = label("fee");
        add(U, other, mine, "1.1.1.1");
        add("rec_boss", other, bosses, "1.1.1.1");
        assertEquals(200, edit(U, mine, "2.2.2.2").getIntValue("code"));
        assertEquals(200, edit("rec_boss", bosses, "2.2.2.2").getIntValue("code"));
        // rec_user pays 10 for the add and 3 for the edit: 1000 - 10 - 3 = 987.
        assertEquals(1000 - 10 - 3, points(uid));
        // rec_boss, of user type 11, pays for the add but not for the edit: 100 - 10 = 90.
        assertEquals(100 - 10, points(boss));
    }

    // with real-name checking open on the main site, an unverified user gets code 100 on add and on edit, and nothing
    // reaches the provider; a sub-station's own real-name row does not change that
    @Test
    void realNameGate() throws Exception {
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (1, 0)");
        long[] dm = domain(0, "example.com", uid);
        String name = label("rn");
        // Added before real-name checking is configured, so it succeeds and gives the edit below a
        // record to work on.
        add(U, dm, name, "1.1.1.1");
        // open 0 on tenant 0 is the setting under which the main site checks real names; the
        // tenant 5 row must have no effect on this user.
        insert("INSERT INTO y_realname_config (open, tenant_id) VALUES (0, 0), (1, 5)");
        jdbc.update("UPDATE sys_user SET authentication_status = 0 WHERE user_id = ?", uid);
        String refused = label("rn");
        assertEquals(100, add(U, dm, refused, "1.1.1.1").getIntValue("code"));
        assertNull(at(0, refused));
        assertEquals(100, edit(U, name, "2.2.2.2").getIntValue("code"));
        // The provider still holds the old value, so the refused edit stopped before any provider
        // call.
        assertEquals("1.1.1.1", at(0, name).getString("value"));
        assertEquals(990, points(uid));
    }

    // the same refusal of an edit that costs points takes no points (this case commits, so it removes its rows)
    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void realNameRefusalOfAPaidEditKeepsThePoints() throws Exception {
        // The rows are committed, since the test runs outside a transaction, and are removed by
        // hand in the finally block.
        jdbc.update("INSERT INTO y_withdrawal_ratio (ratio, edit_integral, tenant_id) VALUES (1, 3, 0)");
        jdbc.update("INSERT INTO y_realname_config (open, tenant_id) VALUES (0, 0)");
        jdbc.update("INSERT INTO y_domain_name (domain_name, type, status) VALUES ('example.com', 0, 0)");
        String name = label("rnfee");
        // The record row is written directly, taking the newest domain id with MAX(id), so no
        // provider is called and no points are spent before the edit.
        jdbc.update("INSERT INTO y_dns_record (user_id, domain_name_id, factory, main_domain, name, type, value)"
                + " SELECT ?, MAX(id), 0, 'example.com', ?, 'A', '1.1.1.1' FROM y_domain_name", uid, name);
        jdbc.update("UPDATE sys_user SET authentication_status = 0 WHERE user_id = ?", uid);
        try {
            assertEquals(100, edit(U, name, "2.2.2.2").getIntValue("code"));
            // The edit would cost 3 points; the balance is still the fixture's 1000.
            assertEquals(1000, points(uid));
        } finally {
            // Cleanup by user id first, then the settings rows by tenant 0; y_prefix_config is
            // included because the fixture's prefix row was committed too in this case.
            for (String table : List.of("y_points_details", "y_dns_record", "sys_user_role", "sys_user")) {
                jdbc.update("DELETE FROM " + table + " WHERE user_id = ?", uid);
            }
            for (String table : List.of("y_withdrawal_ratio", "y_realname_config", "y_prefix_config", "y_domain_name")) {
                jdbc.update("DELETE FROM " + table + " WHERE tenant_id = 0");
            }
        }
    }

    // a domain limited to a user group refuses outsiders; membership of a child group of it is enough
    @Test
    void userGroupRequired() throws Exception {
        long[] dm = domain(0, "example.com", uid);
        long g = insert("INSERT INTO y_user_group (name) VALUES ('vip')");
        jdbc.update("UPDATE y_domain_name SET user_group_id = ? WHERE id = ?", "" + g, dm[0]);
        assertEquals("您尚未获得当前域名用户组的使用权限", add(U, dm, label("grp"), "1.1.1.1").getString("msg"));
        // The user joins only the child group and never g itself, so the successful add proves
        // membership of a child group of g is enough.
        long child = insert("INSERT INTO y_user_group (name, parent_id) VALUES ('vip-child', ?)", g);
        insert("INSERT INTO y_user_usergroup (user_id, user_group_id) VALUES (?, ?)", uid, child);
        String name = label("grp");
        assertEquals(200, add(U, dm, name, "1.1.1.1").getIntValue("code"));
        assertNotNull(at(0, name));
    }

    // a domain that names no user group is open to every user
    @Test
    void domainWithoutUserGroupIsOpen() throws Exception {
        long[] dm = domain(0, "example.com");
        // Clears the group domain() attached, leaving the domain with no user group at all.
        jdbc.update("UPDATE y_domain_name SET user_group_id = NULL WHERE id = ?", dm[0]);
        String name = label("open");
        assertEquals(200, add(U, dm, name, "1.1.1.1").getIntValue("code"));
        assertNotNull(at(0, name));
    }

    // with IP checking on, an address located in a forbidden region (8.8.8.8, 北京) is refused on add and on edit; 1.1.1.1 passes
    @Test
    void ipLocationCheck() throws Exception {
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (1, 0)");
        long[] dm = domain(0, "example.com", uid);
        // examine_status 1 turns IP checking on for this domain.
        jdbc.update("UPDATE y_domain_name SET examine_status = 1 WHERE id = ?", dm[0]);
        insert("INSERT INTO y_ipdetection_config (url, app_key, forbidden_area, tenant_id) VALUES ('http://whois.pconline.com.cn/ipJson.jsp', 'k', '北京', 0)");
        String refused = label("ip");
        assertTrue(add(U, dm, refused, "8.8.8.8").getString("msg").contains("北京"));
        assertNull(at(0, refused));
        String name = label("ip");
        assertEquals(200, add(U, dm, name, "1.1.1.1").getIntValue("code"));
        assertTrue(edit(U, name, "8.8.8.8").getString("msg").contains("北京"));
        // The refused edit leaves the provider's value at 1.1.1.1.
        assertEquals("1.1.1.1", at(0, name).getString("value"));
    }

    // the stored record id is not the provider's id, yet edit and delete through the service reach that provider record
    @Test
    void recordIdRoundTrip() throws Exception {
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (1, 0)");
        for (int t = 0; t < 6; t++) {
            // Runs once for each of the six provider types, alternating the zone by even and odd
            // type.
            long[] dm = domain(t, t % 2 == 0 ? "example.net" : "example.com", uid);
            String name = label("enc");
            add(U, dm, name, "1.1.1.1");
            String id = at(t, name).getString("id");
            // The stored record_id differs from the provider's id, so the edit and delete below
            // succeed only if the service maps it back.
            assertNotEquals(id, row(name).get("record_id"));
            assertEquals(200, edit(U, name, "3.3.3.3").getIntValue("code"), "provider " + t);
            // The edit is made in place: the provider keeps the same record id.
            assertEquals(id, at(t, name).getString("id"));
            assertEquals("3.3.3.3", at(t, name).getString("value"), "provider " + t);
            assertEquals(200, as(U, post("/domain_name/record/delete"), detail(U, name)).getIntValue("code"));
            assertNull(at(t, name), "provider " + t);
        }
    }
}
