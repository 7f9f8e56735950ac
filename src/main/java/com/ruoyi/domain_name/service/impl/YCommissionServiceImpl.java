/*
 * Spring service for YCommission records. The list query scopes the caller's filter to the
 * logged-in user's tenant and user type before handing it to the mapper. add runs in one
 * transaction: it inserts a commission row, then writes the tenant onto it with an update. It then
 * asks the mapper for the user id tied to that tenant and credits the commission to that id
 * through YDnsRecordMapper.
 */
package com.ruoyi.domain_name.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.core.domain.entity.SysUser;
import com.ruoyi.common.utils.SecurityUtils;
import com.ruoyi.domain_name.domain.YCommission;
import com.ruoyi.domain_name.mapper.YCommissionMapper;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.service.IYCommissionService;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 佣金明细（分销） 服务实现类
 * </p>
 *
 */
@Service
public class YCommissionServiceImpl extends ServiceImpl<YCommissionMapper, YCommission> implements IYCommissionService {

    /**
     * Read only by add, to credit commission points to the user id found for the tenant.
     */
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;

    @Override
    public List<YCommission> selectYCommissionList(YCommission yCommission) {
        // Any tenantId or userType the caller set is overwritten, so results follow the login
        // alone. A user with no tenant is queried as tenant 0: for example, a tenantless admin
        // filtering on tenant 7 still gets tenant 0.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        if (user.getTenantId() != null){
            yCommission.setTenantId(user.getTenantId());
        } else {
            yCommission.setTenantId(0);
        }
        yCommission.setUserType(user.getUserType());
        return baseMapper.selectYCommissionList(yCommission);
    }

    /**
     * 记录分销佣金信息，并给租户所属用户增加佣金积分
     */
    @Transactional
    @Override
    public void add(Long userId,int commission, Integer soldPoints,Integer tenantId,String remark,Integer type) {
        YCommission yCommission = new YCommission();
        yCommission.setUserId(userId);
        yCommission.setCommission(commission);
        //消费积分数量
        yCommission.setConsumption(soldPoints);
        yCommission.setType(type);
        yCommission.setRemark(remark);
        // The row is first stored without a tenant, and updateById then writes tenantId onto the
        // id the insert filled in. Both writes share the transaction, so a runtime exception in
        // either rolls both back.
        baseMapper.insert(yCommission);
        yCommission.setTenantId(tenantId);
        baseMapper.updateById(yCommission);
        //更新分销积分数据
        Integer userIdData = baseMapper.getTenantIdUser(tenantId);
        if (Objects.nonNull(userIdData)){
            yDnsRecordMapper.commissionIntegral(userIdData.longValue(),commission);
        }
    }
}
