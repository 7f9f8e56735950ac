/*
 * Exposes REST endpoints under /domain_name/whitelist for listing, exporting and maintaining
 * domain name whitelist entries through the whitelist service. The paged list calls startPage
 * before its query, and export returns all matching rows. getDomainNameWhite passes the service's
 * own response straight through. getInfo is the only method that uses the DNS record mapper: it
 * resolves the entry's user id to a user and copies that user's name onto the entry. list and
 * getDomainNameWhite carry no permission annotation; the other endpoints do.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YDomainNameWhitelist;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.service.IYDomainNameWhitelistService;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 域名白名单Controller
 */
@RestController
@RequestMapping("/domain_name/whitelist")
public class YDomainNameWhitelistController extends BaseController {
    /**
     * Service that performs the whitelist queries and writes.
     */
    @Autowired
    private IYDomainNameWhitelistService yDomainNameWhitelistService;

    /**
     * Used only by getInfo, to look up the user linked to a whitelist entry.
     */
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;

    /**
     * 查询域名白名单列表
     */
    @GetMapping("/list")
    public TableDataInfo list(YDomainNameWhitelist yDomainNameWhitelist) {
        // Applies the request's paging to the next query on this thread, so it must stay directly
        // before the service call. getDataTable returns the page plus the total count.
        startPage();
        List<YDomainNameWhitelist> list = yDomainNameWhitelistService.selectYDomainNameWhitelistList(yDomainNameWhitelist);
        return getDataTable(list);
    }

    /**
     * 获取域名白名单
     *
     * @param id id
     * @return 结果
     */
    @GetMapping("/getdomainnamewhite")
    public AjaxResult getDomainNameWhite(@RequestParam("id") String id) {
        // The service builds the whole AjaxResult, so the payload and the success or error outcome
        // are decided there. Because id is a required query parameter, Spring rejects a request
        // without ?id= before this method runs.
        return yDomainNameWhitelistService.getDomainNameWhite(id);
    }

    /**
     * 导出域名白名单列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:whitelist:export')")
    @Log(title = "域名白名单", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YDomainNameWhitelist yDomainNameWhitelist) {
        // No paging is started, so every whitelist row that matches the filter is written to the
        // spreadsheet in the response.
        List<YDomainNameWhitelist> list = yDomainNameWhitelistService.selectYDomainNameWhitelistList(yDomainNameWhitelist);
        ExcelUtil<YDomainNameWhitelist> util = new ExcelUtil<YDomainNameWhitelist>(YDomainNameWhitelist.class);
        util.exportExcel(response, list, "域名白名单数据");
    }

    /**
     * 获取域名白名单详细信息
     */
    @PreAuthorize("@ss.hasPermi('domain_name:whitelist:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // For an unknown id this is null, and the user lookup below is skipped.
        YDomainNameWhitelist whitelist = yDomainNameWhitelistService.getById(id);
        if (Objects.nonNull(whitelist)){
            // Resolves the entry's userId through the DNS record mapper's getUser query.
            SysUser user = yDnsRecordMapper.getUser(whitelist.getUserId());
            // userName is set on the returned object so the response shows a readable name next to
            // the stored user id.
            whitelist.setUserName(user.getUserName());
        }
        return success(whitelist);
    }

    /**
     * 新增域名白名单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:whitelist:add')")
    @Log(title = "域名白名单", businessType = BusinessType.INSERT)
    @PostMapping
    @Transactional
    public AjaxResult add(@RequestBody YDomainNameWhitelist yDomainNameWhitelist) {
        // @Transactional runs the save inside one transaction, which Spring rolls back if a
        // runtime exception escapes. toAjax maps the boolean result.
        return toAjax(yDomainNameWhitelistService.save(yDomainNameWhitelist));
    }

    /**
     * 修改域名白名单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:whitelist:edit')")
    @Log(title = "域名白名单", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YDomainNameWhitelist yDomainNameWhitelist) {
        // The entry to update is matched by the id in the request body, and toAjax reports whether
        // the update succeeded.
        return toAjax(yDomainNameWhitelistService.updateById(yDomainNameWhitelist));
    }

    /**
     * 删除域名白名单
     */
    @PreAuthorize("@ss.hasPermi('domain_name:whitelist:remove')")
    @Log(title = "域名白名单", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // A path such as /4,9 binds to {4, 9}. All listed entries are removed in one call.
        return toAjax(yDomainNameWhitelistService.removeByIds(Arrays.asList(ids)));
    }
}
