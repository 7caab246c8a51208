/*
 * Runtime-kept type annotation; ServiceOperator reads its value by reflection as the prefix of
 * each action name.
 */
package cn.com.midelia.im.client.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务操作类
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Operator {

	public String value();
}
