/*
 * Overrides the hyphenated command LogicManagement derives from a class name; runtime retention
 * lets addLogic read it reflectively.
 */
package cn.com.midelia.im.logic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LogicCommand {

	String value();//指定使用的指令
	
}
