/*
 * Exposes REST endpoints over withdrawal records, each a thin delegate to IYWithdrawalService.
 * Listing and export share selectYWithdrawalList and the same query-object filter, but only
 * listing is paged. Creation stamps the caller's id onto the request before saving. Refusal
 * returns the service's own AjaxResult instead of a boolean converted by toAjax.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YWithdrawal;
import com.ruoyi.domain_name.service.IYWithdrawalService;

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
 * 提现Controller
 */
@RestController
@RequestMapping("/domain_name/withdrawal")
public class YWithdrawalController extends BaseController
{
    /**
     * Supplies the custom selectYWithdrawalList, add and refuse, plus the getById, updateById and
     * removeByIds calls used below.
     */
    @Autowired
    private IYWithdrawalService yWithdrawalService;

    /**
     * 获取提现列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:list')")
    @GetMapping("/list")
    public TableDataInfo list(YWithdrawal yWithdrawal){
        // startPage must stay directly before the list query, because the paging it sets from the
        // request parameters applies to the next query run on this thread.
        startPage();
        List<YWithdrawal> list = yWithdrawalService.selectYWithdrawalList(yWithdrawal);
        return getDataTable(list);
    }


    /**
     * 提现导出
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:export')")
    @Log(title = "提现", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YWithdrawal yWithdrawal)
    {
        // No startPage here, so the export holds every row matching the filter, not one page.
        List<YWithdrawal> list = yWithdrawalService.selectYWithdrawalList(yWithdrawal);
        ExcelUtil<YWithdrawal> util = new ExcelUtil<YWithdrawal>(YWithdrawal.class);
        util.exportExcel(response, list, "提现数据");
    }

    /**
     * 获取提现详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id)
    {
        return success(yWithdrawalService.getById(id));
    }


    /**
     * 提现申请
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:add')")
    @Log(title = "提现", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YWithdrawal yWithdrawal)
    {
        // Overwrites any userId sent in the body with the logged-in user's id, so a request cannot
        // file a withdrawal under another user.
        yWithdrawal.setUserId(getUserId());
        return toAjax(yWithdrawalService.add(yWithdrawal));
    }

    /**
     * 拒绝提现申请
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:edit')")
    @PostMapping("/refuse")
    public AjaxResult refuse(@RequestBody YWithdrawal yWithdrawal){
        // The service builds the response itself, so its success or error message reaches the
        // client unchanged.
        return yWithdrawalService.refuse(yWithdrawal);
    }

    /**
     * 修改提现
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:edit')")
    @Log(title = "提现", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YWithdrawal yWithdrawal)
    {
        // Updates the row named by the id in the body through updateById, without the user
        // stamping that add does; toAjax turns the boolean into a success or error response.
        return toAjax(yWithdrawalService.updateById(yWithdrawal));
    }

    /**
     * 删除提现
     */
    @PreAuthorize("@ss.hasPermi('domain_name:withdrawal:remove')")
    @Log(title = "提现", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids)
    {
        // ids comes from a comma-separated path segment; for example, /domain_name/withdrawal/3,7
        // deletes ids 3 and 7 in one call.
        return toAjax(yWithdrawalService.removeByIds(Arrays.asList(ids)));
    }




}
