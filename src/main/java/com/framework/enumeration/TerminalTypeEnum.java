/*
 * Terminal kind each act declares in its ServiceConfig; only WEB exists.
 */
package com.framework.enumeration;

/**
 * 终端类型
 */
public enum TerminalTypeEnum {
	WEB
}
