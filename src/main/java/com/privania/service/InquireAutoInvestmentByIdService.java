/*
 * Returns one AutoInvestment setting by id, keyed to the calling user. execute reads the
 * simple-map parameters from ApplicationContext.CTX and builds a primary key from autoInvestmentId
 * plus the session user id. It fetches through the "autoInvestment" entity DAO, hands a found
 * object to the context with setEntityData and then calls success(). A null result throws
 * RollBackException. @ServiceConfig declares AES on both request and response and an ENTITY_JSON
 * response limited to sixteen returnParameters. Several of those fields are char(16)
 * comma-separated lists or numeric strings, but execute neither parses nor checks them; it passes
 * the DAO's object to the context unchanged.
 */
package com.privania.service;

import com.privania.entity.AutoInvestment;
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
 * inquireAutoInvestmentById<br/>
 * 查询AutoInvestment详细内容
 *
 *                	参数名                                类型                说明
Request:     	autoInvestmentId                   bigint              自动投资id
         autoInvestmentAmount               char(16)            起头金额
         autoInvestmentAmountType           tyint               自动投资金额类型1-按照账户余额 2-按金额 3-按比例 4-帐号保留余额
         autoInvestAmountByType             char(16)            根据inverstType 按金额就是最大金额，按比例就是借款金额的%，保留金额
         autoMinLendingRate                 char(16)            最小借款利率
         autoMaxLendingRate                 char(16)            最大借款利率
         userId                             bigint              投资者id
         autoMinLendingDays                 char(16)            借款最小的天数
         autoMaxLendingDays                 char(16)            借款最大的天数
         autoLendingMoneyWay                char(16)            还款方式1一次性还款2按月等额本息还款3按月付息到期还本,逗号隔开
         businessType                       char(16)            业务类型1-企业还旧借新过桥2-企业经营性贷款3-产二抵押贷款，逗号隔开
         guarantorIds                       char(16)            担保机构，用逗号隔开
         lendGuarantWay                     tyint               默认开启1-开启2-关闭
         isTakeRecordExceptedProject        tyint               默认关闭1-开启2-关闭
         isTakeRecordExtensionProject       tyint               默认关闭1-开启2-关闭
         createTime                         datetime            创建时间
         session                            char(1024)          session类型
         encryptType                        tyint               加密类型
         
 *                	参数名                                 类型                说明
Response:     	autoInvestmentId                   bigint              自动投资id
 *                	autoInvestmentAmount               char(16)            起头金额
 *                	autoInvestmentAmountType           tyint               自动投资金额类型1-按照账户余额 2-按金额 3-按比例 4-帐号保留余额
 *                	autoInvestAmountByType             char(16)            根据inverstType 按金额就是最大金额，按比例就是借款金额的%，保留金额
 *                	autoMinLendingRate                 char(16)            最小借款利率
 *                	autoMaxLendingRate                 char(16)            最大借款利率
 *                	userId                             bigint              投资者id
 *                	autoMinLendingDays                 char(16)            借款最小的天数
 *                	autoMaxLendingDays                 char(16)            借款最大的天数
 *                	autoLendingMoneyWay                char(16)            还款方式1一次性还款2按月等额本息还款3按月付息到期还本,逗号隔开
 *                	businessType                       char(16)            业务类型1-企业还旧借新过桥2-企业经营性贷款3-产二抵押贷款，逗号隔开
 *                	guarantorIds                       char(16)            担保机构，用逗号隔开
 *                	lendGuarantWay                     tyint               默认开启1-开启2-关闭
 *                	isTakeRecordExceptedProject        tyint               默认关闭1-开启2-关闭
 *                	isTakeRecordExtensionProject       tyint               默认关闭1-开启2-关闭
 *                	createTime                         datetime            创建时间
 *   </pre>
 */
