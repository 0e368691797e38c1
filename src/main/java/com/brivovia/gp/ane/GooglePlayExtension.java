package com.brivovia.gp.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GooglePlayExtension implements FREExtension {

	/**
	 * FREContext 实例对象
	 * */
	private GooglePlayContext context = null;

	/**
	 * 创建 FRE 上下文
	 * 
	 * @param type
	 *            该参数是个字符串，代码从AS3中传递而来，用于区分不同类型的上下文
	 * @return FREContext 上下文实例对象
	 * */
	public FREContext createContext(String type) {
		// One context is created lazily and returned for every type, so all callers share the same
		// GooglePlayContext.
		if (this.context == null) {
			this.context = new GooglePlayContext();
		}
		return this.context;
	}

	/**
	 * 销毁上下文对象
	 * */
	public void dispose() {

	}

	/**
	 * 初始化
	 * */
	public void initialize() {

	}
}
