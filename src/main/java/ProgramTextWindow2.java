/*
 * Adds two labelled text fields above the shared controls. The INIT event fills their labels,
 * starting text and column widths from the client, and startProgram hands both field texts to the
 * program.
 */
import java.awt.Event;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.TextField;

public class ProgramTextWindow2 extends ProgramTextWindow{

    Label label1, label2;
    TextField textField1, textField2;
    int sizeField1, sizeField2;
	
    public boolean handleEvent(Event evt){
	if(evt.id == INIT && evt.target == this){
	     // This overload takes AppletButtonText2, so the super chain still runs initButtons and
	     // ProgramWindow.init with the same event argument.
	     init((AppletButtonText2)evt.arg);
	}
	return super.handleEvent(evt);
    }

    protected void init(AppletButtonText2 client){
	label1.setText(client.inputLabel1);
	label2.setText(client.inputLabel2);
	textField1.setText(client.inputText1);
	textField2.setText(client.inputText2);
	sizeField1 = client.sizeText1;
	sizeField2 = client.sizeText2;
	textField1.setColumns(sizeField1);
	textField2.setColumns(sizeField2);
    }

    public void setComponents(){
	super.setComponents();
	label1 = new Label();
	label1.setFont(new Font("Helvetica", Font.PLAIN, 14));
	label2 = new Label();
	label2.setFont(new Font("Helvetica", Font.PLAIN, 14));
	// This runs from the superclass constructor, so sizeField1 and sizeField2 are still 0 here;
	// init sets the real column counts later.
	textField1 = new TextField(sizeField1);
	textField2 = new TextField(sizeField2);
    }

    public void setInputs(){
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.WEST;
	gridBag.setConstraints(label1,c); add(label1);
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill =  GridBagConstraints.HORIZONTAL;
	gridBag.setConstraints(textField1,c); add(textField1);
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.WEST;
	gridBag.setConstraints(label2,c); add(label2);
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill =  GridBagConstraints.HORIZONTAL;
	gridBag.setConstraints(textField2,c); add(textField2);
    }

    public void startProgram(){
	program.setEnv(textField1.getText(), textField2.getText());
	// If the program is not runnable after receiving the inputs, the window goes back to idle: the
	// Start label returns and Suspend is disabled.
	if(!program.runnable){
	    invalidate();
	    startButton.setLabel(START);
	    waitButton.disable();
	    validate();
	}
    }

}
