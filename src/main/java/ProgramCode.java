/* A program that a window runs: a thread that the window starts, suspends
   and stops. The program calls step() where it may pause or end. */
public abstract class ProgramCode extends Thread{

    protected ProgramWindow client;      // window of the program
    volatile boolean runnable;           // false: the program must end
    private volatile boolean suspended;

    public void setClient(ProgramWindow client){
	this.client = client;
    }

    public synchronized void setRunnable(boolean b){
	runnable = b;
	// Wakes a program waiting in step(), so a stop or resume takes effect at once.
	notifyAll();
    }

    public synchronized void setSuspended(boolean b){
	suspended = b;
	notifyAll();
    }

    public boolean isSuspended(){
	return suspended;
    }

    public void setEnv(){
	// A thread starts only once, so each run needs a new program object.
	start();
    }

    public abstract void setEnv(String s1, String s2);

    // waits while the program is suspended; says whether it may go on
    protected synchronized boolean step(){
	// Stopping also frees a suspended program. The loop rechecks after any interrupt.
	while(suspended && runnable)
	    try{ wait(); } catch(InterruptedException e){ }
	return runnable;
    }
}
