/*
 * Keeps one WebSocket connection per user ID and lets other code push text to a single user or to
 * all connected clients. Each connection gets its own endpoint instance holding its Session. The
 * static map gives the latest Session per user ID for targeted sends, and the static set lists
 * live instances for broadcast. A new connection for a user closes and drops the earlier one.
 */
package com.ruoyi.domain_name.controller;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The path is in SecurityConfig's permitAll list, so the handshake needs no login, and userId is
 * taken from the path.
 */
@ServerEndpoint("/domain_name/websocket/{userId}")
@Component
public class YWebSocketController {

    private static final Logger log = LoggerFactory.getLogger(YWebSocketController.class);
    //会话
    private Session session;

    //使用线程安全的ConcurrentHashMap来存放sessions
    private static ConcurrentHashMap<Integer, Session> sessionPool = new ConcurrentHashMap<Integer, Session>();

    //实现服务器端推送的容器 CopyOnWriteArraySet 是线程安全的Set
    private static CopyOnWriteArraySet<YWebSocketController> webSocketSet = new CopyOnWriteArraySet<>();

    //连接成功调用的方法
    @OnOpen
    public void onOpen(Session session,@PathParam(value = "userId") Integer userId){
        log.info("WebSocket建立连接中,连接用户ID：{}",userId);
        try {
            Session historySession = sessionPool.get(userId);
            //将历史连接删除
            if(historySession!=null){
                // The old instance is found by session identity and removed before closing, so
                // broadcasts stop reaching it.
                webSocketSet.removeIf(webSocket -> webSocket.session == historySession);
                historySession.close();
            }
        } catch (IOException io) {
            log.error("重复登录异常,错误信息：" + io.getMessage(),io);
        }
        //将新用户存入在线的组
        this.session = session;
        webSocketSet.add(this);
        // The put replaces any earlier session mapped to this user ID.
        sessionPool.put(userId, session);
        log.info("建立连接完成,当前在线人数为：{}",webSocketSet.size());
    }

    //发生错误调用的方法
    @OnError
    public void onError(Throwable throwable){
        throwable.printStackTrace();
    }

    //连接断开调用的方法
    @OnClose
    public void onClose(){
        webSocketSet.remove(this);
        // Removes the map entry only if it still points to this session, so a replaced connection
        // that closes later leaves the newer one in place.
        sessionPool.values().remove(this.session);
        log.info("连接断开,当前在线人数为：{}",webSocketSet.size());
    }


    //收到客户端信息调用的方法
    @OnMessage
    public void onMessage(String message){
        log.info("收到客户端发来的消息：{}",message);
    }


    /**
     * 推送给指定用户
     * @param userId 用户Id
     * @param message 消息
     */
    public static void sendMessageByUser(Integer userId, String message){
        log.info("用户ID："+ userId +",推送内容：" + message);
        Session session = sessionPool.get(userId);
        try {
            //推送消息
            if(Objects.nonNull(session)){
                session.getBasicRemote().sendText(message);
            }
        }catch (IOException io){
            log.error("推送消息到指定用户发生错误："+io.getMessage(),io);
        }
    }

    /**
     * 群发消息
     * @param message 消息
     */
    public static void sendAllMessage(String message){
        log.info("发送消息：{}",message);
        for(YWebSocketController webSocket : webSocketSet){
            // A failure on one client is logged, and the loop continues with the rest.
            try {
                webSocket.session.getBasicRemote().sendText(message);
            }catch (IOException io){
                log.error("群发消息发生错误："+io.getMessage(),io);
            }
        }
    }


}
