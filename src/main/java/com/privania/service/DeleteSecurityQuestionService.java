/*
 * Deletes one security question by securityQuestionId for a logged-in web caller and replies with
 * no-data JSON. execute pulls the id out of the flat parameter map, puts it into a PrimaryKey and
 * calls delete on the DAO registered as "securityQuestion". Success is recorded on the shared
 * context only when delete returns true; otherwise RollBackException is thrown.
 */
package com.privania.service;

import com.privania.entity.SecurityQuestion;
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
 * Title, content, sortId and operator fields are declared for validation, but execute reads only
 * securityQuestionId.
 */
@ServiceConfig(act = "deleteSecurityQuestion", importantParameters =
{"session", "encryptType", "securityQuestionId"},
requestEncrypt = CryptEnum.AES,
parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt = CryptEnum.PLAIN,
responseType = ResponseTypeEnum.NO_DATA_JSON,
terminalType = TerminalTypeEnum.WEB,
requireLogin = LoginEnum.REQUIRE,
description = "删除SecurityQuestion操作",
validateParameters = 
{
	@com.framework.annotation.Field(fieldName= "securityQuestionId", fieldType = FieldTypeEnum.BIG_INT , description = "密保问题id"),
	@com.framework.annotation.Field(fieldName= "securityQuestionTitle", fieldType = FieldTypeEnum.CHAR64 , description = "密保问题的标题"),
	@com.framework.annotation.Field(fieldName= "securityQuestionContent", fieldType = FieldTypeEnum.CHAR256 , description = "问题"),
	@com.framework.annotation.Field(fieldName= "sortId", fieldType = FieldTypeEnum.BIG_INT , description = "排序id"),
	@com.framework.annotation.Field(fieldName= "operatorId", fieldType = FieldTypeEnum.BIG_INT , description = "操作人"),
	@com.framework.annotation.Field(fieldName= "createTime", fieldType = FieldTypeEnum.DATETIME , description = "创建的时间"),
	@com.framework.annotation.Field(fieldName= "session", fieldType = FieldTypeEnum.CHAR1024 , description = "sesion信息"),
	@com.framework.annotation.Field(fieldName= "encryptType", fieldType = FieldTypeEnum.TYINT , description = "加密类型")
})
public class DeleteSecurityQuestionService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(DeleteSecurityQuestionService.class);
	
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		
		PrimaryKey primaryKey = new PrimaryKey();
		String securityQuestionId = parameters.get("securityQuestionId");
		// If securityQuestionId is missing, the key value becomes the string "null", because
		// String.valueOf turns null into that text.
		primaryKey.putKeyField("securityQuestionId", String.valueOf(securityQuestionId));
		
		// Only the question's own DAO is called. No delete is issued here for answers that point
		// at this securityQuestionId.
		EntityDao<SecurityQuestion> entityDAO = applicationContext.getEntityDAO("securityQuestion");
		
		// Example: securityQuestionId "4" yields {securityQuestionId: "4"}; true leads to
		// success() and false leads to the throw.
		boolean isDelete = entityDAO.delete(primaryKey);
		if(isDelete){
			applicationContext.success();
		}else{
			// Throwing keeps a failed delete from ever reaching success().
			throw new RollBackException("操作失败");
		}
		
	}

}
