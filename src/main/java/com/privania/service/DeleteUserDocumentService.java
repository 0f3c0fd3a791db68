/*
 * Handles the deleteUserDocument request by deleting one uploaded document record owned by the
 * logged-in user. The annotation declares an AES-encrypted simple-map web request that requires
 * login, and a plain JSON reply with no data. execute keys the delete on the requested
 * userDocumentId together with the session user id, calls delete on the userDocument DAO, and
 * answers with success() or throws RollBackException.
 */
package com.privania.service;

import com.privania.entity.UserDocument;
import com.framework.annotation.Field;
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
 * 标题：DeleteUserDocumentService<br/>
 * 功能： 删除UserDocument操作<br/>
 * 
 */
@ServiceConfig(act = "deleteUserDocument", description = "删除UserDocument操作", importantParameters = {
		"session", "encryptType", "userDocumentId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, responseEncrypt = CryptEnum.PLAIN, requireLogin = LoginEnum.REQUIRE, validateParameters = {
		@Field(fieldName = "userDocumentId", fieldType = FieldTypeEnum.BIG_INT, description = "用户文档id"),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"),
		@Field(fieldName = "userDocumentType", fieldType = FieldTypeEnum.TYINT, description = "类型1-身份证2-军官证3-台胞证4-护照"),
		@Field(fieldName = "userDocumentURL", fieldType = FieldTypeEnum.CHAR128, description = "附件地址"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class DeleteUserDocumentService implements Service {
	/**
	 * 日志
	 */
	private Logger logger = LogFactory.getInstance().getLogger(
			DeleteUserDocumentService.class);

	@Override
	public void execute() {
		// The static context is the single source for the parameters, the session user id and the
		// DAO.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		PrimaryKey primaryKey = new PrimaryKey();
		// Fields such as userDocumentType and userDocumentURL are validated by the annotation but
		// are not used; only the id selects the row, and a missing id becomes the text "null".
		String userDocumentId = parameters.get("userDocumentId");
		// 保存主键信息
		primaryKey.putKeyField("userDocumentId", String.valueOf(userDocumentId));
		// 只能删除本人的记录
		primaryKey.putKeyField("userId", applicationContext.getSessionUserId());
		// By the time the DAO is fetched, the key names both userDocumentId and the session
		// userId, so a document id owned by another user has no match.
		EntityDao<UserDocument> entityDAO = applicationContext
				.getEntityDAO("userDocument");
		// Only the database record is targeted through the DAO; the file at userDocumentURL is not
		// touched in this method.
		boolean isDelete = entityDAO.delete(primaryKey);
		if (isDelete) {
			applicationContext.success();
		} else {
			// Any false result from delete ends in this exception with the fixed message 操作失败, so
			// success() is called only for a reported deletion.
			throw new RollBackException("操作失败");
		}
	}
}
