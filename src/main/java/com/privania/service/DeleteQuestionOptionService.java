/*
 * Deletes a single question option by its id through the "questionOption" entity DAO, as a web
 * action that needs a login, with an AES request and a no-data JSON reply. execute pulls
 * questionOptionId from the context's string parameter map and turns it into a primary key. It
 * passes the key to the DAO's delete and maps the boolean result to success() or a
 * RollBackException.
 */
package com.privania.service;

import com.privania.entity.QuestionOption;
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
 * The validated fields mirror the option's columns (index, content, owning question, score,
 * creation time), but the delete uses only questionOptionId among them.
 */
@ServiceConfig(	act = "deleteQuestionOption", 
		importantParameters = { "session", "encryptType", "questionOptionId" }, requestEncrypt = CryptEnum.AES, 
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
		responseEncrypt = CryptEnum.PLAIN, 
		responseType = ResponseTypeEnum.NO_DATA_JSON, 
		terminalType = TerminalTypeEnum.WEB, 
		requireLogin = LoginEnum.REQUIRE, 
		description = "删除QuestionOption操作", 
		validateParameters = { 
				@com.framework.annotation.Field(fieldName = "questionOptionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题选项id"), 
				@com.framework.annotation.Field(fieldName = "questionOptionIndex", fieldType = FieldTypeEnum.TYINT, description = "选项的序号"), 
				@com.framework.annotation.Field(fieldName = "questionOptionContent", fieldType = FieldTypeEnum.CHAR128, description = "选项内容"), 
				@com.framework.annotation.Field(fieldName = "questionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题id"), 
				@com.framework.annotation.Field(fieldName = "questionOptionScore", fieldType = FieldTypeEnum.BIG_INT, description = "选项的得分"), 
				@com.framework.annotation.Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建的时间"), 
				@com.framework.annotation.Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"), 
				@com.framework.annotation.Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") } 
				)
public class DeleteQuestionOptionService implements Service {
	
    // Logger for this class, obtained from the LogFactory singleton.
    private Logger logger = LogFactory.getInstance().getLogger(DeleteQuestionOptionService.class);
	
	// Everything goes through the static ApplicationContext.CTX, which supplies both the
	// parameters and the DAO and also receives the success signal. A delete that returns false
	// ends in RollBackException, not in a reply.
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		
		String questionOptionId = parameters.get("questionOptionId");
		// The key field name must match the name the DAO's primary key uses. An absent id is
		// stored as the string "null", because String.valueOf maps a null object to that text.
		primaryKey.putKeyField("questionOptionId", String.valueOf(questionOptionId));		

		EntityDao<QuestionOption> entityDAO = applicationContext.getEntityDAO("questionOption");
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			applicationContext.success();
		} else {
			throw new RollBackException("操作失败");
		}
	}

}
