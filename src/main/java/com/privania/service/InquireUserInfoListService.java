/*
 * Returns a list of userInfo rows for a logged-in web client. execute fetches the userInfo DAO
 * from the shared context, queries it with an empty condition list, stores the resulting list on
 * the context and calls success(), and a null list raises RollBackException. Unlike the by-id
 * lookups it adds no key or condition from the session user.
 */
package com.privania.service;

import com.privania.entity.UserInfo;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.condition.Condition;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * 查询用户基本信息-列表
 */
@ServiceConfig(act = "inquireUserInfoList", 
			   importantParameters = { "session","encryptType"}, 
			   requestEncrypt = CryptEnum.AES, 
			   parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
			   responseEncrypt = CryptEnum.AES, 
			   responseType = ResponseTypeEnum.ENTITY_LIST_JSON, 
			   terminalType = TerminalTypeEnum.WEB, 
			   requireLogin = LoginEnum.REQUIRE, 
			   returnParameters = {"userInfoId","userId","monthIncome","realName","idType","idNO","mobile","email","sex","birthday","degree","school","isMarried","address","industryType","companySize","postion","isIDNoValidation","isMobileValidation","isEmailValidation","spreadLink","spreadDimissionCode","source","terminal","iconURL","questionnaireScore","androidRegisterID","iphoneRegisterID","updateTime","createTime"}, 
			   description = "查询UserInfo配置", 
			   validateParameters = { 
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")
			}
			) 
public class InquireUserInfoListService implements Service {
	
	// Logger for the single debug line in execute.
	private Logger logger = LogFactory.getInstance().getLogger(InquireUserInfoListService.class);

	@SuppressWarnings({ "unchecked" })
	@Override
	public void execute() {
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// The parameters are read only for this log line; no request value feeds the query.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		EntityDao<UserInfo> entityDAO=applicationContext.getEntityDAO("userInfo");
		// Capacity zero since nothing is added; the empty list means no condition from the request
		// or the session narrows the query.
		List<Condition> conditionList=new ArrayList<Condition>(0);
		List<UserInfo>entityList=entityDAO.inquireByCondition(conditionList);
		// An empty result is still a non-null list, so it succeeds with an empty entity list; only
		// null reaches the throw.
		if(entityList!=null){
			applicationContext.setEntityList(entityList);
			applicationContext.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
