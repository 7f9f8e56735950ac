/*
 * Provides endpoints for withdrawal notice configuration, delegating to
 * IYWithdrawalNoticeConfigService. The read endpoints (list, getbyid, export and lookup by id)
 * carry no permission annotation, while add, edit and remove do. getbyid ignores the caller and
 * returns the one live row stored under tenant 0, the same shared-row pattern getRealname uses for
 * real-name settings.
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
import com.ruoyi.domain_name.domain.YWithdrawalNoticeConfig;
import com.ruoyi.domain_name.service.IYWithdrawalNoticeConfigService;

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
 * 提现公告Controller
 */
@RestController
@RequestMapping("/domain_name/withdrawalnoticeconfig")
public class YWithdrawalNoticeConfigController extends BaseController
{
    /**
     * Supplies the custom list query and the getOne, getById, save, updateById and removeByIds
     * calls used below.
     */
    @Autowired
    private IYWithdrawalNoticeConfigService yWithdrawalNoticeConfigService;
    /**
     * 获取提现公告列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YWithdrawalNoticeConfig yWithdrawalNoticeConfig)
    {
        // startPage must come directly before the list query, since the paging it reads from the
        // request applies only to the next query.
        startPage();
        List<YWithdrawalNoticeConfig> list = yWithdrawalNoticeConfigService.selectYWithdrawalNoticeConfigList(yWithdrawalNoticeConfig);
        return getDataTable(list);
    }

    /**
     * The path takes no id despite its name: the row is picked by tenantId 0 and deleted 0. getOne
     * returns null if nothing matches and raises an error if more than one row matches.
     */
    @GetMapping("/getbyid")
    public AjaxResult getById(){
        YWithdrawalNoticeConfig yWithdrawalNoticeConfig = yWithdrawalNoticeConfigService.getOne(new LambdaQueryWrapper<YWithdrawalNoticeConfig>()
                .eq(YWithdrawalNoticeConfig::getDeleted,0)
                .eq(YWithdrawalNoticeConfig::getTenantId,0));
        return AjaxResult.success(yWithdrawalNoticeConfig);
    }

    /**
     * 提现公告导出
     */
    @Log(title = "提现公告", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YWithdrawalNoticeConfig yWithdrawalNoticeConfig)
    {
        // Uses the same filter as list but is not paged, so every matching row is written to the
        // sheet.
        List<YWithdrawalNoticeConfig> list = yWithdrawalNoticeConfigService.selectYWithdrawalNoticeConfigList(yWithdrawalNoticeConfig);
        ExcelUtil<YWithdrawalNoticeConfig> util = new ExcelUtil<YWithdrawalNoticeConfig>(YWithdrawalNoticeConfig.class);
        util.exportExcel(response, list, "提现公告数据");
    }

    /**
     * 获取提现公告详细信息
     */
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        // Looks up by primary key alone; an unknown id yields a success response with null data.
        return success(yWithdrawalNoticeConfigService.getById(id));
    }


    /**
     * 新增提现公告
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawalnoticeconfig:add')")
    @Log(title = "提现公告", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YWithdrawalNoticeConfig yWithdrawalNoticeConfig)
    {
        // RepeatSubmit with interval 100 rejects an identical add that arrives within that
        // interval, replying with the message given. save inserts the body as sent, and toAjax
        // maps its boolean to success or error.
        return toAjax(yWithdrawalNoticeConfigService.save(yWithdrawalNoticeConfig));
    }

    /**
     * 修改提现公告
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawalnoticeconfig:edit')")
    @Log(title = "提现公告", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YWithdrawalNoticeConfig yWithdrawalNoticeConfig)
    {
        // Updates the row named by the id in the body; toAjax reports an error when no row was
        // updated.
        return toAjax(yWithdrawalNoticeConfigService.updateById(yWithdrawalNoticeConfig));
    }

    /**
     * 删除提现公告
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawalnoticeconfig:remove')")
    @Log(title = "提现公告", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // ids arrives as a comma-separated path segment; for example,
        // /domain_name/withdrawalnoticeconfig/2,5 removes rows 2 and 5 in one call.
        return toAjax(yWithdrawalNoticeConfigService.removeByIds(Arrays.asList(ids)));
    }


}
