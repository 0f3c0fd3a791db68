/*
 * Returns one FAQ comment, chosen by the fAQCommentId parameter, as the context's response entity.
 * execute() takes the string parameters from ApplicationContext.CTX and builds a PrimaryKey from
 * the id. It loads the row through the "fAQComment" entity DAO, then either records the entity and
 * reports success or throws RollBackException when nothing matches.
 */
package com.privania.service;

import com.privania.entity.FAQComment;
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
 * importantParameters names session, encryptType and fAQCommentId. The validation list types
 * isFAQStatus as a TYINT, described as 1 valid and 0 invalid.
 */
@ServiceConfig(act="inquireFAQCommentById", importantParameters={"session","encryptType","fAQCommentId"},
requestEncrypt = CryptEnum.AES, parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
responseEncrypt=CryptEnum.AES,responseType=ResponseTypeEnum.ENTITY_JSON,terminalType=TerminalTypeEnum.WEB,
returnParameters={"fAQCommentId","fAQCommentContent","fAQId","isFAQStatus","userId","createTime"},
description="查询FAQComment详细内容",
validateParameters={@Field(fieldName="fAQCommentId",fieldType=FieldTypeEnum.BIG_INT,description="常见问题反馈id"),
					@Field(fieldName="fAQCommentContent",fieldType=FieldTypeEnum.CHAR512,description="评论内容"),
					@Field(fieldName="fAQId",fieldType=FieldTypeEnum.BIG_INT,description="评论id"),
					@Field(fieldName="isFAQStatus",fieldType=FieldTypeEnum.TYINT,description="是否有效1-有效 0-无效"),
					@Field(fieldName="userId",fieldType=FieldTypeEnum.BIG_INT,description="评论人的用户id"),
					@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description=""),
					@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型"),
					@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")})
public class InquireFAQCommentByIdService implements Service{
	
	private Logger logger = LogFactory.getInstance().getLogger(InquireFAQCommentByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String,String> parameters = ctx.getSimpleMapParameters();
		// Logs the parameter names only, not their values.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		
		PrimaryKey pKey = new PrimaryKey();
		String FAQCommentId = parameters.get("fAQCommentId");
		// The id is passed on as a string; String.valueOf yields "null" when the parameter is
		// absent, so the DAO is then queried with that text.
		pKey.putKeyField("fAQCommentId", String.valueOf(FAQCommentId));
		
		EntityDao<FAQComment> entityDAO = ctx.getEntityDAO("fAQComment");
		// The check below treats a null result as not found, and that check is the only branch
		// leading to success().
		FAQComment entity = entityDAO.inqurieByKey(pKey);
		
		if(entity!=null){
			ctx.setEntityData(entity);
			ctx.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
