/*
 * REST endpoints for 消息推送 messages: paged list, unread count, Excel export, lookup, create, update
 * and batch delete, all delegating to IYMsgService. Looking up one message also marks it read by
 * setting status to 1 and saving it before the reply, so that GET changes stored state. Every
 * route except the unread count checks a domain_name:msg permission, and export and the write
 * routes are logged.
 */
package com.ruoyi.domain_name.controller;

import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.common.utils.poi.ExcelUtil;
import com.ruoyi.domain_name.domain.YMsg;
import com.ruoyi.domain_name.service.IYMsgService;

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
 * 消息推送Controller
 *
 */
@RestController
@RequestMapping("/domain_name/msg")
public class YMsgController extends BaseController {
    /**
     * Injected service behind every route, including the unread count that builds its own reply.
     */
    @Autowired
    private IYMsgService yMsgService;

    /**
     * 查询消息推送列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:msg:list')")
    @GetMapping("/list")
    public TableDataInfo list(YMsg yMsg) {
        // startPage applies request paging to the next query only, so selectYMsgList must follow
        // it directly.
        startPage();
        List<YMsg> list = yMsgService.selectYMsgList(yMsg);
        return getDataTable(list);
    }

    /**
     * 获取未读消息推送数量
     */
    @GetMapping("/getthenumberofunread")
    public AjaxResult getThenumberofunread() {
        // No permission check; the service builds the whole reply, so the shape of the count is
        // decided there.
        return yMsgService.getThenumberofunread();
    }


    /**
     * 导出消息推送列表
     */
    @PreAuthorize("@ss.hasPermi('domain_name:msg:export')")
    @Log(title = "消息推送", businessType = BusinessType.EXPORT)
    @PostMapping("/export")
    public void export(HttpServletResponse response, YMsg yMsg) {
        // Export uses the list filter without paging, so all matching messages go into the sheet.
        List<YMsg> list = yMsgService.selectYMsgList(yMsg);
        ExcelUtil<YMsg> util = new ExcelUtil<YMsg>(YMsg.class);
        util.exportExcel(response, list, "消息推送数据");
    }

    /**
     * 获取消息推送详细信息，并标记为已读
     */
    @PreAuthorize("@ss.hasPermi('domain_name:msg:query')")
    @GetMapping(value = "/{id}")
    public AjaxResult getInfo(@PathVariable("id") Long id) {
        // A missing id skips the update and returns success with no message. Otherwise the status
        // change is written first, so the returned object already shows 1, and a repeat lookup
        // writes the same value again.
        YMsg msg = yMsgService.getById(id);
        if (msg != null) {
            msg.setStatus(1);
            yMsgService.updateById(msg);
        }
        return success(msg);
    }

    /**
     * 新增消息推送
     */
    @PreAuthorize("@ss.hasPermi('domain_name:msg:add')")
    @Log(title = "消息推送", businessType = BusinessType.INSERT)
    @PostMapping
    public AjaxResult add(@RequestBody YMsg yMsg) {
        return toAjax(yMsgService.save(yMsg));
    }

    /**
     * 修改消息推送
     */
    @PreAuthorize("@ss.hasPermi('domain_name:msg:edit')")
    @Log(title = "消息推送", businessType = BusinessType.UPDATE)
    @PutMapping
    public AjaxResult edit(@RequestBody YMsg yMsg) {
        return toAjax(yMsgService.updateById(yMsg));
    }

    /**
     * 删除消息推送
     */
    @PreAuthorize("@ss.hasPermi('domain_name:msg:remove')")
    @Log(title = "消息推送", businessType = BusinessType.DELETE)
    @DeleteMapping("/{ids}")
    public AjaxResult remove(@PathVariable Long[] ids) {
        // All ids are deleted through one removeByIds call, and its boolean becomes success or
        // error through toAjax.
        return toAjax(yMsgService.removeByIds(Arrays.asList(ids)));
    }
}
