/*
 * Handles the updateQuestionOption action by reading the decoded parameter map from the shared
 * ApplicationContext.CTX and passing it whole to the update method of the questionOption entity
 * DAO. The annotation declares the request contract; execute itself reads or checks no single
 * parameter. A returned entity is answered with ctx.success(), while a null result ends in a
 * RollBackException, so execute either marks the context successful or throws.
 */
package com.privania.service;

import com.privania.entity.QuestionOption;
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

@ServiceConfig(//
		act = "updateQuestionOption", //
		importantParameters = { "session", "encryptType", "questionOptionId" }, //
		minorParameters = { "questionOptionIndex", "questionOptionContent", "questionId", "questionOptionScore",
				"createTime" }, //
		requestEncrypt = CryptEnum.AES, //
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, //
		responseEncrypt = CryptEnum.PLAIN, //
		responseType = ResponseTypeEnum.NO_DATA_JSON, //
		terminalType = TerminalTypeEnum.WEB, //
		requireLogin = LoginEnum.REQUIRE, //
		description = "修改QuestionOption", //
		validateParameters = { //
				@Field(fieldName = "questionOptionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题选项id"), //
				@Field(fieldName = "questionOptionIndex", fieldType = FieldTypeEnum.TYINT, description = "选项的序号"), //
				@Field(fieldName = "questionOptionContent", fieldType = FieldTypeEnum.CHAR128, description = "选项内容"), //
				@Field(fieldName = "questionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题id"), //
				@Field(fieldName = "questionOptionScore", fieldType = FieldTypeEnum.BIG_INT, description = "选项的得分"), //
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建的时间"), //
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), //
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), //
		})
public class UpdateQuestionOptionService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(UpdateQuestionOptionService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		// The context's map is assigned to Map<String, String> without a runtime check, which is
		// why the unchecked warning is suppressed for this declaration.
		@SuppressWarnings("unchecked")
		Map<String, String> parameters = ctx.getSimpleMapParameters();
		// Only the key set is logged, so parameter values such as the session string stay out of
		// debug output; the null check keeps this line from failing on a missing map.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		EntityDao<QuestionOption> questionOptionDAO = ctx.getEntityDAO("questionOption");
		QuestionOption entity = questionOptionDAO.update(parameters);
		if (entity != null) {
			ctx.success();
			return;
		}
		throw new RollBackException("操作失败");
	}
}
