/*
 * Serves the SMS configuration records over REST under /domain_name/smsconfig. It offers a paged,
 * filtered list with a matching Excel export, a lookup of the single live configuration, and
 * per-id read, create, update and batch delete. The list and export share the service's custom
 * filtered query, while the other endpoints use the generic MyBatis-Plus service calls. Six of the
 * seven endpoints are gated by a permission string; getsmsconfig has no @PreAuthorize check.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YSmsConfig;
import com.ruoyi.domain_name.service.IYSmsConfigService;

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
 * 短信配置Controller
 * 
 */
@RestController
@RequestMapping("/domain_name/smsconfig")
public class YSmsConfigController extends BaseController
{
    @Autowired
    private IYSmsConfigService ySmsConfigService;

    /**
     * 查询短信配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:smsconfig:list')")
    @GetMapping("/list")
    public TableDataInfo list(YSmsConfig ySmsConfig)
    {
        // The page settings taken from the request apply only to the next query, so no other query
        // may run between this call and the list query.
        startPage();
        List<YSmsConfig> list = ySmsConfigService.selectYSmsConfigList(ySmsConfig);
        // The table result carries both the rows of this page and the total number of matches.
        return getDataTable(list);
    }
    /**
     * 获取短信配置
     */
    @GetMapping("/getsmsconfig")
    public AjaxResult getSmsConfig()
    {
       // Selects the row whose deleted flag is 0. getOne yields null when no row matches and
       // raises an error when more than one does, so exactly one live configuration row is
       // expected.
       return AjaxResult.success(ySmsConfigService.getOne(new LambdaQueryWrapper<YSmsConfig>().eq(YSmsConfig::getDeleted,0)));
    }

    /**
     * 导出短信配置列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:smsconfig:export')")
    @Log(title = "短信配置", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YSmsConfig ySmsConfig)
    {
        // Without startPage the export contains every row that matches the filter.
        List<YSmsConfig> list = ySmsConfigService.selectYSmsConfigList(ySmsConfig);
        ExcelUtil<YSmsConfig> util = new ExcelUtil<YSmsConfig>(YSmsConfig.class);
        util.exportExcel(response, list, "短信配置数据");
    }

    /**
     * 获取短信配置详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:smsconfig:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // An unknown id gives a null record inside a success response rather than an error.
        return success(ySmsConfigService.getById(id));
    }

    /**
     * 新增短信配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:smsconfig:add')")
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @Log(title = "短信配置", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YSmsConfig ySmsConfig)
    {
        // The repeat-submit guard rejects an identical add within 100 ms, and the service's
        // boolean is turned into a success or error response.
        return toAjax(ySmsConfigService.save(ySmsConfig));
    }

    /**
     * 修改短信配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:smsconfig:edit')")
    @Log(title = "短信配置", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YSmsConfig ySmsConfig)
    {
        // updateById finds the row by the id carried in the request body; when it reports no
        // change the response is an error.
        return toAjax(ySmsConfigService.updateById(ySmsConfig));
    }

    /**
     * 删除短信配置
     */
    @PreAuthorize("@ss.hasPermi('domain_name:smsconfig:remove')")
    @Log(title = "短信配置", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // Ids arrive comma-separated in one path segment; for example, /smsconfig/3,5 removes rows
        // 3 and 5 in a single batch.
        return toAjax(ySmsConfigService.removeByIds(Arrays.asList(ids)));
    }
}
