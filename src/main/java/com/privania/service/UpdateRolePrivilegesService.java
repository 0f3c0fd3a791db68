/*
 * Handles the updateRolePrivileges request. The ServiceConfig annotation declares AES-encrypted
 * input wrapped as a simple string map, a plain no-data JSON reply, a web terminal and a required
 * login. It also lists each validated field with its type, with session, encryptType and
 * roleResourceId marked important and the rest minor. execute reads the shared
 * ApplicationContext.CTX, takes the request map, gets the rolePrivileges entity DAO and passes the
 * whole map to its update call. A non-null updated entity leads to ctx.success(), and a null one
 * ends the request by throwing RollBackException, so execute has only those two outcomes.
 */
package com.privania.service;

import com.privania.entity.RolePrivileges;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.LoginEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;

import java.util.Map;

import org.slf4j.Logger;

/**
 * 修改RolePrivileges的service实现类
 * 
 */
@ServiceConfig(act = "updateRolePrivileges", importantParameters = {"session", "encryptType", "roleResourceId"}, minorParameters = {"roleId", "resourceId", "operatorId", "operatorName", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "修改RolePrivileges", validateParameters = {
			@Field(fieldName = "roleResourceId", fieldType = FieldTypeEnum.BIG_INT, description = "角色资源id"),
			@Field(fieldName = "roleId", fieldType = FieldTypeEnum.BIG_INT, description = "角色id"),
			@Field(fieldName = "resourceId", fieldType = FieldTypeEnum.BIG_INT, description = "权限id"),
			@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"),
			@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人姓名"),
			@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"),
			@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
			@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateRolePrivilegesService implements Service {

	/***********************************************************************************
	 * general
	 **********************************************************************************/
	/**
	 * logger
	 */
	private Logger logger = LogFactory.getInstance().getLogger(UpdateRolePrivilegesService.class);

	/********************************************************************************************************************************************************************************************************
	 * standard interface
	 *******************************************************************************************************************************************************************************************************/
	/*
	 * (non-Javadoc)
	 * @see com.framework.service.api.Service#execute()
	 */
	public void execute() {
		/**
		 * step1 获取上下文环境<br>
		 */
		ApplicationContext ctx = ApplicationContext.CTX;
		/**
		 * step2 获取请求参数<br>
		 */
		Map<String, String> params = ctx.getSimpleMapParameters();
		// Only the key set is logged, so values such as the session string stay out of the debug
		// log. For a map holding roleResourceId=7 and roleId=3, the line reads
		// parameters=[roleResourceId, roleId] in the map's own iteration order. The null check
		// keeps this log call from throwing when the context returns no map.
		logger.debug("parameters={}", params == null ? null : params.keySet());
		/**
		 * step3 获取dao<br>
		 */
		EntityDao<RolePrivileges> rolePrivilegesDao = ctx.getEntityDAO("rolePrivileges");
		/**
		 * step4 修改操作<br>
		 */
		RolePrivileges rolePrivileges = rolePrivilegesDao.update(params);
		// Success is judged only by whether update returns an entity. No field of the returned
		// RolePrivileges is read, and the reply carries nothing beyond the success call, which
		// fits the no-data JSON response type.
		if (rolePrivileges != null) {
			/**
			 * step5 成功响应<br>
			 */
			ctx.success();
		} else {
			/**
			 * step6 异常响应<br>
			 */
			throw new RollBackException("操作失败");
		}
	}
}
