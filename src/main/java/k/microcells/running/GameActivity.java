/*
 * Runs a stage of the game full-screen: onCreate reads the saved stage and score from the
 * SETTING_INFOS preferences, builds a GameView sized to the display, stacks it with a layout and
 * an Adwo banner in initAD, and sets up four AirAD objects. The options menu restarts, steps the
 * stage down or up and saves it, opens AppConnect recommendations or feedback, or asks to exit;
 * dialogs come from onCreateDialog keyed by the SHOW_* ids. Lifecycle callbacks log and report to
 * MobclickAgent, and onDestroy destroys the ads, clears gameView's thread flag and exits the
 * process.
 */
package k.microcells.running;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.adwo.adsdk.AdwoAdView;
import com.mobclick.android.MobclickAgent;
import com.mt.airad.AirAD;
import com.waps.AppConnect;

//游戏主程序类
public class GameActivity extends Activity {
	String TAG = "RUNNING";
	int seq;
	GameView gameView = null;
	/**
	 * option_pre lowers this only while it is above 1 and option_next raises it only while it is
	 * below 10.
	 */
	int myStage;
	int myScore;  
	int DevWidth;					//设备的屏幕宽度
	int DevHeight;					//设备的屏幕高度
	String Display;					//屏幕的分辨率字符串
	LayoutInflater aboutInflater;	//布局调入对象
	View aboutView;					//显示view
	SharedPreferences myStageData;	//关卡的Preferences对象

	/**
	 * Ids for showDialog; onCreateDialog has cases for EXIT, README, FIRST_STAGE and UPDATE, and
	 * returns null for any other id.
	 */
	private static final int SHOW_EXIT_DIALOG = 0;
	private static final int SHOW_README_DIALOG = 1;
	private static final int SHOW_FIRST_STAGE_DIALOG = 2;
	private static final int SHOW_OUTPUT_DIALOG = 3;
	private static final int SHOW_UPDATE_DIALOG = 4;

	/**
	 * Four AirAD instances, created in airadInit and each destroyed in onDestroy.
	 */
	AirAD ad;
	AirAD ad2;
	AirAD ad3;
	AirAD ad4;

	AdwoAdView adview;
	FrameLayout mainLayout;
	LayoutParams adwoLayoutParams;

	static {
		//Globally set the user id
		AirAD.setGlobalParameter("YOUR_AIRAD_APP_ID", 20.0);
	}

	/**
	 * Message for the FIRST_STAGE and UPDATE dialogs, assigned just before showDialog; since
	 * showDialog reuses the dialog built for an id, each dialog keeps the text it had when first
	 * shown, which here is always the same fixed string per id.
	 */
	String stage_str;
	int selectMap = 0;//哪张地图
	
	//重写onCreate方法，用于在Activity开始时加载指定Layout及其它初始化内容
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		//取消显示标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//取消显示电池等信息
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//设置背光常亮 

		MobclickAgent.onError(this);
		AppConnect.getInstance(this);

		DisplayMetrics dm = new DisplayMetrics();
		//创建DisplayMetrics对象，用于获取屏幕参数
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//将屏幕的参数放入dm

		Display = dm.widthPixels
				+ "*"
				+ dm.heightPixels;//获得分辨率 
		DevWidth = dm.widthPixels;
		DevHeight = dm.heightPixels;//将屏幕的宽度和高度存起来
		//获得本程序对应的Preferences文件，私有模式
		myStageData = getSharedPreferences("SETTING_INFOS", MODE_PRIVATE);
		//通过Preferences对象读取关卡信息
		myStage = myStageData.getInt("StageData", 0);//关卡信息
		myScore = myStageData.getInt("ScoreData", 0);
		if (myStage == 0)//如果没有存储过关卡信息
			myStage = 1;//关卡信息赋为1
		//加载帮助界面布局
		aboutInflater = LayoutInflater.from(this);
		//调入帮助界面布局文件

		aboutView = aboutInflater.inflate(R.layout.about, null);// 设置显示信息

