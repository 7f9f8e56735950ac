/*
 * Manages DNS-resolution notice records under /domain_name/dnsnotice. It offers permission-guarded
 * list, export, read, create, update and delete, plus one open endpoint that returns the current
 * notice. The open endpoint picks a record whose deleted flag is 0, while the admin list and
 * export go through the service's filtered select. Writes are audited with @Log, and creation is
 * throttled with @RepeatSubmit.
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
import com.ruoyi.domain_name.domain.YDnsNotice;
import com.ruoyi.domain_name.service.IYDnsNoticeService;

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
 * 解析须知Controller
 */
@RestController
@RequestMapping("/domain_name/dnsnotice")
public class YDnsNoticeController extends BaseController {
    @Autowired
    private IYDnsNoticeService yDnsNoticeService;

    /**
     * 查询解析须知列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:dnsnotice:list')")
    @GetMapping("/list")
    public TableDataInfo list(YDnsNotice yDnsNotice)
    {
        // startPage must directly precede the select, because the paging it sets up is used by the
        // next query.
        startPage();
        List<YDnsNotice> list = yDnsNoticeService.selectYDnsNoticeList(yDnsNotice);
        return getDataTable(list);
    }

    /**
     * 查询当前解析须知列表   不需要权限
     */
    @GetMapping("/querydnsnotice")
    public AjaxResult queryDnsNotice()
    {
        // Filters rows with deleted = 0. Passing false to getOne makes MyBatis-Plus return the
        // first match instead of throwing when several rows qualify, and null when none do. There
        // is no @PreAuthorize here, so any caller that reaches this path gets the notice.
        return AjaxResult.success(yDnsNoticeService.getOne(new LambdaQueryWrapper<YDnsNotice>().eq(YDnsNotice::getDeleted,0), false));
    }

    /**
     * 导出解析须知列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:dnsnotice:export')")
    @Log(title = "解析须知", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YDnsNotice yDnsNotice)
    {
        // Export runs the same filter without paging and writes all matches to the Excel response.
        List<YDnsNotice> list = yDnsNoticeService.selectYDnsNoticeList(yDnsNotice);
        ExcelUtil<YDnsNotice> util = new ExcelUtil<YDnsNotice>(YDnsNotice.class);
        util.exportExcel(response, list, "解析须知数据");
    }

    /**
     * 获取解析须知详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:dnsnotice:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        return success(yDnsNoticeService.getById(id));
    }

    /**
     * 新增解析须知
     */
    @PreAuthorize("@ss.hasPermi('domain_name:dnsnotice:add')")
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @Log(title = "解析须知", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YDnsNotice yDnsNotice)
    {
        // The @RepeatSubmit above rejects a repeated add within its interval; toAjax turns the
        // boolean from save into a success or error result.
        return toAjax(yDnsNoticeService.save(yDnsNotice));
    }

    /**
     * 修改解析须知
     */
    @PreAuthorize("@ss.hasPermi('domain_name:dnsnotice:edit')")
    @Log(title = "解析须知", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YDnsNotice yDnsNotice)
    {
        // The body must carry the record id, because updateById matches the row on it.
        return toAjax(yDnsNoticeService.updateById(yDnsNotice));
    }

    /**
     * 删除解析须知
     */
    @PreAuthorize("@ss.hasPermi('domain_name:dnsnotice:remove')")
    @Log(title = "解析须知", businessType = BusinessType.DELETE)
	@DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // A path such as /4,7 becomes [4, 7], and both are removed in one batch.
        return toAjax(yDnsNoticeService.removeByIds(Arrays.asList(ids)));
    }
}
