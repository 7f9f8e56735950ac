/*
 * Service contract for YYoulian records: inherited MyBatis-Plus CRUD and one list query filtered
 * by an example entity.
 */
package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YYoulian;

import java.util.List;

/**
 * <p>
 * 分销商等级 服务类
 * </p>
 *
 */
public interface IYYoulianService extends IService<YYoulian> {

    List<YYoulian> selectYYoulianList(YYoulian yYoulian);
}
