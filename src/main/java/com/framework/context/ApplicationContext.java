/*
 * Carries per-request state between the dispatcher and the service it runs. begin stores the
 * filtered parameters and the transaction's connection in a thread-local record. The service reads
 * them, opens DAOs on that connection, marks success and leaves its result entity or list, and end
 * discards the record. Every other method reads the thread's record, so begin must already have
 * run on the same thread.
 */
package com.framework.context;

import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.Entity;
import com.framework.entity.pojo.PrimaryKey;
import com.framework.login.SessionService;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

/**
 * 应用上下文：唯一实例 CTX，请求的参数、数据库连接、响应数据和成功标志按线程保存
 */
public class ApplicationContext {
	/**
	 * Sole instance; state lives in the thread-local, so one shared object serves concurrent
	 * requests.
	 */
	public static final ApplicationContext CTX = new ApplicationContext();

	/** 实体类所在的包，实体类名为 getEntityDAO 名称的首字母大写 */
	private static final String ENTITY_PACKAGE = "com.privania.entity.";

	private final ThreadLocal<Request> request = new ThreadLocal<Request>();

	/**
	 * Per-thread bundle; success stays false until success() is called, so a request the service
	 * never marks is rolled back.
	 */
	private static class Request {
		private Map<String, String> parameters;
		private Connection connection;
		private boolean success;
		private Entity entityData;
		private List<? extends Entity> entityList;
	}

	private ApplicationContext() {
	}

	/** 开始一个请求 */
	public void begin(Map<String, String> parameters, Connection connection) {
		Request current = new Request();
		current.parameters = parameters;
		current.connection = connection;
		request.set(current);
	}

	/** 结束当前请求 */
	public void end() {
		// Removing the record leaves the thread holding no connection or result data once the
		// request is over.
		request.remove();
	}

	public Map<String, String> getSimpleMapParameters() {
		return request.get().parameters;
	}

	/** 当前请求的 session 对应的用户 id，未登录时为 null */
	public String getSessionUserId() {
		return SessionService.getUserId(request.get().parameters.get("session"));
	}

	/** 主键为参数 keyField 之值的记录属于当前 session 的用户，且参数中的 userId（如有）也是该用户 */
	public boolean isOwnRecord(EntityDao<?> dao, String keyField) {
		Map<String, String> parameters = getSimpleMapParameters();
		String sessionUserId = getSessionUserId();
		PrimaryKey primaryKey = new PrimaryKey();
		primaryKey.putKeyField(keyField, parameters.get(keyField));
		primaryKey.putKeyField("userId", sessionUserId);
		// Example: keyField bankAccountId with parameter 7 and session user 3 looks up the row
		// where bankAccountId is 7 and userId is 3; a userId parameter, when present, must also be
		// 3.
		return dao.inqurieByKey(primaryKey) != null && parameters.getOrDefault("userId", sessionUserId).equals(sessionUserId);
	}

	@SuppressWarnings("rawtypes")
	public EntityDao getEntityDAO(String name) {
		// Only the first letter is upper-cased: name accountFlow gives class AccountFlow in
		// ENTITY_PACKAGE, while the table keeps the name accountFlow.
		String className = ENTITY_PACKAGE + Character.toUpperCase(name.charAt(0)) + name.substring(1);
		try {
			// Each call builds a new DAO, which rereads table metadata over the current request's
			// connection.
			return new EntityDao<>(request.get().connection, name, Class.forName(className).asSubclass(Entity.class));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("实体不存在：" + className, e);
		}
	}

	/** 标记操作成功，请求结束后提交事务 */
	public void success() {
		request.get().success = true;
	}

	public boolean isSuccess() {
		return request.get().success;
	}

	public void setEntityData(Entity entityData) {
		request.get().entityData = entityData;
	}

	public Entity getEntityData() {
		return request.get().entityData;
	}

	public void setEntityList(List<? extends Entity> entityList) {
		request.get().entityList = entityList;
	}

	public List<? extends Entity> getEntityList() {
		return request.get().entityList;
	}
}
