/*
 * Static helpers that read manifest meta-data, plus the payment channel ids such as the YI_DONG
 * value MMPay reports to UMGameAgent.
 */
package com.dravivan.ironman;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class Tools {

	public static String getMetaDataForActivity(Activity a, String key) {
		String dataStr = null;
			try {
				PackageManager pm = a.getPackageManager();
				ComponentName componentName = a.getComponentName();
				Bundle bundle = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData;
				// Returns null when the activity has no meta-data bundle, when the key is absent,
				// or when the activity cannot be found.
				dataStr = bundle == null ? null : bundle.getString(key);
				System.out.println(key + ":" + dataStr);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		return dataStr;
	}

	public static int getMetaDataForApplication(Activity a, String label) {
		int labelValue = 0;
		try {
			PackageManager pm = a.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(a.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt yields 0 for a missing key. A missing meta-data bundle throws inside
			// the try, so that case also returns 0.
			labelValue = appInfo.metaData.getInt(label);
			Log.i("fjz", "label = " + labelValue);


		} catch (Exception e) {
			e.printStackTrace();
		}
		return labelValue;
	}

	public interface PayChannels {
		int APPSTORE = 1;
		int ZHI_FU_BAO = 2;
		int WANG_YIN = 3;
		int CAI_FU_TONG = 4;
		int YI_DONG = 5;
		int LIAN_TONG = 6;
		int DIAN_XIN = 7;
		int PAYPAL = 8;
		int WANDOUJIA = 21;
	};
}
