package com.calteria.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解类，为字段或方法设置别名
 * 适用于字段和方法
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Alias {

    /**
     * @return the alias of the field
     */
    String value();
}
