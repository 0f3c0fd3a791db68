/*
 * Returns one Announcement by id. execute reads the simple-map parameters from
 * ApplicationContext.CTX, keys the lookup on announcementId alone and fetches through the
 * "announcement" entity DAO. Unlike the account-flow and auto-investment lookups, no session user
 * id goes into the key, and @ServiceConfig sets no requireLogin. A found record is handed to the
 * context with setEntityData, followed by success(). A null result throws RollBackException. The
 * annotation declares AES on request and response and an ENTITY_JSON response limited to twelve
 * returnParameters.
 */
package com.privania.service;

import com.privania.entity.Announcement;
import com.framework.annotation.Field;
import com.framework.annotation.ServiceConfig;
import com.framework.context.ApplicationContext;
import com.framework.entity.dao.EntityDao;
import com.framework.entity.pojo.PrimaryKey;
import com.framework.enumeration.CryptEnum;
import com.framework.enumeration.FieldTypeEnum;
import com.framework.enumeration.ParameterWrapperTypeEnum;
import com.framework.enumeration.ResponseTypeEnum;
import com.framework.enumeration.TerminalTypeEnum;
import com.framework.exception.RollBackException;
import com.framework.service.api.Service;
import com.frameworkLog.factory.LogFactory;

import java.util.Map;

import org.slf4j.Logger;

/**
 * <pre>
 * 
 * inquireAnnouncementById<br/>
 * 查询Announcement详细内容
 *
 *                	参数名                                类型                说明
Request:     	announcementId                     bigint              公司公告id
         announcementTitle                  char(64)            公告标题
         announcementContent                char(1024)          公告的内容
         newsCategoryId                     bigint              分类
         isFirst                            tyint               是否置顶默认是0，1-表示置顶 
         operatorId                         bigint              操作人id
         operatorName                       char(24)            操作人名称
         effectiveStartTime                 datetime            生效的开始时间
         effectiveEndTime                   datetime            生效的结束时间
         createTime                         datetime            公告的时间
         source                             char(64)            来源
         operateTime                        datetime            修改时间
         session                            char(1024)          session类型
         encryptType                        tyint               加密类型
         
 *                	参数名                                 类型                说明
Response:     	announcementId                     bigint              公司公告id
 *                	announcementTitle                  char(64)            公告标题
 *                	announcementContent                char(1024)          公告的内容
 *                	newsCategoryId                     bigint              分类
 *                	isFirst                            tyint               是否置顶默认是0，1-表示置顶 
 *                	operatorId                         bigint              操作人id
 *                	operatorName                       char(24)            操作人名称
 *                	effectiveStartTime                 datetime            生效的开始时间
 *                	effectiveEndTime                   datetime            生效的结束时间
 *                	createTime                         datetime            公告的时间
 *                	source                             char(64)            来源
 *                	operateTime                        datetime            修改时间
 *   </pre>
 */
@ServiceConfig(
		act="inquireAnnouncementById",
		importantParameters={ 
				"session",
				"encryptType",
				"announcementId"
		},
		requestEncrypt=CryptEnum.AES,
		parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt=CryptEnum.AES,
		responseType=ResponseTypeEnum.ENTITY_JSON,
		terminalType=TerminalTypeEnum.WEB,
		returnParameters={"announcementId","announcementTitle","announcementContent","newsCategoryId","isFirst","operatorId","operatorName","effectiveStartTime","effectiveEndTime","createTime","source","operateTime"},
		description = "查询Announcement详细内容"
		,
		validateParameters={
			@Field(fieldName="announcementId",fieldType=FieldTypeEnum.BIG_INT,description="公司公告id")
			,@Field(fieldName="announcementTitle",fieldType=FieldTypeEnum.CHAR64,description="公告标题")
			,@Field(fieldName="announcementContent",fieldType=FieldTypeEnum.CHAR1024,description="公告的内容")
			,@Field(fieldName="newsCategoryId",fieldType=FieldTypeEnum.BIG_INT,description="分类")
			,@Field(fieldName="isFirst",fieldType=FieldTypeEnum.TYINT,description="是否置顶默认是0，1-表示置顶 ")
			,@Field(fieldName="operatorId",fieldType=FieldTypeEnum.BIG_INT,description="操作人id")
			,@Field(fieldName="operatorName",fieldType=FieldTypeEnum.CHAR24,description="操作人名称")
			,@Field(fieldName="effectiveStartTime",fieldType=FieldTypeEnum.DATETIME,description="生效的开始时间")
			,@Field(fieldName="effectiveEndTime",fieldType=FieldTypeEnum.DATETIME,description="生效的结束时间")
			,@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="公告的时间")
			,@Field(fieldName="source",fieldType=FieldTypeEnum.CHAR64,description="来源")
			,@Field(fieldName="operateTime",fieldType=FieldTypeEnum.DATETIME,description="修改时间")
			,@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型")
			,@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")
		}
)

public class InquireAnnouncementByIdService implements Service {
	// Used only by the debug line in execute.
	private Logger logger = LogFactory.getInstance().getLogger(InquireAnnouncementByIdService.class);
	
	@SuppressWarnings({"unchecked" })
	@Override
	public void execute() {
		//查询操作
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Logs the key set rather than the values, so the session string and other request data
		// stay out of the log.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		// Null when announcementId is absent from the request.
		String announcementIdStr = parameters.get("announcementId");
		// The only key field. A request for id 8 builds {announcementId=8}, whoever the caller is.
		// A missing id becomes the text "null" through String.valueOf instead of failing at this
		// point.
		primaryKey.putKeyField("announcementId", String.valueOf(announcementIdStr));
		// The name "announcement" picks the DAO, which is typed here as EntityDao<Announcement>.
		EntityDao<Announcement> entityDAO = applicationContext.getEntityDAO("announcement");
		// A null return is the only miss signal this method checks; no exception from the lookup
		// is caught here.
		Announcement entity = entityDAO.inqurieByKey(primaryKey);
		if(entity != null) {
			// The entity is stored on the context before success() is called, in the same order as
			// the other inquire services.
			applicationContext.setEntityData(entity);  
			applicationContext.success();
		}else {
			// Unknown and missing ids both end here with the same generic message.
			throw new RollBackException("操作失败");
		}
	}
	
}
