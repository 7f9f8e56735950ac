/*
 * Tests points accounts, points orders and their payment, order and detail listings, and price
 * plans copied to sub-station tenants. Payment covers buying a package, gateway notifications and
 * polling the gateway for an order's state. Most tests run in BaseTest's rolled-back transaction
 * and call endpoints through MockMvc. concurrentSuccessNotificationsCreditOnce instead commits
 * real rows and calls IYPayOrderService directly from two threads, so it deletes what it created.
 * Crediting is checked through sys_user.points, y_points_details and y_msg rows.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.ruoyi.domain_name.service.IYPayOrderService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;
import stubs.PaidGateway;

/** 积分、订单、支付、价格方案 */
class PayTest extends BaseTest {
    @Autowired
    private IYPayOrderService payOrderService;
    @Autowired
    private PlatformTransactionManager txManager;

    private void payConfig() {
        // Pay config for tenant 0: its url is the base of the pay link, and pid 1001 must appear
        // in that link.
        insert("INSERT INTO y_pay_config (url, pid, appkey, tenant_id) VALUES ('https://pay.example/', '1001', 'paykey', 0)");
    }

    private long order(long userId, String no) {
        // An unpaid order (order_status 0) for 100 points at 9.90.
        return insert("INSERT INTO y_points_order (user_id, order_no, payment, points, order_status) VALUES (?, ?, 9.90, 100, 0)", userId, no);
    }

    private List<Long> ids(JSONArray rows) {
        // Row ids from a list reply, kept in reply order for exact list comparisons.
        return rows.stream().map(o -> ((JSONObject) o).getLong("id")).collect(Collectors.toList());
    }

    @Test
    void pointsSummary() throws Exception {
        // The user has 70 points; one DNS record and one type-0 detail worth '30' feed dnsCount
        // and bonusPoints.
        long u = user("paysum", 70, 0, "00");
        insert("INSERT INTO y_dns_record (user_id, name) VALUES (?, 'a')", u);
        insert("INSERT INTO y_points_details (user_id, integral, type) VALUES (?, '30', 0)", u);
        JSONObject data = call(get("/pay/order/getintegralinformation"), "paysum").getJSONObject("data");
        // The reply's data must hold exactly these four keys, and residualIntegral equals the
        // user's points column.
        assertEquals(Map.of("userName", "paysum", "dnsCount", 1, "residualIntegral", 70, "bonusPoints", 30), data);
    }

    @Test
    void buyingPointsMakesAnOrderAndAPayLink() throws Exception {
        long u = user("paybuy", 0, 0, "00");
        long pack = insert("INSERT INTO y_integral (price, quantity) VALUES (9.90, 100)");
        payConfig();
        // The package id and payment type go in the JSON body; the reply's order field holds the
        // new order number.
        JSONObject answer = call(post("/pay/order/integralorder"), "paybuy", Map.of("id", pack, "type", "alipay"));
        String no = answer.getString("order");
        // Expected value types must match what the driver returns, hence 100L for points and
        // payment read through CAST as the string 9.90.
        assertEquals(Map.of("user_id", u, "integral_id", pack, "points", 100L, "payment_type", "alipay", "order_status", 0, "payment", "9.90"),
                jdbc.queryForMap("SELECT user_id, integral_id, points, payment_type, order_status, CAST(payment AS CHAR) payment FROM y_points_order WHERE order_no = ?", no));
        String link = answer.getString("qrCode");
        // The link must target submit.php under the configured url and carry both the order number
        // and pid.
        assertTrue(link.startsWith("https://pay.example/submit.php?") && link.contains("out_trade_no=" + no) && link.contains("pid=1001"), link);
    }

