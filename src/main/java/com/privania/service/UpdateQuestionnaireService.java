/*
 * Updates a questionnaire record for the updateQuestionnaire action. Control passes from the
 * framework into execute, which takes the simple string map built from the request and hands it to
 * the update method of the questionnaire EntityDao. It turns the outcome into either a success
 * mark on the context or a thrown RollBackException. The DAO is looked up by name on each call
 * rather than held in a field, so execute keeps no per-request state of its own.
 */
package com.privania.service;

import com.privania.entity.Questionnaire;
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
 * questionnaireId, session and encryptType make up the important list and five more names the
 * minor list; operatorName is limited to CHAR24 here.
 */
@ServiceConfig(//
		act = "updateQuestionnaire", //
		importantParameters = { "session", "encryptType", "questionnaireId" }, //
		minorParameters = { "questionnaireName", "questionnaireType", "operatorId", "operatorName", "createTime" }, //
		requestEncrypt = CryptEnum.AES, //
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, //
		responseEncrypt = CryptEnum.PLAIN, //
		responseType = ResponseTypeEnum.NO_DATA_JSON, //
		terminalType = TerminalTypeEnum.WEB, //
		requireLogin = LoginEnum.REQUIRE, //
		description = "修改Questionnaire", //
		validateParameters = { //
				@Field(fieldName = "questionnaireId", fieldType = FieldTypeEnum.BIG_INT, description = "问卷id"), //
				@Field(fieldName = "questionnaireName", fieldType = FieldTypeEnum.CHAR64, description = "问卷的名称"), //
				@Field(fieldName = "questionnaireType", fieldType = FieldTypeEnum.TYINT, description = "问卷的类型1-混合问卷"), //
				@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"), //
				@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人姓名"), //
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"), //
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), //
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), //
		})
public class UpdateQuestionnaireService implements Service {

	// Created once per service instance and used only for the debug line in execute.
	private Logger logger = LogFactory.getInstance().getLogger(UpdateQuestionnaireService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		@SuppressWarnings("unchecked")
		Map<String, String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());

		EntityDao<Questionnaire> questionnaireDAO = ctx.getEntityDAO("questionnaire");
		Questionnaire entity = questionnaireDAO.update(parameters);
		// Success is signalled through the context and execute returns at once, so the throw below
		// runs only when update yields null.
		if (entity != null) {
			ctx.success();
			return;
		}
		throw new RollBackException("操作失败");
	}
}
