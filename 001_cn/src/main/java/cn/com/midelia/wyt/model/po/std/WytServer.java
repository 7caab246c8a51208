/*
 * A project-specific server entity that adds no fields or behaviour to Server.
 */
package cn.com.midelia.wyt.model.po.std;

/**
 * 本系统定制的 WytServer 数据实体。
 */
public class WytServer
                extends Server {

    private static final long serialVersionUID = 126493701371051032L;

}
