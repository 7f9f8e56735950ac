/*
 * Exposes REST endpoints under /domain_name/homenoticeconfig for listing, exporting and
 * maintaining home page notices through the home notice config service. list, export and getInfo
 * carry no permission annotation, so only add, edit and remove need a domain_name:homenoticeconfig
 * permission. add also rejects rapid repeated submissions. The list is paged by startPage, while
 * export returns every matching row.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YHomeNoticeConfig;
import com.ruoyi.domain_name.service.IYHomeNoticeConfigService;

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
 * 首页公告Controller
 */
@RestController
@RequestMapping("/domain_name/homenoticeconfig")
public class YHomeNoticeConfigController extends BaseController {
    /**
     * Service that performs every query and write for home page notices.
     */
    @Autowired
    private IYHomeNoticeConfigService yHomeNoticeConfigService;

    /**
     * 查询首页公告列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YHomeNoticeConfig yHomeNoticeConfig) {
        // Paging values from the request apply to the next query on this thread, so no other query
        // may run between this line and the service call.
        startPage();
        List<YHomeNoticeConfig> list = yHomeNoticeConfigService.selectYHomeNoticeConfigList(yHomeNoticeConfig);
        return getDataTable(list);
    }

    /**
     * 导出首页公告列表
     */
    @Log(title = "首页公告", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YHomeNoticeConfig yHomeNoticeConfig) {
        // No paging is applied here, so every notice matching the filter is written into the
        // spreadsheet in the response.
        List<YHomeNoticeConfig> list = yHomeNoticeConfigService.selectYHomeNoticeConfigList(yHomeNoticeConfig);
        ExcelUtil<YHomeNoticeConfig> util = new ExcelUtil<YHomeNoticeConfig>(YHomeNoticeConfig.class);
        util.exportExcel(response, list, "首页公告数据");
    }

    /**
     * 获取首页公告详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // An unknown id yields a null payload rather than an error.
        return success(yHomeNoticeConfigService.getById(id));
    }

    /**
     * 新增首页公告
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homenoticeconfig:add')")
    @Log(title = "首页公告", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval = 100,message = "请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YHomeNoticeConfig yHomeNoticeConfig) {
        // @RepeatSubmit rejects an identical post that arrives within its 100 interval, replying
        // with 请求过于频繁 ("request too frequent"). Otherwise the notice is saved and toAjax reports
        // the boolean result.
        return toAjax(yHomeNoticeConfigService.save(yHomeNoticeConfig));
    }

    /**
     * 修改首页公告
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homenoticeconfig:edit')")
    @Log(title = "首页公告", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YHomeNoticeConfig yHomeNoticeConfig) {
        // The notice to update is matched by the id in the request body.
        return toAjax(yHomeNoticeConfigService.updateById(yHomeNoticeConfig));
    }

    /**
     * 删除首页公告
     */
    @PreAuthorize("@ss.hasPermi('domain_name:homenoticeconfig:remove')")
    @Log(title = "首页公告", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // A path such as /3,4 binds to {3, 4}. All listed notices are removed in one removeByIds
        // call.
        return toAjax(yHomeNoticeConfigService.removeByIds(Arrays.asList(ids)));
    }
}
