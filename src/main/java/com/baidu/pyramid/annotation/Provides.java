package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation <code>@Provides</code> is used to mark publisher
 * properties,which means the output of a method can be accessed by its service
 * name, or the service name of a property.
 */
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.CLASS)
public @interface Provides {
  /**
   * The name of service.
   */
  String name() default "";
}
