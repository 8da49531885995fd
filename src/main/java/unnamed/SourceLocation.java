/*
 * Mutable SourceLocator that keeps its system id as a file name and its public id as a class name.
 * Built with no arguments, it holds null names and zero positions. The copy constructor reads all
 * four values from another locator.
 */
package unnamed;

public class SourceLocation implements SourceLocator {
	
	private int lineNumber;
	private int column;
	private String fileName, className;
 
	public SourceLocation(){
	}
	
	/**
	 * A null locator throws NullPointerException on the first call.
	 */
	public SourceLocation(SourceLocator locator)  {
		setFileName(locator.getSystemId());
		setClassName(locator.getPublicId());
		setLineNumber(locator.getLineNumber());
		setColumn(locator.getColumnNumber());
	}
	
	public String getSystemId() {
		return this.fileName;
	}
	
	public String getPublicId() {
		return this.className;
	}
	
	public int getLineNumber() {
		return this.lineNumber;
	}
	
	public int getColumnNumber() {
		return this.column;
	}
	
	public void setFileName (String fileNo){
		this.fileName=fileNo;
	}
	
	public void setClassName (String className){
		this.className=className;
	}
	
	public void setLineNumber(int lineNumber){
		this.lineNumber=lineNumber;
	}
	
	public void setColumn (int column){
		this.column=column;
	}
}
