/*
 * Reads the whole request body into memory once, at construction. Each later getInputStream or
 * getReader call is then served from a fresh stream over that copy, so the body can be read any
 * number of times.
 */
package com.ruoyi.common.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 可重复读取请求体的包装
 */
public class RepeatedlyRequestWrapper extends HttpServletRequestWrapper {
    private final byte[] body;

    public RepeatedlyRequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // This consumes the original stream; from here on only the buffered bytes are available.
        body = request.getInputStream().readAllBytes();
    }

    /**
     * 请求体文本
     */
    public String getBodyString() {
        // Decoded as UTF-8 regardless of the request's declared charset.
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public BufferedReader getReader() {
        return new BufferedReader(new InputStreamReader(getInputStream(), StandardCharsets.UTF_8));
    }

    @Override
    public ServletInputStream getInputStream() {
        // A new ByteArrayInputStream per call means every reader starts at the first byte.
        ByteArrayInputStream in = new ByteArrayInputStream(body);
        return new ServletInputStream() {
            @Override
            public int read() {
                return in.read();
            }

            @Override
            public int available() {
                return in.available();
            }

            @Override
            public boolean isFinished() {
                // Reports finished once every buffered byte has been read.
                return in.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
            }
        };
    }
}
