package com.framework.login;

import com.framework.context.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * 登录服务的替身（stand-in）：发放 session 的登录服务不属于本程序。
 * 本类读取设置 sessions.file 指定的文件（每行 session=userId），其中的 session 即为已登录，userId 为其用户。
 */
public final class SessionService {
	private SessionService() {
	}

	public static boolean isSignedIn(String session) {
		return getUserId(session) != null;
	}

	/** session 对应的用户 id，未登录时为 null */
	public static String getUserId(String session) {
		Properties sessions = new Properties();
		try (InputStream in = Files.newInputStream(Path.of(Settings.get("sessions.file")))) {
			sessions.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("无法读取 sessions 文件", e);
		}
		return session == null ? null : sessions.getProperty(session);
	}
}