@ServiceConfig(
		act="inquireAutoInvestmentById",
		importantParameters={ 
				"session",
				"encryptType",
				"autoInvestmentId"
		},
		requestEncrypt=CryptEnum.AES,
		parametersWrapperType=ParameterWrapperTypeEnum.SIMPLE_MAP,
		responseEncrypt=CryptEnum.AES,
		responseType=ResponseTypeEnum.ENTITY_JSON,
		terminalType=TerminalTypeEnum.WEB,
		returnParameters={"autoInvestmentId","autoInvestmentAmount","autoInvestmentAmountType","autoInvestAmountByType","autoMinLendingRate","autoMaxLendingRate","userId","autoMinLendingDays","autoMaxLendingDays","autoLendingMoneyWay","businessType","guarantorIds","lendGuarantWay","isTakeRecordExceptedProject","isTakeRecordExtensionProject","createTime"},
		description = "查询AutoInvestment详细内容"
		,
		validateParameters={
			@Field(fieldName="autoInvestmentId",fieldType=FieldTypeEnum.BIG_INT,description="自动投资id")
			,@Field(fieldName="autoInvestmentAmount",fieldType=FieldTypeEnum.CHAR16,description="起头金额")
			,@Field(fieldName="autoInvestmentAmountType",fieldType=FieldTypeEnum.TYINT,description="自动投资金额类型1-按照账户余额 2-按金额 3-按比例 4-帐号保留余额")
			,@Field(fieldName="autoInvestAmountByType",fieldType=FieldTypeEnum.CHAR16,description="根据inverstType 按金额就是最大金额，按比例就是借款金额的%，保留金额")
			,@Field(fieldName="autoMinLendingRate",fieldType=FieldTypeEnum.CHAR16,description="最小借款利率")
			,@Field(fieldName="autoMaxLendingRate",fieldType=FieldTypeEnum.CHAR16,description="最大借款利率")
			,@Field(fieldName="userId",fieldType=FieldTypeEnum.BIG_INT,description="投资者id")
			,@Field(fieldName="autoMinLendingDays",fieldType=FieldTypeEnum.CHAR16,description="借款最小的天数")
			,@Field(fieldName="autoMaxLendingDays",fieldType=FieldTypeEnum.CHAR16,description="借款最大的天数")
			,@Field(fieldName="autoLendingMoneyWay",fieldType=FieldTypeEnum.CHAR16,description="还款方式1一次性还款2按月等额本息还款3按月付息到期还本,逗号隔开")
			,@Field(fieldName="businessType",fieldType=FieldTypeEnum.CHAR16,description="业务类型1-企业还旧借新过桥2-企业经营性贷款3-产二抵押贷款，逗号隔开")
			,@Field(fieldName="guarantorIds",fieldType=FieldTypeEnum.CHAR16,description="担保机构，用逗号隔开")
			,@Field(fieldName="lendGuarantWay",fieldType=FieldTypeEnum.TYINT,description="默认开启1-开启2-关闭")
			,@Field(fieldName="isTakeRecordExceptedProject",fieldType=FieldTypeEnum.TYINT,description="默认关闭1-开启2-关闭")
			,@Field(fieldName="isTakeRecordExtensionProject",fieldType=FieldTypeEnum.TYINT,description="默认关闭1-开启2-关闭")
			,@Field(fieldName="createTime",fieldType=FieldTypeEnum.DATETIME,description="创建时间")
			,@Field(fieldName="session",fieldType=FieldTypeEnum.CHAR1024,description="session类型")
			,@Field(fieldName="encryptType",fieldType=FieldTypeEnum.TYINT,description="加密类型")
		}
)

public class InquireAutoInvestmentByIdService implements Service {
	// Used only by the debug line in execute.
	private Logger logger = LogFactory.getInstance().getLogger(InquireAutoInvestmentByIdService.class);
	
	@SuppressWarnings({"unchecked" })
	@Override
	public void execute() {
		//查询操作
		ApplicationContext applicationContext = ApplicationContext.CTX;
		Map<String, String> parameters = applicationContext.getSimpleMapParameters();
		// Writes only the parameter names to the debug log, so values such as session are never
		// logged here.
		logger.debug("parameters={}", parameters == null ? null : parameters.keySet());
		PrimaryKey primaryKey = new PrimaryKey();
		// Null when the request omits autoInvestmentId.
		String autoInvestmentIdStr = parameters.get("autoInvestmentId");
		// String.valueOf turns a missing id into the text "null", so a request without an id still
		// reaches the lookup instead of failing at this line.
		primaryKey.putKeyField("autoInvestmentId", String.valueOf(autoInvestmentIdStr));
		// 只能查询本人的记录
		primaryKey.putKeyField("userId", applicationContext.getSessionUserId());
		// The name "autoInvestmentId" goes into the key together with the session user id added
		// just above. For setting 3 requested by user 42 the key is {autoInvestmentId=3,
		// userId=42}. The string "autoInvestment" picks the DAO, typed as
		// EntityDao<AutoInvestment>.
		EntityDao<AutoInvestment> entityDAO = applicationContext.getEntityDAO("autoInvestment");
		// The lookup receives both key fields, so the caller's identity always takes part in
		// finding the record.
		AutoInvestment entity = entityDAO.inqurieByKey(primaryKey);
		if(entity != null) {
			// The found object goes onto the shared context before success(), in the same order as
			// the other inquire services.
			applicationContext.setEntityData(entity);  
			applicationContext.success();
		}else {
			// Every null result, whether from a missing id, an unknown id or no match for this
			// user's key, gets the same generic message. The response therefore does not reveal
			// which case occurred.
			throw new RollBackException("操作失败");
		}
	}
	
}
