package cn.com.midelia.im.event;

import cn.com.midelia.im.cluster.topic.GlobalTopicBase;

/**
 * 基础的消息事件的处理类，它的作用是对所有的集群间的消息进行统一的处理
 */
public abstract class BaseEvent<T> extends GlobalTopicBase<T>
{

}
