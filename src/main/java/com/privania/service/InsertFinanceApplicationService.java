/*
 * Saves a finance application submitted through the insertFinanceApplication action. The flat
 * parameter map from the shared context is logged with session removed, then inserted unchanged
 * through the "financeApplication" entity DAO. The DAO result decides how the call ends: a
 * non-null entity marks success, and a null one throws RollBackException with a generic failure
 * message.
 */
package com.privania.service;

import com.privania.entity.FinanceApplication;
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
 * Amount and period are declared BIG_INT, and usage and repayment source CHAR512; the
 * proccessStatus description gives 1 as processed and 2 as unprocessed, unlike the 0/1 coding
 * declared for feedback.
 */
@ServiceConfig(
		act = "insertFinanceApplication",
		importantParameters = { "session", "encryptType" },
		minorParameters = { "loadMoneyAmount", "loadMoneyPeriod",
				"loadMoneyUsage", "lendMoneySource", "proccessStatus",
				"companyId", "proccessTime", "submitTime" },
		requestEncrypt = CryptEnum.AES,
		parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt = CryptEnum.PLAIN,
		responseType = ResponseTypeEnum.NO_DATA_JSON,
		terminalType = TerminalTypeEnum.WEB,
		requireLogin = LoginEnum.REQUIRE,
		description = "新增FinanceApplication",
		validateParameters = {
				@Field(fieldName = "financeApplicationId", fieldType = FieldTypeEnum.BIG_INT, description = "融资申请id"),
				@Field(fieldName = "loadMoneyAmount", fieldType = FieldTypeEnum.BIG_INT, description = "借口金额"),
				@Field(fieldName = "loadMoneyPeriod", fieldType = FieldTypeEnum.BIG_INT, description = "借款周期"),
				@Field(fieldName = "loadMoneyUsage", fieldType = FieldTypeEnum.CHAR512, description = "借款用途"),
				@Field(fieldName = "lendMoneySource", fieldType = FieldTypeEnum.CHAR512, description = "还款来源"),
				@Field(fieldName = "proccessStatus", fieldType = FieldTypeEnum.TYINT, description = "处理状态1-已处理 2-未处理"),
				@Field(fieldName = "companyId", fieldType = FieldTypeEnum.BIG_INT, description = "公司id"),
				@Field(fieldName = "proccessTime", fieldType = FieldTypeEnum.DATETIME, description = "处理时间"),
				@Field(fieldName = "submitTime", fieldType = FieldTypeEnum.DATETIME, description = "提交时间"),
				@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
				@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class InsertFinanceApplicationService implements Service {

	// Logger for this class, from the framework factory.
	private Logger logger = LogFactory.getInstance().getLogger(
			InsertFinanceApplicationService.class);

	@Override
	public void execute() {

		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext
				.getSimpleMapParameters();
		// Left null when no parameter map was supplied, in which case the debug call prints
		// parameters=null.
		Map<String, String> loggedParameters = null;
		if (parameters != null) {
			// The copy exists so that removing session below does not change parameters, which
			// insert still needs in full; for example {session=s1, companyId=7} logs as
			// {companyId=7} while insert sees both keys.
			loggedParameters = new HashMap<String, String>(parameters);
			// the session token must not reach the log
			loggedParameters.remove("session");
		}
		logger.debug("parameters={}", loggedParameters);
		EntityDao<FinanceApplication> entityDAO = applicationContext
				.getEntityDAO("financeApplication");
		// No value is converted or checked in this method before the insert.
		FinanceApplication entity = entityDAO.insert(parameters);
		if (null != entity) {
			applicationContext.success();
		} else {
			// Thrown instead of calling success, so a null insert result is never reported as
			// success.
			throw new RollBackException("操作失败");
		}

	}

}
