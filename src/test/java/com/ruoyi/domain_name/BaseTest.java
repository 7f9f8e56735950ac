/*
 * Base class for the integration tests: it runs one Spring Boot context on a random port and sets
 * each scheduled job's cron to "-", Spring's value for a disabled cron, so no job runs during a
 * test. Helpers seed rows through JdbcTemplate. MockMvc runs requests on the test's own thread, so
 * those rows and the request's own writes share the test transaction and are undone together on
 * rollback. call sends a request with HTTP Basic login and parses the JSON reply. lastMailTo and
 * stub read what the stub server recorded.
 */
package com.ruoyi.domain_name;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.mail.internet.MimeMessage;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;
import stubs.StubServer;

/**
 * 测试基类：先启动外部服务替身，再以完整的 Spring 上下文运行；每个测试在事务中执行并回滚
 * （一级缓存按语句，测试中用 jdbc 改的数据下一次请求即可见）。
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "job.detect-red-name.cron=-", "job.domain-expiration.cron=-",
        "job.domain-expiration-notice.cron=-", "job.violation-detection.cron=-",
        "mybatis-plus.configuration.local-cache-scope=statement", "logging.level.org.springframework.test=warn"})
@AutoConfigureMockMvc
@Transactional
public abstract class BaseTest {
    /** BCrypt of admin123, the password of every test user */
    protected static final String PASSWORD = "$2a$10$DyFwieaiWARvkLawclaG4uAq54fHYqBeCy0MwapNygLduZLzFul7K";

    static {
        // Runs once, when the class is initialised, so every subclass in the JVM shares one
        // running StubServer.
        StubServer.start();
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** Adds a user (password admin123, self-service role 2) and returns its id. */
    protected long user(String name, long points, int tenantId, String userType) {
        jdbc.update("INSERT INTO sys_user (user_name, nick_name, user_type, email, password, points, tenant_id, authentication_status, token)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 1, ?)", name, name, userType, name + "@example.com", PASSWORD, points, tenantId, "token-" + name);
        long id = jdbc.queryForObject("SELECT user_id FROM sys_user WHERE user_name = ?", Long.class, name);
        jdbc.update("INSERT INTO sys_user_role (user_id, role_id) VALUES (?, 2)", id);
        return id;
    }

    protected long points(long userId) {
        return jdbc.queryForObject("SELECT points FROM sys_user WHERE user_id = ?", Long.class, userId);
    }

    protected int count(String sql, Object... args) {
        // Returns the single integer of any one-row, one-column query, not only COUNT(*); the
        // tests also read status columns with it.
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /** Inserts a row and returns its id. */
    protected long insert(String sql, Object... args) {
        jdbc.update(sql, args);
        // LAST_INSERT_ID is per connection in MySQL, and the test transaction keeps jdbc on one
        // connection, so it names this insert. After a multi-row INSERT it gives the first row's
        // id.
        return jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
    }

    /** Runs a request as the given user (null = anonymous) and returns the JSON answer. */
    protected JSONObject call(MockHttpServletRequestBuilder request, String user) throws Exception {
        if (user != null) {
            // The password must be admin123 to match the PASSWORD hash that user() stores.
            request.with(httpBasic(user, "admin123"));
        }
        // The HTTP status is never checked; tests read the code field of the JSON instead. The
        // body is decoded as UTF-8 explicitly rather than by the response's default charset.
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(body);
    }

    /** Same, with a JSON body. */
    protected JSONObject call(MockHttpServletRequestBuilder request, String user, Object body) throws Exception {
        return call(request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body)), user);
    }

    /** The last mail GreenMail received for the address, or null. */
    protected MimeMessage lastMailTo(String email) {
        MimeMessage[] mails = StubServer.mail().getReceivedMessagesForDomain(email);
        // Takes the array's final element as the latest mail; returns null when none arrived.
        return mails.length == 0 ? null : mails[mails.length - 1];
    }

    /** What a stand-in holds, e.g. stub("api.cloudflare.com", "/_stub/records"). */
    protected JSONArray stub(String host, String path) throws Exception {
        // try-with-resources closes the stream. The whole body is read and parsed as a JSON array,
        // so a reply that is not an array fails to parse.
        try (InputStream in = new URL("https://" + host + path).openStream()) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
