/*
 * Runtime-kept type annotation with one required string value, readable through reflection on the
 * annotated type.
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
public @interface ServerOperator {
	public String value();
}
