/*
 * Maps a class's Excel-annotated fields to spreadsheet columns, in declaration order, for xlsx
 * download and upload through Hutool. The constructor fixes the column list once. Export and
 * template both go through write, which builds the header row from that list, and import matches
 * columns back to fields by header name.
 */
package com.ruoyi.common.utils.poi;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelWriter;
import com.ruoyi.common.annotation.Excel;
import com.ruoyi.common.exception.ServiceException;

/**
 * Excel相关处理（按类中 @Excel 注解的字段导入导出）
 */
public class ExcelUtil<T> {
    /** 实体对象 */
    private final Class<T> clazz;

    /** 带 @Excel 注解的字段（按声明顺序） */
    private final List<Field> fields = new ArrayList<>();

    public ExcelUtil(Class<T> clazz) {
        this.clazz = clazz;
        // getDeclaredFields skips inherited fields, so annotated fields of a superclass are
        // neither exported nor imported.
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(Excel.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    /**
     * 导出数据到 xlsx
     */
    public void exportExcel(HttpServletResponse response, List<T> list, String sheetName) {
        List<List<Object>> rows = new ArrayList<>();
        // A null list gives a sheet with only the header row.
        if (list != null) {
            for (T item : list) {
                List<Object> row = new ArrayList<>();
                for (Field field : fields) {
                    row.add(ReflectUtil.getFieldValue(item, field));
                }
                rows.add(row);
            }
        }
        write(response, rows, sheetName);
    }

    /**
     * 导出只含表头的导入模板
     */
    public void importTemplateExcel(HttpServletResponse response, String sheetName) {
        write(response, new ArrayList<>(), sheetName);
    }

    /**
     * 按表头名读取 Excel 为对象列表
     */
    public List<T> importExcel(InputStream is) {
        List<T> list = new ArrayList<>();
        // readAll takes the first sheet row as the header and returns one map per data row, keyed
        // by those header texts.
        try (ExcelReader reader = cn.hutool.poi.excel.ExcelUtil.getReader(is)) {
            for (Map<String, Object> row : reader.readAll()) {
                T item = ReflectUtil.newInstance(clazz);
                for (Field field : fields) {
                    Object value = row.get(headerName(field));
                    // A missing column leaves the field at its default. Other values are converted
                    // to the field type, e.g. a numeric cell 5.0 becomes 5 for a Long field.
                    if (value != null) {
                        ReflectUtil.setFieldValue(item, field, Convert.convert(field.getType(), value));
                    }
                }
                list.add(item);
            }
        }
        return list;
    }

    private void write(HttpServletResponse response, List<List<Object>> rows, String sheetName) {
        List<String> headers = new ArrayList<>();
        for (Field field : fields) {
            headers.add(headerName(field));
        }
        try (ExcelWriter writer = cn.hutool.poi.excel.ExcelUtil.getWriter(true)) {
            writer.renameSheet(sheetName);
            writer.writeHeadRow(headers);
            writer.write(rows);
            response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            response.setCharacterEncoding("utf-8");
            // The sheet name, URL-encoded, also serves as the download file name.
            response.setHeader("Content-Disposition",
                    "attachment;filename=" + URLEncoder.encode(sheetName, StandardCharsets.UTF_8) + ".xlsx");
            // The second argument closes the response stream after writing.
            writer.flush(response.getOutputStream(), true);
        } catch (Exception e) {
            // Any write or response failure surfaces as a ServiceException, which
            // GlobalExceptionHandler reports with code 500.
            throw new ServiceException("导出Excel异常：" + e.getMessage());
        }
    }

    private static String headerName(Field field) {
        String name = field.getAnnotation(Excel.class).name();
        // An empty Excel name falls back to the field name, e.g. a field domainName gets the
        // header domainName.
        return name.isEmpty() ? field.getName() : name;
    }
}
