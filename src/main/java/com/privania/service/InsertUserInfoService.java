/*
 * Handles the insertUserInfo request, which stores a user's profile: identity document, contact
 * data, education, employment, promotion links, device push IDs and timestamps. It takes the
 * request's string parameters from the shared application context and logs only their names. It
 * then inserts a UserInfo row through the userInfo DAO and reports success through the context, or
 * throws RollBackException when the DAO returns null.
 */
package com.privania.service;

import com.privania.entity.UserInfo;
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
 * Besides the transport settings shared with the other services (AES request, simple map, plain
 * no-data JSON, web terminal, login required), the field descriptions carry the code tables for
 * the TYINT fields. For example, idType runs from 1 to 4 for document kinds, sex uses -1 default,
 * 0 female and 1 male, and terminal uses 1 web and 0 mobile. userInfoId, isIDNoValidation,
 * isMobileValidation and isEmailValidation are typed in validateParameters but appear in neither
 * parameter list.
 */
@ServiceConfig(act = "insertUserInfo", importantParameters = {"session", "encryptType"}, minorParameters = {"userId", "monthIncome", "realName", "idType", "idNO", "mobile", "email", "sex", "birthday", "degree", "school", "isMarried", "address", "industryType", "companySize", "postion", "spreadLink", "spreadDimissionCode", "source", "terminal", "iconURL", "questionnaireScore", "androidRegisterID", "iphoneRegisterID", "updateTime", "createTime"}, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "新增UserInfo", validateParameters = {@Field(fieldName = "userInfoId", fieldType = FieldTypeEnum.BIG_INT, description = "用户信息id"), @Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "学历数据字典"), @Field(fieldName = "monthIncome", fieldType = FieldTypeEnum.TYINT, description = "月收入"), @Field(fieldName = "realName", fieldType = FieldTypeEnum.CHAR16, description = "真实姓名"), @Field(fieldName = "idType", fieldType = FieldTypeEnum.TYINT, description = "证件类型1-身份证2-军官正3-台胞正4-护照"), @Field(fieldName = "idNO", fieldType = FieldTypeEnum.CHAR16, description = "身份证号"), @Field(fieldName = "mobile", fieldType = FieldTypeEnum.CHAR11, description = "手机号"), @Field(fieldName = "email", fieldType = FieldTypeEnum.CHAR64, description = "邮箱"), @Field(fieldName = "sex", fieldType = FieldTypeEnum.TYINT, description = "性别-1- 默认 0-女 1-男"), @Field(fieldName = "birthday", fieldType = FieldTypeEnum.DATE, description = "出生日期"), @Field(fieldName = "degree", fieldType = FieldTypeEnum.TYINT, description = "学历数据字典"), @Field(fieldName = "school", fieldType = FieldTypeEnum.CHAR64, description = "毕业院校"), @Field(fieldName = "isMarried", fieldType = FieldTypeEnum.TYINT, description = "婚姻状况-1默认 0-未婚1-已婚2-离异 "), @Field(fieldName = "address", fieldType = FieldTypeEnum.CHAR128, description = "居住地"), @Field(fieldName = "industryType", fieldType = FieldTypeEnum.TYINT, description = "公司行业数据字典"), @Field(fieldName = "companySize", fieldType = FieldTypeEnum.TYINT, description = "公司规模数据字典"), @Field(fieldName = "postion", fieldType = FieldTypeEnum.CHAR36, description = "职位"), @Field(fieldName = "isIDNoValidation", fieldType = FieldTypeEnum.TYINT, description = "身份证验证0-未验证 1-已验证"), @Field(fieldName = "isMobileValidation", fieldType = FieldTypeEnum.TYINT, description = "手机是发认证0-未 1-已"), @Field(fieldName = "isEmailValidation", fieldType = FieldTypeEnum.TYINT, description = "邮箱是否认证0-未1-已"), @Field(fieldName = "spreadLink", fieldType = FieldTypeEnum.CHAR128, description = "推广链接"), @Field(fieldName = "spreadDimissionCode", fieldType = FieldTypeEnum.CHAR128, description = "推广二维码"), @Field(fieldName = "source", fieldType = FieldTypeEnum.TYINT, description = "注册来源"), @Field(fieldName = "terminal", fieldType = FieldTypeEnum.TYINT, description = "注册方式1-web 0-手机"), @Field(fieldName = "iconURL", fieldType = FieldTypeEnum.CHAR128, description = "头像url"), @Field(fieldName = "questionnaireScore", fieldType = FieldTypeEnum.DOUBLE, description = "问卷得分"), @Field(fieldName = "androidRegisterID", fieldType = FieldTypeEnum.CHAR64, description = "android在jpush上注册ID"), @Field(fieldName = "iphoneRegisterID", fieldType = FieldTypeEnum.CHAR64, description = "iphone在苹果上的注册ID"), @Field(fieldName = "updateTime", fieldType = FieldTypeEnum.DATETIME, description = "修改时间"), @Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"), @Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"), @Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")})
public class InsertUserInfoService implements Service {
  // Logger from the project's LogFactory, named after this class.
  private Logger logger = LogFactory.getInstance().getLogger(InsertUserInfoService.class);
  @Override
  public void execute() {
    // All state comes from the static ApplicationContext.CTX; the service holds no fields apart
    // from its logger.
    ApplicationContext applicationContext = ApplicationContext.CTX;
    // Each value arrives as a String, including numeric and date fields such as monthIncome or
    // birthday, matching the SIMPLE_MAP wrapper.
    Map<String, String> parameters = applicationContext.getSimpleMapParameters();
    // Only the key set is logged, so the real name, ID number, mobile number and email never reach
    // the debug log. A null map is logged as null.
    logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
    EntityDao<UserInfo> entityDAO = applicationContext.getEntityDAO("userInfo");
    // The unmodified map goes to the DAO, which builds the UserInfo entity from it.
    UserInfo entity = entityDAO.insert(parameters);
    // Null from insert is the sole failure signal checked here. It leads to RollBackException with
    // a fixed message, while a non-null entity leads to success() and an early return.
    if (entity != null) {
      applicationContext.success();
      return;
    } else {
      throw new RollBackException("操作失败");
    }
  }
}
