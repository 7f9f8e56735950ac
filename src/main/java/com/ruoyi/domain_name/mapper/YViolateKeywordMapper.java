package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YViolateKeyword;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 违规关键词库Mapper接口
 *
 */
public interface YViolateKeywordMapper extends BaseMapper<YViolateKeyword>
{
    /**
     * 查询违规关键词库列表
     *
     * @param yViolateKeyword 违规关键词库
     * @return 违规关键词库集合
     */
    public List<YViolateKeyword> selectYViolateKeywordList(YViolateKeyword yViolateKeyword);

    //匹配关键词
    public List<YViolateKeyword> Matchingkeywords(@Param("title") String title);

}
