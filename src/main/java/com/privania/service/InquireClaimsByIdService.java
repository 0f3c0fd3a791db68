/*
 * Fetches a single claims record by claimsId and returns it as the encrypted JSON entity. The
 * framework applies the @ServiceConfig settings, then calls execute. execute takes the parameters
 * from the shared ApplicationContext, keys the claims DAO lookup on claimsId alone, and writes a
 * found record back to the context before marking success. When the DAO returns null the call ends
 * with a RollBackException carrying "操作失败".
 */
package com.privania.service;

import com.privania.entity.Claims;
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
 * Both request and response use AES. The eleven names in returnParameters are the claims fields
 * put into the reply, while session and encryptType are only validated as input.
 */
@ServiceConfig(act = "inquireClaimsById", importantParameters = { "session", "encryptType", "claimsId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB, returnParameters = {
		"claimsId", "projectId", "userId", "annualizedReturnRate", "claimsEndDate", "allowance", "claimsAmount",
		"claimsProgress", "currentClaimAmount", "projectUserRelationId", "createTime" }, description = "查询Claims详细内容", validateParameters = {
				@Field(fieldName = "claimsId", fieldType = FieldTypeEnum.BIG_INT, description = "债权转让id"),
				@Field(fieldName = "projectId", fieldType = FieldTypeEnum.BIG_INT, description = "项目id"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "投资者id"),
				@Field(fieldName = "annualizedReturnRate", fieldType = FieldTypeEnum.DOUBLE, description = "年化收益率"),
				@Field(fieldName = "claimsEndDate", fieldType = FieldTypeEnum.DATETIME, description = "转让截至时间"),
				@Field(fieldName = "allowance", fieldType = FieldTypeEnum.DOUBLE, description = "折让金"),
				@Field(fieldName = "claimsAmount", fieldType = FieldTypeEnum.BIG_INT, description = "转让金"),
				@Field(fieldName = "claimsProgress", fieldType = FieldTypeEnum.DOUBLE, description = "转让进度"),
				@Field(fieldName = "currentClaimAmount", fieldType = FieldTypeEnum.BIG_INT, description = "当前转让债券金额"),
				@Field(fieldName = "projectUserRelationId", fieldType = FieldTypeEnum.BIG_INT, description = "直投id"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), })
public class InquireClaimsByIdService implements Service {

	// One logger per instance, created when the service object is built.
	private Logger logger = LogFactory.getInstance().getLogger(InquireClaimsByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String, String> map = ctx.getSimpleMapParameters();
		// Logs the set of parameter names and leaves the map's values out.
		logger.debug("parameters={}", map == null ? null : map.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String id = map.get("claimsId");
		// String.valueOf yields "null" for an absent claimsId, so the key always gets a string
		// value.
		primaryKey.putKeyField("claimsId", String.valueOf(id));
		EntityDao<Claims> entityDAO = ctx.getEntityDAO("claims");
		Claims entity = entityDAO.inqurieByKey(primaryKey);
		if (entity != null) {
			// Store the record on the context first, then success() marks the call done and the
			// return skips the throw.
			ctx.setEntityData(entity);
			ctx.success();
			return;
		}
		// A null result from inqurieByKey lands here.
		throw new RollBackException("操作失败");
	}

}
