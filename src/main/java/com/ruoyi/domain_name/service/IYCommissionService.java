package com.ruoyi.domain_name.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.domain_name.domain.YCommission;

import java.util.List;

/**
 * 佣金设置Service接口
 *
 */
public interface IYCommissionService extends IService<YCommission>
{
    /**
     * 查询佣金记录
     *
     * @param yCommission 佣金设置
     * @return 佣金设置集合
     */
    public List<YCommission> selectYCommissionList(YCommission yCommission);

    /**
     * 新增佣金
     *
     * @param userId   用户id
     * @param commission 佣金积分
     * @param soldPoints 消费积分
     * @param tenantId 租户id
     * @param remark   备注
     * @param type     类型
     */
    public void add(Long userId, int commission, Integer soldPoints, Integer tenantId,String remark,Integer type);

}
