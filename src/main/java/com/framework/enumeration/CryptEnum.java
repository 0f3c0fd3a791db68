/*
 * Per-act choice; AES means Base64 AES text, anything else passes plain.
 */
package com.framework.enumeration;

/**
 * 请求、响应的加密方式
 */
public enum CryptEnum {
	AES, PLAIN
}
