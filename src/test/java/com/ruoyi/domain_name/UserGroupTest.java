/*
 * Covers user groups through their endpoints: buying a group with points, keeping a single default
 * group, deleting a group together with its copies, and copying or updating groups across
 * sub-stations. After each call the tables are checked directly. group and defaultStatus are small
 * table helpers.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** 用户组 */
class UserGroupTest extends BaseTest {

    private long group(String name, int price, int defaultStatus) {
        return insert("INSERT INTO y_user_group (name, price, default_status) VALUES (?, ?, ?)", name, price, defaultStatus);
    }

    /**
     * count reads the single default_status column as an int.
     */
    private int defaultStatus(long id) {
        return count("SELECT default_status FROM y_user_group WHERE id = ?", id);
    }

    @Test
    void buyingAGroupDebitsPointsAndLinksTheUser() throws Exception {
        // A balance of 30 against a price of 20 leaves 10, which is less than the price when the
        // user tries to buy again.
        long u = user("gbuy", 30, 0, "00");
        long g = group("VIP", 20, 0);
        assertEquals(200, call(post("/domain_name/group/buyusergroup"), "gbuy", Map.of("id", g)).getIntValue("code"));
        assertEquals(10, points(u));
        // The debit is logged with integral stored as the text '20' and type 1.
        assertEquals(1, count("SELECT COUNT(*) FROM y_points_details WHERE user_id = ? AND integral = '20' AND type = 1", u));
        List<Object> links = call(get("/domain_name/usergroup/list?userId=" + u), "gbuy").getJSONArray("rows").stream()
                .map(o -> ((Map<?, ?>) o).get("userGroupId")).collect(Collectors.toList());
        // The id is cast to int because the JSON rows hold Integer values, and List.equals
        // compares elements with equals, so a Long would not match.
        assertEquals(List.of((int) g), links);
        // The second purchase fails because 10 < 20. Both the balance and the link count stay as
        // they were.
        assertEquals("抱歉，你积分不够!", call(post("/domain_name/group/buyusergroup"), "gbuy", Map.of("id", g)).getString("msg"));
        assertEquals(10, points(u));
        assertEquals(1, count("SELECT COUNT(*) FROM y_user_usergroup WHERE user_id = ?", u));
    }

    @Test
    void onlyOneDefaultGroupAndDeleteTakesCopies() throws Exception {
        long old = group("旧默认", 0, 1);
        assertEquals(200, call(post("/domain_name/group"), "admin", Map.of("name", "新默认", "price", 5, "defaultStatus", 1)).getIntValue("code"));
        long added = jdbc.queryForObject("SELECT id FROM y_user_group WHERE name = '新默认'", Long.class);
        // Adding a new default clears the old default, and editing the old group back to default
        // clears the new one. So exactly one row has default_status 1 after each step.
        assertEquals(List.of(0, 1), List.of(defaultStatus(old), defaultStatus(added)));
        assertEquals(200, call(put("/domain_name/group"), "admin", Map.of("id", old, "defaultStatus", 1)).getIntValue("code"));
        assertEquals(List.of(1, 0), List.of(defaultStatus(old), defaultStatus(added)));
        // The copy in tenant 4 points at the old group through parent_id. Deleting the parent
        // marks the copy deleted too, while the unrelated group stays at 0.
        long copy = insert("INSERT INTO y_user_group (name, parent_id, tenant_id) VALUES ('副本', ?, 4)", old);
        call(delete("/domain_name/group/" + old), "admin");
        assertEquals(2, count("SELECT COUNT(*) FROM y_user_group WHERE id IN (?, ?) AND deleted = 1", old, copy));
        assertEquals(0, count("SELECT deleted FROM y_user_group WHERE id = ?", added));
    }

    @Test
    void groupsAreCopiedToSubStations() throws Exception {
        long o1 = user("gown1", 0, 0, "33");
        long o2 = user("gown2", 0, 0, "33");
        // Each tenant has an owning user, and each tenant receives its own copy of the group.
        long t1 = insert("INSERT INTO sys_tenant (user_id, name) VALUES (?, 's1')", o1);
        long t2 = insert("INSERT INTO sys_tenant (user_id, name) VALUES (?, 's2')", o2);
        long g = group("标准", 10, 0);
        assertEquals(200, call(post("/domain_name/group/groupsync"), "admin", Map.of("id", g, "name", "标准", "price", 10)).getIntValue("code"));
        String copies = "SELECT tenant_id, name, price FROM y_user_group WHERE parent_id = ? AND deleted = 0 ORDER BY tenant_id";
        // Copies are matched by parent_id and ordered by tenant id. rows reads the id and price as
        // Long, hence 10L.
        assertEquals(List.of(List.of(t1, "标准", 10L), List.of(t2, "标准", 10L)), rows(copies, g));
        // Each sync sends one type-6 message per owner: 2 after the first call and 4 after
        // groupdata.
        assertEquals(2, count("SELECT COUNT(*) FROM y_msg WHERE type = 6 AND user_id IN (?, ?)", o1, o2));
        assertEquals(200, call(post("/domain_name/group/groupdata"), "admin", Map.of("id", g, "name", "高级", "price", 15)).getIntValue("code"));
        // groupdata changes the two existing copies in place, so there are still exactly two rows,
        // now named 高级 at 15.
        assertEquals(List.of(List.of(t1, "高级", 15L), List.of(t2, "高级", 15L)), rows(copies, g));
        assertEquals(4, count("SELECT COUNT(*) FROM y_msg WHERE type = 6 AND user_id IN (?, ?)", o1, o2));
    }

    /**
     * Maps each row to [long, string, long] built from its first three columns.
     */
    private List<List<Object>> rows(String sql, Object... args) {
        return jdbc.query(sql, (rs, i) -> List.of(rs.getLong(1), rs.getString(2), rs.getLong(3)), args);
    }
}
