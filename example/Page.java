import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Event;
import java.awt.Frame;
import java.net.URL;

/* Stands for the page and its applet host: starts the applet that the page
   names with this page's parameters, in a frame; closing the frame ends. */
public class Page extends Frame implements AppletStub{

    /**
     * Parameters as the page would give them. Lookup is by exact, case-sensitive name, and names
     * not listed, such as LANGUAGE, get null.
     */
    static final String[][] PARAMS = { // <param name=... value=...>
	{"WINDOWTITLE", "Naive string search"},
	{"BUTTONTEXT", "Search"},
	{"WINDOWCLASS", "ProgramTextWindow2"},
	{"PROGRAM", "Search"},
	{"INPUTLABEL1", "Text"},
	{"INPUTLABEL2", "Pattern"},
	{"INPUTTEXT1", "abracadabra"},
	{"INPUTTEXT2", "abra"},
	{"SIZETEXT1", "30"},
	{"SIZETEXT2", "10"},
	{"WINDOWWIDTH", "500"},
	{"WINDOWHEIGHT", "400"}};

    public static void main(String[] args){
	Page page = new Page();
	AppletButtonText2 applet = new AppletButtonText2();
	// The stub goes in before init(), because init() reads every parameter through it.
	applet.setStub(page);
	page.add(applet);
	applet.init();
	applet.start();
	page.pack();
	page.show();
    }

    public boolean handleEvent(Event evt){
	// Closing the frame ends the whole process, not just the applet.
	if(evt.id == Event.WINDOW_DESTROY) System.exit(0);
	return super.handleEvent(evt);
    }

    public String getParameter(String name){
	for(String[] p : PARAMS)
	    if(p[0].equals(name)) return p[1];
	// A null here makes getIntParameter give 0.
	return null;
    }

    public boolean isActive(){ return true; }
    public URL getDocumentBase(){ return null; }
    public URL getCodeBase(){ return null; }
    public AppletContext getAppletContext(){ return null; }
    public void appletResize(int width, int height){ }
}
