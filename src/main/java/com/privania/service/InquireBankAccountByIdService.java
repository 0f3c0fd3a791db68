/*
 * Looks up one bank account by its id for the user of the current session and returns it as the
 * response entity. The framework applies the @ServiceConfig settings to the request, then calls
 * execute. execute pulls the parameters from the shared ApplicationContext, builds a two-field key
 * of bankAccountId and the session user id, and asks the bankAccount DAO for a match. A found
 * record is stored back on the same context before success is signalled, and no match ends in a
 * RollBackException.
 */
package com.privania.service;

import com.privania.entity.BankAccount;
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
 * importantParameters names the three inputs the request carries, and returnParameters lists the
 * entity fields written into the JSON reply.
 */
@ServiceConfig(act = "inquireBankAccountById", importantParameters = { "session", "encryptType", "bankAccountId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB, returnParameters = {
		"bankAccountId", "bankAccountName", "bankAccountNo", "bankAccountBranchName", "bankAccountProvince",
		"bankAccountCity", "bankAccountRegion", "userId", "bankName", "isSelected", "createTime" }, description = "查询BankAccount详细内容", validateParameters = {
				@Field(fieldName = "bankAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "银行帐号id"),
				@Field(fieldName = "bankAccountName", fieldType = FieldTypeEnum.CHAR24, description = "帐号名称"),
				@Field(fieldName = "bankAccountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"),
				@Field(fieldName = "bankAccountBranchName", fieldType = FieldTypeEnum.CHAR64, description = "开户支行"),
				@Field(fieldName = "bankAccountProvince", fieldType = FieldTypeEnum.BIG_INT, description = "开户的省"),
				@Field(fieldName = "bankAccountCity", fieldType = FieldTypeEnum.BIG_INT, description = "开户市"),
				@Field(fieldName = "bankAccountRegion", fieldType = FieldTypeEnum.BIG_INT, description = "开户区"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "投资者id"),
				@Field(fieldName = "bankName", fieldType = FieldTypeEnum.CHAR64, description = "银行名称"),
				@Field(fieldName = "isSelected", fieldType = FieldTypeEnum.TYINT, description = "选中状态0-未选中 1-已选中"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), })
public class InquireBankAccountByIdService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(InquireBankAccountByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String, String> map = ctx.getSimpleMapParameters();
		// Logs only the parameter names, never their values.
		logger.debug("parameters={}", map == null ? null : map.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String id = map.get("bankAccountId");
		// String.valueOf turns an absent id into the text "null" instead of a null reference.
		primaryKey.putKeyField("bankAccountId", String.valueOf(id));
		// 只能查询本人的记录
		primaryKey.putKeyField("userId", ctx.getSessionUserId());
		// Because userId is also in the key, an id that belongs to another user matches no row and
		// takes the exception path below.
		EntityDao<BankAccount> entityDAO = ctx.getEntityDAO("bankAccount");
		BankAccount entity = entityDAO.inqurieByKey(primaryKey);
		if (entity != null) {
			// The entity must be set on the context before success() so the reply carries it, and
			// the early return skips the throw.
			ctx.setEntityData(entity);
			ctx.success();
			return;
		}
		throw new RollBackException("操作失败");
	}

}
