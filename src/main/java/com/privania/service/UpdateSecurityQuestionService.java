/*
 * Handles the updateSecurityQuestion request. The annotation declares AES-encrypted simple-map
 * input, a plain no-data JSON reply, a web terminal and a required login. It validates eight
 * fields: securityQuestionId, session and encryptType are important, and the title (CHAR64),
 * content (CHAR256), sortId, operatorId and createTime are minor. execute takes
 * ApplicationContext.CTX, reads the request map, looks up the securityQuestion DAO and passes the
 * whole map to update without touching any value itself. The update's return decides the outcome:
 * a non-null entity gives ctx.success(), and null gives a thrown RollBackException.
 */
package com.privania.service;

import com.privania.entity.SecurityQuestion;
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
 * 修改SecurityQuestion的service实现类
 * 
 */
@ServiceConfig(act = "updateSecurityQuestion", importantParameters = {"session", "encryptType", "securityQuestionId"}, minorParameters = {"securityQuestionTitle", "securityQuestionContent", "sortId", "operatorId", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "修改SecurityQuestion", validateParameters = {
			@Field(fieldName = "securityQuestionId", fieldType = FieldTypeEnum.BIG_INT, description = "密保问题id"),
			@Field(fieldName = "securityQuestionTitle", fieldType = FieldTypeEnum.CHAR64, description = "密保问题的标题"),
			@Field(fieldName = "securityQuestionContent", fieldType = FieldTypeEnum.CHAR256, description = "问题"),
			@Field(fieldName = "sortId", fieldType = FieldTypeEnum.BIG_INT, description = "排序id"),
			@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人"),
			@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建的时间"),
			@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
			@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateSecurityQuestionService implements Service {

	/********************************************************************************************************************************************************************************************************
	 * general
	 *******************************************************************************************************************************************************************************************************/
	/**
	 * logger
	 */
	private Logger logger = LogFactory.getInstance().getLogger(UpdateSecurityQuestionService.class);

	/**********************************************************************************************************************************************************************************************************
	 * standard interface
	 *********************************************************************************************************************************************************************************************************/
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
		// Only the parameter names are logged, so question text and the session string stay out of
		// the debug output. For securityQuestionId=9 and sortId=2, the line prints
		// parameters=[securityQuestionId, sortId] in the map's iteration order. The null check
		// keeps this call from throwing when the context returns no map.
		logger.debug("parameters={}", params == null ? null : params.keySet());
		/**
		 * step3 获取dao<br>
		 */
		EntityDao<SecurityQuestion> securityQuestionDao = ctx.getEntityDAO("securityQuestion");
		/**
		 * step4 修改操作<br>
		 */
		SecurityQuestion securityQuestion = securityQuestionDao.update(params);
		// A null return is the only failure signal checked here. Any non-null SecurityQuestion
		// counts as success whatever its contents, and it is not read or sent back.
		if (securityQuestion != null) {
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
