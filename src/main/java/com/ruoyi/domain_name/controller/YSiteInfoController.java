/*
 * Exposes REST endpoints for site information records under /domain_name/siteinfo, each handing
 * the work to the injected site info service and wrapping the result in the framework's paged
 * table or Ajax response types. Listing and export share one filtered query, built from request
 * parameters bound onto a YSiteInfo. Single-record read, create, update and batch delete go
 * straight to the generic MyBatis-Plus service methods. Export, create, update and delete are
 * recorded by the operation log annotation, and create, update and delete also carry permission
 * checks.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YSiteInfo;
import com.ruoyi.domain_name.service.IYSiteInfoService;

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
 * 站点信息Controller
 * 
 */
@RestController
@RequestMapping("/domain_name/siteinfo")
public class YSiteInfoController extends BaseController
{
    @Autowired
    private IYSiteInfoService ySiteInfoService;

    /**
     * 查询站点信息列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YSiteInfo ySiteInfo)
    {
        // startPage reads the page number and size from the request and applies them only to the
        // next query, so it must stay directly before the list query.
        startPage();
        List<YSiteInfo> list = ySiteInfoService.selectYSiteInfoList(ySiteInfo);
        // getDataTable wraps the current page of rows together with the total match count for the
        // table view.
        return getDataTable(list);
    }

    /**
     * 导出站点信息列表
     */
    @Log(title = "站点信息", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YSiteInfo ySiteInfo)
    {
        // There is no startPage here, so the export holds every row that matches the filter, not
        // one page.
        List<YSiteInfo> list = ySiteInfoService.selectYSiteInfoList(ySiteInfo);
        ExcelUtil<YSiteInfo> util = new ExcelUtil<YSiteInfo>(YSiteInfo.class);
        util.exportExcel(response, list, "站点信息数据");
    }

    /**
     * 获取站点信息详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // getById yields null for an unknown id, so a missing record comes back as a success
        // response with no record.
        return success(ySiteInfoService.getById(id));
    }

    /**
     * 新增站点信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:siteinfo:add')")
    @Log(title = "站点信息", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YSiteInfo ySiteInfo)
    {
        // toAjax maps the service's boolean to a success or error response, and the repeat-submit
        // guard rejects the same add sent again within 100 ms with the given message.
        return toAjax(ySiteInfoService.save(ySiteInfo));
    }

    /**
     * 修改站点信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:siteinfo:edit')")
    @Log(title = "站点信息", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YSiteInfo ySiteInfo)
    {
        return toAjax(ySiteInfoService.updateById(ySiteInfo));
    }

    /**
     * 删除站点信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:siteinfo:remove')")
    @Log(title = "站点信息", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // Spring binds a comma-separated path segment to the array, so /siteinfo/3,5 removes rows
        // 3 and 5 in one batch call.
        return toAjax(ySiteInfoService.removeByIds(Arrays.asList(ids)));
    }
}
