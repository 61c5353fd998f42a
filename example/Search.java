/* The program that the example page names: naive search of the pattern
   (second text) in the text (first), shift by shift, letter by letter. */
public class Search extends ProgramText{

    public void run(){
	ProgramTextWindow w = (ProgramTextWindow)client;
	int n = text1.length(), m = text2.length(), found = 0;
	w.writeln(text1);
	// Shifts run from 0 to n-m, so text 11 and pattern 4 give 8 shifts. A false step() ends the
	// search early.
	for(int i=0; i+m<=n && step(); i++){
	    int j = 0;
	    w.write(" ".repeat(i));
	    // j grows inside substring, so each matched letter is written once.
	    while(j<m && text1.charAt(i+j) == text2.charAt(j))
		w.write(text2.substring(j, ++j));
	    if(j == m){
		w.writeln(" found at " + i);
		found++;
	    }
	    else w.writeln("-");
	}
	// The count is written only if the search was not stopped.
	if(runnable) w.writeln(found + " found");
    }
}
