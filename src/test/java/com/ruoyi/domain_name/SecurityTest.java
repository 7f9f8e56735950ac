package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;

/** 权限、登录、防重复提交 */
class SecurityTest extends BaseTest {

    @Test
    void ssPermissionGuardsAnnotatedEndpoints() throws Exception {
        user("perm_u", 0, 0, "00");
        assertEquals(403, call(get("/domain_name/key/list"), "perm_u").getIntValue("code"));
        assertEquals(200, call(get("/domain_name/msg/list"), "perm_u").getIntValue("code"));
        assertEquals(200, call(get("/domain_name/key/list"), "admin").getIntValue("code"));
    }

    @Test
    void anonymousCallsAreRefusedOutsideOpenPaths() throws Exception {
        assertEquals(401, mvc.perform(get("/domain_name/msg/getthenumberofunread")).andReturn().getResponse().getStatus());
        assertEquals(401, call(get("/domain_name/domain_name/getlist").with(httpBasic("admin", "wrong")), null).getIntValue("code"));
        assertEquals(200, call(get("/domain_name/public/getdomainnamelist"), null).getIntValue("code"));
        assertEquals(200, call(get("/domain_name/api/domain_name/typelist"), null).getIntValue("code"));
    }

    @Test
    void repeatedSubmitWithinIntervalIsRefused() throws Exception {
        long user = user("repeat_u", 0, 0, "00");
        long integral = insert("INSERT INTO y_integral (price, quantity) VALUES (10, 100)");
        insert("INSERT INTO y_pay_config (pid, url, appkey, tenant_id) VALUES ('1001', 'https://pay.example/', 'key', 0)");
        Map<String, Object> body = Map.of("id", integral, "type", "alipay");
        JSONObject first = call(post("/pay/order/integralorder"), "repeat_u", body);
        JSONObject second = call(post("/pay/order/integralorder"), "repeat_u", body);
        assertEquals(200, first.getIntValue("code"));
        assertEquals("请求过于频繁", second.getString("msg"));
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_order WHERE user_id = ?", user));
    }
}
