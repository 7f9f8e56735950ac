package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.annotation.InterceptorIgnore;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YSmsConfig;
import com.ruoyi.domain_name.domain.vo.DictVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 短信设置Mapper接口
 *
 */
@InterceptorIgnore(tenantLine = "true")
public interface YSmsConfigMapper extends BaseMapper<YSmsConfig>
{
    /**
     * 查询短信设置列表
     *
     * @param ySmsConfig 短信设置
     * @return 短信设置集合
     */
    public List<YSmsConfig> selectYSmsConfigList(YSmsConfig ySmsConfig);

    //查询字典类型的数据
    public DictVo getDictData(@Param("id") Integer id);

}
