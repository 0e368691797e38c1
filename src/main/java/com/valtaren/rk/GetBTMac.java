/*
 * Returns the default Bluetooth adapter's address to ActionScript, or "unkown" when there is no
 * adapter or the address is null or empty.
 */
package com.valtaren.rk;

import android.bluetooth.BluetoothAdapter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * 获取蓝牙MAC地址
 */
public class GetBTMac implements FREFunction{

	/* (non-Javadoc)
	 * @see com.adobe.fre.FREFunction#call(com.adobe.fre.FREContext, com.adobe.fre.FREObject[])
	 */
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
        try {
        	
        	BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        	String btMac = null;
        	// 设备没有蓝牙时适配器为空
        	if(btAdapter != null){
        		btMac = btAdapter.getAddress();
        	}
    		// Both branches wrap a string; the first only swaps in the fallback. For example, a
    		// device with no adapter leaves btMac null and yields "unkown".
    		if(btMac == null || "".equals(btMac)){
    			btMac =  "unkown";
    			result = FREObject.newObject(btMac);
    		}else{
    			result = FREObject.newObject(btMac);
    		}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return result;
	}

}
