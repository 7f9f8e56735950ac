/*
 * Base for controllers: it turns request paging parameters into a PageHelper page for the next
 * query, wraps results and row counts into the response types, and reads the logged-in user
 * through SecurityUtils.
 */
package com.ruoyi.common.core.controller;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.utils.SecurityUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * web层通用数据处理
 */
public class BaseController {
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * 设置请求分页数据（只对紧随其后的一次查询生效）
     */
    protected void startPage() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            return;
        }
        HttpServletRequest request = attributes.getRequest();
        String pageNum = request.getParameter("pageNum");
        String pageSize = request.getParameter("pageSize");
        // Paging applies only when both values are plain digit strings. For example,
        // pageNum=2&pageSize=10 pages the query, but pageNum=2 alone or pageSize=abc leaves it
        // unpaged.
        if (NumberUtils.isDigits(pageNum) && NumberUtils.isDigits(pageSize)) {
            PageHelper.startPage(Integer.parseInt(pageNum), Integer.parseInt(pageSize));
        }
    }

    /**
     * 响应请求分页数据
     */
    protected TableDataInfo getDataTable(List<?> list) {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(200);
        rspData.setMsg("查询成功");
        rspData.setRows(list);
        // When the list came from a PageHelper-paged query, PageInfo reports the full match count
        // rather than this page's size; for an ordinary list the total is just the list size.
        rspData.setTotal(new PageInfo<>(list).getTotal());
        return rspData;
    }

    /**
     * 返回成功数据
     */
    public AjaxResult success(Object data) {
        return AjaxResult.success(data);
    }

    /**
     * 返回成功消息
     */
    public AjaxResult success(String message) {
        return AjaxResult.success(message);
    }

    /**
     * 响应返回结果
     */
    protected AjaxResult toAjax(int rows) {
        // A row count of zero or less counts as failure and returns error code 500.
        return rows > 0 ? AjaxResult.success() : AjaxResult.error();
    }

    /**
     * 响应返回结果
     */
    protected AjaxResult toAjax(boolean result) {
        return result ? AjaxResult.success() : AjaxResult.error();
    }

    /**
     * 获取登录用户id
     */
    public Long getUserId() {
        // Throws ServiceException with code 401 when no LoginUser is authenticated.
        return SecurityUtils.getLoginUser().getUser().getUserId();
    }

    /**
     * 获取登录用户名
     */
    public String getUsername() {
        return SecurityUtils.getLoginUser().getUsername();
    }
}
