package com.commonx.dataminer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The host of a request, by domain name; resolved to a base URL by the configured HostResolver.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HOSTURL {
    String domain() default "";

    String uri() default "";
}
