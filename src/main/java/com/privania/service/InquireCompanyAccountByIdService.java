/*
 * Loads one company account by companyAccountId and returns it as an AES-encrypted JSON entity.
 * execute takes the parameters from the shared ApplicationContext, builds a single-field key, and
 * looks the record up through the companyAccount DAO. A hit is stored on the context and success
 * is reported, and a miss throws a RollBackException.
 */
package com.privania.service;

import com.privania.entity.CompanyAccount;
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
 * companyAccountPassword appears among validateParameters but not in returnParameters, which lists
 * the seven fields sent back. companyAccountStatus is documented as 1 for normal and 0 for frozen.
 */
@ServiceConfig(act = "inquireCompanyAccountById", importantParameters = { "session", "encryptType",
		"companyAccountId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.AES, responseType = ResponseTypeEnum.ENTITY_JSON, terminalType = TerminalTypeEnum.WEB, returnParameters = {
				"companyAccountId", "companyAccountNo", "companyAccountName",
				"companyAccountBalance", "companyId", "companyAccountStatus", "createTime" }, description = "查询CompanyAccount详细内容", validateParameters = {
						@Field(fieldName = "companyAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "公司帐号id"),
						@Field(fieldName = "companyAccountNo", fieldType = FieldTypeEnum.CHAR24, description = "公司帐号"),
						@Field(fieldName = "companyAccountName", fieldType = FieldTypeEnum.CHAR24, description = "帐号名称"),
						@Field(fieldName = "companyAccountPassword", fieldType = FieldTypeEnum.CHAR64, description = "帐号名称"),
						@Field(fieldName = "companyAccountBalance", fieldType = FieldTypeEnum.DOUBLE, description = "公司id"),
						@Field(fieldName = "companyId", fieldType = FieldTypeEnum.BIG_INT, description = "公司id"),
						@Field(fieldName = "companyAccountStatus", fieldType = FieldTypeEnum.TYINT, description = "帐号状态1-正常 0-冻结"),
						@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "帐号创建时间"),
						@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session类型"),
						@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型"), })
public class InquireCompanyAccountByIdService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(InquireCompanyAccountByIdService.class);

	@Override
	public void execute() {
		ApplicationContext ctx = ApplicationContext.CTX;
		Map<String, String> map = ctx.getSimpleMapParameters();
		// Only the keys of the parameter map are logged.
		logger.debug("parameters={}", map == null ? null : map.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		String id = map.get("companyAccountId");
		// String.valueOf maps a missing companyAccountId to "null", so the key is never given a
		// null reference.
		primaryKey.putKeyField("companyAccountId", String.valueOf(id));
		EntityDao<CompanyAccount> entityDAO = ctx.getEntityDAO("companyAccount");
		// The key carries no session user id, so the lookup depends on companyAccountId alone.
		CompanyAccount entity = entityDAO.inqurieByKey(primaryKey);
		if (entity != null) {
			// Set the entity first, then call success(), and the return keeps the method from
			// reaching the throw.
			ctx.setEntityData(entity);
			ctx.success();
			return;
		}
		// Reached only when the DAO returns null.
		throw new RollBackException("操作失败");
	}

}
