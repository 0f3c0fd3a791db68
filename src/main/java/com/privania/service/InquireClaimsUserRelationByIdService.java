/*
 * Returns one claims-subscription record by claimsUserRelationId as an encrypted JSON entity.
 * execute reads the simple-map parameters from the shared ApplicationContext, builds a primary key
 * from claimsUserRelationId only, and asks the claimsUserRelation DAO for it. A found record is
 * put on the context and success is signalled, and otherwise a RollBackException is thrown. The
 * record links a transferor (claimsUserId), a subscriber (subscribeUserId), the claim and the
 * project, and the key holds no session user id.
 */
package com.privania.service;

import com.privania.entity.ClaimsUserRelation;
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
 * subscribeStatus is documented as 0 for a failed and 1 for a successful subscription. feeAmount
 * is declared as a DOUBLE while claimsAmount is a BIG_INT.
 */
@ServiceConfig(act = "inquireClaimsUserRelationById", importantParameters = { "session", "encryptType",
		"claimsUserRelationId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB, returnParameters = {
				"claimsUserRelationId", "projectId", "claimsUserId", "subscribeUserId", "claimsId", "subscribeStatus",
				"projectUserRelationId", "agreementURL", "claimsAmount", "feeAmount", "createTime" }, description = "查询ClaimsUserRelation详细内容", validateParameters = {
						@Field(fieldName = "claimsUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "认购id"),
						@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"),
						@Field(fieldName = "claimsUserId", fieldType = FieldTypeEnum.BIG_INT, description = "转让人id"),
						@Field(fieldName = "subscribeUserId", fieldType = FieldTypeEnum.BIG_INT, description = "认购人id"),
						@Field(fieldName = "claimsId", fieldType = FieldTypeEnum.BIG_INT, description = "债权转让id"),
						@Field(fieldName = "subscribeStatus", fieldType = FieldTypeEnum.TYINT, description = "认购状态0-认购失败 1-认购成功"),
						@Field(fieldName = "projectUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "关联直投id"),
						@Field(fieldName = "agreementURL", fieldType = FieldTypeEnum.CHAR128, description = "合同url"),
						@Field(fieldName = "claimsAmount", fieldType = FieldTypeEnum.BIG_INT, description = "认购金额"),
						@Field(fieldName = "feeAmount", fieldType = FieldTypeEnum.DOUBLE, description = "手续费"),
						@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
						@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
						@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), })
public class InquireClaimsUserRelationByIdService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(InquireClaimsUserRelationByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String, String> map = ctx.getSimpleMapParameters();
		// Logs parameter names only, not values.
		logger.debug("parameters={}", map == null ? null : map.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String id = map.get("claimsUserRelationId");
		// An absent claimsUserRelationId reaches the key as the text "null".
		primaryKey.putKeyField("claimsUserRelationId", String.valueOf(id));
		EntityDao<ClaimsUserRelation> entityDAO = ctx.getEntityDAO("claimsUserRelation");
		ClaimsUserRelation entity = entityDAO.inqurieByKey(primaryKey);
		if (entity != null) {
			// The entity must be on the context before success() so it ends up in the reply, and
			// returning here avoids the throw.
			ctx.setEntityData(entity);
			ctx.success();
			return;
		}
		// Thrown whenever inqurieByKey returns null for the key.
		throw new RollBackException("操作失败");
	}

}
