/*
 * Deletes one question-answer record picked by its id, as a web action that needs a login, takes
 * an AES-encrypted request and replies with plain JSON that carries no data. The annotation
 * declares the action and its parameter fields. execute then reads the id from the shared
 * context's simple parameter map and wraps it in a one-field primary key. It asks the
 * "questionAnswer" entity DAO to delete that key, and either reports success or throws a rollback
 * exception.
 */
package com.privania.service;

import com.privania.entity.QuestionAnswer;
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
 * Only session, encryptType and questionAnswerId are listed as important; the other validated
 * fields describe the record's columns, and execute never reads them.
 */
@ServiceConfig(	act = "deleteQuestionAnswer", 
		importantParameters = { "session", "encryptType", "questionAnswerId" }, requestEncrypt = CryptEnum.AES, 
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
		responseEncrypt = CryptEnum.PLAIN, 
		responseType = ResponseTypeEnum.NO_DATA_JSON, 
		terminalType = TerminalTypeEnum.WEB, 
		requireLogin = LoginEnum.REQUIRE, 
		description = "删除QuestionAnswer操作", 
		validateParameters = { 
				@com.framework.annotation.Field(fieldName = "questionAnswerId", fieldType = FieldTypeEnum.BIG_INT, description = "问题答案id"), 
				@com.framework.annotation.Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"), 
				@com.framework.annotation.Field(fieldName = "questionId", fieldType = FieldTypeEnum.BIG_INT, description = "问题id"), 
				@com.framework.annotation.Field(fieldName = "questionOptionId", fieldType = FieldTypeEnum.BIG_INT, description = "选项id"), 
				@com.framework.annotation.Field(fieldName = "questionOptionContent", fieldType = FieldTypeEnum.CHAR64, description = "选项内容"), 
				@com.framework.annotation.Field(fieldName = "questionOptionScore", fieldType = FieldTypeEnum.BIG_INT, description = "选项得分"), 
				@com.framework.annotation.Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "答题时间"), 
				@com.framework.annotation.Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"), 
				@com.framework.annotation.Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") } 
				)
public class DeleteQuestionAnswerService implements Service {
	
    // Class-scoped logger taken from the LogFactory singleton.
    private Logger logger = LogFactory.getInstance().getLogger(DeleteQuestionAnswerService.class);
	
	// The order matters: success is reported only after the DAO returns true for the delete. A
	// false result throws RollBackException with a failure message, so that path never reaches
	// success().
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		
		String questionAnswerId = parameters.get("questionAnswerId");
		// String.valueOf turns a missing parameter into the text "null" rather than a null
		// reference, so the key field is always a string. For example, questionAnswerId "42" gives
		// the key questionAnswerId=42.
		primaryKey.putKeyField("questionAnswerId", String.valueOf(questionAnswerId));		

		EntityDao<QuestionAnswer> entityDAO = applicationContext.getEntityDAO("questionAnswer");
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			applicationContext.success();
		} else {
			throw new RollBackException("操作失败");
		}
	}

}
