/*
 * Handles domain DNS resolution records under /domain_name/record. It provides paged lists (the
 * normal list and the getSubstationList query), export, read, create, edit, renewal, transfer,
 * pause or enable, moving to the recycle bin, recovery and permanent deletion. Most of the logic
 * lives in IYDnsRecordService, whose methods build the AjaxResult themselves. The controller sets
 * the logged-in user id on create and writes a points-detail entry for each record before
 * permanent deletion. The list, renew, transfer, recycle-bin and recovery endpoints carry no
 * permission annotation.
 */
package com.ruoyi.domain_name.controller;

import cn.hutool.core.date.DateUtil;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.service.IYDnsRecordService;
import com.ruoyi.domain_name.service.IYPointsDetailsService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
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
 * 域名解析记录Controller
 */
@RestController
@RequestMapping("/domain_name/record")
public class YDnsRecordController extends BaseController {
    @Autowired
    private IYDnsRecordService yDnsRecordService;
    /**
     * Used only by remove, to record one points-detail entry per deleted record.
     */
    @Resource
    private IYPointsDetailsService iyPointsDetailsService;

    /**
     * 查询域名解析记录列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YDnsRecord yDnsRecord) {
        // The paging parameters apply to the next query, so startPage must stay directly before
        // the select.
        startPage();
        List<YDnsRecord> list = yDnsRecordService.selectYDnsRecordList(yDnsRecord);
        return getDataTable(list);
    }

    /**
     * 查看所有分站下的域名记录
     */
    @PreAuthorize("@ss.hasPermi('system:tenant:analysis')")
    @GetMapping("/getsubstationlist")
    public TableDataInfo getSubstationList(YDnsRecord yDnsRecord)
    {
        startPage();
        // This follows the same paging pattern, but it runs the service's getSubstationList query
        // and requires the system:tenant:analysis permission rather than a record permission.
        List<YDnsRecord> list = yDnsRecordService.getSubstationList(yDnsRecord);
        return getDataTable(list);
    }


    /**
     * 导出域名解析记录列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:record:export')")
    @Log(title = "域名解析记录", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YDnsRecord yDnsRecord) {
        List<YDnsRecord> list = yDnsRecordService.selectYDnsRecordList(yDnsRecord);
        ExcelUtil<YDnsRecord> util = new ExcelUtil<YDnsRecord>(YDnsRecord.class);
        util.exportExcel(response, list, "域名解析记录数据");
    }

    /**
     * 获取域名解析记录详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:record:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        return success(yDnsRecordService.getById(id));
    }

    /**
     * 新增域名解析记录
     */
    @PreAuthorize("@ss.hasPermi('domain_name:record:add')")
    @Log(title = "域名解析记录", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YDnsRecord yDnsRecord) {
        // The owner is set from the logged-in user before the service is called, which overwrites
        // any userId sent in the body.
        yDnsRecord.setUserId(getUserId());
        return yDnsRecordService.add(yDnsRecord);
    }

    /**
     * 编辑域名解析记录
     */
    @PreAuthorize("@ss.hasPermi('domain_name:record:edit')")
    @Log(title = "域名解析记录", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YDnsRecord yDnsRecord) {
        return yDnsRecordService.updates(yDnsRecord);
    }

    /**
     * 续费
     */
    @PostMapping("/renew")
    public AjaxResult renew(@RequestBody YDnsRecord yDnsRecord) {
        return yDnsRecordService.renew(yDnsRecord);
    }


    /**
     * 域名转移
     */
    @PostMapping("/domainnamemove")
    public AjaxResult domainNameMove(@RequestBody Map<String, Object> map) {
        return yDnsRecordService.domainNameMove(map);
    }

    /**
     * 暂停或者启用
     */
    @PreAuthorize("@ss.hasPermi('domain_name:record:pause')")
    @PostMapping("/sitchingstatus")
    public AjaxResult switchingStatus(@RequestBody YDnsRecord yDnsRecord) {
        // A single endpoint handles both pause and enable; the service decides which from the
        // body.
        return yDnsRecordService.switchingStatus(yDnsRecord);
    }

    /**
     * 放入回收站
     */
    @PostMapping("/delete")
    public AjaxResult delete(@RequestBody YDnsRecord yDnsRecord) {
        return yDnsRecordService.delete(yDnsRecord);
    }


    /**
     * 删除域名解析记录
     */
    @PreAuthorize("@ss.hasPermi('domain_name:record:remove')")
    @Log(title = "域名解析记录", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        for (Long id : ids) {
            YDnsRecord byId = yDnsRecordService.getById(id);
            if (Objects.nonNull(byId)) {
                // Each existing record gets a points-detail entry with amount "0" and type 4. Its
                // text is today's date as yyyy-MM-dd followed by a note that name.mainDomain was
                // deleted, and it is attributed to the record's user and tenant. Ids with no
                // record are skipped.
                iyPointsDetailsService.Add(byId.getUserId(), "0", 4, DateUtil.format(new Date(), "yyyy-MM-dd") + "，已从系统中删除" + byId.getName() + "." + byId.getMainDomain() + "解析记录。", byId.getTenantId());
            }
        }
        // Removal comes after the loop because the records must still be readable to build the log
        // entries; all ids, including ones with no record, are passed to the batch delete.
        return toAjax(yDnsRecordService.removeByIds(Arrays.asList(ids)));
    }

    /**
     * 数据回收
     */
    @PostMapping("/datarecycle")
    public AjaxResult dataRecycle(@RequestBody Map<String, Object> map) {
        // Only the id key of the body is used, converted with toString; a body without id throws a
        // NullPointerException before the service is called.
        return yDnsRecordService.dataRecycle(map.get("id").toString());
    }

}
