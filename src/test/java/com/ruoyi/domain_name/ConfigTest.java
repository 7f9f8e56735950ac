/*
 * Exercises the provider-key, domain-name, whitelist, site-configuration and real-name endpoints
 * through MockMvc. Each test seeds rows with the BaseTest helpers and then checks either the JSON
 * reply or the rows left behind. Calls run as admin, or as a user created in the test when tenant
 * or permission scoping matters.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;

/** 解析商密钥、域名、白名单；站点配置 */
class ConfigTest extends BaseTest {

    private static final String SECRET = "AKIDexample0123456789";

    @Test
    void keyListMasksSecrets() throws Exception {
        // Both secret columns get the same value, so one loop can check both masked fields against
        // it.
        insert("INSERT INTO y_key (tenant_id, type, secret_id, secret_ket) VALUES (0, 0, ?, ?)", SECRET, SECRET);
        JSONObject row = call(get("/domain_name/key/list"), "admin").getJSONArray("rows").getJSONObject(0);
        for (String field : List.of("secretId", "secretKet")) {
            String masked = row.getString(field);
            assertNotEquals(SECRET, masked);
            // The masked value must keep SECRET's length of 21 characters and contain at least one
            // '*'.
            assertTrue(masked.contains("*") && masked.length() == SECRET.length(), masked);
        }
    }

    @Test
    void keyDomainNamesListTheProvidersZones() throws Exception {
        // Provider types 0 through 5 are each tried, and every iteration adds another key row.
        // Each type's zone list must contain both names.
        for (int type = 0; type <= 5; type++) {
            insert("INSERT INTO y_key (tenant_id, type, secret_id, secret_ket) VALUES (0, ?, 'keyid', 'keysecret')", type);
            String names = call(get("/domain_name/key/getkeydomainname").param("type", "" + type), "admin").getJSONArray("data").toString();
            assertTrue(names.contains("\"example.com\"") && names.contains("\"example.net\""), type + ": " + names);
        }
    }

    @Test
    void oneClickImportInsertsNewNamesOnly() throws Exception {
        // example.com already exists, so the import must skip it rather than add a second row.
        insert("INSERT INTO y_domain_name (domain_name, type) VALUES ('example.com', 0)");
        List<Map<String, Object>> body = List.of(Map.of("domainName", "example.com", "recordId", 1, "type", 0),
                Map.of("domainName", "import-new.example", "recordId", 4711, "type", 0));
        assertEquals(200, call(post("/domain_name/key/oneclickimportdomainname"), "admin", body).getIntValue("code"));
        assertEquals(1, count("SELECT COUNT(*) FROM y_domain_name WHERE domain_name = 'example.com'"));
        // The imported recordId 4711 must end up as domain_id. Reading it as String makes the
        // check independent of whether the column is numeric or text.
        assertEquals("4711", jdbc.queryForObject("SELECT domain_id FROM y_domain_name WHERE domain_name = 'import-new.example'", String.class));
    }

    @Test
    void domainInfoSplitsUserGroups() throws Exception {
        // The comma-separated user_group_id "3,5" must come back split into the list ["3", "5"].
        long id = insert("INSERT INTO y_domain_name (domain_name, type, user_group_id) VALUES ('example.com', 0, '3,5')");
        JSONObject data = call(get("/domain_name/domain_name/" + id), "admin").getJSONObject("data");
        assertEquals(List.of("3", "5"), data.getJSONArray("userGroupIds").toJavaList(String.class));
    }

    @Test
    void whitelistInfoAddsUserName() throws Exception {
        long user = user("white_u", 0, 0, "00");
        // No domain row is inserted for domain_name_id 1; the check concerns only the user name
        // joined in from sys_user.
        long id = insert("INSERT INTO y_domain_name_whitelist (user_id, domain_name_id) VALUES (?, 1)", user);
        assertEquals("white_u", call(get("/domain_name/whitelist/" + id), "admin").getJSONObject("data").getString("userName"));
    }

    @Test
    void websiteConfigReturnsOwnTenantRows() throws Exception {
        long owner = user("site_u", 0, 6101, "33");
        // The tenant 6101 user gets the query permission only through role 6101, via this menu row
        // granting domain_name:website:query.
        long menu = insert("INSERT INTO sys_menu (menu_name, perms) VALUES ('站点配置', 'domain_name:website:query')");
        jdbc.update("INSERT INTO sys_role_menu (role_id, menu_id) VALUES (6101, ?)", menu);
        jdbc.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, 6101)", owner);
        insert("INSERT INTO y_site_info (name, tenant_id) VALUES ('mine', 6101)");
        // A second tenant's site row is present, so the siteinfo in the answer must be chosen by
        // tenant 6101.
        insert("INSERT INTO y_site_info (name, tenant_id) VALUES ('other', 6102)");
        insert("INSERT INTO y_prefix_config (prefix, ip, tenant_id) VALUES ('www,*', '9.9.9.9', 6101)");
        JSONObject data = call(get("/domain_name/website/websiteconfig"), "site_u").getJSONObject("data");
        assertEquals("mine", data.getJSONObject("siteinfo").getString("name"));
        assertEquals("www,*", data.getJSONObject("prefix").getString("prefix"));
    }

    @Test
    void realNamePageGivesUserAndConfig() throws Exception {
        user("real_u", 0, 0, "00");
        insert("INSERT INTO y_realname_config (open, appid, tenant_id) VALUES (0, 'app-1', 0)");
        // Only the tenant 0 row has open = 0, so the expected 0 shows that the config of the
        // user's own tenant 0 was chosen over tenant 6103's.
        insert("INSERT INTO y_realname_config (open, appid, tenant_id) VALUES (1, 'app-2', 6103)");
        JSONObject data = call(get("/domain_name/website/getrealname"), "real_u").getJSONObject("data");
        assertEquals("real_u", data.getJSONObject("user").getString("userName"));
        assertEquals(0, data.getJSONObject("realnameconfig").getIntValue("open"));
    }
}
