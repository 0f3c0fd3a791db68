/*
 * Parameter wrapping declared per act; SIMPLE_MAP names a flat string map.
 */
package com.framework.enumeration;

/**
 * 参数的包装方式
 */
public enum ParameterWrapperTypeEnum {
	SIMPLE_MAP
}
