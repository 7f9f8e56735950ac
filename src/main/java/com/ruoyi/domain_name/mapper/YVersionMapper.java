package com.ruoyi.domain_name.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.domain_name.domain.YVersion;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 版本管理Mapper接口
 *
 */
public interface YVersionMapper extends BaseMapper<YVersion>
{
    /**
     * 查询版本管理列表
     *
     * @param yVersion 版本管理
     * @return 版本管理集合
     */
    public List<YVersion> selectYVersionList(YVersion yVersion);


    //更新SQL语句
    public void  updatesql(@Param("update_sql") String upDateSql);

}
