/*
 * Singleton that only forwards to SLF4J, returning a logger named after the given class.
 */
package com.frameworkLog.factory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 日志工厂
 */
public class LogFactory {
	private static final LogFactory INSTANCE = new LogFactory();

	public static LogFactory getInstance() {
		return INSTANCE;
	}

	public Logger getLogger(Class<?> clazz) {
		return LoggerFactory.getLogger(clazz);
	}
}
