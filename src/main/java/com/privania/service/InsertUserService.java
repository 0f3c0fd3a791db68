/*
 * Handles the insertUser request, which creates a User row. The request's string parameters come
 * from the shared application context and are logged at debug level from a copy with the password
 * and session removed. The full map is then passed to the user DAO's insert. A non-null result
 * calls success(), and a null one throws RollBackException.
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

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Declares the request as AES-encrypted and wrapped as a simple string map, with a plain no-data
 * JSON response, a web terminal and a required login. thirdPartyType is coded 1 and 2 for two
 * third-party login kinds, and userId is typed in validateParameters but absent from both
 * parameter lists.
 */
@ServiceConfig(act = "insertUser", importantParameters = {"session", "encryptType"}, minorParameters = {"nickName", "userName", "password", "token", "thirdPartyType", "recommenderId", "email", "mobile", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "新增User", validateParameters = {@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"), @Field(fieldName = "nickName", fieldType = FieldTypeEnum.CHAR64, description = "昵称"), @Field(fieldName = "userName", fieldType = FieldTypeEnum.CHAR64, description = "用户名称"), @Field(fieldName = "password", fieldType = FieldTypeEnum.CHAR64, description = "密码"), @Field(fieldName = "token", fieldType = FieldTypeEnum.CHAR128, description = ""), @Field(fieldName = "thirdPartyType", fieldType = FieldTypeEnum.TYINT, description = "第三方类型1-新浪2-qq"), @Field(fieldName = "recommenderId", fieldType = FieldTypeEnum.BIG_INT, description = "推荐人"), @Field(fieldName = "email", fieldType = FieldTypeEnum.CHAR64, description = "邮箱"), @Field(fieldName = "mobile", fieldType = FieldTypeEnum.CHAR24, description = "手机号"), @Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), @Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), @Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")})
public class InsertUserService implements Service {
  // Logger from the project's LogFactory, named after this class.
  private Logger logger = LogFactory.getInstance().getLogger(InsertUserService.class);
  @Override
  public void execute() {
    ApplicationContext applicationContext = ApplicationContext.CTX;
    Map<String, String> parameters = applicationContext.getSimpleMapParameters();
    // keep the password and the session token out of the log
    Map<String, String> loggedParameters = parameters == null ? null : new HashMap<String, String>(parameters);
    if (loggedParameters != null) {
      loggedParameters.remove("password");
      loggedParameters.remove("session");
    }
    // For a null parameter map this writes parameters=null.
    logger.debug("parameters={}", loggedParameters);
    EntityDao<User> entityDAO = applicationContext.getEntityDAO("user");
    // The insert gets the unfiltered map, so the password field is stored as the DAO receives it.
    User entity = entityDAO.insert(parameters);
    // The DAO returning an entity is the only success condition. A null result throws
    // RollBackException with a fixed failure message instead of returning.
    if (entity != null) {
      applicationContext.success();
      return;
    } else {
      throw new RollBackException("操作失败");
    }
  }
}
