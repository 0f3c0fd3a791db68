/*
 * Handles the updateSecurityAnswer request. The annotation declares AES-encrypted input as a
 * simple string map, a plain no-data JSON reply, a web terminal and a required login. It validates
 * seven fields, with session, encryptType and securityAnswerId important. The content, userId,
 * securityQuestionId and operateTime fields are minor, and this entity uses operateTime where its
 * sibling services use createTime. execute reads ApplicationContext.CTX, takes the map, gets the
 * securityAnswer DAO and passes the map straight to update. A non-null SecurityAnswer yields
 * ctx.success(), and a null one a thrown RollBackException.
 */
package com.privania.service;

import com.privania.entity.SecurityAnswer;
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
 * 修改SecurityAnswer的service实现类
 * 
 */
@ServiceConfig(act = "updateSecurityAnswer", importantParameters = {"session", "encryptType", "securityAnswerId"}, minorParameters = {"securityAnswerContent", "userId", "securityQuestionId", "operateTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "修改SecurityAnswer", validateParameters = {
			@Field(fieldName = "securityAnswerId", fieldType = FieldTypeEnum.BIG_INT, description = "回答的id"),
			@Field(fieldName = "securityAnswerContent", fieldType = FieldTypeEnum.CHAR256, description = "回答的内容"),
			@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"),
			@Field(fieldName = "securityQuestionId", fieldType = FieldTypeEnum.BIG_INT, description = "回答问题id"),
			@Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
			@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
			@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateSecurityAnswerService implements Service {

	/***********************************************************************************
	 * general
	 **********************************************************************************/
	/**
	 * logger
	 */
	private Logger logger = LogFactory.getInstance().getLogger(UpdateSecurityAnswerService.class);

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
		// Logging the key set rather than the map keeps answer text and session values out of the
		// debug log. For securityAnswerId=4 and securityAnswerContent=x, it prints
		// parameters=[securityAnswerId, securityAnswerContent] in map order. The null check only
		// protects this call when no map is returned.
		logger.debug("parameters={}", params == null ? null : params.keySet());
		/**
		 * step3 获取dao<br>
		 */
		EntityDao<SecurityAnswer> securityAnswerDao = ctx.getEntityDAO("securityAnswer");
		/**
		 * step4 修改操作<br>
		 */
		SecurityAnswer securityAnswer = securityAnswerDao.update(params);
		// The updated SecurityAnswer is used solely as a success flag. None of its fields are
		// read, and the reply carries no data.
		if (securityAnswer != null) {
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