		gameView = new GameView(this);						//实例化游戏界面
		gameView.displayWidth = DevWidth;
		gameView.displayHeight = DevHeight;							//将屏幕宽高传入游戏界面
		// The view gets the display size before initBitmap, which the menu also calls to restart
		// or change a stage.
		gameView.initBitmap();

		// initAD sets the content view using gameView, so it must run after gameView is built;
		// airadInit follows.
		initAD();
		airadInit();
	}

	public void initAD() {
		mainLayout = new FrameLayout(this);
		// The FrameLayout stacks children in add order: the inflated main layout at the back,
		// gameView over it, and the Adwo banner last, on top.
		setContentView(mainLayout);
		FrameLayout main = (FrameLayout) ((LayoutInflater) GameActivity.this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.main, null);
		mainLayout.addView(main);
		mainLayout.addView(gameView);

		adview = new AdwoAdView(GameActivity.this.getApplicationContext(),
				"YOUR_ADWO_PUBLISHER_ID",
				0x400080,
				0xFF0000,
				false, 20);
		adwoLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		//广告显示在屏幕的底部
		adwoLayoutParams.bottomMargin = 0;
		// Gravity.BOTTOM with a zero bottom margin pins the wrap-content banner to the lower edge.
		adwoLayoutParams.gravity = Gravity.BOTTOM;
		mainLayout.addView(adview, adwoLayoutParams);
	}


	//重写OnCreateOptionsMenu方法，用于生成程序菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		//添加菜单项，即初始化菜单
		return true;
	}

	//重写onOptionsItemSelected方法，用于设定菜单项的监听
	public boolean onOptionsItemSelected(MenuItem item) {
		// Restart reloads through initBitmap without changing myStage.
		switch (item.getItemId()) {
		case R.id.option_restart://重新开始
			gameView.initBitmap();
			break;
		case R.id.option_pre:
			if (myStage > 1) {

				// myStage is changed before initBitmap is called, then stage and score are stored
				// in two separate commits; from stage 3 this saves StageData 2.
				myStage--;
				gameView.initBitmap();
				//保存当前关数
				myStageData.edit()
				.putInt("StageData", myStage).commit();
				myStageData.edit()
				.putInt("ScoreData", myScore).commit();
			} else {
				stage_str = "你已在第1关，要加油哦。";
				showDialog(SHOW_FIRST_STAGE_DIALOG);
			}
			break;
		case R.id.option_next:
			// At stage 10 no increment happens; the update notice is shown instead.
			if (myStage < 10) {

				myStage++;
				gameView.initBitmap();
				//保存当前关数
				myStageData.edit()
				.putInt("StageData", myStage).commit();
				myStageData.edit()
				.putInt("ScoreData", myScore).commit();
			} else {
				stage_str = "恭喜你，已经过了第10关，后续关卡即将更新，敬请期待。";
				showDialog(SHOW_UPDATE_DIALOG);
			}
			break;

		case R.id.option_recom:
			AppConnect.getInstance(this).showMore(this);
			//应用推荐
			break;

		case R.id.option_feedback:
			MobclickAgent.openFeedbackActivity(this);
			break;
			
		case R.id.option_exit:
			showDialog(SHOW_EXIT_DIALOG);
			break;
		}
		// Returns true for every item, including ids without a case.
		return true;
	}
	//重写onCreateDialog方法，当调用showDialog方法
	//会执行此方法
	protected Dialog onCreateDialog(int id) {
		// Called by the framework on the first showDialog for an id; later calls reuse the
		// returned dialog.
		Dialog dialog = null;

		switch (id) {
		case SHOW_EXIT_DIALOG:
			//退出对话框
			dialog = new AlertDialog.Builder(this).setTitle(R.string.exit_titile)
					.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							GameActivity.this.dismissDialog(SHOW_EXIT_DIALOG);
						}
						// 取消事件的监听，取消对话框
					})
					.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(GameActivity.this, R.string.quit_message, Toast.LENGTH_LONG)
							.show();
							// Finishing leads to onDestroy, which exits the process.
							GameActivity.this.finish();//Activity结束
						}
					}).create();
			break;
		case SHOW_README_DIALOG:
			//游戏说明的帮助对话框//显示帮助管理器，点击确定取消对话框
			dialog = new AlertDialog.Builder(this).setTitle(R.string.readmeTitle)
					.setView(aboutView)
					.setPositiveButton(R.string.aboutOK, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface, int i) {
						}
					}).create();
			break;
		case SHOW_FIRST_STAGE_DIALOG:
			//关卡提示对话框
			dialog = new AlertDialog.Builder(this).setTitle("关卡提示")
					.setMessage(stage_str)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface, int i) {
						}
					}).create();
			break;
		case SHOW_UPDATE_DIALOG:

			dialog = new AlertDialog.Builder(this)
			.setTitle("关卡提示")
			.setMessage(stage_str)
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialoginterface, int i) {
						}
					}).create();
			break;
		}
		return dialog;
	}

	/*
	 * Ad Controller
	 */
	/**
	 * Init
	 */
	public void airadInit() {
		// The second constructor argument is 11 for ad and ad2 and 12 for ad3 and ad4; every
		// listener callback below is empty, so ad events are ignored.
		ad = new AirAD(this, 11, 1);
		ad2 = new AirAD(this, 11, 1);
		ad3 = new AirAD(this, 12, 1);
		ad4 = new AirAD(this, 12, 1);
		ad.setAdListener(new AirAD.AdListener() {
			@Override
			public void onAdBannerReceive() {
			}

			@Override
			public void onAdBannerReceiveFailed() {
			}

			@Override
			public void onAdBannerClicked() {
			}

			@Override
			public void onMultiAdDismiss() {
			}
		});

		ad4.setAdListener(new AirAD.AdListener() {
			@Override
			public void onAdBannerReceive() {
			}

			@Override
			public void onAdBannerReceiveFailed() {
			}

			@Override
			public void onAdBannerClicked() {
			}

			@Override
			public void onMultiAdDismiss() {
			}
		});

		ad2.setAdListener(new AirAD.AdListener() {
			@Override
			public void onAdBannerReceive() {
			}

			@Override
			public void onAdBannerReceiveFailed() {
			}

			@Override
			public void onAdBannerClicked() {
			}

			@Override
			public void onMultiAdDismiss() {
			}
		});

		ad3.setAdListener(new AirAD.AdListener() {
			@Override
			public void onAdBannerReceive() {
			}

			@Override
			public void onAdBannerReceiveFailed() {
			}

			@Override
			public void onAdBannerClicked() {
			}

			@Override
			public void onMultiAdDismiss() {
			}
		});
	}

	@Override
	protected void onPause(){
		super.onPause(); 
		MobclickAgent.onPause(this);
		// Lifecycle callbacks log with an incrementing seq; onPause and onResume also report to
		// MobclickAgent.
		Log.e(TAG,this.toString()+"onPause is Called"+(seq++));
	}
	@Override
	protected void onStart(){
		super.onStart();
		Log.e(TAG,this.toString()+"onStart is Called"+(seq++));
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Log.e(TAG,this.toString()+"onResume is Called"+(seq++));
	}
	@Override
	protected void onStop(){
		super.onStop();
		Log.e(TAG,this.toString()+"onStop is Called"+(seq++));
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		Log.e(TAG,this.toString()+"onRestart is Called"+(seq++));
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Each AirAD is destroyed only if it was created.
		if (ad != null) {
			ad.destory();
		}
		if (ad2 != null) {
			ad2.destory();
		}

		if (ad3 != null) {
			ad3.destory();
		}
		if (ad4 != null) {
			ad4.destory();
		}
		AppConnect.getInstance(this).finalize();
		// Clears gameView's isThreadStart flag before the process exit below.
		gameView.isThreadStart = false;
		Log.e(TAG,this.toString()+"onDestroy is Called"+(seq++));
		// Exits the JVM after cleanup, so the whole app process ends with this activity.
		System.exit(0);
	}
}
