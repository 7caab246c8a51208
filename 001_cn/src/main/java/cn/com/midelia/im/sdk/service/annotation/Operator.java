/*
 * Runtime class annotation whose value getInterfaceName reads by reflection to build names such as
 * value-method.action.
 */
package cn.com.midelia.im.sdk.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Operator {
	/**
	 * 承载IM业务的实体名称,用于拼接接口名称
	 */
	public String value();
}
