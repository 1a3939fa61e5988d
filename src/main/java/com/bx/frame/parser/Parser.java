/*
 * Lazily created singleton that turns a raw string into an instance of a given entity class. Each
 * call creates the entity by reflection through its no-argument constructor, runs the string
 * through BxDes decode, and hands the result to the entity's parserJson. Client entities are
 * always decoded. Service entities are decoded only when BxDes reports itself enabled.
 */
package com.bx.frame.parser;

import android.text.TextUtils;
import android.util.Log;

public class Parser {
	public static enum ParserType {
		Json, Xml
	}

	private static Parser parser = null;
	private ParserType parserType = ParserType.Json;

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized Parser getSingleton() {
		if (parser == null) {
			parser = new Parser();
		}
		return parser;
	}

	private Parser() {
	}

	/**
	 * 客户端实体解析
	 * 
	 * @param entity 实体类型
	 * @param parserString 加密的字符串
	 * @return 解析后的实体，出错时为null
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParserClientEntity(Class<? extends ClientBaseEntity> entity, String parserString) {
		ClientBaseEntity sbaseEntity = null;
		String _parserString = parserString;
		// Empty or null input returns null without creating an entity.
		if (TextUtils.isEmpty(_parserString)) {
			sbaseEntity = null;
		} else {
			try {
				sbaseEntity = entity.newInstance();
				_parserString = BxDes.getSingleton().decode(parserString);
				// If decode yields an empty string, the new entity is returned unparsed, and it is
				// returned whatever parserJson reports.
				if (!TextUtils.isEmpty(_parserString)) {
					sbaseEntity.parserJson(_parserString);
				}
				return (T) sbaseEntity;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only when a step threw, so any failure gives null.
			sbaseEntity = null;
		}

		return (T) sbaseEntity;
	}

	/**
	 * 服务器端实体解析
	 * 
	 * @param entity 实体类型
	 * @param parserString 服务器返回的字符串
	 * @return 解析后的实体
	 */
	@SuppressWarnings("unchecked")
	public <T> T getParserServiceEntity(Class<? extends ServiceBaseEntity> entity, String parserString) {

		String _parserString = parserString;
		ServiceBaseEntity sbaseEntity = null;
		if (TextUtils.isEmpty(parserString)) {
			sbaseEntity = null;
		} else {
			try {
				// If construction succeeds but decode or parsing then throws, the partly filled
				// instance is still returned; only a failed construction leaves null.
				sbaseEntity = entity.newInstance();
				/**
				 * 数据解密
				 */
				if (BxDes.getSingleton().isEnable()) {
					_parserString = BxDes.getSingleton().decode(parserString);
				}
				Log.v("TAG", "服务器结果"+_parserString);
				if (!TextUtils.isEmpty(_parserString)) {
					sbaseEntity.parserJson(_parserString);
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return (T) sbaseEntity;
	}

	public ParserType getParserType() {
		return parserType;
	}

	public void setParserType(ParserType parserType) {
		this.parserType = parserType;
	}

}
