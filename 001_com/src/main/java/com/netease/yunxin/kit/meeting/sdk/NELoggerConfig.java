package com.netease.yunxin.kit.meeting.sdk;

/**
 * 日志配置
 */
public class NELoggerConfig {

    /**
     * 日志文件存放路径,不填表示使用默认路径
     */
    public String path;

    /**
     * 控制台打印及需要保存日志的日志级别
     */
    public NELogLevel level;
}
