/*
 * Handles the deleteChannel request by removing one channel row identified by its id. execute
 * reads channelId from the framework's simple parameter map, makes it the single field of a
 * PrimaryKey, and calls delete on the channel entity DAO. A true result sends the context's
 * success reply; false throws RollBackException. Login is required by the annotation, but the key
 * carries no session user id.
 */
package com.privania.service;

import com.privania.entity.Channel;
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
 * <p/> 删除Channel操作
 */
@ServiceConfig(act = "deleteChannel", importantParameters = { "session",
        "encryptType", "channelId" }, requestEncrypt = CryptEnum.AES, parametersWrapperType = ParameterWrapperTypeEnum.SIMPLE_MAP, responseEncrypt = CryptEnum.PLAIN, responseType = ResponseTypeEnum.NO_DATA_JSON, terminalType = TerminalTypeEnum.WEB, requireLogin = LoginEnum.REQUIRE, description = "删除Channel操作", validateParameters = {
        @Field(fieldName = "channelId", fieldType = FieldTypeEnum.BIG_INT, description = "渠道id"),
        @Field(fieldName = "channelName", fieldType = FieldTypeEnum.CHAR24, description = "渠道名称"),
        @Field(fieldName = "channelCode", fieldType = FieldTypeEnum.CHAR24, description = "渠道标号"),
        @Field(fieldName = "operateId", fieldType = FieldTypeEnum.BIG_INT, description = "操作人id"),
        @Field(fieldName = "operatorName", fieldType = FieldTypeEnum.CHAR24, description = "操作人姓名"),
        @Field(fieldName = "operateTime", fieldType = FieldTypeEnum.DATETIME, description = "操作时间"),
        @Field(fieldName = "session", fieldType = FieldTypeEnum.CHAR1024, description = "sesion信息"),
        @Field(fieldName = "encryptType", fieldType = FieldTypeEnum.TYINT, description = "加密类型") })
public class DeleteChannelService implements Service {
    private Logger logger = LogFactory.getInstance().getLogger(
            DeleteChannelService.class);

    // Input and helpers come from ApplicationContext.CTX; the outcome is reported through the
    // context or through an exception.
    @Override
    public void execute() {
        ApplicationContext applicationContext = ApplicationContext.CTX;
        Map<String, String> parameters = applicationContext
                .getSimpleMapParameters();
        PrimaryKey primaryKey = new PrimaryKey();
        String channelId = parameters.get("channelId");
        // channelId is the only key field, passed as text; a missing parameter becomes the text
        // "null" through String.valueOf, and the listed channelName and channelCode fields play no
        // part in choosing the row.
        primaryKey.putKeyField("channelId", String.valueOf(channelId));
        EntityDao<Channel> entityDAO = applicationContext
                .getEntityDAO("channel");
        // The DAO for the entity name "channel" returns true only when it reports a delete.
        boolean isDelete = entityDAO.delete(primaryKey);
        if (isDelete) {
            applicationContext.success();
        } else {
            // A false result, such as an id with no matching channel, ends in RollBackException
            // with 操作失败 ("operation failed").
            throw new RollBackException("操作失败");
        }
    }
}
