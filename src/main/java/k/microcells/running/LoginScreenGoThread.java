/*
 * Runs a polling loop that drives the LoginScreen held by the activity. While the screen is
 * loading, the loop raises the progress in steps and posts handler messages. Once the menu shows,
 * it turns the screen's gotoView into a single navigation message.
 */
package k.microcells.running;

/**
 * Advances the loading every sleepSpan ms. Once the menu shows, it forwards the picked item to the
 * activity's handler as messages GOTOGAME to QUIT.
 */
public class LoginScreenGoThread extends Thread{
	int sleepSpan = 200;
	/**
	 * Volatile so that a setFlag(false) call from another thread is seen; the loop then ends after
	 * its current sleep.
	 */
	private volatile boolean flag=true;
	int status = 0;
	FirstActivity firstActivity;  
	
	public LoginScreenGoThread(FirstActivity firstActivity)
	{
		this.firstActivity = firstActivity;
	}
	 
	 public void setFlag(boolean flag)
	 {
	  this.flag = flag;
	 }
	
	 public void run(){
		
		 while (flag)  
	        {   
			 
			    if(!firstActivity.screen.showMenu)   
	            {  
	                // Adds 5 per tick, so 20 ticks of 200 ms, about 4 s, take the progress from 0
	                // to 100, posting START at each step.
	                if(firstActivity.screen.loading_num<100){   
	                	firstActivity.screen.loading_num += 5;
	                	firstActivity.screen.BarWidth = firstActivity.screen.loading_num*2;  
	                    firstActivity.myHandler.sendEmptyMessage(FirstActivity.START);   
	                }else{ 
	                	// At 100, SHOWMENU is posted again on every tick for as long as showMenu
	                	// stays false.
	                	firstActivity.myHandler.sendEmptyMessage(FirstActivity.SHOWMENU);
	                }  
	            }else{ 
	            	// After posting, menu_hit and gotoView are reset to 0, so each pick is
	            	// forwarded once and the later checks in this tick find nothing.
	            	if(firstActivity.screen.gotoView==1)
	            	{
		            	firstActivity.myHandler.sendEmptyMessage(FirstActivity.GOTOGAME);
		            	
		            	firstActivity.screen.menu_hit = 0;
		            	firstActivity.screen.gotoView = 0;
	            	}
	            	if(firstActivity.screen.gotoView==2)
	            	{
		            	firstActivity.myHandler.sendEmptyMessage(FirstActivity.GOSHUOMING);
		            	
		            	firstActivity.screen.menu_hit = 0;
		            	firstActivity.screen.gotoView = 0;
	            	}
	            	if(firstActivity.screen.gotoView==3)
	            	{
		            	firstActivity.myHandler.sendEmptyMessage(FirstActivity.GORANK);
		            	
		            	firstActivity.screen.menu_hit = 0;
		            	firstActivity.screen.gotoView = 0;
	            	}
	            	if(firstActivity.screen.gotoView==4)
	            	{
		            	firstActivity.myHandler.sendEmptyMessage(FirstActivity.QUIT);
		            	
		            	firstActivity.screen.menu_hit = 0;
		            	firstActivity.screen.gotoView = 0;
	            	}
	            	
	            }  
	            
	            try{                  
	            	Thread.sleep(sleepSpan); 
	            }catch(Exception e){                   
	                e.printStackTrace();  
	                }     
	        } 
	 }
}
