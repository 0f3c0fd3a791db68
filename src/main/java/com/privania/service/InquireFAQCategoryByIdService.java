/*
 * Fetches a single FAQ category by the fAQCategoryId request parameter and sets it as the response
 * entity of the shared context. Parameters arrive as a string map from ApplicationContext.CTX, and
 * the id becomes a one-field PrimaryKey. The DAO named "fAQCategory" loads the row; a found row is
 * stored before success(), while a missing one raises RollBackException.
 */
package com.privania.service;

import com.privania.entity.FAQCategory;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;

import java.util.Map;

import org.slf4j.Logger;

/**
 * Besides encryption and response format, the annotation declares a type for each field;
 * fAQCategoryStatus is a TYINT whose description gives 1 as enabled and 0 as disabled.
 */
@ServiceConfig(act="inquireFAQCategoryById", importantParameters={"session","encryptType","fAQCategoryId"},
requestEncrypt = CryptEnum.AES, parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,responseType=ResponseTypeEnum.ENTITY_JSON,terminalType=TerminalTypeEnum.WEB,
returnParameters={"fAQCategoryId","fAQCategoryName","fAQCategoryStatus","fAQCategoryParentId","createTime","operatorId","operatorName"},
description="查询FAQCategory详细内容",
validateParameters={@Field(fieldName="fAQCategoryId",fieldType=FieldTypeEnum.BIG_INT,description="常见问题分类"),
					@Field(fieldName="fAQCategoryName",fieldType=FieldTypeEnum.CHAR36,description="分类名称"),
					@Field(fieldName="fAQCategoryStatus",fieldType=FieldTypeEnum.TYINT,description="类别的状态1-启用 0-失效"),
					@Field(fieldName="fAQCategoryParentId",fieldType=FieldTypeEnum.TYINT,description="类别父id"),
					@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="创建时间"),
					@Field(fieldName="operatorId",fieldType=FieldTypeEnum.BIG_INT,description="操作人Id"),
					@Field(fieldName="operatorName",fieldType=FieldTypeEnum.CHAR24,description="操作人名称"),
					@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型"),
					@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")})
public class InquireFAQCategoryByIdService implements Service{

	// One logger per service instance, named after this class.
	private Logger logger = LogFactory.getInstance().getLogger(InquireFAQCategoryByIdService.class);
	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		
		PrimaryKey pKey = new PrimaryKey();
		// The parameter key and the key field name are both "fAQCategoryId". A value of "7"
		// becomes the key field fAQCategoryId="7", while an absent parameter becomes the text
		// "null" through String.valueOf.
		String FAQCategoryId = parameters.get("fAQCategoryId");
		pKey.putKeyField("fAQCategoryId", String.valueOf(FAQCategoryId));
		
		EntityDao<FAQCategory> entityDAO = ctx.getEntityDAO("fAQCategory");
		FAQCategory entity = entityDAO.inqurieByKey(pKey);
		
		if(entity!=null){
			ctx.setEntityData(entity);
			ctx.success();
		}else{
			// No success() call is made on this path; the exception's message means "operation
			// failed".
			throw new RollBackException("操作失败");
		}
	}

}
