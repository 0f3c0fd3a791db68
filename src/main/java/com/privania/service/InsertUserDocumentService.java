/*
 * Handles the insertUserDocument request. It reads the request's string parameters from the shared
 * application context, logs only their names, and inserts a UserDocument row built from the whole
 * map through the userDocument DAO. Success is signalled through the context, and a null insert
 * result throws RollBackException.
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
 * Requests are declared as AES-encrypted simple maps from a logged-in web terminal, answered with
 * plain no-data JSON. userDocumentId has a field type in validateParameters but is named in
 * neither parameter list.
 */
@ServiceConfig(act = "insertUserDocument", importantParameters = {"session", "encryptType"}, minorParameters = {"userId", "userDocumentType", "userDocumentURL", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "新增UserDocument", validateParameters = {@Field(fieldName = "userDocumentId", fieldType = FieldTypeEnum.BIG_INT, description = "用户文档id"), @Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "用户id"), @Field(fieldName = "userDocumentType", fieldType = FieldTypeEnum.TYINT, description = "类型1-身份证2-军官正3-台胞正4-护照"), @Field(fieldName = "userDocumentURL", fieldType = FieldTypeEnum.CHAR128, description = "附件地址"), @Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), @Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), @Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")})
public class InsertUserDocumentService implements Service {
  // Logger from the project's LogFactory, named after this class.
  private Logger logger = LogFactory.getInstance().getLogger(InsertUserDocumentService.class);
  @Override
  public void execute() {
    ApplicationContext applicationContext = ApplicationContext.CTX;
    Map<String, String> parameters = applicationContext.getSimpleMapParameters();
    // Logging keySet() instead of the map records which fields arrived without writing any of
    // their values, such as the document URL or the session. A null map logs as null instead of
    // throwing.
    logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
    EntityDao<UserDocument> entityDAO = applicationContext.getEntityDAO("userDocument");
    // The full map, session included, is handed to the DAO, which builds the UserDocument from it.
    UserDocument entity = entityDAO.insert(parameters);
    // Success means the DAO returned an entity. Otherwise the method throws RollBackException with
    // a fixed failure message.
    if (entity != null) {
      applicationContext.success();
      return;
    } else {
      throw new RollBackException("操作失败");
    }
  }
}
