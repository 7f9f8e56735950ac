/*
 * Serves REST endpoints under /domain_name/ratio that list, export, fetch, create, update and
 * delete withdrawal-ratio records, and return the tenant-0 ratio. Each endpoint hands its work to
 * the injected service. The list and export endpoints run the same filter query, and only list
 * adds paging. The single-record writes use the MyBatis-Plus save, updateById and removeByIds
 * methods, and toAjax turns their boolean result into a success or error response. Six of the
 * seven endpoints are guarded by a per-action permission string, and export and the three write
 * endpoints are recorded by the Log annotation.
 */
package com.ruoyi.domain_name.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.annotation.RepeatSubmit;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YWithdrawalRatio;
import com.ruoyi.domain_name.service.IYWithdrawalRatioService;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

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
 * 提现比例Controller
 */
@RestController
@RequestMapping("/domain_name/ratio")
public class YWithdrawalRatioController extends BaseController {
    @Autowired
    private IYWithdrawalRatioService yWithdrawalRatioService;

    /**
     * 查询提现比例列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:ratio:list')")
    @GetMapping("/list")
    public TableDataInfo list(YWithdrawalRatio yWithdrawalRatio) {
        // startPage takes the paging parameters from the request, so it must run directly before
        // the list query for the paging to apply to that query.
        startPage();
        List<YWithdrawalRatio> list = yWithdrawalRatioService.selectYWithdrawalRatioList(yWithdrawalRatio);
        // getDataTable wraps the current page of rows together with the total count for the table
        // view.
        return getDataTable(list);
    }

    /**
     * 查询租户0的提现比例，未配置时报错
     */
    @GetMapping("/queryratio")
    public AjaxResult queryRatio() {
        // Looks up the row whose tenant id is 0; MyBatis-Plus getOne throws when more than one row
        // matches, so at most one tenant-0 row may exist.
        YWithdrawalRatio yWithdrawalRatio = yWithdrawalRatioService.getOne(new LambdaQueryWrapper<YWithdrawalRatio>().eq(YWithdrawalRatio::getTenantId, 0));
        // When no tenant-0 row exists, the request fails with a ServiceException carrying the
        // message rather than returning empty data.
        if (Objects.isNull(yWithdrawalRatio)) {
            throw new ServiceException("抱歉，未配置提现比例！");
        }
        return AjaxResult.success("查询成功", yWithdrawalRatio);
    }

    /**
     * 导出提现比例列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:ratio:export')")
    @Log(title = "提现比例", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YWithdrawalRatio yWithdrawalRatio) {
        // Runs the same filter as list but without startPage, so the file holds every matching
        // row, not a single page.
        List<YWithdrawalRatio> list = yWithdrawalRatioService.selectYWithdrawalRatioList(yWithdrawalRatio);
        ExcelUtil<YWithdrawalRatio> util = new ExcelUtil<YWithdrawalRatio>(YWithdrawalRatio.class);
        util.exportExcel(response, list, "提现比例数据");
    }

    /**
     * 获取提现比例详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:ratio:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // getById returns null for an unknown id, and that null is then sent as the data of a
        // success response.
        return success(yWithdrawalRatioService.getById(id));
    }

    /**
     * 新增提现比例
     */
    @PreAuthorize("@ss.hasPermi('domain_name:ratio:add')")
    @Log(title = "提现比例", businessType = BusinessType.INSERT)
    @RepeatSubmit(interval = 100, message = "请求过于频繁")
    @PostMapping
    public AjaxResult add(@RequestBody YWithdrawalRatio yWithdrawalRatio) {
        // The RepeatSubmit annotation rejects the same submission repeated within its interval of
        // 100, using the given message; save returns true when the row is inserted.
        return toAjax(yWithdrawalRatioService.save(yWithdrawalRatio));
    }

    /**
     * 修改提现比例
     */
    @PreAuthorize("@ss.hasPermi('domain_name:ratio:edit')")
    @Log(title = "提现比例", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YWithdrawalRatio yWithdrawalRatio) {
        // updateById matches the row by the id in the body; when no row matches it returns false,
        // and toAjax then reports an error.
        return toAjax(yWithdrawalRatioService.updateById(yWithdrawalRatio));
    }

    /**
     * 删除提现比例
     */
    @PreAuthorize("@ss.hasPermi('domain_name:ratio:remove')")
    @Log(title = "提现比例", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // Spring binds a comma-separated path such as /1,2,3 to the array [1, 2, 3], and all of
        // those ids are removed in one batch call.
        return toAjax(yWithdrawalRatioService.removeByIds(Arrays.asList(ids)));
    }
}
