/* The applet for a window with two text inputs: their labels, starting
   texts and sizes come from the page too. */
public class AppletButtonText2 extends AppletButton{

    String inputLabel1, inputLabel2, inputText1, inputText2;
    int sizeText1, sizeText2;

    public void init(){
	// Runs first, so the base parameters and the button exist. A missing size gives 0.
	super.init();
	inputLabel1 = getParameter("INPUTLABEL1");
	inputLabel2 = getParameter("INPUTLABEL2");
	inputText1 = getParameter("INPUTTEXT1");
	inputText2 = getParameter("INPUTTEXT2");
	sizeText1 = getIntParameter("SIZETEXT1");
	sizeText2 = getIntParameter("SIZETEXT2");
    }
}
