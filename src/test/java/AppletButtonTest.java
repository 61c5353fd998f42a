/*
 * Tests the applet the way a page starts it: a stub serves parameters from a property table,
 * init() reads them, and clicks are dispatched as AWT events on the event thread. Each test opens
 * windows through the applet's button and then drives the window's start, wait, stop and stand
 * controls, polling the text area while the program thread runs. The after-hook stops and disposes
 * every window still in the applet's slots, so no program thread outlives its test.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* The jobs, through the applet as a page starts it, clicks sent as AWT events. */
public class AppletButtonTest{

    /* Stands for the page's program: writes both texts until it is stopped. */
    public static class Repeat extends ProgramText{
	/**
	 * Writes one line per step and ends once step() returns false, that is, after the window makes
	 * the program not runnable.
	 */
	public void run(){
	    while(step()) ((ProgramTextWindow)client).writeln(text1 + "+" + text2);
	}
    }

    /**
     * The page's parameter tags; a name not set here reads as null, so SIZETEXT2 and WINDOWWIDTH
     * make getIntParameter catch the NumberFormatException and return 0.
     */
    Properties page = new Properties();
    AppletButtonText2 applet = new AppletButtonText2();

    @Before public void startPage(){
	String[] p = {"WINDOWCLASS", "ProgramTextWindow2", "WINDOWTITLE", "Repeat",
	    "BUTTONTEXT", "Open", "PROGRAM", "AppletButtonTest$Repeat",
	    "INPUTLABEL1", "First", "INPUTTEXT1", "abc", "SIZETEXT1", "12",
	    "INPUTLABEL2", "Second", "INPUTTEXT2", "xy z"};
	for(int i=0; i<p.length; i+=2) page.setProperty(p[i], p[i+1]);
	// Only getParameter carries data; the other stub methods return fixed values.
	applet.setStub(new AppletStub(){
	    public boolean isActive(){ return true; }
	    public URL getDocumentBase(){ return null; }
	    public URL getCodeBase(){ return null; }
	    public AppletContext getAppletContext(){ return null; }
	    public void appletResize(int width, int height){ }
	    public String getParameter(String name){ return page.getProperty(name); }
	});
    }

    @After public void closeWindows(){
	// Slots whose window was closed hold null and are skipped.
	for(ProgramWindow w : applet.window)
	    if(w != null){ w.stop(); w.dispose(); }
    }

    /**
     * init() must run before the click, since action() loads the window class that init() read;
     * the first free slot is 0, so the new window lands in window[0].
     */
    ProgramTextWindow2 open() throws Exception{
	applet.init();
	click(applet.button);
	return (ProgramTextWindow2)applet.window[0];
    }

