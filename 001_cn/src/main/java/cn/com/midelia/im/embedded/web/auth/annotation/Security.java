/*
 * Marks an action method with the manager authorities that SecurityInterceptor reads by reflection
 * at runtime.
 */
package cn.com.midelia.im.embedded.web.auth.annotation;

import cn.com.midelia.im.embedded.web.constant.SecurityAuthority;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Security {
	// Holding any one listed authority is enough; an empty array denies every call.
	SecurityAuthority.ManagerAuthority[] value();
}
