/*
 * Handles the insertUserAccount request. It reads the request's string parameters from the shared
 * application context and logs them at debug level with the payment password and session removed.
 * It then inserts a new UserAccount row built from the full parameter map through the userAccount
 * DAO. A non-null inserted entity is reported with success(), and a null one ends the call with a
 * RollBackException.
 */
package com.privania.service;

import com.privania.entity.UserAccount;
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
 * The annotation sets the request contract: AES-encrypted requests wrapped as a simple string map,
 * plain no-data JSON responses, a web terminal and a required login. validateParameters gives a
 * field type for each name and also lists accountId, which appears in neither importantParameters
 * nor minorParameters.
 */
@ServiceConfig(act = "insertUserAccount", importantParameters = {"session", "encryptType"}, minorParameters = {"accountName", "accountNo", "accountPassword", "userId", "accountBalance", "accountType", "accountStatus", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "新增UserAccount", validateParameters = {@Field(fieldName = "accountId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号id"), @Field(fieldName = "accountName", fieldType = FieldTypeEnum.CHAR24, description = "帐号名称"), @Field(fieldName = "accountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"), @Field(fieldName = "accountPassword", fieldType = FieldTypeEnum.CHAR64, description = "支付密码"), @Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号id"), @Field(fieldName = "accountBalance", fieldType = FieldTypeEnum.DOUBLE, description = "帐号余钱"), @Field(fieldName = "accountType", fieldType = FieldTypeEnum.TYINT, description = "帐号类型1-RMB "), @Field(fieldName = "accountStatus", fieldType = FieldTypeEnum.TYINT, description = "帐号状态1-正常 0-暂停 2-冻结"), @Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "帐号创建时间"), @Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), @Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")})
public class InsertUserAccountService implements Service {
  // Logger obtained from the project's LogFactory and named after this class.
  private Logger logger = LogFactory.getInstance().getLogger(InsertUserAccountService.class);
  @Override
  public void execute() {
    ApplicationContext applicationContext = ApplicationContext.CTX;
    // The map type matches the SIMPLE_MAP wrapper declared in the annotation. The map may be null,
    // and the logging below allows for that.
    Map<String, String> parameters = applicationContext.getSimpleMapParameters();
    // keep the payment password and the session token out of the log
    Map<String, String> loggedParameters = parameters == null ? null : new HashMap<String, String>(parameters);
    if (loggedParameters != null) {
      loggedParameters.remove("accountPassword");
      loggedParameters.remove("session");
    }
    // With a null parameter map this logs parameters=null instead of throwing.
    logger.debug("parameters={}", loggedParameters);
    EntityDao<UserAccount> entityDAO = applicationContext.getEntityDAO("userAccount");
    // The insert receives the unfiltered map, so the password and session values still reach the
    // DAO.
    UserAccount entity = entityDAO.insert(parameters);
    // A null result counts as a failed insert. The method then throws instead of returning, so
    // execute never ends normally without success() having been called.
    if (entity != null) {
      applicationContext.success();
      return;
    } else {
      throw new RollBackException("操作失败");
    }
  }
}
