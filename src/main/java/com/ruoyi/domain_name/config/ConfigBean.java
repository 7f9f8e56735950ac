/*
 * Registers one shared RestTemplate bean with default settings, so other Spring components can
 * inject it for HTTP calls.
 */
package com.ruoyi.domain_name.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class ConfigBean {
    @Bean
    RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