    @Test
    void paymentCallbackCreditsPointsOnce() throws Exception {
        long u = user("paycb", 5, 0, "00");
        long id = order(u, "CB1");
        String paid = "/pay/order/codepaymentcallback?out_trade_no=CB1&type=wxpay&trade_no=GW77&trade_status=";
        // A non-success trade_status must credit nothing. The callback is called anonymously and
        // its reply is not read.
        mvc.perform(get(paid + "WAIT_BUYER_PAY"));
        assertEquals(5, points(u));
        // The same success notification is sent twice. After each one, points must stay at 5 + 100
        // = 105, with one detail row and one type-2 message, so a repeat changes nothing.
        for (int i = 0; i < 2; i++) {
            mvc.perform(get(paid + "TRADE_SUCCESS"));
            assertEquals(105, points(u));
            // The trade number GW77 and the type wxpay come from the notification's query
            // parameters.
            assertEquals(Map.of("order_status", 1, "transaction_id", "GW77", "payment_type", "wxpay"),
                    jdbc.queryForMap("SELECT order_status, transaction_id, payment_type FROM y_points_order WHERE id = ?", id));
            assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND type = 0 AND integral = '100'", u));
            assertEquals(1, count("SELECT COUNT(*) FROM y_msg WHERE user_id = ? AND type = 2", u));
        }
    }

    // two success notifications at once: both read the unpaid order while the test holds its row, then go on together;
    // the points are credited once (this case commits, so it removes its rows)
    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    void concurrentSuccessNotificationsCreditOnce() throws Exception {
        // No test transaction is active here, so the user and order rows commit and the service's
        // own transactions on the pool threads can see them.
        long u = user("payrace", 5, 0, "00");
        jdbc.update("INSERT INTO y_points_order (user_id, order_no, payment, points, order_status) VALUES (?, 'RACE1', 9.90, 100, 0)", u);
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<?>> calls = new ArrayList<>();
        try {
            new TransactionTemplate(txManager).executeWithoutResult(tx -> {
                // Holds the order row's lock inside the test's own transaction; both callbacks are
                // started while the lock is held.
                jdbc.queryForList("SELECT id FROM y_points_order WHERE order_no = 'RACE1' FOR UPDATE");
                for (int i = 0; i < 2; i++) {
                    calls.add(pool.submit(() -> payOrderService.codePaymentCallback("RACE1", "TRADE_SUCCESS", "wxpay", "GW9")));
                }
                // Waits until InnoDB shows two transactions in LOCK WAIT, polling every 50 ms for
                // at most 200 rounds (10 seconds). Leaving the template then commits and releases
                // the lock, so both callbacks proceed together.
                for (int i = 0; i < 200 && count("SELECT COUNT(*) FROM information_schema.INNODB_TRX WHERE trx_state = 'LOCK WAIT'") < 2; i++) {
                    LockSupport.parkNanos(50_000_000);
                }
            });
            for (Future<?> call : calls) {
                // Waits for both callbacks; get rethrows any exception from a callback, wrapped in
                // ExecutionException.
                call.get();
            }
            // 5 + 100 credited once; a double credit would give 205.
            assertEquals(105, points(u));
        } finally {
            pool.shutdown();
            // Runs even when an assertion fails. It deletes by user_id, dependent tables first and
            // sys_user last.
            for (String table : List.of("y_msg", "y_points_details", "y_points_order", "sys_user_role", "sys_user")) {
                jdbc.update("DELETE FROM " + table + " WHERE user_id = ?", u);
            }
        }
    }

    @Test
    void pollingTheGatewayLeavesAnUnpaidOrderUnpaid() throws Exception {
        long u = user("paypoll", 5, 0, "00");
        payConfig();
        long id = order(u, "PO1");
        // The order is fetched by its order number; the returned id must match the seeded row.
        JSONObject data = call(get("/domain_name/order/getordernodata?order=PO1"), "paypoll").getJSONObject("data");
        assertEquals(id, data.getLongValue("id"));
        // After the poll the order is still unpaid and the user's 5 points are untouched.
        assertEquals(0, count("SELECT order_status FROM y_points_order WHERE id = ?", id));
        assertEquals(5, points(u));
    }

    @Test
    void pollingAPaidOrderStoresTheGatewayTradeNo() throws Exception {
        long u = user("paypaid", 5, 0, "00");
        payConfig();
        long id = order(u, "PP1");
        // PaidGateway reports PP1 as paid with trade number GW88 only while the given block runs,
        // so the poll must happen inside it.
        PaidGateway.whilePaid("PP1", "GW88", () -> assertDoesNotThrow(() -> call(get("/domain_name/order/getordernodata?order=PP1"), "paypaid")));
        // The poll itself must mark the order paid, store GW88 and credit 100 points, taking the
        // user from 5 to 105.
        assertEquals(Map.of("order_status", 1, "transaction_id", "GW88"),
                jdbc.queryForMap("SELECT order_status, transaction_id FROM y_points_order WHERE id = ?", id));
        assertEquals(105, points(u));
    }

