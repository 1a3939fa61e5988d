package com.bx.frame.parser;

/**
 * 实体属性变化监听
 */
public interface OnAttributeChangeListener {
	void OnAttributChangeed(String attributeName, Object oldValue, Object newValue);
}
