/*
 * Exposes admin REST endpoints for domain-prefix configuration records: paged listing, Excel
 * export, lookup by id, create, update and batch delete. Each handler hands its work to the
 * injected service. Listing and export run the same filtered query, so an export holds the rows
 * the list would show, without paging. Create, update and delete check permission keys, and
 * create, update, delete and export are recorded through the operation log annotation.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YPrefixConfig;
import com.ruoyi.domain_name.service.IYPrefixConfigService;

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
 * 域名前缀配置Controller
 */
@RestController
@RequestMapping("/domain_name/prefixconfig")
public class YPrefixConfigController extends BaseController {
    /**
     * Service supplying the custom filtered list query and the generic by-id and batch persistence
     * operations used below.
     */
    @Autowired
    private IYPrefixConfigService yPrefixConfigService;

    /**
     * 查询域名前缀配置列表
     */

    @GetMapping("/list")
    public TableDataInfo list(YPrefixConfig yPrefixConfig) {
        // Paging parameters from the request apply only to the next query, so this call must stay
        // directly before the select; getDataTable then wraps the page rows with the total count.
        startPage();
        List<YPrefixConfig> list = yPrefixConfigService.selectYPrefixConfigList(yPrefixConfig);
        return getDataTable(list);
    }

    /**
     * 导出域名前缀配置列表
     */
    @Log(title = "域名前缀配置", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YPrefixConfig yPrefixConfig) {
        List<YPrefixConfig> list = yPrefixConfigService.selectYPrefixConfigList(yPrefixConfig);
        // Column layout comes from the entity class, and the workbook is written straight into the
        // response, which is why the method returns nothing.
        ExcelUtil<YPrefixConfig> util = new ExcelUtil<YPrefixConfig>(YPrefixConfig.class);
        util.exportExcel(response, list, "域名前缀配置数据");
    }

    /**
     * 获取域名前缀配置详细信息
     */

    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // A missing id still yields a success response, only without data.
        return success(yPrefixConfigService.getById(id));
    }

    /**
     * 新增域名前缀配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:prefixconfig:add')")
    @Log(title = "域名前缀配置", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval=100, message="请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YPrefixConfig yPrefixConfig) {
        // save reports its outcome as a boolean, which toAjax turns into a success or error
        // response; the repeat-submit guard above rejects an identical request arriving within its
        // 100 interval with the given message.
        return toAjax(yPrefixConfigService.save(yPrefixConfig));
    }

    /**
     * 修改域名前缀配置
     */
    @Log(title = "域名前缀配置", businessType = BusinessType.UPDATE)

    @PreAuthorize("@ss.hasPermi('domain_name:prefixconfig:edit')")
    @PutMapping
    public AjaxResult edit(@RequestBody YPrefixConfig yPrefixConfig) {
        // The row is chosen by the id inside the request body; an update that matches no row comes
        // back as an error response.
        return toAjax(yPrefixConfigService.updateById(yPrefixConfig));
    }

    /**
     * 删除域名前缀配置
     */
    @Log(title = "域名前缀配置", businessType = BusinessType.DELETE)

    @PreAuthorize("@ss.hasPermi('domain_name:prefixconfig:remove')")
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // The path takes comma-separated ids, so /1,2,3 becomes [1, 2, 3] and all three are
        // removed in one batch call.
        return toAjax(yPrefixConfigService.removeByIds(Arrays.asList(ids)));
    }
}
