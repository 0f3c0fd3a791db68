/*
 * Inserts one announcement record from the request parameters and answers with a plain JSON result
 * that carries no data. execute hands the decrypted simple parameter map, as received, to the
 * announcement DAO's insert and checks only that an entity came back: non-null leads to success(),
 * null to RollBackException. Login is required, the eleven announcement fields are listed as minor
 * parameters, and the response is not encrypted.
 */
package com.privania.service;

import com.privania.entity.Announcement;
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
 * 新增公司公告-无返回值
 */
@ServiceConfig(act = "insertAnnouncement", 
			   importantParameters = { "session","encryptType"},
			   minorParameters = {"announcementTitle","announcementContent","newsCategoryId","isFirst","operatorId","operatorName","effectiveStartTime","effectiveEndTime","createTime","source","operateTime"}, 
			   requestEncrypt = CryptEnum.AES, 
			   parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, 
			   responseEncrypt = CryptEnum.PLAIN, 
			   responseType = ResponseTypeEnum.NO_DATA_JSON, 
			   terminalType = TerminalTypeEnum.WEB, 
			   requireLogin = LoginEnum.REQUIRE, 
			   description = "新增Announcement", 
			   validateParameters = { 
					@Field(fieldName = "announcementId", fieldType = FieldTypeEnum.BIG_INT, description="公司公告id"),
					@Field(fieldName = "announcementTitle", fieldType = FieldTypeEnum.CHAR64, description="公告标题"),
					@Field(fieldName = "announcementContent", fieldType = FieldTypeEnum.CHAR1024, description="公告的内容"),
					@Field(fieldName = "newsCategoryId", fieldType = FieldTypeEnum.BIG_INT, description="分类"),
					@Field(fieldName = "isFirst", fieldType = FieldTypeEnum.TYINT, description="是否置顶默认是0，1-表示置顶 "),
					@Field(fieldName = "operatorId", fieldType = FieldTypeEnum.BIG_INT, description="操作人id"),
					@Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description="操作人名称"),
					@Field(fieldName = "effectiveStartTime", fieldType = FieldTypeEnum.DATETIME, description="生效的开始时间"),
					@Field(fieldName = "effectiveEndTime", fieldType = FieldTypeEnum.DATETIME, description="生效的结束时间"),
					@Field(fieldName = "createTime", fieldType = FieldTypeEnum.DATETIME, description="公告的时间"),
					@Field(fieldName = "source", fieldType = FieldTypeEnum.CHAR64, description="来源"),
					@Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description="修改时间"),
					@Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "session信息"),
					@Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型")
			}
			)
public class InsertAnnouncementService implements Service {

	// Per-instance logger named after this class.
	private Logger logger = LogFactory.getInstance().getLogger(InsertAnnouncementService.class);

	@SuppressWarnings("unchecked")
	@Override
	public void execute() {
		// All request input and the success signal pass through this static context, since execute
		// takes no arguments.
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logging only the key set keeps announcement text and the session string out of the debug
		// log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		EntityDao<Announcement> entityDAO=applicationContext.getEntityDAO("announcement");		
		// The map goes to insert as received, so operatorId, operatorName and the time fields are
		// the client's values; nothing here fills them from the session or the clock.
		Announcement entity=entityDAO.insert(parameters);
		// The created entity is not stored on the context; only its presence decides success or
		// failure.
		if(entity != null){
			applicationContext.success();
		}else{
			throw new RollBackException("操作失败");
		}
	}

}
