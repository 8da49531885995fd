package unnamed;

import java.awt.Graphics2D;

/**
 * Animation that changes the text of a TextInput widget.
 */
public class TextChangeEffect extends TimedItem{

    public char[] targetChars; 	/* final text */
    public char[] currentChars;	/* original text */
    public int diffLength;			/* characters to remove plus characters to add */
    public int stepSize;			/* counter ticks between text updates */
    public int commonPrefix = 0;	/* characters in common */
	
    public TextChangeEffect(){		
    }
    /**
     * Represents an effect that changes the text of a TextInput widget
     * from the current text to a given text.
     */
	public TextChangeEffect(SceneObject node, String t){
		super(node, t);
		try{
			if(tokenizer.hasMoreTokens()){
				targetChars = SceneDecoder.unescape(tokenizer.nextToken()).toCharArray();
			}else{
				// With no text token, the target text is a single space.
				targetChars = new char[]{' '};
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
			targetChars = new char[]{' '};
		}
	}
	public String getKind(){
		return "TEXTCHANGE";
	}
	
	/**
	 * Returns 2 before the start, 0 when done and 1 while running.
	 */
	public int draw(long counter, long time, Graphics2D g){
		if(time<startTime){
			return 2;
		}
		parent.setSelected2(true);
		// At or after endTime the exact target is set, since intermediate updates only happen on
		// stepSize ticks.
		if(time >=endTime ){
			if(!parent.isDrawn()){
				parent.render(g);
			}
			((TextInput)parent).setText(new String(targetChars));
			return 0;
		}
		long t = time -startTime;
		if(running){
			finish();
			
			/* initialize */
			currentChars = ((TextInput)parent).getText().toCharArray();
			/* find the length of the common prefix */
			
			for(int i=0; i<currentChars.length; i++){				
				// Only positions that exist in both texts are compared. A current text that is
				// longer than the target keeps the prefix at most at the target's length.
				if(targetChars.length> i ){					
					if(currentChars[i]!=targetChars[i]){
						break;
					}
					commonPrefix = i+1;
				}
			}
				
			// Remove the characters behind the common prefix,
			// then type in the rest of the target text.
			diffLength = (targetChars.length + currentChars.length - commonPrefix*2);
				if(diffLength ==0){
			
				}else{
					// The step size is the number of ticks between updates. It is raised to at
					// least phase.
					stepSize = (int)Math.floor(duration/(TimedItem.FRAME_DURATION*diffLength));
					if(stepSize < phase){
						stepSize  = phase;
					}
					
				}				
				/**
				 * We have to enter the text
				 * as soon as possible.
				 */
				environment.sceneObjects.add(parent);
		}
		if(!parent.isDrawn()){
			parent.render(g);
		}
		
		// When diffLength is 0, stepSize is never assigned and stays 0. The diffLength test must
		// come first so the modulo is skipped.
		if((diffLength !=0) && counter%stepSize ==0){
			
			// Edits done so far, for example "hello" to "help": prefix 3, diffLength 3. At cursor
			// 2 the text shows "hel"; at cursor 3, 3+(3-2)=4 target chars show "help".
			int cursor = (int)((t*diffLength)/duration);
			String blank = null;
			if((currentChars.length - cursor)>= commonPrefix){
				/* Remove characters from the end */
				blank = new String(currentChars, 0, currentChars.length - cursor);
			}else{
				blank = new String(targetChars, 0, commonPrefix + (commonPrefix - (currentChars.length - cursor)));
			}		
			((TextInput)parent).setText(blank);
		}		
		return 1;
	}
	
	
    public void setTargetText(String message){
    	targetChars = message.toCharArray();
    }
    
	/**
	 * Export this element to a string buffer.
	 */
	public String toString(){
		StringBuffer buf  = new StringBuffer(super.toString());
		buf.append(",");
		buf.append(ScriptExporter.escape(new String(targetChars)));
		return buf.toString();		
	}
}
