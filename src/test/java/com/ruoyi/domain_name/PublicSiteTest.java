/*
 * Exercises the site's public endpoints through MockMvc. Each test seeds rows with insert, sends a
 * request via call (anonymously, or as admin for the settings reads) and checks fields of the JSON
 * answer. A request is aimed at a given host name by wrapping its builder with at, which is how
 * the sub-station cases make the server pick a tenant by sys_tenant.domain. The mail and SMS cases
 * read what reached the StubServer mailbox and the SMS stub's message list, and compare it with
 * the code kept in Redis under "send:" plus the recipient.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;

import javax.mail.internet.MimeMessage;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import stubs.StubServer;

/** 前台公共接口 */
class PublicSiteTest extends BaseTest {

    /**
     * Used to read the verification code stored under send:<recipient>, so the tests can compare
     * it with what was actually mailed or texted.
     */
    @Autowired
    private StringRedisTemplate redis;

    /** The request as if sent to the given host name. */
    private static MockHttpServletRequestBuilder at(String host, MockHttpServletRequestBuilder b) {
        // The post-processor changes only the server name of the mock request, so path, parameters
        // and user stay as built; a request without it keeps the MockMvc default host localhost,
        // which the tests treat as the main site.
        return b.with(r -> { r.setServerName(host); return r; });
    }

    /**
     * Registers a sub-station of user 1 on host sub.example.org and returns its generated id,
     * which callers use as tenant_id of their seeded rows; main-site rows use tenant 0.
     */
    private long subStation() {
        return insert("INSERT INTO sys_tenant (user_id, name, domain) VALUES (1, 'sub', 'sub.example.org')");
    }

    @Test
    void sellableDomainsAreShownToAnyone() throws Exception {
        insert("INSERT INTO y_domain_name (domain_name, type, status) VALUES ('example.com', 0, 0)");
        JSONObject answer = call(get("/web/home/getdomainname"), null);
        // Only element 0 is checked, so the assertion holds while the seeded domain comes first in
        // the returned list.
        assertEquals("example.com", answer.getJSONArray("data").getJSONObject(0).getString("domainName"));
    }

    // the front page shows the data of the tenant the host names; an unknown host is sent to the main site
    @Test
    void frontPageOfMainSiteAndSubStation() throws Exception {
        long t = subStation();
        insert("INSERT INTO y_site_info (name, tenant_id) VALUES ('主站', 0), ('分站', ?)", t);
        // Menus go in with sort 2 before sort 1, so finding 'first' at index 0 proves the list is
        // ordered by sort and not by insertion.
        insert("INSERT INTO y_home_menu (name, sort, tenant_id) VALUES ('second', 2, ?), ('first', 1, ?)", t, t);
        // status 1 marks a hidden link; only the status 0 row may come back in youlian_list.
        insert("INSERT INTO y_youlian (name, status, tenant_id) VALUES ('shown', 0, ?), ('hidden', 1, ?)", t, t);
        String url = "/domain_name/public/getsubstation";
        // Without a host override the request resolves to tenant 0, whose site info is 主站.
        assertEquals("主站", call(get(url), null).getJSONObject("data").getJSONObject("ySiteInfo").getString("name"));
        JSONObject sub = call(at("sub.example.org", get(url)), null).getJSONObject("data");
        // A known host gives status false; the unknown host below gives status true together with
        // the main site's domain_name to send the visitor to.
        assertFalse(sub.getBoolean("status"));
        assertEquals("分站", sub.getJSONObject("ySiteInfo").getString("name"));
        assertEquals("first", sub.getJSONArray("homeMenuList").getJSONObject(0).getString("name"));
        JSONArray links = sub.getJSONArray("youlian_list");
        assertEquals(1, links.size());
        assertEquals("shown", links.getJSONObject(0).getString("name"));
        JSONObject unknown = call(at("nowhere.example.org", get(url)), null).getJSONObject("data");
        assertTrue(unknown.getBoolean("status"));
        assertEquals("localhost", unknown.getString("domain_name"));
    }

    // login settings of the main site, of a sub-station, and an unknown host refused
    @Test
    void loginConfigPerHost() throws Exception {
        long t = subStation();
        // One appid per tenant, so the answer shows which tenant the host resolved to.
        insert("INSERT INTO y_aggregation_login (appid, tenant_id) VALUES ('main-app', 0), ('sub-app', ?)", t);
        String url = "/domain_name/public/getloginconfig";
        assertEquals("main-app", call(get(url), null).getJSONObject("data").getString("appid"));
        assertEquals("sub-app", call(at("sub.example.org", get(url)), null).getJSONObject("data").getString("appid"));
        // Unlike the front page, the login config gives no fallback to the main site for an
        // unknown host; it answers with an error msg.
        assertEquals("抱歉，该分站不存在!", call(at("nowhere.example.org", get(url)), null).getString("msg"));
    }

