/*
 * Exposes REST endpoints under /domain_name/emailconfig for listing, exporting and maintaining
 * mailbox configuration records through the email config service. Each endpoint requires its own
 * domain_name:emailconfig permission. The list is paged by startPage, while export returns every
 * matching row. add also rejects rapid repeated submissions before saving. All reads and writes go
 * through the service, which is the only state the controller holds.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YEmailConfig;
import com.ruoyi.domain_name.service.IYEmailConfigService;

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

/**
 * 邮箱Controller
 */
@RestController
@RequestMapping("/domain_name/emailconfig")
public class YEmailConfigController extends BaseController {
    /**
     * Service that performs every query and write for mailbox configuration.
     */
    @Autowired
    private IYEmailConfigService yEmailConfigService;

    /**
     * 查询邮箱列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:emailconfig:list')")
    @GetMapping("/list")
    public TableDataInfo list(YEmailConfig yEmailConfig) {
        // Takes paging values from the request for the next query on this thread, so nothing may
        // run between this call and the service query. getDataTable returns the page with the
        // total count.
        startPage();
        List<YEmailConfig> list = yEmailConfigService.selectYEmailConfigList(yEmailConfig);
        return getDataTable(list);
    }

    /**
     * 导出邮箱列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:emailconfig:export')")
    @Log(title = "邮箱", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YEmailConfig yEmailConfig) {
        // Without startPage the whole filtered result is exported, not only one page. ExcelUtil
        // streams the rows as a spreadsheet into the response.
        List<YEmailConfig> list = yEmailConfigService.selectYEmailConfigList(yEmailConfig);
        ExcelUtil<YEmailConfig> util = new ExcelUtil<YEmailConfig>(YEmailConfig.class);
        util.exportExcel(response, list, "邮箱数据");
    }

    /**
     * 获取邮箱详细信息
     */

    @PreAuthorize("@ss.hasPermi('domain_name:emailconfig:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // Returns the record for the id, or a null payload when no record has that id.
        return success(yEmailConfigService.getById(id));
    }

    /**
     * 新增邮箱
     */

    @PreAuthorize("@ss.hasPermi('domain_name:emailconfig:add')")
    @Log(title = "邮箱", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval = 100,message = "请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YEmailConfig yEmailConfig) {
        // @RepeatSubmit rejects an identical submission that arrives within its 100 interval,
        // replying with the message 请求过于频繁 ("request too frequent"). Otherwise the body is saved
        // and toAjax maps the boolean result to success or error.
        return toAjax(yEmailConfigService.save(yEmailConfig));
    }

    /**
     * 修改邮箱
     */
    @PreAuthorize("@ss.hasPermi('domain_name:emailconfig:edit')")
    @Log(title = "邮箱", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YEmailConfig yEmailConfig) {
        // The record is matched by the id in the request body, and toAjax reports whether the
        // update succeeded.
        return toAjax(yEmailConfigService.updateById(yEmailConfig));
    }

    /**
     * 删除邮箱
     */
    @PreAuthorize("@ss.hasPermi('domain_name:emailconfig:remove')")
    @Log(title = "邮箱", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Spring splits a path such as /2,5 into {2, 5}. All records are removed in a single
        // removeByIds call.
        return toAjax(yEmailConfigService.removeByIds(Arrays.asList(ids)));
    }
}
