/*
 * Exercises the home statistics, the six-month chart, the version and online-update endpoints, and
 * the static unzip helper. Orders and users are seeded per tenant so that each count can be traced
 * by hand. Because the update server refuses, the update tests check the failure messages and that
 * the stored version keeps its value.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.alibaba.fastjson2.JSONObject;
import com.ruoyi.domain_name.controller.YStatisticsController;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 首页统计、版本与在线更新（授权服务器拒绝） */
class StatisticsTest extends BaseTest {

    @Test
    void homeStatisticsCountsTodaysPaidOrdersOfTheTenant() throws Exception {
        // Both users are in tenant 5401. Of the orders, 10 and 20 are paid in 5401, 40 is unpaid
        // in 5401 and 80 is paid in another tenant. So order_count is 2, payment is 10 + 20 = 30,
        // user_count is 2 and the single message gives mas_count 1.
        long owner = user("stat_owner", 0, 5401, "33"), member = user("stat_member", 0, 5401, "00");
        order(owner, 5401, 10, 1);
        order(member, 5401, 20, 1);
        order(member, 5401, 40, 0);
        order(member, 5402, 80, 1);
        insert("INSERT INTO y_msg (user_id, msg_title, type, tenant_id) VALUES (?, 't', 1, 5401)", member);
        JSONObject data = call(get("/domain_name/statistics/homestatistics"), "stat_owner").getJSONObject("data");
        // The whole data object must equal this map, so any extra or missing key fails the test.
        assertEquals(Map.of("order_count", 2, "payment", 30, "user_count", 2, "mas_count", 1), data);
    }

    @Test
    void graphicsGivesSixMonthsEndingWithThisMonth() throws Exception {
        long user = user("graph_u", 0, 5403, "00");
        // Two records and one unpaid order created now fall into the last of the six slots. Unlike
        // the home statistics, countorder counts the unpaid order too.
        insert("INSERT INTO y_dns_record (user_id, name, tenant_id) VALUES (?, 'a', 5403), (?, 'b', 5403)", user, user);
        order(user, 5403, 10, 0);
        JSONObject data = call(get("/domain_name/statistics/graphics"), "graph_u").getJSONObject("data");
        List<String> months = data.getJSONArray("date").toJavaList(String.class);
        assertEquals(6, months.size());
        // YearMonth.toString gives yyyy-MM, so the first label is five months before the current
        // month and the last is the current month itself.
        assertEquals(List.of(YearMonth.now().minusMonths(5).toString(), YearMonth.now().toString()), List.of(months.get(0), months.get(5)));
        assertEquals(List.of(0, 0, 0, 0, 0, 2), data.getJSONArray("countdns").toJavaList(Integer.class));
        assertEquals(1, data.getJSONArray("countorder").getIntValue(5));
    }

    @Test
    void refusedUpdateServerOffersNoVersionAndChangesNothing() throws Exception {
        insert("INSERT INTO y_version (id, version) VALUES (1, '1.0.0')");
        assertEquals("1.0.0", call(get("/domain_name/statistics/getversion"), "admin").getJSONObject("data").getString("version"));
        // With the server refusing, the update list contains no version field anywhere.
        assertFalse(call(get("/domain_name/statistics/getonlineupdatelist"), "admin").toString().contains("version"));
        assertEquals("未获取到最新版本", call(get("/domain_name/statistics/detectionUpdate"), "admin").getString("msg"));
        JSONObject update = call(get("/domain_name/statistics/onlineupdate"), "admin");
        assertEquals(500, update.getIntValue("code"));
        // onlineupdate fails with code 500, and its message repeats the detection text with an
        // 更新失败： prefix.
        assertEquals("更新失败：未获取到最新版本", update.getString("msg"));
        // The stored version is unchanged after the failed update.
        assertEquals("1.0.0", jdbc.queryForObject("SELECT version FROM y_version WHERE id = 1", String.class));
    }

    @Test
    void onlineUpdateNeedsTheVersionEditPermission() throws Exception {
        user("update_u", 0, 0, "00");
        assertEquals(403, call(get("/domain_name/statistics/onlineupdate"), "update_u").getIntValue("code"));
    }

    @Test
    void unzipWritesFilesOfSubfoldersWithoutFolderEntries(@TempDir Path dir) throws Exception {
        Path zip = dir.resolve("update.zip");
        // The zip holds only the file entry lib/app.txt and no entry for the lib folder, so unzip
        // has to create the parent folder itself.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lib/app.txt"));
            out.write("v2".getBytes());
        }
        YStatisticsController.unzip(zip.toString(), dir.toString());
        assertEquals("v2", Files.readString(dir.resolve("lib/app.txt")));
    }

    @Test
    void detectionUpdateWithoutVersionRowAnswersStatusFalse() throws Exception {
        JSONObject answer = call(get("/domain_name/statistics/detectionUpdate"), "admin");
        // With no y_version row, data holds only status false.
        assertEquals(Map.of("status", false), answer.getJSONObject("data"));
    }

    /**
     * nanoTime keeps order_no unique across repeated calls, and points is fixed at 100. Status 1
     * is what the home statistics count as paid.
     */
    private void order(long user, int tenant, int payment, int status) {
        insert("INSERT INTO y_points_order (user_id, order_no, payment, points, order_status, tenant_id) VALUES (?, ?, ?, 100, ?, ?)",
                user, "T" + System.nanoTime(), payment, status, tenant);
    }
}
