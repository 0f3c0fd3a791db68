/*
 * Loads framework.properties from the classpath once, when the class initializes; get prefers a
 * JVM system property of the same name.
 */
package com.framework.context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 设置：读取 framework.properties，同名的 JVM 系统属性优先
 */
public final class Settings {
	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = Settings.class.getResourceAsStream("/framework.properties")) {
			PROPERTIES.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("无法读取 framework.properties", e);
		}
	}

	private Settings() {
	}

	public static String get(String name) {
		// Example: -Dserver.port=9090 wins over the file's value; null when neither source defines
		// the name.
		return System.getProperty(name, PROPERTIES.getProperty(name));
	}
}
