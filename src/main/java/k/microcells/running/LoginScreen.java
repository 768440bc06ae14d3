/*
 * Draws a splash screen that shows a loading bar and then a four-item menu, and turns taps into a
 * menu choice. The view keeps its progress and menu state in package fields. Outside code writes
 * loading_num and BarWidth, and showMenu picks one of the two layouts. A tap in onTouchEvent
 * stores the hit item in menu_hit and redraws, and onDraw then copies that item into gotoView,
 * where outside code can poll for it. Every layout coordinate is recomputed on each draw from the
 * display size given to setDisplay.
 */
package k.microcells.running;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class LoginScreen extends View{ 
	Paint paint = new Paint();
	float textSize;
	
	/**
	 * Pixel width of the blue progress fill; zero or less draws no fill.
	 */
	int BarWidth = 0;
	int scale=10;
	boolean showMenu;
	/**
	 * menu_hit is the item last tapped (1 to 4, 0 for none); gotoView is the item onDraw last drew
	 * highlighted, and it stays set until code outside this class resets it.
	 */
	int loadBarWidth,logoHeight,ophoneLogoHeight,menu_hit,gotoView;
	int bar_x,bar_y,logo_x,logo_y,ophonelogo_x,ophonelogo_y,start_x,start_y,menu_x,menu_y,copyright_x,copyright_y;
	/**
	 * Zero means unknown; onDraw then falls back to 480 by 800.
	 */
	int displayWidth=0,displayHeight=0;
	int loading_num=0;
	float scaleRate=1;
	Bitmap Background; 
	Bitmap myLogo; 
	Bitmap newophoneLogo;
	Bitmap myLoadBar; 
	Bitmap myBlueBar; 
	Bitmap ophoneLogo;
	Bitmap start1;
	Bitmap start2;
	Bitmap shuoming1;
	Bitmap shuoming2;
	Bitmap rank1;
	Bitmap rank2;
	Bitmap quitgame1;
	Bitmap quitgame2;
	FirstActivity firstActivity;  
	
	
	/**
	 * Decodes every bitmap once, up front; each pair such as start1 and start2 holds the normal
	 * and the highlighted look of one menu item.
	 */
	public LoginScreen(Context context) {     
	    super(context);   
	    
	    Background=BitmapFactory.decodeResource(this.getResources(), 
	               R.drawable.background);
	    myLoadBar=BitmapFactory.decodeResource(this.getResources(),                  
               R.drawable.loadingbar);
	    myLogo=BitmapFactory.decodeResource(this.getResources(),                  
               R.drawable.biglogo);
	    myBlueBar=BitmapFactory.decodeResource(this.getResources(),                  
               R.drawable.bluebar);
	    ophoneLogo = BitmapFactory.decodeResource(this.getResources(),                  
               R.drawable.mylogo);
	    loadBarWidth = myLoadBar.getWidth();
	    
	   
	    start1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.start1);
	    start2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.start2);
	    shuoming1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.shuoming1);
	    shuoming2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.shuoming2);
	    rank1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.rank1);	       	    
	    rank2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.rank2);
	    quitgame1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.quitgame1);
	    quitgame2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.quitgame2);
	    
	}  	
	/**
	 * Only stores the values and does not redraw, so they take effect on the next onDraw.
	 */
	public void setDisplay(int width,int height,int loading){
        displayWidth=width;   
        displayHeight=height;  
        
        loading_num = loading;
	    
	}
	protected void onDraw(Canvas canvas){     
	    super.onDraw(canvas);  
	    
	    if(displayWidth==0)   
	    	displayWidth=480;   
	    if(displayHeight==0)   
	    	displayHeight=800;  
	    loadBarWidth = myLoadBar.getWidth();
	    logoHeight = myLogo.getHeight();
	    ophoneLogoHeight = ophoneLogo.getHeight();
		if(displayWidth>320)
		{
			ophonelogo_y = displayHeight*3/20;
			logo_y = ophonelogo_y+ophoneLogo.getHeight() + 50;
			bar_y = logo_y+logoHeight + 70;
			start_x = displayWidth/2-30;
			start_y = bar_y-20;
			textSize = 15;
			copyright_y = start_y+60;
			
			menu_y = ophonelogo_y+50;
		}
		else
		{
			ophonelogo_y = 0;
			logo_y = ophoneLogoHeight + 30;
			bar_y = logo_y+logoHeight + 65;
			start_y = bar_y-5;
			start_x = displayWidth/2-15;
			textSize = 12;
			copyright_y = start_y+30;
			
			menu_y = ophonelogo_y+ophoneLogoHeight+10;
		}
		copyright_x = start_x-100;

		ophonelogo_x = (displayWidth-ophoneLogo.getWidth())/2;
		logo_x = (displayWidth-myLogo.getWidth())/2;
		bar_x = (displayWidth-myLoadBar.getWidth())/2;
		// Starts half of 180 px left of centre, so the menu images are centred; for width 480 this
		// is x 150.
		menu_x = displayWidth/2-90;

	    canvas.drawColor(Color.WHITE);  
	    
	    // The background is stretched to the full display and rebuilt on every draw.
	    canvas.drawBitmap(this.resizeImage(Background,displayWidth,displayHeight), 0, 0, new Paint());
	    canvas.drawBitmap(ophoneLogo, ophonelogo_x, ophonelogo_y, new Paint());
	    if(!showMenu)
	    {   
	    	canvas.drawBitmap(myLogo, logo_x, logo_y, new Paint());
		    canvas.drawBitmap(myLoadBar, bar_x, bar_y, new Paint());
		    // The blue bar is BarWidth wide, which the loader thread sets to twice the percentage,
		    // so 100% gives 200 px; at 0% there is none. It is offset 2 px into the frame.
		    if(BarWidth>0)
		    canvas.drawBitmap(this.resizeImage(myBlueBar,BarWidth,myLoadBar.getHeight()), bar_x+2, bar_y, new Paint());
		    paint.setColor(Color.BLACK);
		    paint.setTextSize(12);
		    // The percentage is placed near the centre, 12 px below the top of the bar frame.
		    canvas.drawText(loading_num+"%", displayWidth/2-5,bar_y+12, paint);
		    
		    paint.setTextSize(textSize);
			paint.setColor(Color.WHITE);
			canvas.drawText("启动中...", start_x,start_y, paint);
	    }
	    else
	        { 
	    	// A tapped item is drawn with its second image and recorded in gotoView; the items sit
	    	// 75 px apart below menu_y.
	    	if(menu_hit==1)
	    		{
	    		    canvas.drawBitmap(start2,menu_x,menu_y, new Paint());
	    		    gotoView = 1;
	    		}
	    	else
	    		canvas.drawBitmap(start1,menu_x,menu_y, new Paint());
	    	
	    	if(menu_hit==2)
    		{
	    		canvas.drawBitmap(shuoming2,menu_x,menu_y+75, new Paint());
	    		gotoView = 2;
    		}
	    	else
    		   canvas.drawBitmap(shuoming1,menu_x,menu_y+75, new Paint());
	    	
	    	if(menu_hit==3)
	    		{
	    		    canvas.drawBitmap(rank2,menu_x,menu_y+150, new Paint());
	    		    gotoView = 3;
	    		}
	    	else
	    		canvas.drawBitmap(rank1,menu_x,menu_y+150, new Paint());
	    	
	    	if(menu_hit==4)
	    		{
	    		    canvas.drawBitmap(quitgame2,menu_x,menu_y+225, new Paint());
	    		    gotoView = 4;
	    		}
	    	else
	    		canvas.drawBitmap(quitgame1,menu_x,menu_y+225, new Paint());
				
			}
	    
		// Drawn in both layouts with whatever colour and size the paint last held.
		canvas.drawText("Copyright 2011@ examplesoft All rights reserved", copyright_x,copyright_y, paint);

		Log.e("MyRuning", "menu_hit="+menu_hit+",showMenu="+showMenu);
	}
	/**
	 * Checks only a finger-down while the menu shows; the event still goes to the superclass,
	 * whose result is returned.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction()==MotionEvent.ACTION_DOWN && showMenu)
		{
			// Each hit box is 180 by 63 px from the item's top-left corner, with strict bounds, so
			// the 12 px gaps and the edges match nothing; with menu_y 170, a tap at y 250 falls in
			// item 2 (245 to 308).
			if(event.getX()>menu_x && event.getX()<menu_x+180 && event.getY()>menu_y && event.getY()<menu_y+63)
			{
				menu_hit = 1;	
				invalidate();
			}
			else if(event.getX()>menu_x && event.getX()<menu_x+180 && event.getY()>menu_y+75 && event.getY()<menu_y+138)
	        {
					menu_hit = 2;
					invalidate();
	        }
			else if(event.getX()>menu_x && event.getX()<menu_x+180 && event.getY()>menu_y+150 && event.getY()<menu_y+213)
	        {
					menu_hit = 3;
					invalidate();
	        }
			else if(event.getX()>menu_x && event.getX()<menu_x+180 && event.getY()>menu_y+225 && event.getY()<menu_y+288)
	        {
					menu_hit = 4;					
					invalidate();
	        }
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Scales each axis by target over current size, with filtering; a 100 by 50 bitmap asked for
	 * 480 by 800 gets factors 4.8 and 16.
	 */
	Bitmap resizeImage(Bitmap bitmap, float w, float h)  
	{    
	    int width = bitmap.getWidth();    
	    int height = bitmap.getHeight();  
	      
	    float scaleWidth = w / width;    
	    float scaleHeight = h / height;    
	    Matrix matrix = new Matrix();    
	    matrix.postScale(scaleWidth, scaleHeight);    
	    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);  
	}  
}
