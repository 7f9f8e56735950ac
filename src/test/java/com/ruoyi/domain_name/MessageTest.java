/*
 * Tests in-app messages, verification codes and the WebSocket push channel. Code tests send
 * through /message endpoints, then read the generated code from Redis and check that the mail
 * caught by GreenMail, or the SMS recorded by the stub server, contains it. The Redis key is
 * send:<address>, or send:authentication:<phone> for real-name SMS. WebSocket tests connect a real
 * client to the server on the random port, outside MockMvc, and observe sessions closing through
 * CountDownLatch callbacks.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.mail.internet.MimeMessage;
import javax.websocket.ClientEndpointConfig;
import javax.websocket.CloseReason;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;
import javax.websocket.WebSocketContainer;

import com.alibaba.fastjson2.JSONObject;
import com.ruoyi.domain_name.controller.YWebSocketController;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.data.redis.core.StringRedisTemplate;

/** 站内信、验证码与 WebSocket */
class MessageTest extends BaseTest {

    @Autowired
    private StringRedisTemplate redis;

    @LocalServerPort
    private int port;

    @Test
    void unreadCountDropsWhenAMessageIsRead() throws Exception {
        long user = user("msg_u", 0, 0, "00");
        // Two unread messages (status 0) and one read message (status 1) give the expected unread
        // count of 2.
        long id = insert("INSERT INTO y_msg (user_id, msg_title, type, status) VALUES (?, 't1', 1, 0)", user);
        insert("INSERT INTO y_msg (user_id, msg_title, type, status) VALUES (?, 't2', 1, 0)", user);
        insert("INSERT INTO y_msg (user_id, msg_title, type, status) VALUES (?, 't3', 1, 1)", user);
        assertEquals(2, call(get("/domain_name/msg/getthenumberofunread"), "msg_u").getIntValue("data"));
        assertEquals("t1", call(get("/domain_name/msg/" + id), "msg_u").getJSONObject("data").getString("msgTitle"));
        // Opening the message's detail marks it read: its status becomes 1 and the unread count
        // drops to 1.
        assertEquals(1, count("SELECT status FROM y_msg WHERE id = ?", id));
        assertEquals(1, call(get("/domain_name/msg/getthenumberofunread"), "msg_u").getIntValue("data"));
    }

    @Test
    void codeIsSentToLoggedInUserByMailOrSms() throws Exception {
        user("code_u", 0, 5201, "00");
        // Tenant 5201 has no y_email_config row yet, so the send is refused with code 500.
        assertEquals(500, call(post("/message/sendmessage"), "code_u", Map.of("email", "code_u@example.com")).getIntValue("code"));
        long cfg = insert("INSERT INTO y_email_config (tenant_id, switchs, username, password, channel, sms_username, secret_key, signature)"
                + " VALUES (5201, 0, 'noreply@example.com', 'secret', 'c1', 'smsuser', 'smskey', '测试')");
        // Both endpoints mail a code, each with its own subject. The code is read from
        // send:<email> right after each send, because both endpoints write the same key.
        for (String[] c : new String[][] {{"/message/sendmessage", "邮箱验证码"}, {"/message/usersendmessage", "身份验证码"}}) {
            assertEquals(200, call(post(c[0]), "code_u", Map.of("email", "code_u@example.com")).getIntValue("code"));
            MimeMessage mail = lastMailTo("code_u@example.com");
            assertEquals(c[1], mail.getSubject());
            assertTrue(mail.getContent().toString().contains(redis.opsForValue().get("send:code_u@example.com")));
        }
        // Setting switchs = 1 moves this tenant from mail to SMS. The phone number then receives a
        // text from the stub, carrying the code stored under send:<phone>.
        jdbc.update("UPDATE y_email_config SET switchs = 1 WHERE id = ?", cfg);
        assertEquals(200, call(post("/message/sendmessage"), "code_u", Map.of("phone", "13900005201")).getIntValue("code"));
        assertTrue(lastSmsTo("13900005201").getString("content").contains(redis.opsForValue().get("send:13900005201")));
    }

    @Test
    void mailCodesOfTwoUsersAreKeptApart() throws Exception {
        user("code_a", 0, 5203, "00");
        user("code_b", 0, 5204, "00");
        // Each user's tenant has its own mail config; a single INSERT adds both rows.
        insert("INSERT INTO y_email_config (tenant_id, switchs, username, password) VALUES (5203, 0, 'a@mail.example', 'x'), (5204, 0, 'b@mail.example', 'y')");
        List<String> to = List.of("code_a@example.com", "code_b@example.com");
        // Old keys are cleared, so each value read below must have been written by this test's two
        // sends.
        redis.delete(List.of("send:" + to.get(0), "send:" + to.get(1)));
        assertEquals(200, call(post("/message/sendmessage"), "code_a", Map.of("email", to.get(0))).getIntValue("code"));
        assertEquals(200, call(post("/message/usersendmessage"), "code_b", Map.of("email", to.get(1))).getIntValue("code"));
        // Each mailbox must hold its own code; a shared or overwritten key would leave one mail
        // without a matching value.
        for (String email : to) {
            assertTrue(lastMailTo(email).getContent().toString().contains(redis.opsForValue().get("send:" + email)));
        }
    }

