/*
 * Serves two read-only GET endpoints under /web/home that query mappers directly and wrap the
 * result in AjaxResult.success. One lists domain names with deleted=0 and status=0. The other
 * reports whether an undeleted DNS record with the given name exists under a domain id.
 */
package com.ruoyi.domain_name.web;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.domain.BaseEntity;
import com.ruoyi.domain_name.domain.YDnsRecord;
import com.ruoyi.domain_name.domain.YDomainName;
import com.ruoyi.domain_name.mapper.YDnsRecordMapper;
import com.ruoyi.domain_name.mapper.YDomainNameMapper;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/web/home")
public class YHomeController {

    @Resource
    private YDomainNameMapper yDomainNameMapper;

    @Resource
    private YDnsRecordMapper yDnsRecordMapper;

    @GetMapping("/getdomainname")
    public AjaxResult getDomainName(){
        // Returns every matching row, with no paging and no tenant filter.
        return AjaxResult.success(yDomainNameMapper.selectList(new LambdaQueryWrapper<YDomainName>()
                .eq(BaseEntity::getDeleted,0)
                .eq(YDomainName::getStatus,0)));
    }

    //判断该子域名是否被解析过
    @GetMapping("/getifithasbeenparsed")
    public AjaxResult getIfithasBeenParsed(
            @RequestParam(value = "domainNameId") String domainNameId,
            @RequestParam(value = "name") String name
    ){
        LambdaQueryWrapper<YDnsRecord> qw=new LambdaQueryWrapper<>();
        // domainNameId arrives as a String and is compared directly against the record's domain id
        // column.
        qw.eq(YDnsRecord::getDomainNameId,domainNameId).eq(YDnsRecord::getName,name).eq(BaseEntity::getDeleted,0);
        Long count = yDnsRecordMapper.selectCount(qw);
        // Any count of one or more gives true, so a count of 2 is also true; only zero gives
        // false.
        return AjaxResult.success(count==0?false:true);
    }

}
