/*
 * Plain mutable holder pairing an int clickPoision with a boolean evaluateFlag, both set at
 * construction and changeable through setters, with no validation or change events.
 */
package com.bx.wuliu.entry;

public class EvaluateOrder {
	private int clickPoision;
	private boolean evaluateFlag;
	
	public EvaluateOrder(int clickPoision,boolean evaluateFlag){
		this.clickPoision = clickPoision;
		this.evaluateFlag = evaluateFlag;
	}
	
	public int getClickPoision() {
		return clickPoision;
	}
	
	public void setClickPoision(int clickPoision) {
		this.clickPoision = clickPoision;
	}
	
	public boolean isEvaluateFlag() {
		return evaluateFlag;
	}
	
	public void setEvaluateFlag(boolean evaluateFlag) {
		this.evaluateFlag = evaluateFlag;
	}
}