    @Test
    void realNameSmsReachesGateway() throws Exception {
        user("sms_u", 0, 0, "00");
        // Without a y_sms_config row, the real-name SMS is refused with 500.
        assertEquals(500, call(post("/message/smsmessage"), "sms_u", Map.of("phone", "13700005202")).getIntValue("code"));
        insert("INSERT INTO y_sms_config (channel, sms_username, secret_key, signature) VALUES ('c1', 'smsuser', 'smskey', '实名')");
        assertEquals(200, call(post("/message/smsmessage"), "sms_u", Map.of("phone", "13700005202")).getIntValue("code"));
        JSONObject sms = lastSmsTo("13700005202");
        // The gateway must receive the sms_username taken from y_sms_config.
        assertEquals("smsuser", sms.getString("username"));
        assertTrue(sms.getString("content").contains(redis.opsForValue().get("send:authentication:13700005202")));
    }

    @Test
    void smsCodesOfTwoPhonesAreKeptApart() throws Exception {
        user("code2_u", 0, 5203, "00");
        insert("INSERT INTO y_email_config (tenant_id, switchs, channel, sms_username, secret_key, signature) VALUES (5203, 1, 'c1', 'smsuser', 'smskey', '测试')");
        insert("INSERT INTO y_sms_config (channel, sms_username, secret_key, signature) VALUES ('c1', 'smsuser', 'smskey', '实名')");
        // Two phones per endpoint. All four codes are sent before any is checked, so a send that
        // overwrites another phone's key, or a text sent to the wrong phone, fails the second
        // loop.
        String[][] sent = {{"/message/sendmessage", "send:", "13900005203"}, {"/message/sendmessage", "send:", "13900005204"},
                {"/message/smsmessage", "send:authentication:", "13700005203"}, {"/message/smsmessage", "send:authentication:", "13700005204"}};
        for (String[] s : sent) {
            assertEquals(200, call(post(s[0]), "code2_u", Map.of("phone", s[2])).getIntValue("code"));
        }
        for (String[] s : sent) {
            // The code must sit between the full-width colon and comma, so a value that only
            // appears inside a longer run of digits does not pass.
            assertTrue(lastSmsTo(s[2]).getString("content").contains("：" + redis.opsForValue().get(s[1] + s[2]) + "，"), s[2]);
        }
    }

    @Test
    void secondConnectionOfSameUserClosesFirst() throws Exception {
        WebSocketContainer container = ContainerProvider.getWebSocketContainer();
        // Both clients use user id 4242 in the path, so the server sees the same user connect
        // twice.
        URI uri = URI.create("ws://localhost:" + port + "/domain_name/websocket/4242");
        CountDownLatch closed = new CountDownLatch(1);
        container.connectToServer(new Endpoint() {
            public void onOpen(Session s, EndpointConfig c) { }
            public void onClose(Session s, CloseReason r) { closed.countDown(); }
        }, ClientEndpointConfig.Builder.create().build(), uri);
        Session second = container.connectToServer(new Endpoint() {
            public void onOpen(Session s, EndpointConfig c) { }
        }, ClientEndpointConfig.Builder.create().build(), uri);
        // The first client's close callback must fire within 5 seconds of the second connection
        // opening.
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        // Only the older session is closed; the newer one stays open until the test closes it.
        assertTrue(second.isOpen());
        second.close();
    }

    @Test
    void pushToAUserWhoDisconnectedIsDropped() throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        Session client = ContainerProvider.getWebSocketContainer().connectToServer(new Endpoint() {
            public void onOpen(Session s, EndpointConfig c) { }
            public void onClose(Session s, CloseReason r) { closed.countDown(); }
        }, ClientEndpointConfig.Builder.create().build(), URI.create("ws://localhost:" + port + "/domain_name/websocket/4343"));
        // The client closes its own session and waits for the close handshake before the push.
        client.close();
        assertTrue(closed.await(5, TimeUnit.SECONDS));
        Thread.sleep(500); // the server runs its @OnClose just after answering the close
        // Pushing to user 4343, whose session has gone, must not throw.
        assertDoesNotThrow(() -> YWebSocketController.sendMessageByUser(4343, "after close"));
    }

    /**
     * Scans every SMS the stub recorded and keeps the last one in the list for the phone. It
     * returns null when none matches, which makes the caller's getString throw.
     */
    private JSONObject lastSmsTo(String phone) throws Exception {
        JSONObject last = null;
        for (Object o : stub("sms.52hyjs.com", "/_stub/messages")) {
            if (phone.equals(((JSONObject) o).getString("phone"))) {
                last = (JSONObject) o;
            }
        }
        return last;
    }
}