    @Test
    void listsShowOnlyOwnOrdersAndDetails() throws Exception {
        long u = user("paylist", 0, 0, "00");
        long other = user("paylist2", 0, 0, "00");
        long mine = order(u, "L1");
        order(other, "L2");
        // Each list is checked against one other user's row or one deleted row: only own orders,
        // only own details, and only packages not marked deleted.
        assertEquals(List.of(mine), ids(call(get("/domain_name/order/list"), "paylist").getJSONArray("rows")));
        long detail = insert("INSERT INTO y_points_details (user_id, integral, type) VALUES (?, '1', 1)", u);
        insert("INSERT INTO y_points_details (user_id, integral, type) VALUES (?, '1', 1)", other);
        assertEquals(List.of(detail), ids(call(get("/domain_name/Integraldetails/list"), "paylist").getJSONArray("rows")));
        long live = insert("INSERT INTO y_integral (price, quantity) VALUES (1, 10)");
        insert("INSERT INTO y_integral (price, quantity, deleted) VALUES (2, 20, 1)");
        assertEquals(List.of(live), ids(call(get("/domain_name/integral/getintegrallist"), "paylist").getJSONArray("data")));
    }

    @Test
    void pricePlansAreCopiedToSubStations() throws Exception {
        long o1 = user("payown1", 0, 0, "33");
        long o2 = user("payown2", 0, 0, "33");
        // Two tenants, each owned by a type-33 user who must receive the notices.
        long t1 = insert("INSERT INTO sys_tenant (user_id, name) VALUES (?, 's1')", o1);
        long t2 = insert("INSERT INTO sys_tenant (user_id, name) VALUES (?, 's2')", o2);
        long p = insert("INSERT INTO y_points_months (domain_name_id, days, sold_points, lowest_points) VALUES (1, 30, 10, 4)");
        // t1 already has a copy of plan p with days 1; t2 has none.
        insert("INSERT INTO y_points_months (parent_id, domain_name_id, days, tenant_id) VALUES (?, 1, 1, ?)", p, t1);
        Map<String, Object> plan = Map.of("id", p, "domainNameId", 1, "days", 30, "soldPoints", 10, "lowestPoints", 4);
        // After the sync, exactly one live copy (deleted = 0) per tenant must carry the master's
        // 30 days and 10 points. t1's old copy may be updated or replaced, and t2's copy must be
        // created.
        assertEquals(200, call(post("/domain_name/months/pointssync"), "admin", plan).getIntValue("code"));
        String copies = "SELECT tenant_id, days, sold_points FROM y_points_months WHERE parent_id = ? AND deleted = 0 ORDER BY tenant_id";
        assertEquals(List.of(List.of(t1, 30L, 10L), List.of(t2, 30L, 10L)), rows(copies, p));
        // Each owner must get one type-5 message for the sync.
        assertEquals(2, count("SELECT COUNT(*) FROM y_msg WHERE type = 5 AND user_id IN (?, ?)", o1, o2));
        Map<String, Object> adjusted = Map.of("id", p, "days", 60, "soldPoints", 20, "lowestPoints", 8);
        // The adjustment must push 60 days and 20 points to both copies and send each owner a
        // type-4 message.
        assertEquals(200, call(post("/domain_name/months/integraladjustment"), "admin", adjusted).getIntValue("code"));
        assertEquals(List.of(List.of(t1, 60L, 20L), List.of(t2, 60L, 20L)), rows(copies, p));
        assertEquals(2, count("SELECT COUNT(*) FROM y_msg WHERE type = 4 AND user_id IN (?, ?)", o1, o2));
    }

    private List<List<Long>> rows(String sql, Object... args) {
        // Each row becomes its first three columns as longs, matching the expected List.of(tenant,
        // days, points).
        return jdbc.query(sql, (rs, i) -> List.of(rs.getLong(1), rs.getLong(2), rs.getLong(3)), args);
    }
}
