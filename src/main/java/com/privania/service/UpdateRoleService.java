/*
 * Serves the updateRole request, with an annotation that declares AES-encrypted input as a simple
 * string map, a plain no-data JSON reply, a web terminal and a required login. Of the twelve
 * validated fields, session, encryptType and roleId are important. roleName, superId, status,
 * roleType, mono, roleLevel and the operator and time fields are minor, and status is described
 * with 0 as normal and 1 as invalid. execute takes ApplicationContext.CTX, reads the parameter
 * map, fetches the DAO registered under "role" and hands it the whole map. A returned Role leads
 * to ctx.success(), and a null one to a thrown RollBackException.
 */
package com.privania.service;

import com.privania.entity.Role;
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
 * 修改Role的service实现类
 * 
 */
@ServiceConfig(act = "updateRole", importantParameters = {"session", "encryptType", "roleId"}, minorParameters = {"roleName", "superId", "status", "roleType", "mono", "roleLevel", "operatorId", "operatorName", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "修改Role", validateParameters = {
			@Field(fieldName = "roleId", fieldType = FieldTypeEnum.BIG_INT, description = "角色id"),
			@Field(fieldName = "roleName", fieldType = FieldTypeEnum.CHAR36, description = "角色名称"),
			@Field(fieldName = "superId", fieldType = FieldTypeEnum.BIG_INT, description = "父角色"),
			@Field(fieldName = "status", fieldType = FieldTypeEnum.TYINT, description = "状态（0.正常 1.失效）"),
			@Field(fieldName = "roleType", fieldType = FieldTypeEnum.TYINT, description = "角色类型"),
			@Field(fieldName = "mono", fieldType = FieldTypeEnum.CHAR256, description = "角色的描述"),
			@Field(fieldName = "roleLevel", fieldType = FieldTypeEnum.TYINT, description = "角色级别（1.集团总部 ）"),
			@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = ""),
			@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人名称"),
			@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
			@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
			@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateRoleService implements Service {

	/******************************************************************************************************************************************************************************************************************
	 * general
	 *****************************************************************************************************************************************************************************************************************/
	/**
	 * logger
	 */
	private Logger logger = LogFactory.getInstance().getLogger(UpdateRoleService.class);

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
		// Only parameter names reach the debug log, never their values. For roleId=12 and
		// roleName=admin the output is parameters=[roleId, roleName], in the map's iteration
		// order. The null check keeps this line from throwing when the context returns no map.
		logger.debug("parameters={}", params == null ? null : params.keySet());
		/**
		 * step3 获取dao<br>
		 */
		EntityDao<Role> roleDao = ctx.getEntityDAO("role");
		/**
		 * step4 修改操作<br>
		 */
		Role role = roleDao.update(params);
		// The returned Role is only tested for null and is not read otherwise, so no role data
		// goes back to the caller. The two outcomes are a plain success reply or the exception
		// below, which stops execute before any success is signalled.
		if (role != null) {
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
