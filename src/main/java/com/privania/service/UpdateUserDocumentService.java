/*
 * Handles the updateUserDocument request. It follows the same sequence as the account update. The
 * userDocument DAO is obtained, isOwnRecord checks that the document named by userDocumentId
 * belongs to the session user, and then the full parameter map is passed to update. Success is
 * reported through ac.success(). A rejected check and a null update both throw the same
 * RollBackException.
 */
package com.privania.service;

import com.privania.entity.UserDocument;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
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

import java.util.Map;

import org.slf4j.Logger;

/**
 * @description: 修改UserDocument
 * @params userDocumentId 用户文档id
 * @params userId 用户id
 * @params userDocumentType 类型1-身份证2-军官正3-台胞正4-护照
 * @params userDocumentURL 附件地址
 * @params createTime 创建时间
 * @params session session信息
 * @params encryptType 加密类型
 */
@ServiceConfig(act = "updateUserDocument", description = "修改UserDocument", importantParameters = { "session",
		"encryptType", "userDocumentId" }, minorParameters = { "userId", "userDocumentType", "userDocumentURL",
				"createTime" }, requireLogin = LoginEnum.REQUIRE, terminalType = TerminalTypeEnum.WEB, requestEncrypt = CryptEnum.AES, responseEncrypt = CryptEnum.PLAIN, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, validateParameters = {
				@Field(fieldName = "userDocumentId", fieldType = FieldTypeEnum.BIG_INT, description = "用户文档id"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"),
				@Field(fieldName = "userDocumentType", fieldType = FieldTypeEnum.TYINT, description = "类型1-身份证"
						+ "2-军官正3-台胞正4-护照"),
				@Field(fieldName = "userDocumentURL", fieldType = FieldTypeEnum.CHAR128, description = "附件地址"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateUserDocumentService implements Service {

	// Logger used only for the parameter-name debug line.
	private Logger logger = LogFactory.getInstance().getLogger(UpdateUserDocumentService.class);

	// Normal return means success; every failure is signalled by RollBackException.
	@Override
	public void execute() {
		// 获取上下文信息
		ApplicationContext ac = ApplicationContext.CTX;
		// 获取参数
		Map<String, String> parameters = ac.getSimpleMapParameters();
		// Logging keys only keeps the document URL and session values out of the log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		// The DAO has to exist before the check, because isOwnRecord receives it.
		EntityDao<UserDocument> dao = ac.getEntityDAO("userDocument");
		// 只能修改本人的记录，userId 也不能改为他人
		if (!ac.isOwnRecord(dao, "userDocumentId")) {
			// Stops before any write, so a foreign document is never touched.
			throw new RollBackException("操作失败");
		}
		// userDocumentType, userDocumentURL and the other supplied fields are written as one
		// update keyed by userDocumentId.
		UserDocument entity = dao.update(parameters);
		// A non-null entity is the only sign of success the code accepts.
		if (entity != null) {
			// 操作成功
			ac.success();
			// Return to skip the failure throw.
			return;
		}
		// 操作失败
		throw new RollBackException("操作失败");
	}

}
