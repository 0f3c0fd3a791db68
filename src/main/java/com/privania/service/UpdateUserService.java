/*
 * Handles the updateUser request, which changes a user's own login record for a logged-in web user
 * with an AES-encrypted request. Here ownership is checked directly rather than through
 * isOwnRecord: the userId parameter is compared with the session's user id. The map reaches the
 * user DAO's update only when the two are equal. A mismatch and a null update result both end in
 * the same RollBackException.
 */
package com.privania.service;

import com.privania.entity.User;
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
 * @description: 修改User
 * @params userId 用户id
 * @params nickName 昵称
 * @params userName 用户名称
 * @params password 密码
 * @params token 
 * @params thirdPartyType 第三方类型1-新浪2-qq
 * @params recommenderId 推荐人
 * @params email 邮箱
 * @params mobile 手机号
 * @params createTime 创建时间
 * @params session session信息
 * @params encryptType 加密类型
 */
@ServiceConfig(act = "updateUser", description = "修改User", importantParameters = { "session", "encryptType",
		"userId" }, minorParameters = { "nickName", "userName", "password", "token", "thirdPartyType", "recommenderId",
				"email", "mobile", "createTime" }, requireLogin = LoginEnum.REQUIRE, terminalType = TerminalTypeEnum.WEB, requestEncrypt = CryptEnum.AES, responseEncrypt = CryptEnum.PLAIN, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, validateParameters = {
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"),
				@Field(fieldName = "nickName", fieldType = FieldTypeEnum.CHAR64, description = "昵称"),
				@Field(fieldName = "userName", fieldType = FieldTypeEnum.CHAR64, description = "用户名称"),
				@Field(fieldName = "password", fieldType = FieldTypeEnum.CHAR64, description = "密码"),
				@Field(fieldName = "token", fieldType = FieldTypeEnum.CHAR128, description = ""),
				@Field(fieldName = "thirdPartyType", fieldType = FieldTypeEnum.TYINT, description = "第三方类型1-新浪"
						+ "2-qq"),
				@Field(fieldName = "recommenderId", fieldType = FieldTypeEnum.BIG_INT, description = "推荐人"),
				@Field(fieldName = "email", fieldType = FieldTypeEnum.CHAR64, description = "邮箱"),
				@Field(fieldName = "mobile", fieldType = FieldTypeEnum.CHAR24, description = "手机号"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class UpdateUserService implements Service {

	// Logger for this service; it is used only for the parameter-name debug line.
	private Logger logger = LogFactory.getInstance().getLogger(UpdateUserService.class);

	// The comparison has to run before dao.update, because update receives the password and token
	// fields directly.
	@Override
	public void execute() {
		// 获取上下文信息
		ApplicationContext ac = ApplicationContext.CTX;
		// 获取参数
		Map<String, String> parameters = ac.getSimpleMapParameters();
		// Only key names are logged, so the password, token and session values stay out of the
		// log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		// The user DAO is keyed by userId, so the same value that passed the check selects the row
		// that gets updated.
		EntityDao<User> dao = ac.getEntityDAO("user");
		// 只能修改本人
		if (!parameters.get("userId").equals(ac.getSessionUserId())) {
			// String.equals needs an exact match with whatever getSessionUserId returns. For a
			// session user 42, the parameter "42" passes, while "042" or " 42" is rejected, and a
			// return value that is not a String never matches.
			throw new RollBackException("操作失败");
		}
		// All remaining fields are written in one call, for example nickName, password, email and
		// mobile.
		User entity = dao.update(parameters);
		// A null entity counts as a failed update.
		if (entity != null) {
			// 操作成功
			ac.success();
			// Return so the success path skips the rollback.
			return;
		}
		// 操作失败
		throw new RollBackException("操作失败");
	}

}
