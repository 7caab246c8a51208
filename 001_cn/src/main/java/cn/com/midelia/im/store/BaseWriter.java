package cn.com.midelia.im.store;

import cn.com.midelia.im.cluster.topic.GlobalTopicBase;

/**
 * 存储模块调用基类
 */
public abstract class BaseWriter<T> extends GlobalTopicBase<T> {
}
