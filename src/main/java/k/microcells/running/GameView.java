/*
 * Runs a walking race on one Android view: the player moves along a drawn route by tapping a left
 * and a right foot pad in turn, while a background thread moves a computer runner along the same
 * route on a timer. initBitmap loads the sprites and picks the route for gameActivity.myStage as a
 * list of direction codes 1 to 4. Each onDraw turns that list into the move table that both
 * runners read, draws the board, and also runs the countdown and the score update. Tapping the
 * start button starts the thread, which drives the countdown and then the race clock, and status
 * goes from 0 to 1 and then to 2 or 3. onTouchEvent and computerMove are synchronized on the view,
 * so a tap and a computer step don't interleave.
 */
package k.microcells.running;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GameView extends View implements Runnable, View.OnTouchListener {
	Paint paint;
	GestureDetector mGestureDetector;
	boolean isThreadAlive;

	float x;
	float y;
	float z;
	int initX = 70;
	int initY = 50;
	/**
	 * Sprites indexed [direction][frame], where direction is a route code (1 up, 2 right, 3 down,
	 * 4 left); frames 1 to 4 are loaded, steps show frame 2 or 3, and index 0 stays null.
	 */
	Bitmap[][] android;
	Bitmap[] background;
	Bitmap screen;
	Bitmap title;
	Bitmap start;
	Bitmap footl1, footl2, footr1, footr2;
	Bitmap result;
	Bitmap player, com;
	Bitmap bg;
	Bitmap wall;
	Bitmap box;
	Bitmap greenBox;
	Bitmap ShowBitmap,ShowComputer;
	Bitmap exit2;
	Bitmap goon;
	int tx = -1, ty = -1;
	int tempi = 0, tempj = 0;
	int myX, myY;
	int status = 0;// 游戏状态:0:开始,1:游戏中,2:胜利,3:失败
	boolean scoreSaved; // set once a game's result has been added to the score
	float x_start = 0, y_start = 0, x_end = 0, y_end = 0;// 滑动的起点和终点坐标
	int myAndroid_x, myAndroid_y, computer_x, computer_y;
	int line_x, line_y;
	int line_num;
	int screen_x, screen_y;
	int textLength;
	int displayWidth = 0;
	int displayHeight = 0;
	float leftRect_x1, leftRect_y1, leftRect_x2, leftRect_y2;
	float rightRect_x1, rightRect_y1, rightRect_x2, rightRect_y2;
	float leftCircle_x, leftCircle_y, rightCircle_x, rightCircle_y;
	float d_left, d_right, d_up, d_down; // 计算触点到圆心的距离
	int imageWidth, imageHeight;
	/**
	 * Route for the current level as direction codes in walking order; its length is totalStep.
	 */
	int[] stage;
	/**
	 * Filled by drawRoad one index above stage, so move[k] is the direction of step k for k from 1
	 * to totalStep and move[0] stays 0; 100 slots bound the longest route.
	 */
	int[] move;
	int[] myRoad;
	int[] comRoad;
	/**
	 * spend_time_M counts 100 ms timer ticks and rolls over into spend_time_S; see run for how the
	 * digits advance.
	 */
	int spend_time_S, spend_time_M;
	/**
	 * Countdown state: 1 and 2 draw those digits, 3 draws GO!, and 4 ends the countdown inside
	 * onDraw.
	 */
	int show_number;
	int wait_time;
	/**
	 * step and computer_step run from 0 to totalStep; each is raised before move is read, so the
	 * first step uses move[1].
	 */
	int totalStep, step, computer_step;
	int step_count;
	/**
	 * Sprite column: 2 after a left-foot step, 3 after a right-foot step.
	 */
	int frame = 1, computer_frame = 1;
	/**
	 * 1 means the next valid step is the left foot and 2 the right one; the computer alternates
	 * the same way.
	 */
	int nextFoot = 1, computerNextFoot = 1;
	/**
	 * Last pad tapped (1 left, 2 right, 0 before any tap); onDraw uses it to draw the pressed
	 * image on the pad to tap next.
	 */
	int click;
	/**
	 * Set by the timer thread just before it calls computerMove on ticks 3, 6 and 9 and cleared on
	 * the other ticks; computerMove steps only while it is true.
	 */
	boolean computer_Move;
	int finalPoint_x, finalPoint_y;
	/**
	 * Screen offset of one step in each direction; opposite directions cancel out, so a route that
	 * goes out and back ends at its start. One RIGHT then one UP moves (120,120) to (144,113).
	 */
	int UP_x = 7, UP_y = -12, LEFT_x = -17, LEFT_y = -5, DOWN_x = -7,
			DOWN_y = 12, RIGHT_x = 17, RIGHT_y = 5;
	Thread timeThread;
	/**
	 * volatile because the UI thread writes it in onTouchEvent while run reads it as its loop
	 * condition on the timer thread.
	 */
	volatile boolean isThreadStart = false;
	boolean hit_start; // 判断游戏开始按键是否被按下

	int start_x, start_y;
	int result_x, result_y;
	int title_x, title_y;
	/**
	 * First route point; each runner's sprite is drawn at this point minus (26,50) and moves by
	 * the same offsets as the route.
	 */
	int startPoint_x = 120, startPoint_y = 120;

	GameActivity gameActivity;

	public GameView(GameActivity gameActivity) {
		super(gameActivity);
		this.gameActivity = gameActivity;
		// Being long-clickable makes View.onTouchEvent return true for the down event, so later
		// events of the gesture still arrive; the listener set next returns false and leaves each
		// event to onTouchEvent.
		setLongClickable(true);
		setOnTouchListener(this);
		initBitmap();// 初始化所有需要的图片文件
	}

	/**
	 * Loads the bitmaps, lays out the screen from displayWidth and displayHeight, picks the route
	 * and resets the counters, clock, countdown and runner positions to status 0. It creates a new
	 * timer thread but does not start it.
	 */
	public void initBitmap() {// 导入需要用到的所有图片文件
		paint = new Paint();
		title = BitmapFactory
				.decodeResource(this.getResources(), R.drawable.title1);
		screen = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.screen);
		footl1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footl1);
		footl2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footl2);
		footr1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footr1);
		footr2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.footr2);
		com = BitmapFactory.decodeResource(this.getResources(), R.drawable.com);
		player = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.player);
		bg = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg);
		start = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.start);
		result = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.result);

		android = new Bitmap[10][10];
		background = new Bitmap[10];
		move = new int[100];

		background[1] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bg1);

		android[3][1] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.a1);
		android[3][2] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.a4);
		android[3][3] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.a8);
		android[3][4] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.a9);
		android[4][1] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.b1);
		android[4][2] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.b4);
		android[4][3] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.b8);
		android[4][4] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.b9);
		android[1][1] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.c1);
		android[1][2] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.c4);
		android[1][3] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.c8);
		android[1][4] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.c9);
		android[2][1] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.d1);
		android[2][2] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.d4);
		android[2][3] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.d8);
		android[2][4] = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.d9);

		// Both runners start facing direction 3 with frame 1.
		ShowBitmap = android[3][1];
		ShowComputer = android[3][1];
		
		imageWidth = getResources().getDrawable(R.drawable.a1)
				.getIntrinsicWidth();
		imageHeight = getResources().getDrawable(R.drawable.a1)
				.getIntrinsicHeight();
		// With startPoint (120,120) both runners start with their sprite at (94,70).
		myAndroid_x = startPoint_x - 26;
		myAndroid_y = startPoint_y - 50;
		computer_x = myAndroid_x;
		computer_y = myAndroid_y;
		line_x = myAndroid_x + 26;
		line_y = myAndroid_y + 50;

		// With both sizes at 0, as in the constructor call, these give title_x -160, start_x -100,
		// start_y 0 and pads at y -136; they follow the display size only when initBitmap runs
		// after the sizes are set.
		title_x = displayWidth / 2 - 160;
		title_y = 0;

		start_x = displayWidth / 2 - 100;// 游戏开始按键的位置
		start_y = displayHeight * 2 / 5;

		result_x = displayWidth / 2 - 125;
		result_y = start_y;

		// The pads are 80 by 97 boxes near the bottom edge: the left one spans the midline minus
		// 100 to minus 20, the right one plus 20 to plus 100.
		leftRect_x1 = displayWidth / 2 - 100;
		leftRect_y1 = displayHeight - 136;
		leftRect_x2 = leftRect_x1 + 80;
		leftRect_y2 = leftRect_y1 + 97;
		rightRect_x1 = displayWidth / 2 + 20;
		rightRect_y1 = displayHeight - 136;
		rightRect_x2 = rightRect_x1 + 80;
		rightRect_y2 = rightRect_y1 + 97;

		timeThread = new Thread(this);

		// A myStage outside 1 to 10 leaves stage and totalStep as they were, which is null and 0
		// on the first call, so drawRoad then draws only the start point.
		switch (gameActivity.myStage) {// 关卡一
		case 1:
			// 12 steps down then 10 right, totalStep 22; from (120,120) the end point is
			// (120-84+170, 120+144+50) = (206,314).
			stage = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2,
					2, 2, 2, 2, 2, 2 };
			totalStep = stage.length;
			break;
		case 2:// 关卡二
			stage = new int[] { 3, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3,
					3, 3, 3, 3, 3, 3, 4, 4, 4, 4 };
			totalStep = stage.length;
			break;
		case 3:
			// 关卡三
			stage = new int[] { 3, 3, 3, 2, 2, 2, 3, 3, 3, 2, 2, 2, 3, 3, 3, 2,
					2, 2, 1, 1, 1, 1, 1, 1, 2, 2 };
			totalStep = stage.length;
			break;
		case 4:
			// 关卡四
			stage = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2,
					2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
			totalStep = stage.length;
			break;

		case 5:
			// 关卡五
			stage = new int[] { 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4,
					4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2 };
			totalStep = stage.length;
			break;
		case 6:
			// 关卡六
			stage = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 1,
					1, 1, 1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 3, 2, 2, 2, 1, 1, 1, 1,
					2, 1, 1, 1 };
			totalStep = stage.length;
			break;
		case 7:
			// 关卡七
			stage = new int[] { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2,
					2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4, 4, 4, 4, 4, 4, 3,
					3, 3, 2, 2, 2, 3, 3, 3, 4, 4, 4, 3 };
			totalStep = stage.length;
			break;
		case 8:
			// 关卡八
			stage = new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3,
					3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1, 1, 1,
					1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3 };
			totalStep = stage.length;
			break;
		case 9:
			// 关卡九
			stage = new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4,
					4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2,
					2, 2, 2, 2, 2, 2, 1, 1, 1, 4, 4, 4, 4, 4, 4, 4, 1, 1, 1, 2,
					2, 2, 2 };
			totalStep = stage.length;
			break;
		case 10:
			// 关卡十
			stage = new int[] { 2, 2, 2, 3, 3, 3, 4, 4, 4, 3, 3, 3, 2, 2, 2, 3,
					3, 3, 4, 4, 4, 3, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 1,
					1, 4, 4, 4, 1, 1, 1, 2, 2, 2, 1, 1, 1, 4, 4, 4, 1, 1, 1, 4,
					4, 4, 3, 3, 3, 3, 3, 3 };
			totalStep = stage.length;
			break;
		}
		Log.e("totalStep", "" + totalStep);
		nextFoot = 1;
		computerNextFoot = 1;
		spend_time_S = 0;
		spend_time_M = 0;
		step = 0;
		computer_step = 0;
		status = 0;
		scoreSaved = false;
		show_number = 0;
		hit_start = false;
		// The first onDraw also fills move through drawRoad, and that must happen before any step
		// reads move.
		invalidate(); 
	}

	/**
	 * Draws back to front: background, title, clock, route, computer then player, countdown or
	 * start button, pads, result box and status line. Drawing also changes state: show_number 4
	 * switches to status 1, and the first draw in status 2 or 3 changes the score.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(true);
		canvas.drawColor(Color.BLACK);
		// resizeImage builds a new bitmap the size of the view on every frame.
		canvas.drawBitmap(
				resizeImage(background[1], displayWidth, displayHeight), 0, 0,
				new Paint());
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		canvas.drawBitmap(title, title_x, title_y, new Paint());
		canvas.drawBitmap(screen, title_x, (50 + title.getHeight()),
				new Paint());

		paint.setColor(Color.BLUE);
		paint.setTextSize(50);
		// The clock is right-aligned to the view edge at baseline 100.
		textLength = (int) paint.measureText(spend_time_S + "." + spend_time_M);
		canvas.drawText(spend_time_S + "." + spend_time_M, displayWidth
				- textLength, 100, paint);

		paint.setStrokeWidth(7);
		paint.setColor(Color.WHITE);
		drawRoad(canvas);

		canvas.drawBitmap(ShowComputer, computer_x, computer_y, new Paint());
		canvas.drawBitmap(com, computer_x + 5, computer_y + 55, new Paint());
		// The player is drawn after the computer, so it covers the computer where they overlap.
		canvas.drawBitmap(ShowBitmap, myAndroid_x, myAndroid_y, new Paint());
		canvas.drawBitmap(player, myAndroid_x - 10, myAndroid_y - 27,
				new Paint());
		
		Log.e("hit_start",""+hit_start);
		Log.e("status",""+status);
		Log.e("isThreadStart",""+isThreadStart);
		Log.e("isThreadAlive",""+isThreadAlive);
		// The timer thread raises show_number about once a second; value 4 starts the race here,
		// on the next draw after the fourth raise, not in run.
		if (hit_start) {

			paint.setTextSize(100);
			paint.setColor(Color.RED);
			if (show_number == 1) {
				textLength = (int) paint.measureText("1");
				canvas.drawText("1", displayWidth / 2 - textLength / 2,
						start_y + 80, paint);
			} else if (show_number == 2) {
				textLength = (int) paint.measureText("2");
				canvas.drawText("2", displayWidth / 2 - textLength / 2,
						start_y + 80, paint);
			} else if (show_number == 3) {
				textLength = (int) paint.measureText("GO!");
				canvas.drawText("GO!", displayWidth / 2 - textLength / 2,
						start_y + 80, paint);
			} else if (show_number == 4) {
				status = 1;// 进入游戏状态
				show_number = 0;
			}
		} else {
			canvas.drawBitmap(start, start_x, start_y, new Paint());
		}

		paint.setColor(Color.WHITE);
		canvas.drawBitmap(footl1, leftRect_x1, leftRect_y1, new Paint());
		canvas.drawBitmap(footr1, rightRect_x1, rightRect_y1, new Paint());
		paint.setColor(Color.RED);

		// After a left tap (click 1) the right pad shows pressed; at start (0) or after a right
		// tap (2) the left one does.
		if (click == 1) {
			canvas.drawBitmap(footr2, rightRect_x1, rightRect_y1, new Paint());
		} else {

			canvas.drawBitmap(footl2, leftRect_x1, leftRect_y1, new Paint());
		}

		if (status == 2)// Win game
		{

			paint.setColor(Color.WHITE);
			paint.setTextSize(25);
			paint.setAntiAlias(true);
			canvas.drawBitmap(result, result_x, result_y, new Paint());
			textLength = (int) paint.measureText("你赢了!");
			canvas.drawText("你赢了!", displayWidth / 2 - textLength / 2,
					result_y + 40, paint);
			textLength = (int) paint.measureText("耗时" + spend_time_S + "."
					+ spend_time_M + "秒,加10分!");
			canvas.drawText("耗时" + spend_time_S + "." + spend_time_M
					+ "秒,加10分!", displayWidth / 2 - textLength / 2,
					result_y + 70, paint);

			// onDraw runs many times while the result shows, so scoreSaved keeps the +10 to a
			// single application; commit writes the preference synchronously.
			if (!scoreSaved) {
				scoreSaved = true;
				gameActivity.myScore = gameActivity.myScore + 10;
				gameActivity.myStageData.edit()
						.putInt("ScoreData", gameActivity.myScore).commit();
			}
		}
		if (status == 3)// PC win
		{
			paint.setTextSize(25);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			canvas.drawBitmap(result, result_x, result_y, new Paint());
			textLength = (int) paint.measureText("你输了!");
			canvas.drawText("你输了!", displayWidth / 2 - textLength / 2,
					result_y + 40, paint);
			textLength = (int) paint.measureText("耗时" + spend_time_S + "."
					+ spend_time_M + "秒,减10分!");
			canvas.drawText("耗时" + spend_time_S + "." + spend_time_M
					+ "秒,减10分!", displayWidth / 2 - textLength / 2,
					result_y + 70, paint);

			if (!scoreSaved) {
				scoreSaved = true;
				// The loss takes 10 points but stops at 0: a score of 7 becomes 0 and 25 becomes
				// 15.
				if (gameActivity.myScore < 10) {
					gameActivity.myScore = 0;
				} else
					gameActivity.myScore = gameActivity.myScore - 10;

				gameActivity.myStageData.edit()
						.putInt("ScoreData", gameActivity.myScore).commit();
			}
		}
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		canvas.drawText("第" + gameActivity.myStage + "关   " + "总步数:" + step + "/"
				+ totalStep + "  积分:" + gameActivity.myScore, title_x + 10,
				30, paint);

	}

	/**
	 * Walks stage from startPoint, drawing one segment per code with the direction offsets and
	 * recording each code in move. It leaves the end point in finalPoint_x and finalPoint_y and
	 * draws it red. A code 0 draws nothing and takes no move slot, so later codes would land one
	 * index lower.
	 */
	public void drawRoad(Canvas canvas) {
		int i, startFinal_x = startPoint_x, startFinal_y = startPoint_y;
		int movetemp = 0;
		canvas.drawCircle(startFinal_x, startFinal_y, 10, paint);
		for (i = 0; i < totalStep; i++) {
			switch (stage[i]) {
			case 0:

				break;
			case 1:
				canvas.drawLine(startFinal_x, startFinal_y, startFinal_x
						+ UP_x, startFinal_y + UP_y, paint);
				startFinal_x = startFinal_x + UP_x;
				startFinal_y = startFinal_y + UP_y;
				// movetemp is raised before the store, so stage[i] lands in move[i+1].
				movetemp = movetemp + 1;
				move[movetemp] = 1;
				break;

			case 2:
				canvas.drawLine(startFinal_x, startFinal_y, startFinal_x
						+ RIGHT_x, startFinal_y + RIGHT_y, paint);
				startFinal_x = startFinal_x + RIGHT_x;
				startFinal_y = startFinal_y + RIGHT_y;
				movetemp = movetemp + 1;
				move[movetemp] = 2;
				break;

			case 3:
				canvas.drawLine(startFinal_x, startFinal_y, startFinal_x
						+ DOWN_x, startFinal_y + DOWN_y, paint);
				startFinal_x = startFinal_x + DOWN_x;
				startFinal_y = startFinal_y + DOWN_y;
				movetemp = movetemp + 1;
				move[movetemp] = 3;
				break;

			case 4:
				canvas.drawLine(startFinal_x, startFinal_y, startFinal_x
						+ LEFT_x, startFinal_y + LEFT_y, paint);
				startFinal_x = startFinal_x + LEFT_x;
				startFinal_y = startFinal_y + LEFT_y;
				movetemp = movetemp + 1;
				move[movetemp] = 4;
				break;
			}
		}

		// 画出终点
		finalPoint_x = startFinal_x;
		finalPoint_y = startFinal_y;

		paint.setColor(Color.RED);
		canvas.drawCircle(finalPoint_x, finalPoint_y, 10, paint);
	}

	/**
	 * Outlines a four-sided tile with corners (x+14,y), (x+53,y+10), (x+37,y+37) and (x-2,y+26),
	 * closing back at the first corner with the current paint.
	 */
	public void myDrawRect(Canvas canvas, int x, int y) {
		Path path = new Path();
		path.moveTo(x + 14, y);
		path.lineTo(x + 53, y + 10);
		path.lineTo(x + 37, y + 37);
		path.lineTo(x - 2, y + 26);
		path.lineTo(x + 14, y);
		canvas.drawPath(path, paint);
	}

	public synchronized void computerMove() {
		// Does nothing once the computer has taken totalStep steps, or once the player has won.
		// The step that reaches totalStep sets status 3.
		if (computer_step < totalStep && status == 1) {
			// Both branches move the computer by the offset of move[computer_step]; they differ
			// only in the frame shown (2, then 3) and which foot comes next.
			if (computerNextFoot == 1) {// 机器人步伐为1

				if (computer_Move == true) {// 是否模拟步行
					computerNextFoot = 2;
					computer_frame = 2;
					computer_step++;

					ShowComputer = android[move[computer_step]][computer_frame];
					switch (move[computer_step]) {

					case 1:

						computer_x = computer_x + UP_x;
						computer_y = computer_y + UP_y;
						break;
					case 2:
						computer_x = computer_x + RIGHT_x;
						computer_y = computer_y + RIGHT_y;
						break;
					case 3:
						computer_x = computer_x + DOWN_x;
						computer_y = computer_y + DOWN_y;
						break;
					case 4:
						computer_x = computer_x + LEFT_x;
						computer_y = computer_y + LEFT_y;
						break;
					}

					// Because the guard needs status 1, a player win (status 2) stops the
					// computer, and this status 3 in turn blocks the player's taps.
					if (computer_step == totalStep) {
						status = 3;// 机器人胜利
					}
				}
			} else {// 机器人步伐为2
				if (computer_Move == true) {
					computerNextFoot = 1;
					computer_frame = 3;
					computer_step++;

					ShowComputer = android[move[computer_step]][computer_frame];

					switch (move[computer_step]) {

					case 1:

						computer_x = computer_x + UP_x;
						computer_y = computer_y + UP_y;
						break;
					case 2:
						computer_x = computer_x + RIGHT_x;
						computer_y = computer_y + RIGHT_y;
						break;
					case 3:
						computer_x = computer_x + DOWN_x;
						computer_y = computer_y + DOWN_y;
						break;
					case 4:
						computer_x = computer_x + LEFT_x;
						computer_y = computer_y + LEFT_y;
						break;
					}
					if (computer_step == totalStep) {
						status = 3;
					}
				}
			}

		}
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		// Only the down event counts, so holding or dragging a finger adds no steps.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			
			if (status == 0) {

				// Judge the start key
				if (event.getX() > start_x && event.getX() < start_x + 200
						&& event.getY() > start_y
						&& event.getY() < start_y + 80) {
					// Start button hit area is 200 by 80 from (start_x,start_y), with strict
					// bounds so the edges don't count.
					hit_start = true;
					
					isThreadAlive=timeThread.isAlive();
					// A Thread can be started only once; this flag keeps repeated start taps from
					// calling start again.
					if(!isThreadStart)
					{
						isThreadStart = true;
						timeThread.start();
					}
				
					invalidate();
				}
			}

			// Status can't go from 0 to 1 within one call, since only onDraw sets 1, so a start
			// tap never also counts as a step.
			if (status == 1) {
				if (step < totalStep) {

					// The player must alternate pads: left while nextFoot is 1, then right. A
					// second tap on the same pad, or a tap outside both pads, changes nothing.
					if (nextFoot == 1) {// 步伐为1
						if (event.getX() > leftRect_x1
								&& event.getX() < leftRect_x2
								&& event.getY() > leftRect_y1
								&& event.getY() < leftRect_y2) {
							click = 1;
							nextFoot = 2;
							frame = 2;
							step++;

							// step was already raised, so the sprite shows the direction of the
							// step just taken.
							ShowBitmap = android[move[step]][frame];

							switch (move[step]) {
							case 1:
								myAndroid_x = myAndroid_x + UP_x;
								myAndroid_y = myAndroid_y + UP_y;
								break;
							case 2:
								myAndroid_x = myAndroid_x + RIGHT_x;
								myAndroid_y = myAndroid_y + RIGHT_y;
								break;
							case 3:
								myAndroid_x = myAndroid_x + DOWN_x;
								myAndroid_y = myAndroid_y + DOWN_y;
								break;
							case 4:
								myAndroid_x = myAndroid_x + LEFT_x;
								myAndroid_y = myAndroid_y + LEFT_y;
								break;
							}
						}

					} else {

						if (event.getX() > rightRect_x1
								&& event.getX() < rightRect_x2
								&& event.getY() > rightRect_y1
								&& event.getY() < rightRect_y2) {
							click = 2;
							nextFoot = 1;
							frame = 3;
							step++;

							ShowBitmap = android[move[step]][frame];
							switch (move[step]) {
							case 1:
								myAndroid_x = myAndroid_x + UP_x;
								myAndroid_y = myAndroid_y + UP_y;
								break;
							case 2:
								myAndroid_x = myAndroid_x + RIGHT_x;
								myAndroid_y = myAndroid_y + RIGHT_y;
								break;
							case 3:
								myAndroid_x = myAndroid_x + DOWN_x;
								myAndroid_y = myAndroid_y + DOWN_y;
								break;
							case 4:
								myAndroid_x = myAndroid_x + LEFT_x;
								myAndroid_y = myAndroid_y + LEFT_y;
								break;
							}
						}

					}

					invalidate();
				}
			}

			// Checked outside the status 1 block, so the tap that makes step reach totalStep sets
			// status 2 at once.
			if (step == totalStep) {
				status = 2;// Player win
			}

			// The grid position is computed and dropped; myX and myY keep the last touch point.
			getPos(event);
			myX = (int) event.getX();
			myY = (int) event.getY();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Maps a point to row and column on a grid of 35-wide, 36-tall cells offset by 21: (91,93)
	 * gives row round(72/36) = 2 and column round(70/35) = 2.
	 */
	public int[] getPos(MotionEvent e) {
		int[] pos = new int[2];

		float x = e.getX();
		float y = e.getY();
		pos[0] = Math.round((y - 21) / 36);
		pos[1] = Math.round((x - 21) / 35);
		return pos;
	}

	@Override
	public boolean onTouch(View view, MotionEvent me) {
		return false;
	}

	/**
	 * The class implements no gesture listener, so this runs only when called directly, and it
	 * just returns false.
	 */
	public boolean onDown(MotionEvent me) {
		return false;
	}

	/**
	 * Scales width and height by separate factors, so the aspect ratio isn't kept; a 240 by 400
	 * bitmap sized to 480 by 800 scales by 2 each way, with filtering on.
	 */
	Bitmap resizeImage(Bitmap bitmap, float w, float h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scal_w = (w / width);
		float scal_h = (h / height);
		Matrix matrix = new Matrix();
		matrix.postScale(scal_w, scal_h);
		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	public void onLongPress(MotionEvent me) {

	}

	@Override
	public void run() {
		int timer = 0;
		while (isThreadStart) {
			if (status == 0) {
				if (hit_start) {
					wait_time++;

					// 10 ticks of 100 ms give about one second per countdown number.
					if (wait_time == 10) {
						show_number++;
						wait_time = 0;

					}

				}
				postInvalidate();

			}// 关闭status0状态

			if (status == 1) {

				// M runs 1 to 9; on the tick after 9, S goes up, M resets to 0 and then becomes 1,
				// so each shown second takes nine ticks.
				if (spend_time_M == 9) {
					spend_time_S++;
					spend_time_M = 0;
				}
				spend_time_M++;
				// Non-short-circuit | on booleans gives the same result as ||; the computer steps
				// on ticks 3, 6 and 9, three steps per nine ticks, so a 22-step route takes it
				// about 66 ticks.
				if (spend_time_M == 3 | spend_time_M == 6
						| spend_time_M == 9) {

					computer_Move = true;
					computerMove();
				}

				else {
					computer_Move = false;
				}
				postInvalidate();

			}
			try {
				// An interrupt only prints a trace; the loop keeps running while isThreadStart
				// stays true.
				Thread.sleep(100);
				timer++;
			} catch (InterruptedException e) {

				e.printStackTrace();
			}

		}

	}

}
