/*
 * Deletes one stored security answer by securityAnswerId for a logged-in web caller and replies
 * with no-data JSON. execute builds a one-field PrimaryKey from the request's simple map and calls
 * delete on the "securityAnswer" DAO. It reports success() when delete returns true and throws
 * RollBackException when it returns false.
 */
package com.privania.service;

import com.privania.entity.SecurityAnswer;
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
 * userId and securityQuestionId are declared for validation, but the delete matches on
 * securityAnswerId alone.
 */
@ServiceConfig(act = "deleteSecurityAnswer", importantParameters =
{"session", "encryptType", "securityAnswerId"},
requestEncrypt = CryptEnum.AES,
parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt = CryptEnum.PLAIN,
responseType = ResponseTypeEnum.NO_DATA_JSON,
terminalType = TerminalTypeEnum.WEB,
requireLogin = LoginEnum.REQUIRE,
description = "删除SecurityAnswer操作",
validateParameters = 
{
	@com.framework.annotation.Field(fieldName= "securityAnswerId", fieldType = FieldTypeEnum.BIG_INT , description = "回答的id"),
	@com.framework.annotation.Field(fieldName= "securityAnswerContent", fieldType = FieldTypeEnum.CHAR256 , description = "回答的内容"),
	@com.framework.annotation.Field(fieldName= "userId", fieldType = FieldTypeEnum.BIG_INT , description = "用户id"),
	@com.framework.annotation.Field(fieldName= "securityQuestionId", fieldType = FieldTypeEnum.BIG_INT , description = "回答问题id"),
	@com.framework.annotation.Field(fieldName= "operateTime", fieldType = FieldTypeEnum.DATETIME , description = "创建时间"),
	@com.framework.annotation.Field(fieldName= "session", fieldType = FieldTypeEnum.CHAR1024 , description = "sesion信息"),
	@com.framework.annotation.Field(fieldName= "encryptType", fieldType = FieldTypeEnum.TYINT , description = "加密类型")
})
public class DeleteSecurityAnswerService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(DeleteSecurityAnswerService.class);
	
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		
		PrimaryKey primaryKey = new PrimaryKey();
		String securityAnswerId = parameters.get("securityAnswerId");
		// A null id from the map is written into the key as the text "null", since String.valueOf
		// converts a null reference that way.
		primaryKey.putKeyField("securityAnswerId", String.valueOf(securityAnswerId));
		
		// The DAO name "securityAnswer" is the lower-camel form of the entity and has to match the
		// context's registration.
		EntityDao<SecurityAnswer> entityDAO = applicationContext.getEntityDAO("securityAnswer");
		
		// Example: securityAnswerId "15" produces the key {securityAnswerId: "15"}, and the
		// boolean result picks the branch below.
		boolean isDelete = entityDAO.delete(primaryKey);
		if(isDelete){
			applicationContext.success();
		}else{
			// A failed delete ends in this exception, so the success() call above is skipped.
			throw new RollBackException("操作失败");
		}
		
	}

}
