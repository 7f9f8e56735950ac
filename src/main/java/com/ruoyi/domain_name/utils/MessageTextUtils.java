/*
 * Builds notification text from dictionary templates. Each public method fixes how many words are
 * filled in. They all reach message(), which loads the template by id through the SMS config
 * mapper and writes the formatted text into the returned DictVo's content.
 */
package com.ruoyi.domain_name.utils;

import cn.hutool.core.util.StrUtil;

import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.domain_name.domain.vo.DictVo;
import com.ruoyi.domain_name.mapper.YSmsConfigMapper;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息模板 工具类
 * 按字典编码取模板（dict_label 为标题，dict_value 为内容），把参数依次填入 {} 占位符
 */
@Component
public class MessageTextUtils {

    /**
     * Static for use from static methods. It is set only once Spring has created this component
     * and called the setter.
     */
    private static YSmsConfigMapper ySmsConfigMapper;

    @Autowired //静态注入
    public void setYSmsConfigMapper(YSmsConfigMapper ySmsConfigMapper) {
        MessageTextUtils.ySmsConfigMapper = ySmsConfigMapper;
    }

    /**
     * The fixed-arity methods only pass their words on to the varargs message().
     */
    public static DictVo oneWordMessage(int id, String one) {
        return message(id, one);
    }

    public static DictVo twoWordMessage(int id, String one, String two) {
        return message(id, one, two);
    }

    public static DictVo threeWordMessage(int id, String one, String two, String three) {
        return message(id, one, two, three);
    }

    public static DictVo fourWordMessage(int id, String one, String two, String three, String four) {
        return message(id, one, two, three, four);
    }

    public static DictVo fiveWordMessage(int id, String one, String two, String three, String four, String five) {
        return message(id, one, two, three, four, five);
    }

    /**
     * 查询模板并填充内容
     */
    private static DictVo message(int id, Object... words) {
        // A missing template is an error rather than an empty message.
        DictVo dictVo = ySmsConfigMapper.getDictData(id);
        if (Objects.isNull(dictVo)) {
            throw new ServiceException("未获取到消息模板数据");
        }
        // StrUtil.format replaces {} markers in order: template "{}到期{}天" with "a.com" and "3"
        // gives "a.com到期3天". The template stays in dictValue, and the result is written into
        // content.
        dictVo.setContent(StrUtil.format(dictVo.getDictValue(), words));
        return dictVo;
    }
}
