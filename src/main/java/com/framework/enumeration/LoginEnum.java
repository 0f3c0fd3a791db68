/*
 * REQUIRE makes the dispatcher reject requests whose session is not signed in.
 */
package com.framework.enumeration;

/**
 * 是否需要登录
 */
public enum LoginEnum {
	REQUIRE, NOT_REQUIRE
}
