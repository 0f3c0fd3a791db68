/*
 * Removes one question row, keyed by questionId, through the "question" entity DAO, behind a
 * login-required web action with AES-encrypted input and a plain no-data JSON response. execute
 * reads the id from the simple parameter map, builds a one-field primary key and calls delete. A
 * true result calls success() and a false one throws RollBackException.
 */
package com.privania.service;

import com.privania.entity.Question;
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
 * Besides the id, the validated list covers name, content, index, the type code and the owning
 * questionnaireId. None of these are read when deleting.
 */
@ServiceConfig(	act = "deleteQuestion", 
		importantParameters = { "session", "encryptType", "questionId" }, requestEncrypt = CryptEnum.AES, 
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
		responseEncrypt = CryptEnum.PLAIN, 
		responseType = ResponseTypeEnum.NO_DATA_JSON, 
		terminalType = TerminalTypeEnum.WEB, 
		requireLogin = LoginEnum.REQUIRE, 
		description = "删除Question操作", 
		validateParameters = { 
				@com.framework.annotation.Field(fieldName = "questionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题id"), 
				@com.framework.annotation.Field(fieldName = "questionName", fieldType = FieldTypeEnum.CHAR64, description = "问题名称"), 
				@com.framework.annotation.Field(fieldName = "questionContent", fieldType = FieldTypeEnum.CHAR256, description = "问题内容"), 
				@com.framework.annotation.Field(fieldName = "questionIndex", fieldType = FieldTypeEnum.BIG_INT, description = "问题序号"), 
				@com.framework.annotation.Field(fieldName = "questionType", fieldType = FieldTypeEnum.TYINT, description = "问题类型1-目标用户群2资者投资的态度方式3对投资的了解程度"), 
				@com.framework.annotation.Field(fieldName = "questionnaireId", fieldType = FieldTypeEnum.BIG_INT, description = ""), 
				@com.framework.annotation.Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), 
				@com.framework.annotation.Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"), 
				@com.framework.annotation.Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") } 
				)
public class DeleteQuestionService implements Service {
	
    // Class logger taken from the shared LogFactory instance.
    private Logger logger = LogFactory.getInstance().getLogger(DeleteQuestionService.class);
	
	// This method deletes only the question row itself and issues no delete for options or answers
	// that refer to its questionId. Any related rows are left as they are unless the DAO does
	// something more.
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		
		String questionId = parameters.get("questionId");
		// The value goes into the key as-is after String.valueOf; a request such as questionId "7"
		// yields the key questionId=7, and a missing one yields "null".
		primaryKey.putKeyField("questionId", String.valueOf(questionId));		

		EntityDao<Question> entityDAO = applicationContext.getEntityDAO("question");
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			applicationContext.success();
		} else {
			// Throwing, rather than returning quietly, keeps success() from running when the DAO
			// reports that nothing was deleted.
			throw new RollBackException("操作失败");
		}
	}

}
