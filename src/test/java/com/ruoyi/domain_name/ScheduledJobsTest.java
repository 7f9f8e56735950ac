/*
 * Runs each of the four scheduled jobs against seeded rows and checks what the job leaves behind:
 * block flags on domains, DNS records removed at the DNS stub and in the table, renewal mails and
 * in-site messages, and stored violation rows. Each test seeds its rows, calls one job method
 * once, then reads the database, the stub server's record list or the last mail sent to an
 * address. The record helper sets expiry relative to the database clock, so a negative hour count
 * gives a record that has already expired. Each mail test stores an email config under the user's
 * own tenant.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import java.util.Map;
import javax.mail.internet.MimeMessage;

import com.alibaba.fastjson2.JSONObject;
import com.ruoyi.domain_name.job.DetectRedNameJob;
import com.ruoyi.domain_name.job.DomainExpirationJob;
import com.ruoyi.domain_name.job.DomainExpirationNoticeJob;
import com.ruoyi.domain_name.job.ViolationDetectionJob;
import com.ruoyi.domain_name.utils.AnalysisSwitchUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/** 定时任务：红名检测、到期删除、到期提醒、违规检测 */
class ScheduledJobsTest extends BaseTest {

    @Autowired
    private DetectRedNameJob redNameJob;
    @Autowired
    private DomainExpirationJob expirationJob;
    @Autowired
    private DomainExpirationNoticeJob noticeJob;
    @Autowired
    private ViolationDetectionJob violationJob;
    @Autowired
    private AnalysisSwitchUtils switchUtils;

    @Test
    void detectRedNameStoresBlockStatus() {
        // The blocked domain starts with both flags at 0 and the other domain starts with both at
        // 1. These are the opposite of the expected values, so the assertions pass only if the job
        // rewrites both rows.
        long blocked = insert("INSERT INTO y_domain_name (domain_name, type, wxstatus, qqstatus) VALUES ('blocked.example.com', 0, 0, 0)");
        long clean = insert("INSERT INTO y_domain_name (domain_name, type, wxstatus, qqstatus) VALUES ('example.com', 0, 1, 1)");
        redNameJob.detectRedName();
        // CONCAT joins wxstatus and then qqstatus, so "11" means both flags became 1.
        String sql = "SELECT CONCAT(wxstatus, qqstatus) FROM y_domain_name WHERE id = ?";
        assertEquals("11", jdbc.queryForObject(sql, String.class, blocked));
        assertEquals("00", jdbc.queryForObject(sql, String.class, clean));
    }

    @Test
    void domainExpirationRemovesExpiredRecordsOnly() throws Exception {
        // The key row shares tenant 0 and type 0 with the domain row inserted next.
        insert("INSERT INTO y_key (tenant_id, type, secret_id, secret_ket) VALUES (0, 0, 'keyid', 'keysecret')");
        long domain = insert("INSERT INTO y_domain_name (domain_name, type, tenant_id) VALUES ('example.com', 0, 0)");
        // The nanoTime suffixes keep the host names unique between runs, because the stub's record
        // list is searched by exact quoted name.
        String old = "old" + System.nanoTime(), live = "live" + System.nanoTime();
        // Add's return value is stored as record_id, and both names then exist at the DNS stub.
        // The expired record gets -24 hours (a day ago) and the live one gets 720 hours (30 days
        // ahead).
        long expired = record(1, domain, old, -24, switchUtils.Add(0, 0, "example.com", old, "A", "1.2.3.4", "默认"));
        long valid = record(1, domain, live, 720, switchUtils.Add(0, 0, "example.com", live, "A", "1.2.3.4", "默认"));
        expirationJob.domainExpiration();
        // Reads the stub's whole record list as text. The expired name must be gone at the
        // provider and the live one must still be there.
        String names = stub("dnspod.tencentcloudapi.com", "/_stub/records").toString();
        assertFalse(names.contains("\"" + old + "\""));
        assertTrue(names.contains("\"" + live + "\""));
        // The expired row must no longer count as undeleted, while the live row still does.
        assertEquals(0, count("SELECT COUNT(*) FROM y_dns_record WHERE id = ? AND deleted = 0", expired));
        assertEquals(1, count("SELECT COUNT(*) FROM y_dns_record WHERE id = ? AND deleted = 0", valid));
    }

    // records of a deleted domain and records without an expiry date are left; the run goes on past them
    @Test
    void domainExpirationSkipsRecordsOfDeletedDomains() throws Exception {
        insert("INSERT INTO y_key (tenant_id, type, secret_id, secret_ket) VALUES (0, 0, 'keyid', 'keysecret')");
        long gone = insert("INSERT INTO y_domain_name (domain_name, type, tenant_id, deleted) VALUES ('example.net', 0, 0, 1)");
        long domain = insert("INSERT INTO y_domain_name (domain_name, type, tenant_id) VALUES ('example.com', 0, 0)");
        String old = "old" + System.nanoTime();
        // The record_id "x" was never created at the stub.
        long orphan = record(1, gone, "orphan", -24, "x");
        long endless = insert("INSERT INTO y_dns_record (user_id, domain_name_id, name) VALUES (1, ?, 'endless')", domain);
        long expired = record(1, domain, old, -24, switchUtils.Add(0, 0, "example.com", old, "A", "1.2.3.4", "默认"));
        expirationJob.domainExpiration();
        // The orphan row and the row without an expiry are both still undeleted, yet the expired
        // row inserted after them is gone.
        assertEquals(2, count("SELECT COUNT(*) FROM y_dns_record WHERE id IN (?, ?) AND deleted = 0", orphan, endless));
        assertEquals(0, count("SELECT COUNT(*) FROM y_dns_record WHERE id = ? AND deleted = 0", expired));
    }

