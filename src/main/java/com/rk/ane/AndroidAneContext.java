/*
 * Native-extension context that exposes thirteen function objects under fixed string keys.
 * getFunctions builds the name-to-function map, and the name passed to the constructor is returned
 * as the identifier.
 */
package com.rk.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.valtaren.rk.CheckScore;
import com.valtaren.rk.ConsumeScore;
import com.valtaren.rk.GetAndroidID;
import com.valtaren.rk.GetBTMac;
import com.valtaren.rk.GetDeviceID;
import com.valtaren.rk.GetDeviceModel;
import com.valtaren.rk.GetLocalMacAddress;
import com.valtaren.rk.GetOsVersion;
import com.valtaren.rk.GetPackageName;
import com.valtaren.rk.GetUniqueID;
import com.valtaren.rk.LoadADView;
import com.valtaren.rk.ScroreWall;
import com.valtaren.rk.ShowAds;

import java.util.HashMap;
import java.util.Map;

public class AndroidAneContext extends FREContext {
	
	/**
	 * Keeps its initial value when the no-argument constructor is used, and that is the
	 * constructor AndroidAneExtension calls.
	 */
	private String extName = "";
	
	//getDeviceInfo
	private String GetDeviceId = "GetDeviceId";
	private String GetLocalMacAddress = "GetLocalMacAddress";
	private String GetDeviceModel = "GetDeviceModel";
	private String GetPackageName = "GetPackageName";
	private String GetOsVersion = "GetOsVersion";
	private String GetAndroidID = "GetAndroidID";
	private String GetBTMac = "GetBTMac";
	private String GetUniqueID = "GetUniqueID";
	private String CheckScore = "CheckScore";
	private String LoadADView = "LoadADView";
	private String ConsumeScore = "ConsumeScore";
	private String ShowAds = "ShowAds";
	private String ScroreWall = "ScroreWall";
		
	public AndroidAneContext() {
		
	}
	
	public AndroidAneContext(String extensionName)
	{
		this.extName = extensionName;
	}
	
	public String getIdentifier() {
		return this.extName;
	}
	
	@Override
	public void dispose() {
		
	}
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Each call builds a new map holding new function instances, so separate calls share no
		// function objects.
		Map<String, FREFunction> funcs = new HashMap<String, FREFunction>();
		
		funcs.put(GetDeviceId,			new GetDeviceID());
		funcs.put(GetLocalMacAddress,	new GetLocalMacAddress());
		funcs.put(GetDeviceModel,		new GetDeviceModel());
		funcs.put(GetPackageName,		new GetPackageName());
		funcs.put(GetOsVersion,			new GetOsVersion());
		funcs.put(GetAndroidID,			new GetAndroidID());
		funcs.put(GetBTMac,				new GetBTMac());
		funcs.put(GetUniqueID,			new GetUniqueID());
		funcs.put(LoadADView,			new LoadADView());
		funcs.put(CheckScore,			new CheckScore());
		funcs.put(ConsumeScore,			new ConsumeScore());
		funcs.put(ShowAds,				new ShowAds());
		funcs.put(ScroreWall,			new ScroreWall());
		
		return funcs;
	}
}
