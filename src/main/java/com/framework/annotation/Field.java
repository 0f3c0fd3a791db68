/*
 * Used only inside ServiceConfig.validateParameters: ties one parameter name to the FieldTypeEnum
 * its value must match.
 */
package com.framework.annotation;

import com.framework.enumeration.FieldTypeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数校验：参数名及其类型
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Field {
	String fieldName();

	FieldTypeEnum fieldType();

	String description();
}
