/*
 * Deletes one risk control measure by id for a logged-in web caller and replies with JSON that
 * carries no data. execute reads riskControlMeasureId from the request's flat parameter map and
 * wraps it in a one-field PrimaryKey. It then passes that key to the DAO registered under
 * "riskControlMeasure" and records success only when the delete reports true.
 */
package com.privania.service;

import com.privania.entity.RiskControlMeasure;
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
 * The act name is what routes a request to this class. The request arrives AES-encrypted and the
 * reply goes out plain. Of all the fields declared for validation, execute reads only
 * riskControlMeasureId.
 */
@ServiceConfig(act = "deleteRiskControlMeasure", importantParameters =
{"session", "encryptType", "riskControlMeasureId"},
requestEncrypt = CryptEnum.AES,
parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt = CryptEnum.PLAIN,
responseType = ResponseTypeEnum.NO_DATA_JSON,
terminalType = TerminalTypeEnum.WEB,
requireLogin = LoginEnum.REQUIRE,
description = "删除RiskControlMeasure操作",
validateParameters = 
{
	@com.framework.annotation.Field(fieldName= "riskControlMeasureId", fieldType = FieldTypeEnum.BIG_INT , description = "风控措施id"),
	@com.framework.annotation.Field(fieldName= "projectId", fieldType = FieldTypeEnum.BIG_INT , description = "项目id"),
	@com.framework.annotation.Field(fieldName= "riskControlMeasureContent", fieldType = FieldTypeEnum.CHAR512 , description = "风控措施内容"),
	@com.framework.annotation.Field(fieldName= "guarantorId", fieldType = FieldTypeEnum.BIG_INT , description = "担保公司id"),
	@com.framework.annotation.Field(fieldName= "guarantorName", fieldType = FieldTypeEnum.CHAR64 , description = "担保公司名称"),
	@com.framework.annotation.Field(fieldName= "mortgageContent", fieldType = FieldTypeEnum.CHAR512 , description = "抵押信息"),
	@com.framework.annotation.Field(fieldName= "mortgageId", fieldType = FieldTypeEnum.BIG_INT , description = "抵押id"),
	@com.framework.annotation.Field(fieldName= "session", fieldType = FieldTypeEnum.CHAR1024 , description = "sesion信息"),
	@com.framework.annotation.Field(fieldName= "encryptType", fieldType = FieldTypeEnum.TYINT , description = "加密类型")
})
public class DeleteRiskControlMeasureService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(DeleteRiskControlMeasureService.class);
	
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		
		PrimaryKey primaryKey = new PrimaryKey();
		String riskControlMeasureId = parameters.get("riskControlMeasureId");
		// If the parameter is absent, get returns null and String.valueOf turns it into the text
		// "null", so the key field is never left unset.
		primaryKey.putKeyField("riskControlMeasureId", String.valueOf(riskControlMeasureId));
		
		// The DAO is found by its string name, the entity name with a lower-case first letter.
		// That name has to match what the context registers.
		EntityDao<RiskControlMeasure> entityDAO = applicationContext.getEntityDAO("riskControlMeasure");
		
		// Example: riskControlMeasureId "42" builds the key {riskControlMeasureId: "42"}. If
		// delete returns true, success() ends the call; if it returns false, the exception below
		// ends it.
		boolean isDelete = entityDAO.delete(primaryKey);
		if(isDelete){
			applicationContext.success();
		}else{
			// Throwing instead of returning means success() is never called after a failed delete.
			// The message "操作失败" is passed through unchanged.
			throw new RollBackException("操作失败");
		}
		
	}

}
