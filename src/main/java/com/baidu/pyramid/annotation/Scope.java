package com.baidu.pyramid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation <code>@Scope</code> is used to mark user-defined annotation
 * that is used by Pyramid.A Scope annotation is not valid by itself but will
 * mark another annotation as valid for use in Pyramid.
 * 
 */
@Target({ ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.CLASS)
public @interface Scope {
}
