/*
 * Runtime-visible marker; StoreLoader only instantiates and runs scanned classes that carry it.
 */
package cn.com.midelia.im.store;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) 
@Target({ElementType.TYPE}) 
public @interface Loader {
	
}
