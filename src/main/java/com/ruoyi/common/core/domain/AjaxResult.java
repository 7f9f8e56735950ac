/*
 * Response body built as a map, so it serializes to a JSON object with code, msg and, when
 * present, data. The static factories use code 200 for success and 500 by default for errors.
 */
package com.ruoyi.common.core.domain;

import java.util.HashMap;

/**
 * 操作消息提醒
 */
public class AjaxResult extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    /** 状态码 */
    public static final String CODE_TAG = "code";

    /** 返回内容 */
    public static final String MSG_TAG = "msg";

    /** 数据对象 */
    public static final String DATA_TAG = "data";

    public AjaxResult() {
    }

    public AjaxResult(int code, String msg) {
        super.put(CODE_TAG, code);
        super.put(MSG_TAG, msg);
    }

    public AjaxResult(int code, String msg, Object data) {
        this(code, msg);
        // A null data leaves out the data key rather than writing null.
        if (data != null) {
            super.put(DATA_TAG, data);
        }
    }

    public static AjaxResult success() {
        return success("操作成功");
    }

    public static AjaxResult success(Object data) {
        return success("操作成功", data);
    }

    /**
     * A String argument picks this overload over success(Object), so the text becomes msg and no
     * data is set.
     */
    public static AjaxResult success(String msg) {
        return success(msg, null);
    }

    public static AjaxResult success(String msg, Object data) {
        return new AjaxResult(200, msg, data);
    }

    public static AjaxResult success(int code, String msg) {
        return new AjaxResult(code, msg);
    }

    public static AjaxResult error() {
        return error("操作失败");
    }

    public static AjaxResult error(String msg) {
        return error(500, msg);
    }

    public static AjaxResult error(int code, String msg) {
        return new AjaxResult(code, msg);
    }

    /**
     * 方便链式调用
     */
    @Override
    public AjaxResult put(String key, Object value) {
        // Returning this lets callers chain calls, e.g. success().put("total", 5).
        super.put(key, value);
        return this;
    }
}