    static void click(Component c) throws Exception{
	// invokeAndWait returns only after the event is handled, so the checks that follow see its
	// effects; a Checkbox gets a selected ItemEvent, any other component an ActionEvent.
	EventQueue.invokeAndWait(() -> c.dispatchEvent(c instanceof Checkbox
	    ? new ItemEvent((Checkbox)c, ItemEvent.ITEM_STATE_CHANGED, "", ItemEvent.SELECTED)
	    : new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
    }

    static void stand(ProgramTextWindow w) throws Exception{
	// The state is set directly, and the item event then tells the window about it.
	w.cb1.setState(true);
	click(w.cb1);
    }

    static void waitFor(BooleanSupplier b) throws Exception{
	// Polls every 20 ms and fails after 250 polls, about 5 seconds.
	for(int i=0; !b.getAsBoolean(); i++){
	    assertTrue("timed out", i < 250);
	    Thread.sleep(20);
	}
    }

    @Test public void appletShowsButtonAndLabel(){
	applet.init();
	assertSame(applet.label, applet.getComponent(0));
	assertEquals("Click here to proceed ", applet.label.getText());
	assertSame(applet.button, applet.getComponent(1));
	assertEquals("Open", applet.button.getLabel());
    }

    @Test public void clickOpensWindowFromPage() throws Exception{
	ProgramTextWindow2 w = open();
	assertTrue(w.isShowing());
	assertEquals("Repeat", w.getTitle());
	assertEquals(1, applet.frameTable[0]);
	assertEquals("First", w.label1.getText());
	assertEquals("Second", w.label2.getText());
	assertEquals("abc", w.textField1.getText());
	assertEquals("xy z", w.textField2.getText());
	assertEquals(12, w.textField1.getColumns());
	assertEquals("Start", w.startButton.getLabel());
	assertFalse(w.waitButton.isEnabled());
	assertEquals("Close", w.stopButton.getLabel());
	assertEquals("stand", w.cb1.getLabel());
    }

    @Test public void windowClassLoadsOnTwoCharacterVersion() throws Exception{
	String v = System.getProperty("java.version");
	// The property is restored in finally so that later tests see the real version.
	System.setProperty("java.version", "17");
	try{
	    URL classes = ProgramTextWindow.class.getProtectionDomain().getCodeSource().getLocation();
	    // A loader with no parent loads and initializes the class afresh, so its static
	    // initialization runs under the version set above.
	    Class.forName("ProgramTextWindow", true, new URLClassLoader(new URL[]{classes}, null));
	}finally{ System.setProperty("java.version", v); }
    }

    @Test public void startRunsProgramOnFields() throws Exception{
	ProgramTextWindow2 w = open();
	click(w.startButton);
	assertEquals("Stop", w.startButton.getLabel());
	assertTrue(w.waitButton.isEnabled());
	waitFor(() -> w.textArea.getText().startsWith("abc+xy z\nabc+xy z\n"));
    }

    @Test public void capitalLetterIsRefused() throws Exception{
	ProgramTextWindow2 w = open();
	w.textField1.setText("Abc");
	click(w.startButton);
	assertEquals("Only lowercase letters and spaces, please.\n", w.textArea.getText());
	assertFalse(w.program.isAlive());
	assertEquals("Start", w.startButton.getLabel());
	assertFalse(w.waitButton.isEnabled());
    }

    @Test public void suspendPausesResumeContinues() throws Exception{
	ProgramTextWindow2 w = open();
	click(w.startButton);
	waitFor(() -> w.textArea.getText().length() > 0);
	click(w.waitButton);
	assertEquals("Resume", w.waitButton.getLabel());
	// The first pause lets a write already under way finish; the length must then stay the same
	// for 300 ms more.
	Thread.sleep(200);
	int n = w.textArea.getText().length();
	Thread.sleep(300);
	assertEquals(n, w.textArea.getText().length());
	click(w.waitButton);
	assertEquals("Suspend", w.waitButton.getLabel());
	waitFor(() -> w.textArea.getText().length() > n);
    }

    @Test public void stopEndsSuspendedProgramAndStartRunsAgain() throws Exception{
	ProgramTextWindow2 w = open();
	click(w.startButton);
	click(w.waitButton);
	ProgramCode first = w.program;
	// While the program runs, the start button acts as its stop, and a suspended program must end
	// too.
	click(w.startButton);
	assertEquals("Start", w.startButton.getLabel());
	assertFalse(w.waitButton.isEnabled());
	waitFor(() -> !first.isAlive());
	// A second start builds a new program from the fields as they are now.
	w.textField1.setText("def");
	click(w.startButton);
	assertNotSame(first, w.program);
	waitFor(() -> w.textArea.getText().startsWith("def+xy z\n"));
    }

    @Test public void closeButtonOrCloseBoxEndsAndFreesSlot() throws Exception{
	ProgramTextWindow2 w = open();
	stand(w);
	click(applet.button);
	ProgramTextWindow2 w1 = (ProgramTextWindow2)applet.window[1];
	click(w.startButton);
	ProgramCode p = w.program;
	click(w.stopButton);
	EventQueue.invokeAndWait(() -> w1.dispatchEvent(new WindowEvent(w1, WindowEvent.WINDOW_CLOSING)));
	waitFor(() -> !p.isAlive());
	assertFalse(w.isDisplayable());
	assertFalse(w1.isDisplayable());
	// Both closing ways free the slots: every slot goes back to 0 and null.
	assertArrayEquals(new int[3], applet.frameTable);
	assertArrayEquals(new ProgramWindow[3], applet.window);
	assertTrue(applet.button.isEnabled());
	assertEquals("Click here to proceed ", applet.label.getText());
    }

    @Test public void secondClickFrontsOrOpensUntilSlotsRunOut() throws Exception{
	ProgramTextWindow2 w = open();
	// Slot 0 is open but not standing, so the click only brings it to front.
	click(applet.button);
	assertNull(applet.window[1]);
	stand(w);
	assertEquals(2, applet.frameTable[0]);
	click(applet.button);
	ProgramTextWindow2 w1 = (ProgramTextWindow2)applet.window[1];
	assertEquals("Repeat: 1", w1.getTitle());
	stand(w1);
	click(applet.button);
	stand((ProgramTextWindow)applet.window[2]);
	// All three slots stand, so no slot is free and the button is disabled; closing one window
	// enables it again, and the next click reuses slot 1.
	click(applet.button);
	assertFalse(applet.button.isEnabled());
	click(w1.stopButton);
	assertTrue(applet.button.isEnabled());
	click(applet.button);
	assertEquals(1, applet.frameTable[1]);
    }

    @Test public void programThatCannotLoadDisablesButton() throws Exception{
	// With a program class that cannot load, starting disables the applet's button and writes
	// nothing.
	page.setProperty("PROGRAM", "NoSuchProgram");
	ProgramTextWindow2 w = open();
	click(w.startButton);
	assertFalse(applet.button.isEnabled());
	assertNull(w.program);
	assertEquals("", w.textArea.getText());
    }
}
