package com.netease.yunxin.kit.meeting.impl.converter;

/** 转换器 */
public interface Converter<From, To> {
  /**
   * 请实现实际的转换逻辑返回转换结果
   *
   * @param from 待转换的数据，该值可能是非法值
   * @return 转换结果
   */
  To convert(From from);
}
