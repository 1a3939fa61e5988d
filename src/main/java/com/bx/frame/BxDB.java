package com.bx.frame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地数据库：每个实体类一张表（表名为类名），列为其 String/int/long/double/boolean 字段
 */
public class BxDB {
	private final SQLiteDatabase db;
	private final Set<String> tables = new HashSet<String>();

	private BxDB(Context context, String dbName) {
		db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
	}

	public static BxDB create(Context context, String dbName) {
		return new BxDB(context, dbName);
	}

	/**
	 * 按保存顺序取出该类的全部记录
	 */
	public <T> List<T> findAll(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		checkTable(clazz);
		Cursor cursor = db.query("\"" + clazz.getSimpleName() + "\"", null, null, null, null, null, "rowid");
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			List<Field> fields = getFields(clazz);
			while (cursor.moveToNext()) {
				T entity = constructor.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index < 0 || cursor.isNull(index)) {
						continue;
					}
					Class<?> type = field.getType();
					if (type == String.class) {
						field.set(entity, cursor.getString(index));
					} else if (type == int.class) {
						field.set(entity, cursor.getInt(index));
					} else if (type == long.class) {
						field.set(entity, cursor.getLong(index));
					} else if (type == double.class) {
						field.set(entity, cursor.getDouble(index));
					} else {
						field.set(entity, cursor.getInt(index) != 0);
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 保存一条记录，值以参数绑定
	 */
	public void save(Object entity) {
		checkTable(entity.getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field field : getFields(entity.getClass())) {
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Boolean) {
					values.put(field.getName(), ((Boolean) value) ? 1 : 0);
				} else if (value instanceof String) {
					values.put(field.getName(), (String) value);
				} else if (value instanceof Double) {
					values.put(field.getName(), (Double) value);
				} else {
					values.put(field.getName(), ((Number) value).longValue());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		db.insert("\"" + entity.getClass().getSimpleName() + "\"", null, values);
	}

	private synchronized void checkTable(Class<?> clazz) {
		String table = clazz.getSimpleName();
		if (tables.contains(table)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
		List<Field> fields = getFields(clazz);
		for (int i = 0; i < fields.size(); i++) {
			Class<?> type = fields.get(i).getType();
			String column = type == String.class ? "TEXT"
					: type == double.class ? "REAL" : "INTEGER";
			sql.append(i == 0 ? "" : ", ").append('"').append(fields.get(i).getName()).append("\" ").append(column);
		}
		db.execSQL(sql.append(')').toString());
		tables.add(table);
	}

	private static List<Field> getFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			Class<?> type = field.getType();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
				continue;
			}
			if (type == String.class || type == int.class || type == long.class || type == double.class
					|| type == boolean.class) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