    // a label counts as taken only while a live record holds it
    @Test
    void labelTakenCheck() throws Exception {
        long d = insert("INSERT INTO y_domain_name (domain_name, type, status) VALUES ('example.com', 0, 0)");
        // deleted 1 puts a row in the recycle bin, and such a row must not block its label.
        insert("INSERT INTO y_dns_record (domain_name_id, name, deleted) VALUES (?, 'taken', 0), (?, 'binned', 1)", d, d);
        String url = "/web/home/getifithasbeenparsed?domainNameId=" + d + "&name=";
        assertTrue(call(get(url + "taken"), null).getBoolean("data"));
        assertFalse(call(get(url + "binned"), null).getBoolean("data"));
        // A label with no row at all is free as well.
        assertFalse(call(get(url + "free"), null).getBoolean("data"));
    }

    // registration and reset codes go out by mail (switchs 0) or by SMS (switchs 1); the code sent is the one kept in Redis
    @Test
    void verificationCodesByMailAndSms() throws Exception {
        // switchs 0 selects mail; the id is kept so the same config row can be switched to SMS
        // later in this test.
        long c = insert("INSERT INTO y_email_config (switchs, username, password, tenant_id) VALUES (0, 'noreply@example.com', 'x', 0)");
        String to = "visitor-a5@example.com";
        // The mailbox may already hold mail for this address from other tests, so counts and
        // indexes are taken relative to before.
        int before = StubServer.mail().getReceivedMessagesForDomain(to).length;
        assertEquals(200, call(post("/domain_name/public/sendmessage").param("email", to), null).getIntValue("code"));
        assertEquals(200, call(post("/domain_name/public/sendresetmessage").param("email", to), null).getIntValue("code"));
        MimeMessage[] mails = StubServer.mail().getReceivedMessagesForDomain(to);
        assertEquals(before + 2, mails.length);
        assertEquals("注册验证码", mails[before].getSubject());
        assertEquals("重置密码验证码", mails[before + 1].getSubject());
        // Both sends store under the same key send:<email>, so after the reset mail Redis holds
        // the reset code; that is why only the second mail is compared.
        assertTrue(mails[before + 1].getContent().toString().contains(redis.opsForValue().get("send:" + to)));

        // With switchs 1 and SMS credentials the same endpoint sends by SMS, and the phone
        // parameter takes the place of email.
        jdbc.update("UPDATE y_email_config SET switchs = 1, channel = 'c', sms_username = 'u', secret_key = 'k', signature = '站' WHERE id = ?", c);
        String phone = "13800001234";
        assertEquals(200, call(post("/domain_name/public/sendmessage").param("phone", phone), null).getIntValue("code"));
        // The SMS stub keeps every message it has received; the last one is the one this send
        // produced.
        JSONArray sms = stub("sms.52hyjs.com", "/_stub/messages");
        JSONObject last = sms.getJSONObject(sms.size() - 1);
        assertEquals(phone, last.getString("phone"));
        assertTrue(last.getString("content").contains(redis.opsForValue().get("send:" + phone)));
    }

    // each visitor's code is kept under the address it went to, so a later visitor's code does not replace it
    @Test
    void codesOfTwoVisitorsAreKeptApart() throws Exception {
        insert("INSERT INTO y_email_config (switchs, username, password, tenant_id) VALUES (0, 'noreply@example.com', 'x', 0)");
        String a = "visitor-a@example.com", b = "visitor-b@example.com";
        // Old codes for both addresses are removed first, so the lookups below cannot pass on a
        // value left by another test.
        redis.delete(List.of("send:" + a, "send:" + b));
        assertEquals(200, call(post("/domain_name/public/sendmessage").param("email", a), null).getIntValue("code"));
        // If codes shared one key, b's code would overwrite a's and the check on a's mail would
        // fail.
        assertEquals(200, call(post("/domain_name/public/sendresetmessage").param("email", b), null).getIntValue("code"));
        assertTrue(lastMailTo(a).getContent().toString().contains(redis.opsForValue().get("send:" + a)));
        assertTrue(lastMailTo(b).getContent().toString().contains(redis.opsForValue().get("send:" + b)));
    }

    // the withdrawal ratio is an error until configured; the group list holds only the main site's groups;
    // with several DNS notices the first is shown
    @Test
    void publicSettingsReads() throws Exception {
        // Until a y_withdrawal_ratio row exists for the site the endpoint answers with an error
        // msg instead of data.
        assertEquals("抱歉，未配置提现比例！", call(get("/domain_name/ratio/queryratio"), "admin").getString("msg"));
        insert("INSERT INTO y_withdrawal_ratio (ratio, edit_integral, tenant_id) VALUES (0.5, 3, 0)");
        assertEquals(3, call(get("/domain_name/ratio/queryratio"), "admin").getJSONObject("data").getIntValue("editIntegral"));
        // The tenant 5 group belongs to another site and must be filtered out of the main site's
        // list.
        insert("INSERT INTO y_user_group (name, tenant_id) VALUES ('main-group', 0), ('sub-group', 5)");
        String groups = call(get("/domain_name/group/getlist"), "admin").getJSONArray("data").toString();
        assertTrue(groups.contains("main-group"));
        assertFalse(groups.contains("sub-group"));
        // Two notices for tenant 0; the endpoint returns a single object, and it must be the first
        // one inserted.
        insert("INSERT INTO y_dns_notice (content, tenant_id) VALUES ('first', 0), ('second', 0)");
        assertEquals("first", call(get("/domain_name/dnsnotice/querydnsnotice"), "admin").getJSONObject("data").getString("content"));
    }
}
