/*
 * Maps one table to an Entity subclass with SQL built at run time. The constructor reads the
 * table's columns and primary-key column from JDBC metadata; write methods keep only parameters
 * named like columns; every read goes through inquireByCondition, which fills new entity instances
 * column by column. Identifiers are double-quoted and values are bound as parameters, and all
 * statements run on the given connection, joining its transaction.
 */
package com.framework.entity.dao;

import com.framework.entity.condition.Condition;
import com.framework.entity.pojo.Entity;
import com.framework.entity.pojo.PrimaryKey;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 实体的数据访问：表名即 getEntityDAO 的名称，列名即字段名，使用当前请求的数据库连接
 */
public class EntityDao<T extends Entity> {
	private final Connection connection;
	private final String table;
	private final Class<T> entityClass;
	private final List<String> columns = new ArrayList<String>();
	/**
	 * The first primary-key column the metadata returns; the constructor throws if there is none.
	 */
	private String keyColumn;

	public EntityDao(Connection connection, String table, Class<T> entityClass) {
		this.connection = connection;
		this.table = table;
		this.entityClass = entityClass;
		try {
			DatabaseMetaData metaData = connection.getMetaData();
			// The table name is matched as given in the connection's current schema; the column
			// order found here fixes the column order of inserts.
			try (ResultSet rs = metaData.getColumns(null, connection.getSchema(), table, null)) {
				while (rs.next()) {
					columns.add(rs.getString("COLUMN_NAME"));
				}
			}
			try (ResultSet rs = metaData.getPrimaryKeys(null, connection.getSchema(), table)) {
				if (rs.next()) {
					keyColumn = rs.getString("COLUMN_NAME");
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		if (keyColumn == null) {
			throw new IllegalStateException("表不存在或没有主键：" + table);
		}
	}

	/** 新增一条记录，返回保存后的记录（含生成的主键） */
	public T insert(Map<String, String> parameters) {
		Map<String, String> values = columnValues(parameters);
		// Example: columns id, name, age with parameters name and x give INSERT INTO "t" ("name")
		// VALUES (?); no matching parameter gives DEFAULT VALUES.
		String sql = values.isEmpty() ? "INSERT INTO " + quote(table) + " DEFAULT VALUES"
				: "INSERT INTO " + quote(table) + " (" + join(values.keySet(), ", ") + ") VALUES ("
						+ String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
		// Asks for the key column back as a generated key, then rereads the whole row so defaults
		// and generated values are returned too.
		try (PreparedStatement ps = connection.prepareStatement(sql, new String[] { keyColumn })) {
			bind(ps, values.values());
			ps.executeUpdate();
			try (ResultSet rs = ps.getGeneratedKeys()) {
				rs.next();
				return inquireByKeyValue(rs.getString(1));
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 按参数中的主键修改给定的列，返回修改后的记录；没有该主键的记录时返回 null */
	public T update(Map<String, String> parameters) {
		String key = parameters.get(keyColumn);
		Map<String, String> values = columnValues(parameters);
		// The key only selects the row; it is never set.
		values.remove(keyColumn);
		// If only the key was given, no UPDATE runs and the current row, or null, is returned.
		if (!values.isEmpty()) {
			List<String> bound = new ArrayList<String>(values.values());
			bound.add(key);
			// Example: name and age give SET "name" = ?, "age" = ? WHERE "id" = ?, with the key
			// bound last; zero rows changed returns null.
			if (execute("UPDATE " + quote(table) + " SET " + join(values.keySet(), " = ?, ") + " = ? WHERE "
					+ quote(keyColumn) + " = ?", bound) == 0) {
				return null;
			}
		}
		return inquireByKeyValue(key);
	}

	/** 按主键删除，返回是否删除了记录 */
	public boolean delete(PrimaryKey primaryKey) {
		Map<String, String> key = primaryKey.getKeyFields();
		// Example: key fields a and b give WHERE "a" = ? AND "b" = ?, bound in insertion order.
		return execute("DELETE FROM " + quote(table) + " WHERE " + join(key.keySet(), " = ? AND ") + " = ?",
				key.values()) > 0;
	}

	/** 按主键查询，没有时返回 null */
	public T inqurieByKey(PrimaryKey primaryKey) {
		List<Condition> conditions = new ArrayList<Condition>();
		for (Map.Entry<String, String> field : primaryKey.getKeyFields().entrySet()) {
			conditions.add(new Condition(field.getKey(), field.getValue()));
		}
		List<T> list = inquireByCondition(conditions);
		return list.isEmpty() ? null : list.get(0);
	}

	/** 查询满足全部条件的记录（条件为空时查询全部），按主键排序 */
	public List<T> inquireByCondition(List<Condition> conditions) {
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table));
		List<Object> values = new ArrayList<Object>();
		for (Condition condition : conditions) {
			// The first condition opens WHERE and later ones add AND; a null value matches no row,
			// since = NULL is never true in SQL.
			sql.append(values.isEmpty() ? " WHERE " : " AND ").append(quote(condition.getFieldName())).append(" = ?");
			values.add(condition.getValue());
		}
		sql.append(" ORDER BY ").append(quote(keyColumn));
		List<T> list = new ArrayList<T>();
		try (PreparedStatement ps = connection.prepareStatement(sql.toString())) {
			bind(ps, values);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData metaData = rs.getMetaData();
				while (rs.next()) {
					// Each entity class needs an accessible no-argument constructor, or the
					// reflective failure becomes an IllegalStateException.
					T entity = entityClass.getDeclaredConstructor().newInstance();
					for (int i = 1; i <= metaData.getColumnCount(); i++) {
						// Keys are column labels as the driver reports them; values keep the
						// driver's own JDBC types.
						entity.put(metaData.getColumnLabel(i), rs.getObject(i));
					}
					list.add(entity);
				}
			}
		} catch (SQLException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}

	private T inquireByKeyValue(String key) {
		PrimaryKey primaryKey = new PrimaryKey();
		primaryKey.putKeyField(keyColumn, key);
		return inqurieByKey(primaryKey);
	}

	/** 参数中属于本表列的部分 */
	private Map<String, String> columnValues(Map<String, String> parameters) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (String column : columns) {
			if (parameters.containsKey(column)) {
				values.put(column, parameters.get(column));
			}
		}
		return values;
	}

	private int execute(String sql, Collection<?> values) {
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			bind(ps, values);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void bind(PreparedStatement ps, Collection<?> values) throws SQLException {
		int i = 1;
		for (Object value : values) {
			// JDBC parameters are 1-based; values are passed as the objects given, strings
			// included.
			ps.setObject(i++, value);
		}
	}

	private static String join(Iterable<String> names, String separator) {
		List<String> quoted = new ArrayList<String>();
		for (String name : names) {
			quoted.add(quote(name));
		}
		return String.join(separator, quoted);
	}

	private static String quote(String name) {
		// Example: my"t becomes "my""t", so a name cannot close the quoted identifier early.
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
}
