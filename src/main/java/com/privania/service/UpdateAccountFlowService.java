/*
 * Handles the updateAccountFlow request, which changes an existing AccountFlow record identified
 * by accountFlowId. It reads the request's string parameters from the shared application context
 * and logs only their names. It asks the context whether the record belongs to the caller, and
 * only then passes the full map to the accountFlow DAO's update. Success is reported through the
 * context, while a failed ownership check or a null update result throws RollBackException.
 */
package com.privania.service;

import com.privania.entity.AccountFlow;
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
 * Unlike the insert services, accountFlowId is listed in importantParameters, because the update
 * needs the record's key. The remaining flow fields are minor parameters. The accountDirection
 * description codes 1 as the first account sending to the second and 0 as the reverse.
 */
@ServiceConfig(act = "updateAccountFlow", importantParameters = {"session", "encryptType", "accountFlowId"}, minorParameters = {"firstAccountNo", "firstAccountId", "secondAccountNo", "secondAccountId", "accountDirection", "userId", "amount", "currentFirstAccountBalance", "currentSecondAccountBalance", "feeAmount", "operateTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "修改AccountFlow", validateParameters = {@Field(fieldName = "accountFlowId", fieldType = FieldTypeEnum.BIG_INT, description = "帐号流水id"), @Field(fieldName = "firstAccountNo", fieldType = FieldTypeEnum.CHAR24, description = "帐号"), @Field(fieldName = "firstAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "第一个帐号id"), @Field(fieldName = "secondAccountNo", fieldType = FieldTypeEnum.CHAR24, description = "第二个帐号"), @Field(fieldName = "secondAccountId", fieldType = FieldTypeEnum.BIG_INT, description = "第二个帐号id"), @Field(fieldName = "accountDirection", fieldType = FieldTypeEnum.TYINT, description = "帐号的方向1表示第一帐号转向第二个帐号 0-第二个帐号转向第一个帐号"), @Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人"), @Field(fieldName = "amount", fieldType = FieldTypeEnum.BIG_INT, description = "操作金额"), @Field(fieldName = "currentFirstAccountBalance", fieldType = FieldTypeEnum.BIG_INT, description = "操作前第一个帐号的钱"), @Field(fieldName = "currentSecondAccountBalance", fieldType = FieldTypeEnum.BIG_INT, description = "第二个帐号的余钱"), @Field(fieldName = "feeAmount", fieldType = FieldTypeEnum.DOUBLE, description = "手续费"), @Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"), @Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), @Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")})
public class UpdateAccountFlowService implements Service {
  // Logger from the project's LogFactory, named after this class.
  private Logger logger = LogFactory.getInstance().getLogger(UpdateAccountFlowService.class);
  @Override
  public void execute() {
    ApplicationContext applicationContext = ApplicationContext.CTX;
    Map<String, String> parameters = applicationContext.getSimpleMapParameters();
    // Only parameter names are logged, so amounts, balances and account numbers stay out of the
    // debug log.
    logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
    // The same DAO instance is passed to the ownership check and then used for the update.
    EntityDao<AccountFlow> entityDAO = applicationContext.getEntityDAO("accountFlow");
    // 只能修改本人的记录，userId 也不能改为他人
    if (!applicationContext.isOwnRecord(entityDAO, "accountFlowId")) {
      // The check runs before update, so a record that fails it is never passed to the DAO. The
      // failure message matches the one for a failed update, so the response does not show which
      // of the two cases happened.
      throw new RollBackException("操作失败");
    }
    // The update is driven by the whole parameter map, including accountFlowId.
    AccountFlow entity = entityDAO.update(parameters);
    // A null result from update is treated as failure and throws RollBackException. Otherwise
    // success() is called and the method returns.
    if (entity != null) {
      applicationContext.success();
      return;
    } else {
      throw new RollBackException("操作失败");
    }
  }
}
