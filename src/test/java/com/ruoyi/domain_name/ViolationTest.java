/*
 * Round-trips violation keywords through the Excel endpoints: export, import with and without
 * update support, and the import template. Binary answers are fetched with admin basic auth
 * through bytes, and the sheets are read back with Hutool's Excel reader.
 */
package com.ruoyi.domain_name;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelReader;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** 违规关键词的 Excel 导出、导入与模板 */
class ViolationTest extends BaseTest {

    @Test
    void keywordsExportImportBackAndTemplate() throws Exception {
        insert("INSERT INTO y_violate_keyword (keyword) VALUES ('赌博')");
        long gone = insert("INSERT INTO y_violate_keyword (keyword) VALUES ('博彩')");
        byte[] xlsx = bytes(post("/domain_name/violatekeyword/export"));
        // Each exported row reads as a map from the header 关键词 to its keyword.
        assertEquals(List.of(Map.of("关键词", "博彩"), Map.of("关键词", "赌博")), read(xlsx));
        // 博彩 is soft-deleted before the same file is imported again. Without update support it is
        // added back once and 赌博 is skipped; with update support both rows count as updated.
        jdbc.update("UPDATE y_violate_keyword SET deleted = 1 WHERE id = ?", gone);
        assertEquals("导入成功：新增 1 条，更新 0 条，跳过 1 条", importData(xlsx, false));
        assertEquals("导入成功：新增 0 条，更新 2 条", importData(xlsx, true));
        // Only one live 博彩 row remains, so the second import did not add a duplicate.
        assertEquals(1, count("SELECT COUNT(*) FROM y_violate_keyword WHERE keyword = '博彩' AND deleted = 0"));
        ExcelReader template = ExcelUtil.getReader(new ByteArrayInputStream(bytes(post("/domain_name/violatekeyword/importTemplate"))));
        assertEquals(List.of("关键词"), template.readRow(0));
    }

    private String importData(byte[] xlsx, boolean updateSupport) throws Exception {
        // The file part must be named file, and updateSupport is sent as the text true or false.
        return call(multipart("/domain_name/violatekeyword/importData").file(new MockMultipartFile("file", "k.xlsx", null, xlsx))
                .param("updateSupport", "" + updateSupport), "admin").getString("msg");
    }

    private byte[] bytes(MockHttpServletRequestBuilder request) throws Exception {
        // Returns the raw body bytes without JSON parsing, for the xlsx answers.
        return mvc.perform(request.with(httpBasic("admin", "admin123"))).andReturn().getResponse().getContentAsByteArray();
    }

    private List<Map<String, Object>> read(byte[] xlsx) {
        return ExcelUtil.getReader(new ByteArrayInputStream(xlsx)).readAll();
    }
}
