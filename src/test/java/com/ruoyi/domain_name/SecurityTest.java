/*
 * Checks access rules through the web layer. Permission-annotated endpoints refuse a user without
 * rights, anonymous calls get 401 except on open paths, and an identical order sent again within
 * the interval is refused. Most answers are read from the JSON code returned by call; one check
 * reads the raw HTTP status.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;

/** 权限、登录、防重复提交 */
class SecurityTest extends BaseTest {

    @Test
    void ssPermissionGuardsAnnotatedEndpoints() throws Exception {
        // perm_u has no permissions, so the key list is refused while the message list answers
        // 200. The admin call shows that the key endpoint itself works.
        user("perm_u", 0, 0, "00");
        assertEquals(403, call(get("/domain_name/key/list"), "perm_u").getIntValue("code"));
        assertEquals(200, call(get("/domain_name/msg/list"), "perm_u").getIntValue("code"));
        assertEquals(200, call(get("/domain_name/key/list"), "admin").getIntValue("code"));
    }

    @Test
    void siteConfigurationNeedsItsPermission() throws Exception {
        user("cfg_u", 0, 0, "00");
        // An aggregation-login row and a pending withdrawal (status 0) give the GET and the
        // withdrawal POSTs real ids to target.
        long login = insert("INSERT INTO y_aggregation_login (appkey, tenant_id) VALUES ('secret', 0)");
        long withdrawal = insert("INSERT INTO y_withdrawal (user_id, points, status) VALUES (1, 5, 0)");
        // Each config controller is tried with add, edit and delete. The name is passed as the
        // assertion message, so a failure shows which one let the call through.
        for (String config : List.of("aggregationlogin", "emailconfig", "homeconfig", "realnameconfig", "homenoticeconfig",
                "siteinfo", "withdrawalnoticeconfig", "prefixconfig", "months")) {
            assertEquals(403, call(post("/domain_name/" + config), "cfg_u", Map.of()).getIntValue("code"), config);
            assertEquals(403, call(put("/domain_name/" + config), "cfg_u", Map.of("id", 1)).getIntValue("code"), config);
            assertEquals(403, call(delete("/domain_name/" + config + "/1"), "cfg_u").getIntValue("code"), config);
        }
        for (String path : List.of("months/pointssync", "months/integraladjustment", "withdrawal/refuse")) {
            assertEquals(403, call(post("/domain_name/" + path), "cfg_u", Map.of("id", withdrawal)).getIntValue("code"), path);
        }
        // A 403 is expected even with an empty list body or no file.
        assertEquals(403, call(post("/domain_name/key/oneclickimportdomainname"), "cfg_u", List.of()).getIntValue("code"));
        assertEquals(403, call(multipart("/domain_name/violatekeyword/importData"), "cfg_u").getIntValue("code"));
        for (String path : List.of("aggregationlogin/" + login, "emailconfig/list", "realnameconfig/list", "website/websiteconfig")) {
            assertEquals(403, call(get("/domain_name/" + path), "cfg_u").getIntValue("code"), path);
        }
        // Here count reads the single status column. A value of 0 shows the refused
        // withdrawal/refuse call left the request pending.
        assertEquals(0, count("SELECT status FROM y_withdrawal WHERE id = ?", withdrawal));
        // The admin reads the same row, so the 403s above come from permissions and not from a
        // missing id.
        assertEquals(200, call(get("/domain_name/aggregationlogin/" + login), "admin").getIntValue("code"));
    }

    @Test
    void anonymousCallsAreRefusedOutsideOpenPaths() throws Exception {
        // With no credentials at all, the raw response status is checked instead of a JSON code.
        assertEquals(401, mvc.perform(get("/domain_name/msg/getthenumberofunread")).andReturn().getResponse().getStatus());
        // Wrong basic credentials also give code 401 in the JSON answer.
        assertEquals(401, call(get("/domain_name/domain_name/getlist").with(httpBasic("admin", "wrong")), null).getIntValue("code"));
        // The public and api paths answer anonymous calls with 200.
        assertEquals(200, call(get("/domain_name/public/getdomainnamelist"), null).getIntValue("code"));
        assertEquals(200, call(get("/domain_name/api/domain_name/typelist"), null).getIntValue("code"));
    }

    @Test
    void repeatedSubmitWithinIntervalIsRefused() throws Exception {
        long user = user("repeat_u", 0, 0, "00");
        long integral = insert("INSERT INTO y_integral (price, quantity) VALUES (10, 100)");
        // Seeds the points package and the tenant's pay config that the first order uses.
        insert("INSERT INTO y_pay_config (pid, url, appkey, tenant_id) VALUES ('1001', 'https://pay.example/', 'key', 0)");
        Map<String, Object> body = Map.of("id", integral, "type", "alipay");
        JSONObject first = call(post("/pay/order/integralorder"), "repeat_u", body);
        JSONObject second = call(post("/pay/order/integralorder"), "repeat_u", body);
        assertEquals(200, first.getIntValue("code"));
        // The second identical body gets this message, and only one order row exists for the user
        // afterwards.
        assertEquals("请求过于频繁", second.getString("msg"));
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_order WHERE user_id = ?", user));
    }
}
