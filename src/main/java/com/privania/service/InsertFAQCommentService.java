/*
 * Stores a new FAQ comment. The insertFAQComment action takes the request parameters as a flat
 * string map, logs them with session stripped, and inserts them through the "fAQComment" entity
 * DAO. Success is reported only when the DAO returns the inserted entity; a null return throws
 * RollBackException with a failure message.
 */
package com.privania.service;

import com.privania.entity.FAQComment;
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

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Only session and encryptType are important parameters, while content, fAQId, isFAQStatus, userId
 * and createTime are minor ones; each field in validateParameters carries a declared type, such as
 * CHAR512 for fAQCommentContent.
 */
@ServiceConfig(
		act = "insertFAQComment",
		importantParameters = { "session", "encryptType" },
		minorParameters = { "fAQCommentContent", "fAQId", "isFAQStatus",
				"userId", "createTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description = "新增FAQComment",
		validateParameters = {
				@Field(fieldName = "fAQCommentId", fieldType = FieldTypeEnum.BIG_INT, description = "常见问题反馈id"),
				@Field(fieldName = "fAQCommentContent", fieldType = FieldTypeEnum.CHAR512, description = "评论内容"),
				@Field(fieldName = "fAQId", fieldType = FieldTypeEnum.BIG_INT, description = "评论id"),
				@Field(fieldName = "isFAQStatus", fieldType = FieldTypeEnum.TYINT, description = "是否有效1-有效 0-无效"),
				@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "评论人的用户id"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = ""),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class InsertFAQCommentService implements Service {

	// Logger for this class, obtained from the framework LogFactory.
	private Logger logger = LogFactory.getInstance().getLogger(
			InsertFAQCommentService.class);

	@Override
	public void execute() {

		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext
				.getSimpleMapParameters();
		// Stays null if getSimpleMapParameters returned null; the debug line then prints null, and
		// the null map still goes to insert.
		Map<String, String> loggedParameters = null;
		if (parameters != null) {
			// Copying keeps the later removal off the map that insert receives.
			loggedParameters = new HashMap<String, String>(parameters);
			// the session token must not reach the log
			loggedParameters.remove("session");
		}
		logger.debug("parameters={}", loggedParameters);
		EntityDao<FAQComment> entityDAO = applicationContext
				.getEntityDAO("fAQComment");
		FAQComment entity = entityDAO.insert(parameters);
		if (null != entity) {
			// Marks the request successful; with NO_DATA_JSON, no entity data is added to the
			// reply here.
			applicationContext.success();
		} else {
			throw new RollBackException("操作失败");
		}

	}

}
