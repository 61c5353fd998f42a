/*
 * Text-output window for a program run: a text area sits under a row of Start, Suspend and Close
 * buttons and a checkbox, and subclasses add input rows through setInputs. Start calls run from
 * ProgramWindow, and the same button then requests a stop. Suspend toggles suspension, and Close
 * posts WINDOW_DESTROY. The program writes back through write, writeln, insert and replace, and
 * each of these pauses the calling thread so the text appears step by step.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.TextField;

public abstract class ProgramTextWindow extends ProgramWindow{
    
    private final static int TEMPO = 20;

    final static Color RED = new Color(250,0,0);
    final static Color GREEN = new Color(0,128,0);  
    private final static Color BFGC = new Color(230,230,230);   
    final static String START = "Start";
    final static String STOP  = "Stop";	
    private static final Font TFF;
    static 
    {
	String s = System.getProperty("java.version");
	// For a version string starting "1.", the third character is the minor digit, and 0 or 1
	// selects Courier; any other digit, or a string without that prefix (which gives a blank),
	// selects Monospaced.
	char c = s.startsWith("1.") ? s.charAt(2) : ' ';
	if(c=='0' || c=='1')
	    TFF = new Font("Courier", Font.PLAIN, 14);
	else
	    TFF = new Font("Monospaced", Font.PLAIN, 14);
    }
    protected TextArea textArea;
    protected Button startButton;
    protected Button waitButton;
    protected Button stopButton;
    protected Checkbox cb1;
    protected GridBagLayout gridBag;
    protected GridBagConstraints c;

    public ProgramTextWindow() { 
	// Calls the overridable setComponents and setInputs from the constructor, before any subclass
	// field initializers have run.
	setTextVisu(); // creates the GUI elements
	validate();
    }

    public boolean action(Event evt, Object arg){
	if(evt.target instanceof Button){
	    if(evt.target == startButton){ // startButton
		// The label text serves as the run state, with START meaning idle; a run starts only when
		// no program exists or the last one is no longer alive.
		if(startButton.getLabel() == START) {
		    if(program==null || !program .isAlive() ){ 
			invalidate();
			startButton.setForeground(RED);
			startButton.setLabel(STOP);
			waitButton.setLabel("Suspend");
			waitButton.setForeground(RED);
			waitButton.enable();
			validate();
			run();	
		    }
		}
		else {
		    if(program!=null){
			// A stop is requested by clearing the runnable flag; the program reference is kept,
			// which is why the start branch checks isAlive before running again.
			program.setRunnable(false);
			invalidate();
			startButton.setForeground(GREEN);
			startButton.setLabel(START);
			waitButton.disable();
			validate();
		    }
		}
	    }     
	    else if(evt.target == stopButton) // close window
		postEvent( new Event(this, Event.WINDOW_DESTROY, this));		
	    else if(evt.target == waitButton && program!=null){
		program.setSuspended(!program.isSuspended());
		invalidate();
		// Colours follow the new state: suspended shows a green Resume, running shows a red
		// Suspend.
		waitButton.setForeground(program.isSuspended() ? GREEN:RED);
		waitButton.setLabel(program.isSuspended() ? 
				    "Resume" : "Suspend");
		validate();
	    }
	    return true;
	}
	else if(evt.target instanceof TextField) return false;	
	else if(evt.target instanceof Checkbox) {
	    try{
		// Records this frame's mode in the client's table: 2 when "stand" is checked, 1 otherwise;
		// ProgramWindow resets the entry to 0 on close. Any exception, such as a client not yet
		// set before INIT, is ignored.
		client.frameTable[frameNumber] =
		    (cb1.getState() ? 2 : 1);
	    }
	    catch(Exception e){ }
	    return true;
	}
	else return false;	    
    }  
    
    public boolean handleEvent(Event evt){
	if(evt.id == INIT && evt.target == this) 
	    initButtons((AppletButton)evt.arg);
	return super.handleEvent(evt);
    }
    
    protected void initButtons(AppletButton client1){
	startButton.setLabel(START);
	waitButton.setLabel("Suspend");
	stopButton.setLabel("Close");	
    }
    
    public void insert(String s, int pos){
	textArea.insertText(s,pos); 
	// TEMPO is 20 ms, so 50 output calls hold the caller for at least one second; an interrupted
	// sleep is ignored.
	try{Thread.sleep(TEMPO);} catch(Exception e) {}
    }
    
    protected void loadProgramCode() throws Exception{
	 // progName must name a loadable ProgramText class with an accessible no-argument constructor;
	 // otherwise the exception goes to setProgram, which disables the client button.
	 program = (ProgramText)(Class.forName(progName).newInstance()); 
    }

    public void replace(String s, int n1, int n2){
	textArea.replaceText(s,n1,n2); 
	try{Thread.sleep(TEMPO);}  catch(Exception e) {}
    }

    protected void resetVisu(){ 
	textArea.setText(""); 
    }

    protected void setComponents(){ 
	textArea = new TextArea("",20,40);
	textArea.setEditable(false);
	textArea.setFont(TFF);
	textArea.setBackground(Color.white);
	textArea.setForeground(new Color(128,60,60));

	startButton = new Button();
	startButton.setFont(TFF);
	startButton.setBackground(BFGC);
	startButton.setForeground(GREEN);
	
	stopButton = new Button();
	stopButton.setFont(TFF);
	stopButton.setBackground(BFGC);
	stopButton.setForeground(Color.black);
	
	waitButton = new Button();
	waitButton.setFont(TFF);
	waitButton.setBackground(BFGC);
	waitButton.setForeground(RED);
	waitButton.disable();
       
	cb1 = new Checkbox("stand");
	cb1.setState(false);
    }
    
    protected abstract void setInputs(); 

    public void setTextVisu(){
	setComponents();
	gridBag = new GridBagLayout();
	setLayout(gridBag);
	c = new GridBagConstraints();
	c.insets = new Insets(3,3,3,3);
	setInputs();	

	c.gridwidth = 1;
	// Constraints left over from setInputs are reset here, so fill goes back to NONE and the
	// buttons keep their natural size.
	c.fill =  GridBagConstraints.NONE;
	c.anchor = GridBagConstraints.WEST;
	gridBag.setConstraints(startButton,c); add(startButton);
	gridBag.setConstraints(waitButton,c); add(waitButton);
	gridBag.setConstraints(stopButton,c); add(stopButton);
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.anchor = GridBagConstraints.EAST;
	gridBag.setConstraints(cb1,c); add(cb1);
	c.fill =  GridBagConstraints.BOTH;
	// Only the text area gets weight, so it takes all extra space when the window is enlarged by
	// init or by the user.
	c.weightx = 1.0; c.weighty = 1.0;
      
	gridBag.setConstraints(textArea,c); add(textArea);
	validate();
    }
       
    public boolean stringOK(String s){
	int n = s.length();
	for(int i=0; i<n; i++) {
	    char c = s.charAt(i); 
	    // Accepts only lowercase letters (per Character.isLowerCase, which includes non-ASCII
	    // ones) and spaces: "ab c" passes, "Ab" fails, and the empty string passes.
	    if(!Character.isLowerCase(c) && c!=' ') return false;
	}
	return true;
    }

    public void write(String s){ 
	textArea.appendText(s); 
	try { Thread.sleep(TEMPO); } catch(Exception e) {}
    }
    
    public void writeln(){ 
	textArea.appendText("\n"); 
	try { Thread.sleep(TEMPO); } catch(Exception e) {}
    }

    public void writeln(String s){ 
	textArea.appendText(s+"\n"); 
	try { Thread.sleep(TEMPO); } catch(Exception e) {}
    }
    
}
