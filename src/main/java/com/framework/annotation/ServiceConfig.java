/*
 * Runtime annotation each Service class must carry; the dispatcher reads it on every request to
 * choose decryption, filter and check parameters, enforce login, and shape and encrypt the reply.
 */
package com.framework.annotation;

import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.LoginEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务配置：act 名称、参数、加密方式、响应类型、是否需要登录
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceConfig {
	/**
	 * Key of the dispatcher's service map and the URL path after the slash; a second service with
	 * the same act replaces the first one loaded.
	 */
	String act();

	/** 必填参数 */
	String[] importantParameters();

	/** 选填参数 */
	String[] minorParameters() default {};

	/** 参数校验 */
	Field[] validateParameters() default {};

	CryptEnum requestEncrypt();

	CryptEnum responseEncrypt();

	ResponseTypeEnum responseType();

	/** 响应实体中返回的字段 */
	String[] returnParameters() default {};

	LoginEnum requireLogin() default LoginEnum.NOT_REQUIRE;

	TerminalTypeEnum terminalType();

	ParameterWrapperTypeEnum parametersWrapperType();

	String description();
}
