/*
 * Exposes endpoints for violation keywords: paged listing, spreadsheet export, spreadsheet import
 * with a downloadable template, and single-record and batch CRUD. Import and export both use
 * ExcelUtil bound to YViolateKeyword, so the columns read on import match those written on export
 * and in the template. Import hands the parsed rows, an overwrite flag and the operator's username
 * to the service, which decides how each row is stored and returns the text sent back. The
 * remaining endpoints delegate directly to the keyword service.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YViolateKeyword;
import com.ruoyi.domain_name.service.IYViolateKeywordService;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 违规关键词Controller
 */
@RestController
@RequestMapping("/domain_name/violatekeyword")
public class YViolateKeywordController extends BaseController {
    /**
     * Provides the filtered list query, importKeyword and the generic getById, save, updateById
     * and removeByIds calls.
     */
    @Autowired
    private IYViolateKeywordService yViolateKeywordService;

    /**
     * 查询违规关键词列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:list')")
    @GetMapping("/list")
    public TableDataInfo list(YViolateKeyword yViolateKeyword) {
        // Paging is prepared just before the query so it limits this call's result.
        startPage();
        List<YViolateKeyword> list = yViolateKeywordService.selectYViolateKeywordList(yViolateKeyword);
        return getDataTable(list);
    }

    /**
     * 导出违规关键词列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:export')")
    @Log(title = "违规关键词", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YViolateKeyword yViolateKeyword) {
        // No paging is started, so all matching keywords are written to the spreadsheet.
        List<YViolateKeyword> list = yViolateKeywordService.selectYViolateKeywordList(yViolateKeyword);
        ExcelUtil<YViolateKeyword> util = new ExcelUtil<YViolateKeyword>(YViolateKeyword.class);
        util.exportExcel(response, list, "违规关键词数据");
    }

    /**
     * 导入关键词列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:import')")
    @PostMapping("/importData")
    public AjaxResult importData(MultipartFile file, boolean updateSupport) throws Exception {
        ExcelUtil<YViolateKeyword> util = new ExcelUtil<YViolateKeyword>(YViolateKeyword.class);
        // The uploaded file is parsed into keyword objects using the same column mapping as
        // export; a read failure is thrown out of the method, which declares throws Exception.
        List<YViolateKeyword> keywordList = util.importExcel(file.getInputStream());
        // The current username is passed so the service can record who ran the import.
        String operName = getUsername();
        // updateSupport is a primitive boolean, so a request without it binds as false; the
        // service uses it together with the rows and returns a message, which is sent back as the
        // success payload.
        String message = yViolateKeywordService.importKeyword(keywordList, updateSupport, operName);
        return success(message);
    }

    /**
     * 下载关键词模板
     */
    @PostMapping("/importTemplate")
    public void importTemplate(HttpServletResponse response) {
        ExcelUtil<YViolateKeyword> util = new ExcelUtil<YViolateKeyword>(YViolateKeyword.class);
        // Writes a spreadsheet with the keyword columns and no data rows, to be filled in and sent
        // to importData.
        util.importTemplateExcel(response, "关键词数据");
    }

    /**
     * 获取违规关键词详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // Looks up one keyword by the id from the path and wraps it in a success response.
        return success(yViolateKeywordService.getById(id));
    }

    /**
     * 新增违规关键词
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:add')")
    @Log(title = "违规关键词", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YViolateKeyword yViolateKeyword) {
        // toAjax maps the boolean from save to a success or error response.
        return toAjax(yViolateKeywordService.save(yViolateKeyword));
    }

    /**
     * 修改违规关键词
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:edit')")
    @Log(title = "违规关键词", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YViolateKeyword yViolateKeyword) {
        // The row to change is picked by the id inside the request body.
        return toAjax(yViolateKeywordService.updateById(yViolateKeyword));
    }

    /**
     * 删除违规关键词
     */
    @PreAuthorize("@ss.hasPermi('domain_name:violatekeyword:remove')")
    @Log(title = "违规关键词", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // All ids from the path go to one batch removal, whose single boolean sets the response.
        return toAjax(yViolateKeywordService.removeByIds(Arrays.asList(ids)));
    }
}
