/*
 * Runs the full-screen start screen: onCreate sets up MobclickAgent and AppConnect, measures the
 * display, starts a LoginScreenGoThread and shows a LoginScreen sized to the display. myHandler
 * maps message codes to actions: repaint, reveal the menu, switch to GameActivity, show the readme
 * or ranking notice, or end the process. Lifecycle callbacks log a running count, and onDestroy
 * calls finalize on AppConnect and setFlag(false) on the thread.
 */
package k.microcells.running;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.waps.AppConnect;

//启动界面Activity
public class FirstActivity extends Activity{
	 /**
	  * Codes read from msg.what in myHandler; START only repaints, SHOWMENU also sets
	  * screen.showMenu, and each of the other four has its own case.
	  */
	 static final int START = 1;      //START消息
	 static final int SHOWMENU = 2;   //SHOWMENU消息
	 static final int GOTOGAME = 3; //GOTOGAME消息
	 static final int GOSHUOMING=4;//GOSHUOMING消息
	 static final int GORANK=5;//GORANK消息
	 static final int QUIT=6;//QUIT消息
	 
	 String TAG="RUNNING";
	 /**
	  * Counts lifecycle callbacks; each one logs the current value and then increments it.
	  */
	 int seq;
	 SharedPreferences myStageData;
	 int DevWidth;//设备的屏幕宽度
	 int DevHeight;//设备屏幕的高度
	 String Display;//屏幕
	 int myStage = 1;
	 LoginScreen screen=null;
     Handler mHandler;
     LayoutInflater aboutInflater;//布局调入对象
     View aboutView;//显示view 
	 LoginScreenGoThread loginScreenGoThread = null;
	 GameView gameView=null;
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   //设置不显示电池等信息
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   //设置背光常亮
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		MobclickAgent.onError(this);
		MobclickAgent.update(this);
		MobclickAgent.setUpdateOnlyWifi(false);//非wifi环境下也进行更新
		AppConnect.getInstance(this);
		
        DisplayMetrics dm = new DisplayMetrics();   
        getWindowManager().getDefaultDisplay().getMetrics(dm);   


        // Resolution as width*height, for example "480*800" for a 480 by 800 pixel display.
        Display=dm.widthPixels+"*"+dm.heightPixels;//获得分辨率  
         
        DevWidth=dm.widthPixels;DevHeight=dm.heightPixels;//存储屏幕宽高 
        screen =new LoginScreen(this);               //实例化Screen对象
        // LoginScreen gets the raw display size in pixels before it is set as the content view.
        screen.displayWidth=DevWidth;screen.displayHeight=DevHeight;
        mHandler =new Handler();
		loginScreenGoThread = new LoginScreenGoThread(this);
		// The thread is started before setContentView and receives this activity; onDestroy later
		// calls setFlag(false) on it.
		loginScreenGoThread.start();
        setContentView(screen);//显示登录界面
	}
 	
 	/**
 	 * Created as the activity is constructed, so the no-argument Handler binds to the looper of
 	 * the thread building the activity.
 	 */
 	Handler myHandler=new Handler(){       //创建Handler对象
 		public void handleMessage(Message msg){     //处理消息方法
 			switch(msg.what){          //消息标识
 			case START: screen.invalidate(); break;
 			case SHOWMENU:screen.invalidate();screen.showMenu=true;break;
 			case GOTOGAME:
				Intent intent1 = new Intent(FirstActivity.this, GameActivity.class);
				startActivity(intent1);
				// Finishing removes the start screen from the back stack, so leaving the game does
				// not come back here.
				FirstActivity.this.finish();
				break;          //切换到游戏Activity
 			case GOSHUOMING:
 				//显示游戏说明对话框
 				new AlertDialog.Builder(FirstActivity.this)
 				.setTitle(R.string.readmeTitle)
 				.setMessage(R.string.readme)
 				.setPositiveButton(R.string.aboutOK,
 						new DialogInterface.OnClickListener() {
 							// Empty listener: the button only closes the dialog.
 							public void onClick(DialogInterface dialoginterface, int i) {
 							}
 						}).show();
 				break;
 			case GORANK:
 				//游戏排名的对话框
 				new AlertDialog.Builder(FirstActivity.this)
 				.setTitle("提示")
 				.setMessage("积分排名功能即将开放,敬请期待!")
 				.setPositiveButton(R.string.aboutOK,
 						new DialogInterface.OnClickListener() {
 							public void onClick(DialogInterface dialoginterface, int i) {
 							}
 						}).show();
 				break;
 				
 			// QUIT ends the whole process rather than only this activity.
 			case QUIT:
 				//退出游戏，并杀死对应进程
 				System.exit(0);
 				FirstActivity.this.finish();
 		    	android.os.Process.killProcess(android.os.Process.myPid());
 		    	break;	        
 			}
 			super.handleMessage(msg);
 		}
 	}; 
 	
 	@Override
	protected void onPause(){
		super.onPause(); 
		MobclickAgent.onPause(this);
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
		 AppConnect.getInstance(this).finalize();
		 loginScreenGoThread.setFlag(false);
		Log.e(TAG,this.toString()+"onDestroy is Called"+(seq++));
	}
}
