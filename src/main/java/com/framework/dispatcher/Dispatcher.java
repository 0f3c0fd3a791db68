/*
 * Turns an act name and a request body into a JSON reply. The service registered for the act is
 * looked up, the body is AES-decrypted if its ServiceConfig says so, parsed as a form, cut down to
 * declared parameters, and checked for required names, field types and login. The service then
 * runs on a fresh connection inside one transaction, with the thread-local ApplicationContext
 * carrying parameters and connection in and bringing back the success flag and entity data.
 * Replies are maps with a success flag, serialized by Gson and encrypted when the act asks for it.
 */
package com.framework.dispatcher;

import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.context.Settings;
import com.framework.entity.pojo.Entity;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.LoginEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.login.SessionService;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 分发器：按 act 找到服务，解密、过滤并校验参数，检查登录，在一个事务中执行服务，返回（加密的）JSON 响应
 */
public class Dispatcher {
	private static final Logger logger = LogFactory.getInstance().getLogger(Dispatcher.class);

	/**
	 * STRICT with uuuu rejects impossible days instead of adjusting them; the same pattern formats
	 * timestamps in replies.
	 */
	private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss")
			.withResolverStyle(ResolverStyle.STRICT);

	private final Map<String, Service> services = new HashMap<String, Service>();

	/**
	 * Key bytes are the UTF-8 bytes of aes.key; AES accepts only 16, 24 or 32 bytes, otherwise
	 * cipher setup throws a GeneralSecurityException.
	 */
	private final SecretKeySpec key = new SecretKeySpec(Settings.get("aes.key").getBytes(UTF_8), "AES");

	/**
	 * serializeNulls keeps missing return fields as null keys; disableHtmlEscaping leaves
	 * characters such as < and = unescaped.
	 */
	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	/** 注册 META-INF/services 中的全部服务，并执行 schema.sql */
	public Dispatcher() {
		for (Service service : ServiceLoader.load(Service.class)) {
			// A repeated act keeps the service loaded last.
			services.put(service.getClass().getAnnotation(ServiceConfig.class).act(), service);
		}
		try (InputStream in = Dispatcher.class.getResourceAsStream("/schema.sql");
				Connection connection = connect();
				Statement statement = connection.createStatement()) {
			// Split on every semicolon, so a semicolon inside a literal or a routine body would
			// break that statement apart.
			for (String sql : new String(in.readAllBytes(), UTF_8).split(";")) {
				if (!sql.isBlank()) {
					statement.execute(sql);
				}
			}
		} catch (IOException | SQLException e) {
			throw new IllegalStateException("无法建立数据库表", e);
		}
	}

