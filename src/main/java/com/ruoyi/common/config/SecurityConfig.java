/*
 * Sets up stateless HTTP Basic authentication: credentials are checked on each request against
 * sys_user through the UserDetailsService and the BCrypt encoder, no session is kept, and a few
 * public paths skip login. Method security is turned on so controllers can use PreAuthorize with
 * the ss bean.
 */
package com.ruoyi.common.config;

import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import com.alibaba.fastjson2.JSON;
import com.ruoyi.common.core.domain.AjaxResult;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.SecurityFilterChain;

/**
 * spring security配置：无状态，HTTP Basic 登录 sys_user
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class SecurityConfig {
    @Bean
    public PasswordEncoder passwordEncoder() {
        // Stored passwords must be BCrypt hashes, since Basic credentials are matched with this
        // encoder.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // Answers unauthenticated requests with status 401 and a JSON AjaxResult naming the
        // requested URI, instead of a login page or browser prompt.
        AuthenticationEntryPoint entryPoint = (request, response, e) -> {
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            response.setContentType(MediaType.APPLICATION_JSON_VALUE);
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.getWriter().print(JSON.toJSONString(
                    AjaxResult.error(401, "请求访问：" + request.getRequestURI() + "，认证失败，无法访问系统资源")));
        };
        // The same entry point is set for exception handling and for HTTP Basic, so both failure
        // routes give the same JSON body. Any path not in the permitAll list needs a valid login.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                .exceptionHandling().authenticationEntryPoint(entryPoint).and()
                .authorizeRequests()
                .antMatchers("/domain_name/public/**", "/web/home/**", "/domain_name/api/**",
                        "/pay/order/codepaymentcallback", "/domain_name/websocket/**").permitAll()
                .anyRequest().authenticated().and()
                .httpBasic().authenticationEntryPoint(entryPoint);
        return http.build();
    }
}
