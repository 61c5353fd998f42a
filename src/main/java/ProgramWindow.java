/*
 * Base frame that binds one program instance to one slot of its AppletButton client. An INIT event
 * hands over the client, and the frame then sets its title, size and cascaded position. run clears
 * the display, loads the program through the subclass if needed and starts it. Closing the window
 * stops the program and frees the client's slot.
 */
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;

public abstract class ProgramWindow extends Frame{

    static final int INIT = -1;

    protected AppletButton client;   // client
    protected String language;       // language
    protected int frameNumber;       // frame number 
    protected String progName;       // program class
    protected ProgramCode program;   // instance of program

    public boolean handleEvent(Event evt){
	if(evt.id == INIT && evt.target == this) 
	    init((AppletButton)evt.arg);
	if(evt.id == Event.WINDOW_DESTROY) { // stop the program
	    stop();
	    // Frees the slot: the frame table entry goes to 0, the window is disposed and removed, and
	    // the client button is re-enabled.
	    client.frameTable[frameNumber] = 0;
	    client.window[frameNumber].dispose();
	    client.window[frameNumber]= null;
	    client.button.enable();
	    client.label.setText("Click here to proceed ");
	}
	return super.handleEvent(evt);
    }

    // a text component's input method listens to the window, which then
    // gets no WINDOW_DESTROY from its close box: post it
    protected void processWindowEvent(WindowEvent e){
	super.processWindowEvent(e);
	if(e.getID() == WindowEvent.WINDOW_CLOSING)
	    postEvent(new Event(this, Event.WINDOW_DESTROY, this));
    }

    protected void init(AppletButton client){ 
	this.client = client;     
	this.frameNumber = client.frameNumber;  
	if(frameNumber == 0)  setTitle(client.windowTitle);
	else setTitle(client.windowTitle + ": " + frameNumber);
	pack();
	// The packed size can only grow: a requested width of 300 against a packed 420 keeps 420.
	if( client.requestedWidth>0 | client.requestedHeight>0) {
	    int x = Math.max(client.requestedWidth, size().width);
	    int y = Math.max(client.requestedHeight, size().height);
	    resize(x, y);
	}
	progName = client.progName;
	language = client.requestedLanguage;
	// Cascades the frames: frame 0 goes to (30,5), frame 2 to (90,25).
	int xx = 30 * (frameNumber+1);
	int yy = 5 + 10 * frameNumber;
	move(xx, yy);
    }

    protected abstract void loadProgramCode() throws Exception;

    protected abstract void resetVisu();

    public void run(){ 
	resetVisu(); 
	setProgram();
	if(program!=null) startProgram();
    }
        
    protected void setProgram()
    {
	// A live program is reused; otherwise a new instance is loaded, and a load failure disables
	// the client button and skips setClient and setRunnable.
	if(program==null || !program .isAlive() ) {
	    // try to load class
	    try{
		loadProgramCode();
	    }
	    catch(Exception e){
		client.button.disable();
		return;
	    }
	    // init and start program
	    program.setClient(this);
	    program.setRunnable(true);
	}
    }

    protected void startProgram(){
	if(program!=null) program.setEnv();
    }
   
    public void stop(){
	if(program!=null) {
	    if(program.isAlive())   program.stop();
	    // Dropping the reference makes the next run load a fresh instance.
	    program = null;
	}
    }
}
