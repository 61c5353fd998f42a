/* A text algorithm: runs on two texts of lowercase letters and spaces,
   and writes into its ProgramTextWindow. */
public abstract class ProgramText extends ProgramCode{

    protected String text1, text2;

    public void setEnv(String s1, String s2){
	ProgramTextWindow w = (ProgramTextWindow)client;
	// Refused texts never start the thread, and runnable stays false.
	if(!w.stringOK(s1) || !w.stringOK(s2)){
	    w.writeln("Only lowercase letters and spaces, please.");
	    setRunnable(false);
	    return;
	}
	text1 = s1;
	text2 = s2;
	// The texts are set before the thread starts, so run() sees them.
	setEnv();
    }
}
