package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation <code>@Inject</code> is used on constructor and methods to
 * indicate that they should be injected by Pyramid
 * 
 */
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.CLASS)
public @interface Inject {
  /**
   * The name of dependent object to be injected
   * 
   * @return the name of dependent object to be injected
   */
  public String name() default "";

  /**
   * Whether the object to be injected is required to be found.
   *
   * @return <code>true</code> if the object to be injected is required
   */
  public boolean force() default true;
}
