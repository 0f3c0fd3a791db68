/*
 * Handles the insertFAQCategory action. It reads the request's flat string map from the shared
 * ApplicationContext, logs a copy without the session value, and hands the full map to the entity
 * DAO registered under "fAQCategory" to insert a row. A non-null inserted entity is reported as
 * success. A null one ends the call with RollBackException, so nothing is marked successful when
 * the insert yields no entity.
 */
package com.privania.service;

import com.privania.entity.FAQCategory;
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
 * Declares the action name and the parameter lists, with AES for requests, plain responses, a JSON
 * reply with no data, a web terminal and required login; fAQCategoryStatus and fAQCategoryParentId
 * are both declared as TYINT fields.
 */
@ServiceConfig(
		act = "insertFAQCategory",
		importantParameters = { "session", "encryptType" },
		minorParameters = { "fAQCategoryName", "fAQCategoryStatus",
				"fAQCategoryParentId", "createTime", "operatorId",
				"operatorName" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description = "新增FAQCategory",
		validateParameters = {
				@Field(fieldName = "fAQCategoryId", fieldType = FieldTypeEnum.BIG_INT, description = "常见问题分类"),
				@Field(fieldName = "fAQCategoryName", fieldType = FieldTypeEnum.CHAR36, description = "分类名称"),
				@Field(fieldName = "fAQCategoryStatus", fieldType = FieldTypeEnum.TYINT, description = "类别的状态1-启用 0-失效"),
				@Field(fieldName = "fAQCategoryParentId", fieldType = FieldTypeEnum.TYINT, description = "类别父id"),
				@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
				@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人Id"),
				@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人名称"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class InsertFAQCategoryService implements Service {

	private Logger logger = LogFactory.getInstance().getLogger(
			InsertFAQCategoryService.class);

	// Returns nothing, so the outcome is signalled only through applicationContext.success() or
	// the thrown exception.
	@Override
	public void execute() {

		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext
				.getSimpleMapParameters();
		Map<String, String> loggedParameters = null;
		if (parameters != null) {
			// A separate copy is needed because removing session from parameters itself would also
			// drop it from the map given to insert below; for example {session=abc,
			// fAQCategoryName=Help} logs as {fAQCategoryName=Help}.
			loggedParameters = new HashMap<String, String>(parameters);
			// the session token must not reach the log
			loggedParameters.remove("session");
		}
		// Logs null when the context supplied no parameter map.
		logger.debug("parameters={}", loggedParameters);
		EntityDao<FAQCategory> entityDAO = applicationContext
				.getEntityDAO("fAQCategory");
		// Receives the unfiltered map, which still holds session if the request sent one.
		FAQCategory entity = entityDAO.insert(parameters);
		if (null != entity) {
			applicationContext.success();
		} else {
			throw new RollBackException("操作失败");
		}

	}

}
