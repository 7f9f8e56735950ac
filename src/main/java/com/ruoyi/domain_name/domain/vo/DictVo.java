package com.ruoyi.domain_name.domain.vo;

import lombok.Data;

/**
 * 字典数据（消息模板）
 */
@Data
public class DictVo {
    /** 字典标签（消息标题） */
    private String dictLabel;

    /** 字典键值（消息模板） */
    private String dictValue;

    /** 填充后的消息内容 */
    private String content;
}
