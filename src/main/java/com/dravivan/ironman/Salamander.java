/*
 * Connects a Cocos2d-x game's native layer to Android services: analytics through UMGameAgent,
 * carrier billing, social sharing, HTTP gift requests, sounds and dialogs. Each public static
 * entry point packs its arguments into a Message and posts it to a Handler bound to the main
 * looper, so the work runs on the UI thread whichever thread made the call. Results for native
 * code are posted back with runOnGLThread. The static context and activity fields are set in
 * onCreate, and the handlers and callbacks read them, so entry points must not be called before
 * the activity exists. A purchase goes from purchaseProp through buyPropHandler and a 30-second
 * repeat guard keyed by propCode to the payer picked in initSDK or showCustomDialog, and
 * MiaoSenPayCallback reports the outcome to native code.
 */
package com.dravivan.ironman;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.TencentWBSsoHandler;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Salamander extends Cocos2dxActivity
{
	/**
	 * Builds each static Handler once, when the class loads; binding them to the main looper is
	 * what lets a caller on any thread hand work to the UI thread.
	 */
	static
	{
		// Loads the library that must supply every native method declared in this class; if it
		// cannot be loaded, class initialization fails before any handler exists.
		System.loadLibrary("salamander");
		
		handlerRequestHttp = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				// msg.obj carries the url that requestHttpForJava put there.
				String url = (String) msg.obj;
				requestHttp(url);
				return false;
			}
		});
		
		handlerReportBonusEvent = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				int coin = msg.arg1;
				Log.i("game_log", "ReportBonus:coin = " + coin);
				UMGameAgent.bonus(coin, 2);
				return false;
			}
		});
		
		handlerReportBonusInfoEvent = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				// The fields match reportBonusEvent(int, int, String): obj is the prop id, arg1
				// the count and arg2 the coin value.
				String propId = (String) msg.obj;
				int num = msg.arg1;
				int coinValue = msg.arg2;
				Log.i("game_log", "ReportBonus: coinValue = " + coinValue + " num = " + num);
				UMGameAgent.bonus(propId, num, coinValue, 2);
				return false;
			}
		});
		
		handlerReportUseEvent = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				String propId = (String) msg.obj;
				int num = msg.arg1;
				int coinValue = msg.arg2;
				Log.i("game_log", "UseProp:propId = " + propId + " num = " + num + " coinValue = " + coinValue);
				UMGameAgent.use(propId, num, coinValue);
				return false;
			}
		});
		
		handlerReportEvent = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				String strEvent = (String) msg.obj;
				Log.i("game_log", "Report: game_log  " + strEvent);
				// Flushing right after each event pushes the cached data out at once instead of
				// leaving it queued in the agent.
				UMGameAgent.onEvent(activity, strEvent);
				UMGameAgent.flush(activity);
				return false;
			}
		});
		
		handlerReportStartLevel = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				String roundId = (String) msg.obj;
				Log.i("game_log", " StartLevel  " + roundId);
				// Only the level start is left unflushed; the finish and fail handlers flush right
				// away.
				UMGameAgent.startLevel(roundId);
				return false;
			}
		});
		
		handlerReportFinishLevel = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				String roundId = (String) msg.obj;
				Log.i("game_log", " FinishLevel  " + roundId);
				UMGameAgent.finishLevel(roundId);
				UMGameAgent.flush(activity);
				return false;
			}
		});
		
		handlerReportFailLevel = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				String roundId = (String) msg.obj;
				Log.i("game_log", " FailLevel  " + roundId);
				UMGameAgent.failLevel(roundId);
				UMGameAgent.flush(activity);
				return false;
			}
		});
		
		handlerReportEventAndLabel = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				// EventInfo is needed because a Message has one obj slot and this event carries
				// two strings.
				EventInfo eventInfo = (EventInfo) msg.obj;
				UMGameAgent.onEvent(activity, eventInfo.event, eventInfo.label);
				UMGameAgent.flush(activity);
				return false;
			}
		});
		
		buyPropHandler = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				final String propId = (String) msg.obj;
				PropInfo propInfo = null;
				try {
					// With no payer, the carrier chooser dialog takes over the purchase; propMap
					// may still be empty or hold an earlier choice, and miaoSenUnityPay below
					// returns without paying while miaoSenPay is null.
					if (activity.miaoSenPay == null) {
						activity.showCustomDialog(propId);
					}

					propInfo = propMap.get(propId);
					if (propInfo != null) {
						boolean needProgressDialog = false;

						// The guard is keyed by propCode, not by prop id. Example: a success
						// stamped 10,000 ms ago gives timespan 10000 < 30000, so a 20,000 ms
						// progress wait runs and payment starts only when it ends.
						if (buyPropDateMap.containsKey(propInfo.propCode)) {
							Long buyDate = buyPropDateMap.get(propInfo.propCode);
							Long currentDate = System.currentTimeMillis();
							// Math.abs turns a stored time later than now, as after a clock
							// change, into a positive span.
							Long timespan = Math.abs(currentDate - buyDate);
							if (timespan < 30000) {
								needProgressDialog = true;
								activity.progressDialog(30000 - timespan, propInfo);
							}
						}

						if (!needProgressDialog) {
							activity.miaoSenUnityPay(propInfo);
						}
					}
				} catch (Exception e) {
					// Any exception in the steps above is reported to native code as a failed gift
					// with desc "exception", on the GL thread.
					activity.runOnGLThread(new Runnable()
					{
						@Override
						public void run()
						{
							if (propId != null)
								faildSendPropGift(propId, "exception");
						}
					});

					e.printStackTrace();
				}
				return false;
			}
		});
		
		handlerExecAction = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				int actionKey = msg.arg1;
				
				Log.i("game_log", " game_log  " + actionKey);
				// Action keys: 1001 vibrates for 1000 ms, 1002 opens the feedback screen, 1003
				// opens the share panel with SHARE_WORD and the app icon, 1004 and 1005 share
				// SHARE_WORD through shareWeiBo and shareWeiXin, 1006 and 1007 open a web page;
				// any other key only logs.
				if (actionKey == 1001)
				{
					activity.Vibrator(1000);
				}
				else if (actionKey == 1002)
				{
					FeedbackAgent agent = new FeedbackAgent(context);
					agent.startFeedbackActivity();
				}
				else if (actionKey == 1003)
				{
					// mController is replaced on each share, so onActivityResult works with the
					// service set up by the latest share.
					activity.mController = UMServiceFactory.getUMSocialService(activity.getPackageName(), RequestType.SOCIAL);
					activity.mController.setShareContent(SHARE_WORD);
					activity.mController.setShareMedia(new UMImage(activity, R.drawable.icon));
					activity.mController.openShare(activity, false);
					Log.i("game_log" , "game_log------shared");
				}
				else if (actionKey == 1004)
				{
					shareWeiBo(SHARE_WORD);
				}
				else if (actionKey == 1005)
				{
					shareWeiXin(SHARE_WORD);
				}
				else if (actionKey == 1006)
				{
					Uri uri = Uri.parse("http://ad.partner-ads.example/");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(it);	
				}
				else if (actionKey == 1007)
				{
					Uri uri = Uri.parse("http://m.partner-games.example/");
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(it);	
				}
				return false;
			}
		});
		
		handlerExecActionWithWord = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				int actionKey = msg.arg1;
				String word = (String) msg.obj;
				// Same sharing as keys 1004 and 1005, but with text from the caller; other keys
				// are ignored.
				if(actionKey == 1008)
				{
					shareWeiBo(word);
				}
				else if (actionKey == 1009)
				{
					shareWeiXin(word);
				}
				return false;
			}
		});
		
		handlerplaySoundFromName = new Handler(Looper.getMainLooper(), new Handler.Callback()
		{
			
			@Override
			public boolean handleMessage(Message msg)
			{
				String fileName = (String) msg.obj;
				// A null or empty name plays nothing.
				if((fileName != null)&&!fileName.equals("")){
					activity.playSound(fileName);
				}
				return false;
			}
		});
	}
	
	public static HashMap<String, PropInfo> mmPropInfoMap = new HashMap<String, PropInfo>();  //移动道具映射
	public static HashMap<String, PropInfo> eGamepropInfoMap = new HashMap<String, PropInfo>();  //电信道具映射
	public static HashMap<String, PropInfo> woPropInfoMap = new HashMap<String, PropInfo>();  //联通道具映射
	/**
	 * Starts empty; initSDK or showCustomDialog points it at one of the three carrier maps, and
	 * buyPropHandler looks props up here.
	 */
	public static HashMap<String, PropInfo> propMap = new HashMap<String, PropInfo>();//道具映射
	/**
	 * Written by MiaoSenPayCallback.onSuccess with the success time in milliseconds and read by
	 * the 30-second guard in buyPropHandler.
	 */
	public static HashMap<String, Long> buyPropDateMap = new HashMap<String, Long>();//购买道具时间映射,防止重复扣费
	/**
	 * Set in onCreate; both are null until the activity is created.
	 */
	public static Context context;
	public static Salamander activity;
	private static SoundPool soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 31);  
	/**
	 * Maps each asset path to the id given to loadSoundToSoundPool.
	 */
	private static Map<String, Integer> soundPoolMap = new HashMap<String, Integer>();  
	
	/**
	 * Stays -1 until a carrier is detected or chosen; onSuccess uses it to convert prices.
	 */
	private int PLATFORM = -1;
	private int China_Mobile = 0;
	private int China_Telecom = 1;
	private int China_Unicom = 2;
	
	/**
	 * Payer for the detected carrier; null when there is no IMSI or no prefix matched, and then
	 * purchases go through showCustomDialog.
	 */
	IMiaoSenPay miaoSenPay = null;
	
	static class EventInfo
	{
		String event;
		String label;
	}
	
	Map<String, Object> soundMap= new HashMap<String, Object>();
	
	static Handler handlerRequestHttp;
	static Handler handlerReportBonusEvent;
	static Handler handlerReportBonusInfoEvent;
	static Handler handlerReportUseEvent;
	static Handler handlerReportEvent;
	static Handler handlerReportStartLevel;
	static Handler handlerReportFinishLevel;
	static Handler handlerReportFailLevel;
	static Handler handlerReportEventAndLabel;
	static Handler buyPropHandler;
	/**
	 * Instance handler that starts the payment on the main thread once progressDialog's wait ends.
	 */
	Handler handlerSmsOrder = new Handler(Looper.getMainLooper(), new Handler.Callback()
	{
		
		@Override
		public boolean handleMessage(Message msg)
		{
			PropInfo propInfo = (PropInfo) msg.obj;
			miaoSenUnityPay(propInfo);
			return false;
		}
	});
	static Handler handlerExecAction;
	static Handler handlerExecActionWithWord;
	static Handler handlerplaySoundFromName;
	/**
	 * Default share text for actions 1003 to 1005.
	 */
	private static final String SHARE_WORD = "红白机经典游戏再现，让你找回儿时的记忆，全球首款横版飞行射击手游《灵魂X战机》诚邀您前来挑战！";
	
	/** QQ **/
	UMSocialService mController;

	/**
	 * Sets the static context and activity before anything else, because handlers and static entry
	 * points dereference them; then starts analytics in debug mode, preloads sounds and picks the
	 * payer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		// Passes the class name in slash form, e.g. "com/dravivan/ironman/Salamander", to native code.
		setPackageName(this.getClass().getName().replace(".", "/"));
		com.umeng.common.Log.LOG = true;//友盟测试模式
		UMGameAgent.init(this);//友盟初始化
		UMGameAgent.setDebugMode(true);//友盟测试模式设置
		
		// A failed load is printed and skipped, so one missing asset does not stop the loads after
		// it.
		loadSoundToSoundPool("sound/battleWin.ogg", 1);
		loadSoundToSoundPool("sound/boss2Drop.ogg", 2);
		loadSoundToSoundPool("sound/bz1.ogg", 3);
		loadSoundToSoundPool("sound/bz2.ogg", 4);
		loadSoundToSoundPool("sound/bz3.ogg", 5);
		loadSoundToSoundPool("sound/bz4.ogg", 6);
		loadSoundToSoundPool("sound/bz5.ogg", 7);
		loadSoundToSoundPool("sound/bz6.ogg", 8);
		loadSoundToSoundPool("sound/bz7.ogg", 9);
		loadSoundToSoundPool("sound/bz8.ogg", 10);
		loadSoundToSoundPool("sound/bz9.ogg", 11);	
		loadSoundToSoundPool("sound/click.ogg", 12);
		loadSoundToSoundPool("sound/collect.ogg", 13);
		loadSoundToSoundPool("sound/drop.ogg", 14);
		loadSoundToSoundPool("sound/fireball.ogg", 15);		
		loadSoundToSoundPool("sound/hitSpace.ogg", 16);
		loadSoundToSoundPool("sound/ironhit.ogg", 17);
		loadSoundToSoundPool("sound/laser.ogg", 18);
		loadSoundToSoundPool("sound/laugh.ogg", 19);
		loadSoundToSoundPool("sound/laugh2.ogg", 20);
		loadSoundToSoundPool("sound/lightning.ogg", 21);
		loadSoundToSoundPool("sound/metal.ogg", 22);
		loadSoundToSoundPool("sound/monster_kill.ogg", 23);
		loadSoundToSoundPool("sound/monsterLighting.ogg", 24);
		loadSoundToSoundPool("sound/not_enough_energy.ogg", 25);
		loadSoundToSoundPool("sound/onRay.ogg", 26);
		loadSoundToSoundPool("sound/shopCoin.ogg", 27);
		loadSoundToSoundPool("sound/start_note.ogg", 28);
		loadSoundToSoundPool("sound/upgrade_complete.ogg", 29);
		loadSoundToSoundPool("sound/warning.ogg", 30);
		loadSoundToSoundPool("sound/wheelAppear.ogg", 31);
		loadSoundToSoundPool("sound/labaWheel.ogg", 32); 
		loadSoundToSoundPool("sound/labaWheel1.ogg", 33); 
		loadSoundToSoundPool("sound/laba_btn.ogg", 34);
		loadSoundToSoundPool("sound/labaLose1.ogg", 35);
		loadSoundToSoundPool("sound/labaWin1.ogg", 36);
		// wheelAppear.ogg is loaded a second time here, and soundPoolMap then holds 37 for it.
		loadSoundToSoundPool("sound/wheelAppear.ogg", 37);
		loadSoundToSoundPool("sound/planeAppear.ogg", 38);
		loadSoundToSoundPool("sound/planeMainBg.mp3", 39);
		loadSoundToSoundPool("sound/planeGameBg.mp3", 40);
		loadSoundToSoundPool("sound/roundSwitch.ogg", 41); 
		loadSoundToSoundPool("sound/boardClose.ogg", 42); 
		
		initSDK();
	}

	/**
	 * 根据sim卡信息判断运营商并初始化道具信息映射
	 */
	private void initSDK() {
		// getSubscriberId returns null when the IMSI cannot be read, which leaves miaoSenPay null.
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
        String imsi = telManager.getSubscriberId();
        Log.i("game_log", "imsi = " + imsi);
        if (imsi != null) {
            // Prefix checks choose the carrier; an IMSI that matches none leaves PLATFORM at -1,
            // propMap unchanged and miaoSenPay null.
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")||imsi.startsWith("898600")) {//中国移动
            	PLATFORM = China_Mobile;
            	initMMPropInfoMap();      
            	propMap = mmPropInfoMap;
                Log.i("game_log", "中国移动");
                // The payer is stored at once and its init callback does nothing here, unlike the
                // one in showCustomDialog, which waits for init before paying.
                miaoSenPay = new MMPay(new MMPayInitCallback(){

					@Override
					public void onInitFinished(MMPay initMMPay)
					{					
					}});
            } else if (imsi.startsWith("46001") || imsi.startsWith("46010")) {//中国联通    	
            	PLATFORM = China_Unicom;
    			initWoPropInfoMap();
    			propMap = woPropInfoMap;
            	Log.i("game_log", "中国联通");
            	miaoSenPay = new UnicomPay();
            } else if (imsi.startsWith("46003")) {//中国电信
            	PLATFORM = China_Telecom;
            	initEGamePropInfoMap();
            	propMap = eGamepropInfoMap;
            	Log.i("game_log", "中国电信");
            	miaoSenPay = new EGamePay();
        	}
        }else{//获取不到imsi时miaoSenPay为null，在使用到miaoSenPay的地方判空处理
        	miaoSenPay = null;
        }
	}
	
	/**
	 * Fills the map used when PLATFORM is China_Mobile; each key, repeated as the first
	 * constructor argument, is a prop id the game passes to purchaseProp. put replaces existing
	 * entries, so a second call still leaves 13 entries.
	 */
	private void initMMPropInfoMap() {
		mmPropInfoMap.put("plane2Enabled", new PropInfo("plane2Enabled", "30000767343401", "10", "开启3号战机"));
		mmPropInfoMap.put("vip", new PropInfo("vip", "30000767343408", "4", "道具大礼包"));
		mmPropInfoMap.put("propGift", new PropInfo("propGift", "30000767343402", "2", "商城道具礼包"));
		mmPropInfoMap.put("coinPackage1", new PropInfo("coinPackage1", "30000767343403", "2", "2000金币"));
		mmPropInfoMap.put("coinPackage2", new PropInfo("coinPackage2", "30000767343404", "4", "5000金币"));
		mmPropInfoMap.put("revive0", new PropInfo("revive0", "30000767343405", "2", "复活"));
		mmPropInfoMap.put("revive1", new PropInfo("revive1", "30000767343405", "2", "复活"));
		mmPropInfoMap.put("revive2", new PropInfo("revive2", "30000767343405", "2", "复活"));
		mmPropInfoMap.put("ultimatePackage", new PropInfo("ultimatePackage", "30000767343406", "2", "应急道具包"));
		mmPropInfoMap.put("magPackage", new PropInfo("magPackage", "30000767343406", "2", "应急道具包"));
		mmPropInfoMap.put("bloodPackage", new PropInfo("bloodPackage", "30000767343406", "2", "应急道具包"));
		mmPropInfoMap.put("barrierPackage", new PropInfo("barrierPackage", "30000767343406", "2", "应急道具包"));
		mmPropInfoMap.put("equipLevelFull", new PropInfo("equipLevelFull", "30000767343407", "8", "一键满级"));
	}
	
	/**
	 * Same keys as the other two maps, but its third arguments are 100 times theirs for the same
	 * key (1000 against 10 for plane2Enabled), matching the division by 100 that onSuccess applies
	 * for China_Telecom.
	 */
	private void initEGamePropInfoMap(){
		eGamepropInfoMap.put("plane2Enabled", new PropInfo("plane2Enabled", "117563", "1000", "开启3号战机"));
		eGamepropInfoMap.put("vip", new PropInfo("vip", "117566", "400", "道具大礼包"));
		eGamepropInfoMap.put("propGift", new PropInfo("propGift", "117564", "200", "商城礼包"));
		eGamepropInfoMap.put("coinPackage1", new PropInfo("coinPackage1", "117567", "200", "2000金币"));
		eGamepropInfoMap.put("coinPackage2", new PropInfo("coinPackage2", "117568", "400", "5000金币"));
		eGamepropInfoMap.put("revive0", new PropInfo("revive0", "117569", "200", "复活"));
		eGamepropInfoMap.put("revive1", new PropInfo("revive1", "117569", "200", "复活"));
		eGamepropInfoMap.put("revive2", new PropInfo("revive2", "117569", "200", "复活"));
		eGamepropInfoMap.put("ultimatePackage", new PropInfo("ultimatePackage", "117565", "200", "应急道具包"));
		eGamepropInfoMap.put("magPackage", new PropInfo("magPackage", "117565", "200", "应急道具包"));
		eGamepropInfoMap.put("bloodPackage", new PropInfo("bloodPackage", "117565", "200", "应急道具包"));
		eGamepropInfoMap.put("barrierPackage", new PropInfo("barrierPackage", "117565", "200", "应急道具包"));
		eGamepropInfoMap.put("equipLevelFull", new PropInfo("equipLevelFull", "117570", "800", "一键满级"));	
	}
	
	/**
	 * Map used when PLATFORM is China_Unicom, with the same keys and third arguments as the
	 * China_Mobile map.
	 */
	private void initWoPropInfoMap() {
		woPropInfoMap.put("plane2Enabled", new PropInfo("plane2Enabled", "131021013603", "10", "开启3号战机"));
		woPropInfoMap.put("vip", new PropInfo("vip", "131108014907", "4", "道具大礼包"));
		woPropInfoMap.put("propGift", new PropInfo("propGift", "131021013604", "2", "商城道具礼包"));
		woPropInfoMap.put("coinPackage1", new PropInfo("coinPackage1", "131021013606", "2", "2000金币"));
		woPropInfoMap.put("coinPackage2", new PropInfo("coinPackage2", "140103021098", "4", "5000金币"));
		woPropInfoMap.put("revive0", new PropInfo("revive0", "131021013609", "2", "复活"));
		woPropInfoMap.put("revive1", new PropInfo("revive1", "131021013609", "2", "复活"));
		woPropInfoMap.put("revive2", new PropInfo("revive2", "131021013609", "2", "复活"));
		woPropInfoMap.put("ultimatePackage", new PropInfo("ultimatePackage", "131021013605", "2", "应急道具包"));
		woPropInfoMap.put("magPackage", new PropInfo("magPackage", "131021013605", "2", "应急道具包"));
		woPropInfoMap.put("bloodPackage", new PropInfo("bloodPackage", "131021013605", "2", "应急道具包"));
		woPropInfoMap.put("barrierPackage", new PropInfo("barrierPackage", "131021013605", "2", "应急道具包"));
		woPropInfoMap.put("equipLevelFull", new PropInfo("equipLevelFull", "131021013611", "8", "一键满级"));
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * The agent's session tracking relies on these resume and pause calls keeping step with the
	 * activity lifecycle.
	 */
	@Override
	protected void onResume() //友盟
	{
		super.onResume();
		UMGameAgent.onResume(this);		
	}

	@Override
	public void onPause() //友盟
	{
		super.onPause();
		UMGameAgent.onPause(this);
	}

	public static void requestHttpForJava(String url)
	{
		// Hands the url to the main thread, where requestHttp starts the asynchronous GET.
		Message msg = handlerRequestHttp.obtainMessage();
		msg.obj = url;
		handlerRequestHttp.sendMessage(msg);
	}

	/**
	 * Replies through receivingGifts on the GL thread: the response with 1 on success, "" with 0 on
	 * no network, failure or exception; a null or empty url gets no reply.
	 */
	private static void requestHttp(String url)
	{
		// http发送get请求，结果交给native层
		if(checkNetwork()){
			try {
				if (url != null && !url.equals(""))
				{
					AsyncHttpClient client = new AsyncHttpClient();
					// Each request gets a 10-second timeout.
					client.setTimeout(10000);
					client.get(url, new AsyncHttpResponseHandler()
					{
		
						@Override
						public void onSuccess(final String response)
						{
							System.out.println(response);
							// The native reply is queued onto the GL thread instead of being
							// called from the HTTP callback.
							activity.runOnGLThread(new Runnable()
							{
								@Override
								public void run()
								{
									receivingGifts(response, 1);
								}
							});
						}
		
						@Override
						public void onFailure(Throwable error, String content)
						{
							activity.runOnGLThread(new Runnable()
							{
								@Override
								public void run()
								{
									receivingGifts("", 0);
								}
							});
						}
					});
				}
			} catch (Exception e1) {
				activity.runOnGLThread(new Runnable()
				{
					@Override
					public void run()
					{
						receivingGifts("", 0);
					}
				});
			}
			
		} else{
			activity.runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					receivingGifts("", 0);
				}
			});
		}		
	}
	/**
	 * Returns whether the active network is connected; no active network, or any exception such as
	 * context still being null, gives false.
	 */
	public static boolean checkNetwork()
	{  
	    boolean flag = false;
	    try
	    {
	      ConnectivityManager cwjManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      if (cwjManager.getActiveNetworkInfo() != null)
	        flag = cwjManager.getActiveNetworkInfo().isConnected();
	      return flag;
	    }catch(Exception ex){
	    	ex.getMessage();	   
	    	flag = false;
	    }
	    return flag;
	} 	
	/**
	 * Falls back to "1.0" when the package info cannot be read.
	 */
	public static String getVersionName() 
	{
		String versionName;  
		try
	    {  
		// 获取packagemanager的实例
		PackageManager packageManager = activity.getPackageManager();
		// 获取当前应用的包信息
		PackageInfo packInfo = packageManager.getPackageInfo(activity.getPackageName(),0);
		versionName = packInfo.versionName;
	   }
	   catch(Exception e)
	   {
		  e.printStackTrace();
		   versionName = "1.0";
	   }
	   return versionName;  
	}
	
	/**
	 * 上报奖励的金币数
	 */
	public static void reportBonusEvent(int coin)
	{
		Message msg = handlerReportBonusEvent.obtainMessage();
		msg.arg1 = coin;
		handlerReportBonusEvent.sendMessage(msg);
	}
	
	/**
	 * 上报奖励的道具数量和价值
	 */
	public static void reportBonusEvent(int num, int coinValue, String propId)
	{
		Message msg = handlerReportBonusInfoEvent.obtainMessage();
		msg.obj = propId;
		msg.arg1 = num;
		msg.arg2 = coinValue;
		handlerReportBonusInfoEvent.sendMessage(msg);
	}
	/**
	 * 计费点之道具使用数量和花费虚拟币金额
	 */
	public static void reportUsePropEvent(int num, int coinValue, String propId)
	{
		Log.i("game_log", "UseProp:propId = " + propId + " num = " + num + " coinValue = " + coinValue);
		Message msg = handlerReportUseEvent.obtainMessage();
		msg.obj = propId;
		msg.arg1 = num;
		msg.arg2 = coinValue;
		handlerReportUseEvent.sendMessage(msg);
	}

    /**
     * 普通计数事件：统计用户的点击次数，例如：点击次数、播放次数.
     * @param event
     */
	public static void reportEvent(String event)
	{
		Message msg = handlerReportEvent.obtainMessage();
		msg.obj = event;
		handlerReportEvent.sendMessage(msg);
	}

    /**
     * 带参数的计数事件
     * @param event
     * @param label
     */
	public static void reportEvent(String event, String label)
	{
		Message msg = handlerReportEventAndLabel.obtainMessage();
		EventInfo eventInfo = new EventInfo();
		eventInfo.event = event;
		eventInfo.label = label;
		msg.obj = eventInfo;
		handlerReportEventAndLabel.sendMessage(msg);
	}

    /**
     * 关卡事件：<br>
     *    a. 用户开始本关后失败，可以调用startLevel()再加上failLevel()接口；<br>
     *    b. 用户开始本关，完成本关，可以调用startLevel()接口再加finishLevel()接口；<br>
     *    c. 用户开始本关，中途退出，可以只调用startLevel()接口。<br>
     * @param event
     */
	public static void reportStartLevel(String event)
	{
		Message msg = handlerReportStartLevel.obtainMessage();
		msg.obj = event;
		handlerReportStartLevel.sendMessage(msg);
	}

	public static void reportFinishLevel(String event)
	{
		Message msg = handlerReportFinishLevel.obtainMessage();
		msg.obj = event;
		handlerReportFinishLevel.sendMessage(msg);
	}

	public static void reportFailLevel(String event)
	{
		Message msg = handlerReportFailLevel.obtainMessage();
		msg.obj = event;
		handlerReportFailLevel.sendMessage(msg);
	}

	public static void purchaseProp(String propId)
	{
		// Plain alias of purchasePropByPropInfo.
		purchasePropByPropInfo(propId);
	}
	
	public static void purchasePropByPropInfo(final String propId)
	{
		// The click event is logged on the caller's thread before the purchase is queued; for
		// example, propId vip logs vip_click.
		UMGameAgent.onEvent(activity, propId + "_click");
        Message msg = buyPropHandler.obtainMessage();
        msg.obj = propId;
        buyPropHandler.sendMessage(msg);
	}

	public static void execAction(int actionKey)
	{
		Message msg = handlerExecAction.obtainMessage();
		msg.arg1 = actionKey;
		handlerExecAction.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		/** QQ回调 **/
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) 
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	public static void execAction(int actionKey, String word)
	{
		Message msg = handlerExecActionWithWord.obtainMessage();
		msg.arg1 = actionKey;
		msg.obj = word;
		handlerExecActionWithWord.sendMessage(msg);
	}
	
	private static void shareWeiBo(String word)
	{
		activity.mController = UMServiceFactory.getUMSocialService(activity.getPackageName(), RequestType.SOCIAL);
		activity.mController.setShareContent(word);
		activity.mController.setShareMedia(new UMImage(Salamander.activity, R.drawable.weibo_pic));
		activity.mController.getConfig().setShareMail(false);
		activity.mController.getConfig().setShareSms(false);

		// 设置腾讯微博SSO handler
		activity.mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// Only the two microblog platforms stay in the config; mail and SMS sharing were turned
		// off above.
		activity.mController.getConfig().removePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		activity.mController.getConfig().setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
		String[] mList = {"新浪微博", "腾讯微博"};
		AlertDialog.Builder sinChosDia = new AlertDialog.Builder(activity);
		sinChosDia.setTitle("分享到指定微博后可领取奖励");
		// Item 0 shares to SHARE_MEDIA.SINA and any other item to SHARE_MEDIA.TENCENT; item 0 is
		// preselected, but nothing is shared until the user taps.
		sinChosDia.setSingleChoiceItems(mList, 0, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				if(which == 0){
					activity.mController.directShare(activity, SHARE_MEDIA.SINA, new SocializeListeners.SnsPostListener() {

						@Override
						public void onStart() {
							Toast.makeText(Salamander.activity, "开始分享新浪微博..", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, final int eCode, SocializeEntity entity) {
							// Code 200 means success; -101 adds a not-authorized label to the
							// toast, any other code shows only the number, and on failure no
							// reward reaches native code.
							if (eCode == 200) {
								/**
								 * 分享成功
								 */
								activity.runOnGLThread(new Runnable()
								{
									@Override
									public void run()
									{
										shareSinaSuccess();
									}
								});
							} else {
								String eMsg = "";
								if (eCode == -101) {
									eMsg = "没有授权";
								}
								Toast.makeText(Salamander.activity, "分享失败[" + eCode + "] " +
												eMsg,
										Toast.LENGTH_SHORT).show();
							}
						}

					});
				}
				else{
					activity.mController.directShare(activity, SHARE_MEDIA.TENCENT, new SocializeListeners.SnsPostListener() {
						
						@Override
						public void onStart() {
							Toast.makeText(Salamander.activity, "开始分享腾讯微博..", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(SHARE_MEDIA platform, final int eCode, SocializeEntity entity) {
							if (eCode == 200) {
								activity.runOnGLThread(new Runnable()
								{
									@Override
									public void run()
									{
										// Both microblog choices report success through
										// shareSinaSuccess.
										shareSinaSuccess();
									}
								});
							} else {
								String eMsg = "";
								if (eCode == -101) {
									eMsg = "没有授权";
								}
								Toast.makeText(Salamander.activity, "分享失败[" + eCode + "] " +
										eMsg, Toast.LENGTH_SHORT).show();
							}
						}
					});
				}	
			}
		});
		sinChosDia.create().show();
	}
	
	private static void shareWeiXin(String word)
	{
		activity.mController = UMServiceFactory.getUMSocialService(activity.getPackageName(), RequestType.SOCIAL);
		activity.mController.setCustomId("WeiXin");
		// 微信appid
		String appID = "YOUR_WEIXIN_APP_ID";
		// 微信点击分享内容的跳转链接
		String contentUrl = "http://www.game-studio.example/view/11/";
		activity.mController.setShareContent(word);
		activity.mController.setShareMedia(new UMImage(Salamander.activity, R.drawable.pic));
		// Registers the circle platform with the app id and the link opened when the shared item
		// is tapped, then limits sharing to that platform.
		activity.mController.getConfig().supportWXCirclePlatform(activity, appID, contentUrl);
		activity.mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN_CIRCLE);
		activity.mController.getConfig().setShareMail(false);
		activity.mController.getConfig().setShareSms(false);
		// Shares straight to the circle with no chooser; on code 200, shareWeixinSuccess is called
		// on the GL thread.
		activity.mController.directShare(Salamander.activity, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				Toast.makeText(Salamander.activity, "开始分享微信..", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, final int eCode, SocializeEntity entity) {
				if (eCode == 200) {
					/**
					 * 分享成功
					 */
					activity.runOnGLThread(new Runnable()
					{
						@Override
						public void run()
						{
							shareWeixinSuccess();
						}
					});
				} else {
					String eMsg = "";
					if (eCode == -101) {
						eMsg = "没有授权";
					}
					Toast.makeText(Salamander.activity, "分享失败[" + eCode + "] " +
									eMsg,
									Toast.LENGTH_SHORT).show();
				}
			}

		});
	}
	/**
	 * Exit confirmation: confirming tells the agent the process is ending and then kills this
	 * process; cancelling only closes the dialog.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认要关闭游戏吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
	        	// 友盟注销
				UMGameAgent.onKillProcess(Salamander.this);
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
	        }
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		builder.create().show();
	}
	
	// 回退键弹出退出确认框
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the first event of a back-key press opens the dialog; every key returns false, and
		// super is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			dialog();
		}
		return false;
	}
	
	/**
	 * Shows a one-button notice that the feature is not open yet.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("该功能暂未开放！");
		builder.setTitle("提示");
		builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
	        }
		});
		builder.create().show();
	}

	/**
	 * Returns true once the current time reaches the fixed moment in timeExpired; Time.set takes
	 * the day, a zero-based month, then the year.
	 */
	private Boolean isExpired(){
		Time timeNow = new Time();
		timeNow.setToNow();
		Log.i("game_log", timeNow.toString());
		Time timeExpired = new Time();
		timeExpired.set(25, 2, 2014);
		if(Time.compare(timeNow, timeExpired) >=0)
			return true;
		return false;
	}
	/**
	 * Native getters implemented in the library loaded in the static block.
	 */
	public static native String getMMAppId();
	public static native String getMMAppKey();
	public static native String getWoCpId();
	public static native String getWoAppId();
	public static native String getWoCpCode();

	public static native void setPackageName(String packageName);

	// 按给定毫秒数振动
	final void Vibrator(long milliseconds) {
		((android.os.Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	private void playSound(String fileName){
		Cocos2dxHelper.sCocos2dSound.playEffect(fileName, false);
	}
	
	public static void playSoundFromName(String event)
	{
		Message msg = handlerplaySoundFromName.obtainMessage();
		msg.obj = event;
		handlerplaySoundFromName.sendMessage(msg);
	}
	
	private void loadSoundToSoundPool(String soundFileName, int id) {  
        try {  
            AssetManager assetManager = getAssets();  
            AssetFileDescriptor fileDescriptor;    
            
	        fileDescriptor = assetManager.openFd(soundFileName);   
            soundPool.load(fileDescriptor, id);        
            soundPoolMap.put(soundFileName, id);  
            fileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }  
    }
	  
	private static native void getSystemDate(final int year,final int month,final int day);

	/**
	 * Every call in this class to these native reporting methods is made inside runOnGLThread.
	 */
	private static native void sendPropGift(String propCode);

	private static native void cancelSendPropGift(String propCode);

	native static void faildSendPropGift(String propCode, final String desc);

	static native void receivingGifts(String response, int success);

	static native void shareWeixinSuccess();

	static native void shareSinaSuccess();
	 
	/**
	 * 回调接口
	 * onSuccess(PropInfo propInfo,String desc,Object extra)  成功
	 * PropInfo propInfo 道具信息
	 * String desc 信息
	 * Object extra 其他参数
	 * onFailed 失败
	 * onCancel 取消
	 *
	 */
    class MiaoSenPayCallback implements IMiaoSenPayCallback{

		/**
		 * Runs on the payer's callback thread and moves all bookkeeping to the GL thread: count,
		 * analytics, granting the prop, revenue and the guard timestamp.
		 */
		@Override
		public void onSuccess(final PropInfo propInfo,String desc, Object extra)
		{
			Log.i("game_log", "--------- onSuccsee ----------------" + propInfo.propId);
			activity.runOnGLThread(new Runnable()
			{

				@Override
				public void run() {
					SharedPreferences sp = activity.getSharedPreferences("SP", Context.MODE_PRIVATE);
					// Counts successful purchases across launches under key ipaCount in the prefs
					// file SP; the third success logs IAP3 as well as IAP and the prop id.
					int iapCount = sp.getInt("ipaCount", 0);
					iapCount ++;
					SharedPreferences.Editor editor = sp.edit();
					editor.putInt("ipaCount", iapCount);
					editor.commit();
					UMGameAgent.onEvent(activity, "IAP"+iapCount);
					UMGameAgent.onEvent(activity, "IAP");
					UMGameAgent.onEvent(activity, propInfo.propId);
					// The prop is granted to the game before the revenue is reported.
					sendPropGift(propInfo.propId);
					/**
					 * 根据不同的运营商，把道具价格换算成人民币元
					 */
					double rmbPrice =0.00;
					if (PLATFORM == China_Mobile) {
						rmbPrice = Integer.parseInt(propInfo.propPrice);
					} else if (PLATFORM == China_Unicom) {
						rmbPrice = Integer.parseInt(propInfo.propPrice);
					} else if (PLATFORM == China_Telecom) {
						rmbPrice = Integer.parseInt(propInfo.propPrice) / 100;
					} else {
						rmbPrice = Integer.parseInt(propInfo.propPrice);
						if (rmbPrice > 100) {
							rmbPrice = rmbPrice / 100;
						}
					}
					Log.w("game_log", "rmbPrice:" + rmbPrice + " rmbPrice / 2 * 1000 = " + rmbPrice / 2 * 1000);
					UMGameAgent.pay(rmbPrice, rmbPrice / 2 * 1000, Tools.PayChannels.LIAN_TONG);
					UMGameAgent.flush(context);
					
					Time currentTime = new Time();
					currentTime.setToNow();
					// Stamps the success time that the 30-second guard in buyPropHandler compares
					// against.
					buyPropDateMap.put(propInfo.propCode, System.currentTimeMillis());
				}
			});
		}

		@Override
		public void onFailed(final String propId, String desc, Object extra)
		{
			activity.runOnGLThread(new Runnable()
			{
				@Override
				public void run() 
				{
					// Concatenating with "" turns a null desc into the text "null".
					faildSendPropGift(propId, "" + desc);
				}
			});	
		}

		@Override
		public void onCancel(final String propId, String desc, Object extra)
		{
			activity.runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					cancelSendPropGift(propId);
				}
            });
		}
    }
    
    public static int getYear(){
    	Time t = new Time();
    	t.setToNow(); // 取得系统时间。
    	return t.year;
    }
    
    /**
     * Time.month counts from 0, so adding 1 gives 1 to 12.
     */
    public static int getMonth(){
    	Time t = new Time();
    	t.setToNow(); // 取得系统时间。
    	return t.month + 1;
    }
    
    public static int getDay(){
    	Time t = new Time();
    	t.setToNow(); // 取得系统时间。
    	return t.monthDay;
    }
    
    /**
     * Shows a modal progress bar for dt milliseconds on a worker thread, then starts payment for
     * propInfo through handlerSmsOrder.
     */
    final void progressDialog(long dt, PropInfo propInfo) {
    	Log.i("game_log", dt + "");
    	final ProgressDialog mProgress = new  ProgressDialog(this); 
    	mProgress.setIcon(R.drawable.pic);
    	mProgress.setTitle("正在启动支付界面，请耐心等待");
    	mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
    	mProgress.setCancelable(false);
    	mProgress.show();
    	new Thread(new Runnable() { //开启一个新线程，在新线程里执行耗时的方法 
	    	long dt;
	    	int progress = 0;
	    	PropInfo propInfo;
	    	// Anonymous classes cannot take constructor arguments, so setDt stores them and
	    	// returns this for start().
	    	public Runnable setDt(long delayTime,PropInfo prop){
	    		dt = delayTime;
	    		propInfo = prop;
	            return this;
	        }
		    public void run() { 
		    	// Progress rises by 100 after each ~100 ms sleep until it passes dt: for dt 20000
		    	// that is 201 passes, about 20 s, and the bar shows 25 at progress 5000.
		    	while (progress <= dt) {//循环，到达进度时说明执行结束 
		    		mProgress.setProgress((int)((float)progress / dt * 100));//设置当前百分比
		    		try { 
		    			Thread.sleep(100);//使线程休眠 
		    		} catch (InterruptedException e) {
		    			e.printStackTrace(); 
		    		} 
		    		progress += 100; 
		    	} 
		    	mProgress.dismiss(); //结束，去掉进度条对话框 
		    	// Payment goes back to the main thread through handlerSmsOrder instead of starting
		    	// on this worker thread.
		    	Message msg = handlerSmsOrder.obtainMessage();
		    	msg.obj = propInfo;
		    	handlerSmsOrder.sendMessage(msg);
		    	} 
	    }.setDt(dt, propInfo)).start(); 
    }
    
    /**
     * Does nothing while miaoSenPay is null; each payment gets a new MiaoSenPayCallback.
     */
    final void miaoSenUnityPay(PropInfo propInfo){	
    	if(miaoSenPay != null){
    		miaoSenPay.beginPay(propInfo.propId, "", new MiaoSenPayCallback());
    	}
    }
    
    final void showCustomDialog(final String propId){   
    	// The carrier chooser opens only when no payer was detected.
    	if(miaoSenPay == null)
		{
	        CharSequence[] items;
	        CharSequence[] items3Net = {"移动", "联通", "电信"};
	        CharSequence[] items2Net = {"移动", "联通"};
	        // A DianxinChannel meta-data value of -1 leaves out the third choice, so only two
	        // items are shown.
	        int channelCode = Tools.getMetaDataForApplication(activity, "DianxinChannel");
	    	if(channelCode == -1){
	    		items = items2Net;
	    	}else{
	    		items = items3Net;
	    	}
	    	
			AlertDialog.Builder builder;	
			builder = new AlertDialog.Builder(this);
			builder.setTitle("根据您的手机卡，请选择支付方式");			
			// -1 preselects nothing; each tap sets PLATFORM and propMap, then starts payment with
			// the chosen carrier.
			builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener()
			{
	    	    @Override
	    	    public void onClick(DialogInterface dialog, int item)
	    	    {
	    	        if(item == 0)
	    	        {
	    	        	PLATFORM = China_Mobile;
	    	        	initMMPropInfoMap();    
	    	        	propMap = mmPropInfoMap;
	    	            Log.i("game_log", "中国移动");
	    	            
	    	            final ProgressDialog progressDialog = new ProgressDialog(Salamander.this);
	    	            progressDialog.setMessage("正在初始化支付，请稍等!!!");
	    	            progressDialog.setCancelable(false);
	    	            progressDialog.show();
	    	            
	    	            // MMPay must finish initializing before beginPay, so payment starts in the
	    	            // callback while an uncancelable progress dialog is shown.
	    	            new MMPay(new MMPayInitCallback(){

							@Override
							public void onInitFinished(MMPay initMMPay)
							{
								progressDialog.dismiss();
								initMMPay.beginPay(propId, "", new MiaoSenPayCallback());								
							}});
	    	        } else if(item == 1) {
	    	        	PLATFORM = China_Unicom;
	    	        	initWoPropInfoMap(); 
	    	        	propMap = woPropInfoMap;
	    	        	Log.i("game_log", "中国联通");
	    	        	// These branches use a local payer, so the miaoSenPay field stays null and
	    	        	// the next purchase shows this chooser again.
	    	        	UnicomPay miaoSenPay = new UnicomPay();	    	        	
	    	        	miaoSenPay.beginPay(propId, "", new MiaoSenPayCallback());
	    	        } else if(item == 2){
	    	        	PLATFORM = China_Telecom;
	    	        	initEGamePropInfoMap();
	    	        	propMap = eGamepropInfoMap;
	    	        	Log.i("game_log", "中国电信");
	    	        	EGamePay miaoSenPay = new EGamePay();	    	        	
	    	        	miaoSenPay.beginPay(propId, "", new MiaoSenPayCallback());
	    		    }
	    	        
	    	        dialog.dismiss();
	    	    }
	    	});
			builder.create();
			builder.show();
		}
    }
    
    /**
     * Returns true on every call without reading the IMSI.
     */
    public static boolean isUnicomPhoneIMSI()
    {
        return true; 			
    }

}
