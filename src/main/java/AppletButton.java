import java.applet.Applet;
import java.awt.Button;
import java.awt.Event;
import java.awt.Label;

/* The applet on the page: its button opens a window of the page's window
   class, which runs the page's program. */
public class AppletButton extends Applet{

    int[] frameTable = new int[3];  // per slot: 0 none, 1 open, 2 open and "stand"
    ProgramWindow[] window = new ProgramWindow[3];
    Button button;
    Label label;
    int frameNumber;                // slot of the window being opened
    String windowClass, windowTitle, progName, requestedLanguage;
    int requestedWidth, requestedHeight;

    public void init(){
	windowClass = getParameter("WINDOWCLASS");
	windowTitle = getParameter("WINDOWTITLE");
	progName = getParameter("PROGRAM");
	requestedLanguage = getParameter("LANGUAGE");
	requestedWidth = getIntParameter("WINDOWWIDTH");
	requestedHeight = getIntParameter("WINDOWHEIGHT");
	label = new Label("Click here to proceed ");
	add(label);
	button = new Button(getParameter("BUTTONTEXT"));
	add(button);
    }

    /**
     * parseInt(null) throws NumberFormatException, so a missing or non-numeric parameter both give
     * 0.
     */
    int getIntParameter(String name){ // missing: 0
	try{ return Integer.parseInt(getParameter(name)); }
	catch(NumberFormatException e){ return 0; }
    }

    public boolean action(Event evt, Object arg){
	// An open window that is not on "stand" is brought to the front instead of opening another.
	for(int i=0; i<frameTable.length; i++)
	    if(frameTable[i] == 1){ window[i].toFront(); return true; }
	// The first free slot gets the new window.
	for(frameNumber=0; frameNumber<frameTable.length; frameNumber++)
	    if(frameTable[frameNumber] == 0){
		ProgramWindow w;
		try{
		    w = (ProgramWindow)(Class.forName(windowClass).newInstance());
		}
		catch(Exception e){
		    // A class that cannot be loaded or is not a ProgramWindow disables the button for
		    // good.
		    button.disable();
		    return true;
		}
		window[frameNumber] = w;
		// The slot is taken before INIT is posted.
		frameTable[frameNumber] = 1;
		w.postEvent(new Event(w, ProgramWindow.INIT, this));
		w.show();
		return true;
	    }
	// All three slots are in use.
	button.disable();
	return true;
    }
}
