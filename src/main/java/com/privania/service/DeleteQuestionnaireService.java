/*
 * Deletes a questionnaire by questionnaireId using the "questionnaire" entity DAO, exposed as a
 * web action that needs a login, reads AES-encrypted parameters and answers with a no-data JSON.
 * execute takes the id from the context's parameter map and builds a primary key from it. It then
 * runs the delete and, based on the boolean the DAO returns, either signals success or throws
 * RollBackException.
 */
package com.privania.service;

import com.privania.entity.Questionnaire;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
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
 * The other validated fields describe the questionnaire (name, type, operator, creation time);
 * execute works from questionnaireId alone.
 */
@ServiceConfig(	act = "deleteQuestionnaire", 
		importantParameters = { "session", "encryptType", "questionnaireId" }, requestEncrypt = CryptEnum.AES, 
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
		responseEncrypt = CryptEnum.PLAIN, 
		responseType = ResponseTypeEnum.NO_DATA_JSON, 
		terminalType = TerminalTypeEnum.WEB, 
		requireLogin = LoginEnum.REQUIRE, 
		description = "删除Questionnaire操作", 
		validateParameters = { 
				@com.framework.annotation.Field(fieldName = "questionnaireId", fieldType = FieldTypeEnum.BIG_INT, description = "问卷id"), 
				@com.framework.annotation.Field(fieldName = "questionnaireName", fieldType = FieldTypeEnum.CHAR64, description = "问卷的名称"), 
				@com.framework.annotation.Field(fieldName = "questionnaireType", fieldType = FieldTypeEnum.TYINT, description = "问卷的类型1-混合问卷"), 
				@com.framework.annotation.Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"), 
				@com.framework.annotation.Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人姓名"), 
				@com.framework.annotation.Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"), 
				@com.framework.annotation.Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"), 
				@com.framework.annotation.Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") } 
				)
public class DeleteQuestionnaireService implements Service {
	
    // Logger scoped to this class, obtained from LogFactory.
    private Logger logger = LogFactory.getInstance().getLogger(DeleteQuestionnaireService.class);
	
	// Only the questionnaire row itself is deleted here; questions that carry this questionnaireId
	// get no delete call from this method.
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		
		String questionnaireId = parameters.get("questionnaireId");
		// The key is built from the raw string value, so "15" becomes questionnaireId=15, and a
		// missing parameter becomes the text "null".
		primaryKey.putKeyField("questionnaireId", String.valueOf(questionnaireId));		

		EntityDao<Questionnaire> entityDAO = applicationContext.getEntityDAO("questionnaire");
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			applicationContext.success();
		} else {
			// A false return from delete, such as when no row matches the key, aborts with
			// RollBackException and a failure message instead of a success reply.
			throw new RollBackException("操作失败");
		}
	}

}
