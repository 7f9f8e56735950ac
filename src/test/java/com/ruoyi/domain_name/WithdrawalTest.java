/*
 * Checks point withdrawals: the debit when a request is made, the refund on refusal, the guard
 * against refusing twice, and the ratio and notice settings a user can read. Amounts follow from
 * the tenant's withdrawal ratio.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** 提现 */
class WithdrawalTest extends BaseTest {

    @Test
    void withdrawalDebitsAndRefusalRefunds() throws Exception {
        long u = user("wdraw", 100, 0, "00");
        // A ratio of 0.1 for tenant 0 turns 30 points into an amount of 3.00.
        insert("INSERT INTO y_withdrawal_ratio (ratio, tenant_id) VALUES (0.1, 0)");
        // 101 exceeds the balance of 100, so nothing is debited.
        assertEquals("抱歉，你积分不够!", call(post("/domain_name/withdrawal"), "wdraw", Map.of("points", 101)).getString("msg"));
        assertEquals(200, call(post("/domain_name/withdrawal"), "wdraw", Map.of("points", 30)).getIntValue("code"));
        assertEquals(70, points(u));
        long id = jdbc.queryForObject("SELECT id FROM y_withdrawal WHERE user_id = ?", Long.class, u);
        // amount is cast to text so the scale is checked as well: 30 × 0.1 must read "3.00".
        // Status 0 is the pending state.
        assertEquals(Map.of("points", 30, "amount", "3.00", "status", 0),
                jdbc.queryForMap("SELECT points, CAST(amount AS CHAR) amount, status FROM y_withdrawal WHERE id = ?", id));
        // Refusing gives back the 30 points, sets status 2 and stores the remark.
        assertEquals(200, call(post("/domain_name/withdrawal/refuse"), "admin", Map.of("id", id, "remark", "资料不符")).getIntValue("code"));
        assertEquals(100, points(u));
        assertEquals(Map.of("status", 2, "remark", "资料不符"), jdbc.queryForMap("SELECT status, remark FROM y_withdrawal WHERE id = ?", id));
        // A second refusal finds no pending request and refunds nothing, so the balance stays 100.
        assertEquals("抱歉，该提现申请不存在或已处理!", call(post("/domain_name/withdrawal/refuse"), "admin", Map.of("id", id)).getString("msg"));
        assertEquals(100, points(u));
    }

    @Test
    void withoutARatioNothingIsWithdrawn() throws Exception {
        long u = user("wnoratio", 100, 0, "00");
        // Without a ratio row, both the ratio query and a withdrawal are refused, and the points
        // stay at 100.
        assertEquals("抱歉，未配置提现比例！", call(get("/domain_name/ratio/queryratio"), "wnoratio").getString("msg"));
        assertEquals("抱歉，未配置提现比例！", call(post("/domain_name/withdrawal"), "wnoratio", Map.of("points", 10)).getString("msg"));
        assertEquals(100, points(u));
        // After the admin adds a ratio for tenant 0, the user's query returns its editIntegral of
        // 2.
        call(post("/domain_name/ratio"), "admin", Map.of("ratio", 0.5, "editIntegral", 2, "tenantId", 0));
        assertEquals(2, call(get("/domain_name/ratio/queryratio"), "wnoratio").getJSONObject("data").getIntValue("editIntegral"));
        insert("INSERT INTO y_withdrawal_notice_config (content, tenant_id) VALUES ('每月1日处理', 0)");
        assertEquals("每月1日处理", call(get("/domain_name/withdrawalnoticeconfig/getbyid"), "wnoratio").getJSONObject("data").getString("content"));
    }
}
