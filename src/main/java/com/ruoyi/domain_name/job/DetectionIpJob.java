/*
 * Spring bean registered as DetectionIpJob that holds injected mappers for DNS records and IP
 * detection settings, plus an IP-to-address utility, and declares no methods.
 */
package com.ruoyi.domain_name.job;

import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YIpdetectionConfigMapper;
import com.ruoyi.domain_name.utils.IPToAddressUtil;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("DetectionIpJob")
public class DetectionIpJob {
    @Resource
    private YDnsRecordMapper yDnsRecordMapper;
    @Resource
    private YIpdetectionConfigMapper yIpdetectionConfigMapper;

    @Resource
    private IPToAddressUtil ipToAddressUtil;
}
