/*
 * Provides test helpers that send requests through one shared Dispatcher and check their effects
 * in an in-memory H2 database. The static block sets jdbc.url, then builds the Dispatcher, opens a
 * single JDBC connection with the configured URL, user and password, and maps each act to its
 * @ServiceConfig. A request goes form() → aes() → Dispatcher.dispatch() → answer(), which decrypts
 * only when the act's config asks for AES responses. The row, insertBySql, lastId and count
 * helpers then read or write tables directly through the same connection. Rows persist across
 * tests in the JVM, so callers compare before and after values.
 */
package com.framework.dispatcher;

import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.Settings;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.service.api.Service;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/** 测试用的客户端：一个内存数据库上的分发器，AES 请求与响应，直接读表 */
public final class Client {
	public static final String SESSION = "demo-session-0001";
	/** stubs/sessions.properties 中 SESSION 的用户 */
	static final String USER_ID = "1";
	/**
	 * Shared by every test in the JVM.
	 */
	static final Dispatcher DISPATCHER;
	/**
	 * One connection, opened once and never closed; DB_CLOSE_DELAY=-1 in the H2 URL keeps the
	 * in-memory database alive for the whole JVM.
	 */
	static final Connection DB;
	static final Map<String, ServiceConfig> CONFIGS = new HashMap<String, ServiceConfig>();

	static {
		// Set before the Dispatcher is built and before the connection is opened.
		System.setProperty("jdbc.url", "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
		DISPATCHER = new Dispatcher();
		try {
			DB = DriverManager.getConnection(Settings.get("jdbc.url"), Settings.get("jdbc.user"), Settings.get("jdbc.password"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// ServiceLoader.stream() exposes provider classes without instantiating them. Each
		// registered Service needs @ServiceConfig, because config.act() is read without a null
		// check. A later provider with the same act replaces the earlier entry.
		for (ServiceLoader.Provider<Service> provider : ServiceLoader.load(Service.class).stream().toList()) {
			ServiceConfig config = provider.type().getAnnotation(ServiceConfig.class);
			CONFIGS.put(config.act(), config);
		}
	}

	private Client() {
	}

	/**
	 * mode is Cipher.ENCRYPT_MODE (UTF-8 text in, Base64 out) or anything else, which takes the
	 * decrypt path (Base64 in, UTF-8 text out). ECB is deterministic, so equal plaintexts give
	 * equal ciphertexts. AES needs a 16, 24 or 32 byte key, so init throws for other key lengths.
	 */
	public static String aes(int mode, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Settings.get("aes.key").getBytes(UTF_8), "AES"));
		if (mode == Cipher.ENCRYPT_MODE) {
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
		}
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), UTF_8);
	}

	/**
	 * Encodes names and values with URLEncoder, so a space becomes "+", and joins them in the
	 * map's iteration order. For example {a="x y", b="1"} gives "a=x+y&b=1", and an empty map
	 * gives "".
	 */
	public static String form(Map<String, String> parameters) {
		List<String> pairs = new ArrayList<String>();
		parameters.forEach((name, value) -> pairs.add(URLEncoder.encode(name, UTF_8) + "=" + URLEncoder.encode(value, UTF_8)));
		return String.join("&", pairs);
	}

	/** 以 session 与 encryptType 加上给定参数调用 act，返回解密后的响应 */
	static JsonObject call(String act, Map<String, String> parameters) throws Exception {
		// session and encryptType go in first, and putAll lets the caller override them; a test
		// sends encryptType "" this way.
		Map<String, String> all = new LinkedHashMap<String, String>(Map.of("session", SESSION, "encryptType", "1"));
		all.putAll(parameters);
		// The body is always AES-encrypted, whatever the act's requestEncrypt says.
		return answer(act, DISPATCHER.dispatch(act, aes(Cipher.ENCRYPT_MODE, form(all))));
	}

	static JsonObject answer(String act, String body) throws Exception {
		// An act missing from CONFIGS, such as an unknown one, is parsed as plain JSON.
		boolean encrypted = CONFIGS.containsKey(act) && CONFIGS.get(act).responseEncrypt() == CryptEnum.AES;
		return JsonParser.parseString(encrypted ? aes(Cipher.DECRYPT_MODE, body) : body).getAsJsonObject();
	}

	static Map<String, FieldTypeEnum> fieldTypes(ServiceConfig config) {
		Map<String, FieldTypeEnum> types = new HashMap<String, FieldTypeEnum>();
		for (Field field : config.validateParameters()) {
			types.put(field.fieldName(), field.fieldType());
		}
		return types;
	}

	/** 表中主键为 id 的行（列名到字符串值），没有时为 null */
	static Map<String, String> row(String table, String key, Object id) throws Exception {
		// Table and key names are double-quoted, so H2 matches their case exactly (for example
		// "userInfo"). Only the id is bound, and setObject accepts either a String or a number.
		// Only the first matching row is returned.
		try (PreparedStatement ps = DB.prepareStatement("SELECT * FROM \"" + table + "\" WHERE \"" + key + "\" = ?")) {
			ps.setObject(1, id);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// Every value is read as a string, so numbers come back as text and SQL NULL
					// as a null map value.
					row.put(rs.getMetaData().getColumnLabel(i), rs.getString(i));
				}
				return row;
			}
		}
	}

	/** 直接写表，返回生成的主键 */
	static long insertBySql(String table, String key, Map<String, String> values) throws Exception {
		// For {userId=2} on bankAccount this builds INSERT INTO "bankAccount" ("userId") VALUES
		// (?). The keySet and values() of the same map iterate in matching order, so each column
		// gets its own value.
		String sql = "INSERT INTO \"" + table + "\" (\"" + String.join("\", \"", values.keySet()) + "\") VALUES ("
				+ String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
		try (PreparedStatement ps = DB.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			int i = 1;
			for (String value : values.values()) {
				ps.setString(i++, value);
			}
			ps.executeUpdate();
			ResultSet rs = ps.getGeneratedKeys();
			rs.next();
			// The first generated-key column is taken as the new primary key.
			return rs.getLong(1);
		}
	}

	/** 表中最大的主键 */
	static long lastId(String table, String key) throws Exception {
		// Tests call this right after an insert to find that row, which relies on keys growing. On
		// an empty table MAX is NULL, and getLong returns 0.
		try (ResultSet rs = DB.createStatement().executeQuery("SELECT MAX(\"" + key + "\") FROM \"" + table + "\"")) {
			rs.next();
			return rs.getLong(1);
		}
	}

	static long count(String table) throws Exception {
		try (ResultSet rs = DB.createStatement().executeQuery("SELECT COUNT(*) FROM \"" + table + "\"")) {
			rs.next();
			return rs.getLong(1);
		}
	}
}
