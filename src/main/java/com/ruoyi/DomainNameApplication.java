/*
 * Boots the Spring application with scheduling enabled and registers MyBatis mappers from the two
 * listed packages; any new mapper package has to be added to the MapperScan list.
 */
package com.ruoyi;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 启动程序
 */
@SpringBootApplication
@EnableScheduling
@MapperScan({"com.ruoyi.domain_name.mapper", "com.ruoyi.common.mapper"})
public class DomainNameApplication {
    public static void main(String[] args) {
        SpringApplication.run(DomainNameApplication.class, args);
    }
}
