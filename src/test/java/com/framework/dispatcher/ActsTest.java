/*
 * Calls each act named insert, update, delete or inquire through Client.call, grouped by record
 * type parsed from the act name. For each type a row is created (by its insert act, or directly by
 * SQL when there is none), updated, read by id and as a list, and deleted, and each step is
 * checked against the stored row. Request values come from each act's own @Field types, so they
 * pass validation and fill CHARn fields to their limit.
 */
package com.framework.dispatcher;

import com.framework.annotation.ServiceConfig;
import com.framework.enumeration.FieldTypeEnum;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static com.framework.dispatcher.Client.call;
import static com.framework.dispatcher.Client.row;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ActsTest {

	/** 每种记录：新增、修改、按 id 查询、列表、删除，各 act 以其自身 @Field 的类型组成参数；新库中第一个 user 的 id 即 Client.USER_ID */
	@Test
	void everyActRunsOnGoodInput() throws Exception {
		Map<String, Map<String, ServiceConfig>> types = new TreeMap<String, Map<String, ServiceConfig>>();
		// The middle group is reluctant: inquireAccountFlowById gives verb inquire, type
		// AccountFlow and suffix ById; insertUser gives insert, User and no suffix.
		Pattern actName = Pattern.compile("(insert|update|delete|inquire)(.*?)(ById|List)?");
		Client.CONFIGS.forEach((act, config) -> {
			Matcher m = actName.matcher(act);
			if (m.matches()) {
				// The type key lower-cases the first letter, so AccountFlow groups under
				// accountFlow, with verbs such as insert, update, delete, inquireById or
				// inquireList.
				types.computeIfAbsent(Character.toLowerCase(m.group(2).charAt(0)) + m.group(2).substring(1),
						t -> new HashMap<String, ServiceConfig>()).put(m.group(1) + (m.group(3) == null ? "" : m.group(3)), config);
			}
		});
		int acts = 0;
		for (Map.Entry<String, Map<String, ServiceConfig>> type : types.entrySet()) {
			String table = type.getKey();
			Map<String, ServiceConfig> verbs = type.getValue();
			// The key name is the third required parameter of any non-insert act; a type with only
			// an insert act fails here.
			String key = verbs.values().stream().filter(c -> !c.act().startsWith("insert")).findAny().get()
					.importantParameters()[2];
			Map<String, String> values;
			long id;
			if (verbs.containsKey("insert")) {
				values = values(verbs.get("insert"), 1, key);
				assertSuccess(call(verbs.get("insert").act(), values), table);
				id = Client.lastId(table, key);
				acts++;
			} else {
				// No insert act: values come from any of the type's acts, and the row is written
				// by SQL instead.
				values = values(verbs.values().iterator().next(), 1, key);
				id = Client.insertBySql(table, key, values);
			}
			assertStored(table, key, id, values);
			if (verbs.containsKey("update")) {
				values = values(verbs.get("update"), 2, key);
				// The id selects the row, so it is added after the changed values are generated.
				values.put(key, String.valueOf(id));
				assertSuccess(call(verbs.get("update").act(), values), table);
				assertStored(table, key, id, values);
				acts++;
			}
			Map<String, String> expected = row(table, key, id);
			Map<String, String> byKey = Map.of(key, String.valueOf(id));
			if (verbs.containsKey("inquireById")) {
				ServiceConfig config = verbs.get("inquireById");
				JsonObject answer = call(config.act(), byKey);
				assertSuccess(answer, table);
				assertAnswers(config, answer.getAsJsonObject("data"), expected);
				acts++;
			}
			if (verbs.containsKey("inquireList")) {
				ServiceConfig config = verbs.get("inquireList");
				JsonObject answer = call(config.act(), Map.of());
				assertSuccess(answer, table);
				// inquireByCondition orders by key, so the row just created is looked for at the
				// end of the list.
				JsonElement last = answer.getAsJsonArray("data").get(answer.getAsJsonArray("data").size() - 1);
				assertAnswers(config, last.getAsJsonObject(), expected);
				acts++;
			}
			if (verbs.containsKey("delete")) {
				assertSuccess(call(verbs.get("delete").act(), byKey), table);
				assertNull(row(table, key, id), table);
				acts++;
			}
		}
		// Fixed total of acts run; adding or removing a matching act means changing this count.
		assertEquals(92, acts);
	}

	/** 资源序列一个级别两位：第三级 01 02 03 */
	@Test
	void multiLevelResourceIndexIsStored() throws Exception {
		long id = Client.insertBySql("resource", "resourceId", Map.of("resourceName", "菜单"));
		// The value goes through updateResource and must read back identical, as text.
		assertSuccess(call("updateResource", Map.of("resourceId", String.valueOf(id), "resourceIndex", "10203")), "resource");
		assertEquals("10203", row("resource", "resourceId", id).get("resourceIndex"));
	}

	/** 每个选填参数一个符合其类型的值，variant 不同则值不同 */
	private static Map<String, String> values(ServiceConfig config, int variant, String key) {
		Map<String, FieldTypeEnum> types = Client.fieldTypes(config);
		Map<String, String> values = new LinkedHashMap<String, String>();
		List<String> names = new ArrayList<String>(List.of(config.minorParameters()));
		// With no optional parameters, each @Field-typed name except the key, session and
		// encryptType is filled.
		if (names.isEmpty()) {
			names.addAll(types.keySet());
			names.removeAll(List.of(key, "session", "encryptType"));
		}
		for (String name : names) {
			// Each chosen name other than userId needs a @Field type, or the switch below receives
			// null and throws.
			FieldTypeEnum type = types.get(name);
			String value;
			if (name.equals("userId")) {
				// 本人的记录：Client.SESSION 的用户
				values.put(name, Client.USER_ID);
				continue;
			}
			switch (type) {
			case TYINT:
				value = String.valueOf(variant);
				break;
			case DOUBLE:
				value = variant + ".5";
				break;
			case DATE:
				// variant becomes the single month digit, so only variants 1 to 9 form valid
				// values.
				value = "2024-0" + variant + "-15";
				break;
			case DATETIME:
				value = "2024-0" + variant + "-15 10:20:3" + variant;
				break;
			case BIG_INT:
			case INT:
				// Example: variant 2 at position 3 gives 203, distinct per name and per variant.
				value = String.valueOf(100 * variant + names.indexOf(name));
				break;
			default:
				// Example: name title, variant 1, CHAR11 gives 值1title值1ti, exactly 11 characters,
				// the type's limit.
				String text = String.join("", Collections.nCopies(1000, "值" + variant + name));
				value = text.substring(0, Integer.parseInt(type.name().substring(4)));
			}
			values.put(name, value);
		}
		return values;
	}

	private static void assertSuccess(JsonObject answer, String table) {
		assertTrue(answer.get("success").getAsBoolean(), table + ": " + answer);
	}

	private static void assertStored(String table, String key, long id, Map<String, String> values) throws Exception {
		Map<String, String> row = row(table, key, id);
		values.forEach((name, value) -> assertEquals(value, row.get(name), table + "." + name));
	}

	private static void assertAnswers(ServiceConfig config, JsonObject data, Map<String, String> expected) {
		// The reply must hold exactly the declared return fields; a JSON null is compared as a
		// missing value.
		assertEquals(config.returnParameters().length, data.size(), config.act());
		for (String name : config.returnParameters()) {
			JsonElement value = data.get(name);
			assertEquals(expected.get(name), value.isJsonNull() ? null : value.getAsString(), config.act() + "." + name);
		}
	}
}
