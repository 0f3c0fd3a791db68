/*
 * Handles the deleteUserInfo request by deleting the profile row of the logged-in user that
 * matches a given userInfoId. The annotation declares an AES-encrypted simple-map web request that
 * requires login, and a plain JSON reply with no data. It lists the full profile column set for
 * validation, including identity, contact, validation flags, spread links and push registration
 * ids. execute itself uses only userInfoId from the request and the user id from the session. It
 * builds a PrimaryKey from those two values, calls delete on the userInfo DAO, and either signals
 * success() or throws RollBackException.
 */
package com.privania.service;

import com.privania.entity.UserInfo;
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
 * 标题：DeleteUserInfoService<br/>
 * 功能： 删除UserInfo操作<br/>
 * 
 */
@ServiceConfig(act = "deleteUserInfo", description = "删除UserInfo操作", importantParameters = {
		"session", "encryptType", "userInfoId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, responseEncrypt = CryptEnum.PLAIN, requireLogin = LoginEnum.REQUIRE, validateParameters = {
		@Field(fieldName = "userInfoId", fieldType = FieldTypeEnum.BIG_INT, description = "用户信息id"),
		@Field(fieldName = "userId", fieldType = FieldTypeEnum.BIG_INT, description = "学历数据字典"),
		@Field(fieldName = "monthIncome", fieldType = FieldTypeEnum.TYINT, description = "月收入"),
		@Field(fieldName = "realName", fieldType = FieldTypeEnum.CHAR16, description = "真实姓名"),
		@Field(fieldName = "idType", fieldType = FieldTypeEnum.TYINT, description = "证件类型1-身份证2-军官证3-台胞证4-护照"),
		@Field(fieldName = "idNO", fieldType = FieldTypeEnum.CHAR16, description = "身份证号"),
		@Field(fieldName = "mobile", fieldType = FieldTypeEnum.CHAR11, description = "手机号"),
		@Field(fieldName = "email", fieldType = FieldTypeEnum.CHAR64, description = "邮箱"),
		@Field(fieldName = "sex", fieldType = FieldTypeEnum.TYINT, description = "性别-1- 默认 0-女 1-男"),
		@Field(fieldName = "birthday", fieldType = FieldTypeEnum.DATE, description = "出生日期"),
		@Field(fieldName = "degree", fieldType = FieldTypeEnum.TYINT, description = "学历数据字典"),
		@Field(fieldName = "school", fieldType = FieldTypeEnum.CHAR64, description = "毕业院校"),
		@Field(fieldName = "isMarried", fieldType = FieldTypeEnum.TYINT, description = "婚姻状况-1默认 0-未婚1-已婚2-离异 "),
		@Field(fieldName = "address", fieldType = FieldTypeEnum.CHAR128, description = "居住地"),
		@Field(fieldName = "industryType", fieldType = FieldTypeEnum.TYINT, description = "公司行业数据字典"),
		@Field(fieldName = "companySize", fieldType = FieldTypeEnum.TYINT, description = "公司规模数据字典"),
		@Field(fieldName = "postion", fieldType = FieldTypeEnum.CHAR36, description = "职位"),
		@Field(fieldName = "isIDNoValidation", fieldType = FieldTypeEnum.TYINT, description = "身份证验证0-未验证 1-已验证"),
		@Field(fieldName = "isMobileValidation", fieldType = FieldTypeEnum.TYINT, description = "手机是发认证0-未 1-已"),
		@Field(fieldName = "isEmailValidation", fieldType = FieldTypeEnum.TYINT, description = "邮箱是否认证0-未1-已"),
		@Field(fieldName = "spreadLink", fieldType = FieldTypeEnum.CHAR128, description = "推广链接"),
		@Field(fieldName = "spreadDimissionCode", fieldType = FieldTypeEnum.CHAR128, description = "推广二维码"),
		@Field(fieldName = "source", fieldType = FieldTypeEnum.TYINT, description = "注册来源"),
		@Field(fieldName = "terminal", fieldType = FieldTypeEnum.TYINT, description = "注册方式1-web 0-手机"),
		@Field(fieldName = "iconURL", fieldType = FieldTypeEnum.CHAR128, description = "头像url"),
		@Field(fieldName = "questionnaireScore", fieldType = FieldTypeEnum.DOUBLE, description = "问卷得分"),
		@Field(fieldName = "androidRegisterID", fieldType = FieldTypeEnum.CHAR64, description = "android在jpush上注册ID"),
		@Field(fieldName = "iphoneRegisterID", fieldType = FieldTypeEnum.CHAR64, description = "iphone在苹果上的注册ID"),
		@Field(fieldName = "updateTime", fieldType = FieldTypeEnum.DATETIME, description = "修改时间"),
		@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description = "创建时间"),
		@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"),
		@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class DeleteUserInfoService implements Service {
	/**
	 * 日志
	 */
	private Logger logger = LogFactory.getInstance().getLogger(
			DeleteUserInfoService.class);

	@Override
	public void execute() {
		// All later steps read from this static context: the request map, the session user id and
		// the userInfo DAO.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		// The map holds string values, so userInfoId arrives as text and is stored in the key as
		// text.
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// The key gets two fields below; the session userId is added after userInfoId so that the
		// row must belong to the caller as well as match the id.
		PrimaryKey primaryKey = new PrimaryKey();
		// A missing userInfoId yields null here, which String.valueOf turns into the text "null"
		// before it is put in the key.
		String userInfoId = parameters.get("userInfoId");
		// 保存主键信息
		primaryKey.putKeyField("userInfoId", String.valueOf(userInfoId));
		// 只能删除本人的记录
		primaryKey.putKeyField("userId", applicationContext.getSessionUserId());
		// The userId field declared in the annotation is never read here; the session value
		// replaces it, so a request naming another user's id still only reaches the caller's own
		// row.
		EntityDao<UserInfo> entityDAO = applicationContext
				.getEntityDAO("userInfo");
		// For example, userInfoId 12 sent under session user 5 matches a row only if that row has
		// userInfoId 12 and userId 5; any other row is left alone.
		boolean isDelete = entityDAO.delete(primaryKey);
		// A true result is the only path to success(); the returned flag is the sole signal of
		// whether the delete took effect.
		if (isDelete) {
			applicationContext.success();
		} else {
			// A false result throws RollBackException with the fixed message 操作失败, so the same
			// error covers an unknown id, a row owned by someone else and any other case where
			// delete returns false.
			throw new RollBackException("操作失败");
		}
	}
}