    @Test
    void expirationNoticeMailsAndMessagesUsersExpiringToday() throws Exception {
        // Both users are in tenant 5301, the same tenant as the mail config. The "soon" record
        // expires in 2 hours and the "later" record in 72, and only "soon" is expected to be
        // notified.
        long soon = user("notice_soon", 0, 5301, "00"), later = user("notice_later", 0, 5301, "00");
        mailConfig(5301);
        long domain = insert("INSERT INTO y_domain_name (domain_name, type) VALUES ('example.com', 0)");
        record(soon, domain, "soon", 2, "x");
        record(later, domain, "later", 72, "x");
        noticeJob.DomainExpirationNotice();
        // lastMailTo gives null when nothing was sent to the address, which the assertNull below
        // relies on.
        MimeMessage mail = lastMailTo("notice_soon@example.com");
        assertEquals("域名续费通知", mail.getSubject());
        // The host in the mail is the record name joined to the main_domain that the record helper
        // stores, here soon.example.com.
        assertTrue(mail.getContent().toString().contains("soon.example.com"));
        assertEquals(1, count("SELECT COUNT(*) FROM y_msg WHERE user_id = ? AND type = 1", soon));
        assertNull(lastMailTo("notice_later@example.com"));
        // The user with the later expiry gets neither a mail nor any message.
        assertEquals(0, count("SELECT COUNT(*) FROM y_msg WHERE user_id = ?", later));
    }

    // likewise for the renewal notices
    @Test
    void expirationNoticeGoesOnPastRecordsOfDeletedDomains() throws Exception {
        long user = user("notice_gone", 0, 5303, "00");
        mailConfig(5303);
        long gone = insert("INSERT INTO y_domain_name (domain_name, type, deleted) VALUES ('example.net', 0, 1)");
        long domain = insert("INSERT INTO y_domain_name (domain_name, type) VALUES ('example.com', 0)");
        record(user, gone, "orphan", 2, "x");
        insert("INSERT INTO y_dns_record (user_id, domain_name_id, name) VALUES (?, ?, 'endless')", user, domain);
        record(user, domain, "soon", 2, "x");
        noticeJob.DomainExpirationNotice();
        // The mail still arrives and names the live record, and the user gets exactly one type-1
        // message despite having three records.
        assertTrue(lastMailTo("notice_gone@example.com").getContent().toString().contains("soon.example.com"));
        assertEquals(1, count("SELECT COUNT(*) FROM y_msg WHERE user_id = ? AND type = 1", user));
    }

    @Test
    void violationDetectionRecordsAndMailsMatchingSites() throws Exception {
        // Tenant 5302 gives this test its own mail config.
        long user = user("viol_u", 0, 5302, "00");
        mailConfig(5302);
        insert("INSERT INTO y_violate_keyword (keyword) VALUES ('赌博')");
        long domain = insert("INSERT INTO y_domain_name (domain_name, type) VALUES ('example.com', 0)");
        // Both records sit under the same domain. Only casino is expected to match the keyword,
        // and www is the negative case.
        record(user, domain, "casino", 720, "rid-casino");
        record(user, domain, "www", 720, "rid-www");
        violationJob.violationDetectionJob();
        // The result is read through the admin list endpoint filtered by mainDomain, so the fields
        // are checked as the API returns them.
        JSONObject list = call(get("/domain_name/violation/list").param("mainDomain", "example.com"), "admin");
        assertEquals(1, list.getIntValue("total"));
        JSONObject row = list.getJSONArray("rows").getJSONObject(0);
        // Comparing two maps checks name, keyword and record id in one assertion.
        assertEquals(Map.of("name", "casino", "violationKeyword", "赌博", "recordId", "rid-casino"),
                Map.of("name", row.getString("name"), "violationKeyword", row.getString("violationKeyword"), "recordId", row.getString("recordId")));
        MimeMessage mail = lastMailTo("viol_u@example.com");
        assertEquals("域名违规通知", mail.getSubject());
        assertTrue(mail.getContent().toString().contains("casino.example.com"));
    }

    private long record(long user, long domain, String name, int hours, String recordId) {
        return insert("INSERT INTO y_dns_record (user_id, domain_name_id, factory, main_domain, name, type, value, line, record_id, expire_date)"
                + " VALUES (?, ?, 0, 'example.com', ?, 'A', '1.2.3.4', '默认', ?, NOW() + INTERVAL ? HOUR)", user, domain, name, recordId, hours);
    }

    /**
     * Each mail test passes its own tenant (5301, 5302 or 5303), so the configs never share a
     * tenant.
     */
    private void mailConfig(int tenant) {
        insert("INSERT INTO y_email_config (tenant_id, switchs, username, password) VALUES (?, 0, 'noreply@example.com', 'secret')", tenant);
    }
}