	/** 处理一个请求，返回响应的内容 */
	public String dispatch(String act, String body) {
		Service service = services.get(act);
		if (service == null) {
			// Without a config there is no encryption choice, so this failure goes out as plain
			// JSON.
			return gson.toJson(failure("服务不存在：" + act));
		}
		ServiceConfig config = service.getClass().getAnnotation(ServiceConfig.class);
		String json = gson.toJson(call(service, config, body));
		if (config.responseEncrypt() != CryptEnum.AES) {
			return json;
		}
		try {
			// Failures from call are encrypted too: the reply is Base64 of the AES-encrypted UTF-8
			// JSON.
			return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, json.getBytes(UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private Map<String, Object> call(Service service, ServiceConfig config, String body) {
		Map<String, String> received;
		try {
			// Form parsing sits inside the try as well, so a bad percent-escape in a plain body is
			// also reported as a decryption failure.
			received = parse(config.requestEncrypt() == CryptEnum.AES
					? new String(aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(body.strip())), UTF_8)
					: body);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return failure("请求解密失败");
		}
		Map<String, String> parameters = new HashMap<String, String>();
		// Names not declared as required or optional are dropped here, whatever the client sent.
		List<String> accepted = new ArrayList<String>(List.of(config.importantParameters()));
		accepted.addAll(List.of(config.minorParameters()));
		for (String name : accepted) {
			String value = received.get(name);
			// Empty values count as absent, so a required parameter sent as a= fails as missing.
			if (value != null && !value.isEmpty()) {
				parameters.put(name, value);
			}
		}
		for (String name : config.importantParameters()) {
			if (!parameters.containsKey(name)) {
				return failure("缺少必要参数：" + name);
			}
		}
		for (Field field : config.validateParameters()) {
			String value = parameters.get(field.fieldName());
			// Only present values are checked; an optional parameter left out passes.
			if (value != null && !matches(field.fieldType(), value)) {
				return failure("参数格式错误：" + field.fieldName());
			}
		}
		// session is read from the filtered map, so an act requiring login must declare session as
		// a parameter.
		if (config.requireLogin() == LoginEnum.REQUIRE && !SessionService.isSignedIn(parameters.get("session"))) {
			return failure("用户未登录");
		}
		return execute(service, config, parameters);
	}

	/** 一个数据库连接、一个事务：success() 后提交，否则回滚 */
	private Map<String, Object> execute(Service service, ServiceConfig config, Map<String, String> parameters) {
		ApplicationContext ctx = ApplicationContext.CTX;
		try (Connection connection = connect()) {
			// With autocommit off, every statement the service runs forms one transaction on this
			// connection.
			connection.setAutoCommit(false);
			ctx.begin(parameters, connection);
			try {
				service.execute();
				// A service that returns without calling success() is rolled back and reported as
				// a failure.
				if (ctx.isSuccess()) {
					connection.commit();
					return success(config, ctx);
				}
				connection.rollback();
				return failure("操作失败");
			} catch (RuntimeException e) {
				connection.rollback();
				// RollBackException is an expected outcome, so it is not logged; other runtime
				// exceptions are.
				if (!(e instanceof RollBackException)) {
					logger.error("执行失败：" + config.act(), e);
				}
				// A null message falls back to toString, so the reply at least names the exception
				// class.
				return failure(e.getMessage() == null ? e.toString() : e.getMessage());
			} finally {
				// Cleared before the try-with-resources closes the connection, so the thread keeps
				// no reference to it.
				ctx.end();
			}
		} catch (SQLException e) {
			// Errors from connecting, switching autocommit, commit or rollback end up here.
			logger.error("数据库错误：" + config.act(), e);
			return failure(e.getMessage());
		}
	}

	private static Map<String, Object> success(ServiceConfig config, ApplicationContext ctx) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", true);
		// NO_DATA_JSON adds nothing, leaving only success true.
		if (config.responseType() == ResponseTypeEnum.ENTITY_JSON) {
			answer.put("data", data(config, ctx.getEntityData()));
		} else if (config.responseType() == ResponseTypeEnum.ENTITY_LIST_JSON) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Entity entity : ctx.getEntityList()) {
				list.add(data(config, entity));
			}
			answer.put("data", list);
		}
		return answer;
	}

	/** 实体中 returnParameters 的字段，日期为 yyyy-MM-dd，时间为 yyyy-MM-dd HH:mm:ss */
	private static Map<String, Object> data(ServiceConfig config, Entity entity) {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		// Fields the entity lacks come out as null, kept by serializeNulls; key order follows
		// returnParameters.
		for (String name : config.returnParameters()) {
			Object value = entity.get(name);
			if (value instanceof Timestamp) {
				value = DATETIME.format(((Timestamp) value).toLocalDateTime());
			} else if (value instanceof java.sql.Date) {
				value = value.toString();
			}
			data.put(name, value);
		}
		return data;
	}

	private static Map<String, Object> failure(String message) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("success", false);
		answer.put("message", message);
		return answer;
	}

	/** 参数值是否符合其类型 */
	private static boolean matches(FieldTypeEnum type, String value) {
		try {
			switch (type) {
			// Example: 3000000000 passes BIG_INT but fails INT; 200 fails TYINT, whose range is
			// -128 to 127.
			case BIG_INT:
				Long.parseLong(value);
				return true;
			case INT:
				Integer.parseInt(value);
				return true;
			case TYINT:
				Byte.parseByte(value);
				return true;
			case DOUBLE:
				// BigDecimal accepts forms such as 1e3 and -0.5 but rejects NaN and Infinity.
				new BigDecimal(value);
				return true;
			case DATE:
				LocalDate.parse(value);
				return true;
			case DATETIME:
				LocalDateTime.parse(value, DATETIME);
				return true;
			default:
				// Example: CHAR64 strips CHAR to leave 64, so a 64-character value passes and one
				// of 65 fails; length counts UTF-16 chars.
				return value.length() <= Integer.parseInt(type.name().substring("CHAR".length()));
			}
		} catch (NumberFormatException | DateTimeParseException e) {
			return false;
		}
	}

	/** 表单格式的参数：a=1&b=x */
	private static Map<String, String> parse(String form) {
		Map<String, String> parameters = new HashMap<String, String>();
		// Example: a=1&b=x%20y gives a=1 and b="x y"; + decodes to a space, pairs without = or
		// with an empty name are skipped, and a repeated name keeps its last value.
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				parameters.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return parameters;
	}

	private byte[] aes(int mode, byte[] input) throws GeneralSecurityException {
		// No IV is involved, so both sides need only the same key; truncated input, and usually a
		// wrong key, fail with a GeneralSecurityException.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher.doFinal(input);
	}

	private static Connection connect() throws SQLException {
		// Opens a new connection on each call; its callers close it with try-with-resources.
		return DriverManager.getConnection(Settings.get("jdbc.url"), Settings.get("jdbc.user"), Settings.get("jdbc.password"));
	}
}
