package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson2.JSONObject;
import org.junit.jupiter.api.Test;

/** A. 前台公共接口 */
class PublicSiteTest extends BaseTest {

    @Test
    void sellableDomainsAreShownToAnyone() throws Exception {
        insert("INSERT INTO y_domain_name (domain_name, type, status) VALUES ('example.com', 0, 0)");
        JSONObject answer = call(get("/web/home/getdomainname"), null);
        assertEquals("example.com", answer.getJSONArray("data").getJSONObject(0).getString("domainName"));
    }
}
