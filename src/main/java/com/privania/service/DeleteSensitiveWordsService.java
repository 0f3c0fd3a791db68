/*
 * Deletes one sensitive-word entry by sensitiveWordsId for a logged-in web caller and replies with
 * JSON that has no data. execute takes the id from the request's simple map, builds a one-field
 * PrimaryKey and hands it to the DAO registered as "sensitiveWords". If delete returns true, the
 * shared context records success; if it returns false, RollBackException is thrown and success is
 * skipped.
 */
package com.privania.service;

import com.privania.entity.SensitiveWords;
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
 * The word text, type, status and operator fields are declared for validation, but the delete keys
 * only on sensitiveWordsId. Both the parameter name and the DAO name use the plural "Words".
 */
@ServiceConfig(act = "deleteSensitiveWords", importantParameters =
{"session", "encryptType", "sensitiveWordsId"},
requestEncrypt = CryptEnum.AES,
parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt = CryptEnum.PLAIN,
responseType = ResponseTypeEnum.NO_DATA_JSON,
terminalType = TerminalTypeEnum.WEB,
requireLogin = LoginEnum.REQUIRE,
description = "删除SensitiveWords操作",
validateParameters = 
{
	@com.framework.annotation.Field(fieldName= "sensitiveWordsId", fieldType = FieldTypeEnum.BIG_INT , description = "敏感字符id"),
	@com.framework.annotation.Field(fieldName= "sensitiveWordName", fieldType = FieldTypeEnum.CHAR16 , description = "敏感字符"),
	@com.framework.annotation.Field(fieldName= "sensitiveWordType", fieldType = FieldTypeEnum.TYINT , description = "敏感字符类型1-网站职称类2政治类3领导人名4迷信、邪教类5色情类"),
	@com.framework.annotation.Field(fieldName= "operatorId", fieldType = FieldTypeEnum.BIG_INT , description = "操作人id"),
	@com.framework.annotation.Field(fieldName= "operatorName", fieldType = FieldTypeEnum.CHAR24 , description = "操作人名称"),
	@com.framework.annotation.Field(fieldName= "sensitiveWordStatus", fieldType = FieldTypeEnum.TYINT , description = "状态1-启用2-停用"),
	@com.framework.annotation.Field(fieldName= "createTime", fieldType = FieldTypeEnum.DATETIME , description = "创建时间"),
	@com.framework.annotation.Field(fieldName= "session", fieldType = FieldTypeEnum.CHAR1024 , description = "sesion信息"),
	@com.framework.annotation.Field(fieldName= "encryptType", fieldType = FieldTypeEnum.TYINT , description = "加密类型")
})
public class DeleteSensitiveWordsService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(DeleteSensitiveWordsService.class);
	
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		
		PrimaryKey primaryKey = new PrimaryKey();
		String sensitiveWordsId = parameters.get("sensitiveWordsId");
		// An absent sensitiveWordsId becomes the string "null" here, since String.valueOf converts
		// a null reference to that text.
		primaryKey.putKeyField("sensitiveWordsId", String.valueOf(sensitiveWordsId));
		
		// The DAO is resolved by the name "sensitiveWords", which has to match the context's
		// registration for the SensitiveWords entity.
		EntityDao<SensitiveWords> entityDAO = applicationContext.getEntityDAO("sensitiveWords");
		
		// Example: sensitiveWordsId "21" builds the key {sensitiveWordsId: "21"}. The true or
		// false result from delete alone decides between success() and the exception.
		boolean isDelete = entityDAO.delete(primaryKey);
		if(isDelete){
			applicationContext.success();
		}else{
			// This is the only failure path, and it ends the call before success() can be
			// recorded.
			throw new RollBackException("操作失败");
		}
		
	}

}
