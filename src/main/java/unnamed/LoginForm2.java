/*
 * Builds a dialog with username and password entries and Login and Cancel buttons, all sharing one
 * key handler. The handler closes the dialog when it gets code 5, which only the two buttons
 * register, and passes on every other registered code.
 */
package unnamed;

public class LoginForm2 extends BlockingDialog
{

	private static final long serialVersionUID = 0L;
	private EventListener keyHandler;

	public LoginForm2()
	{
		super(1307, 260, 435, 870, true);
		mode = 0;
		buildComponents();
	}
	
			
    public void buildComponents()
    {

        // One handler serves all four widgets and ignores which widget sent the code, so Login and
        // Cancel both just close the dialog.
        keyHandler = new EventListener() {
            private boolean closed;
            final LoginForm2 loginForm;  
            public boolean onAction(Widget widget, int code, Object arg)
            {
                if(code == 5)
                {
                    closed = true;
                    loginForm.close();
                    return false;
                } else
                {
                    return true;
                }
            }
            // Turns true only once the handler has closed the dialog.
            public boolean isActive()
            {
                return closed;
            }

            { 
                // Instance initializer that binds the handler to the enclosing dialog and starts
                // it as not closed.
                loginForm = LoginForm2.this;
                closed = false;
            }
        };
        
        
		TextLabel usernameLabel = new TextLabel();
		usernameLabel.setText("Username");
		usernameLabel.setStyle(ParseTables.smallWhite);
		add(usernameLabel);
		
		TextEntry usernameField = new TextEntry();
		usernameField.setKeyCode(32);
		usernameField.setEditable(false);
		add(usernameField);
		
		usernameField.registerKeys(keyHandler, new int[] {2, 3, 4, 1});
        TextLabel passwordLabel = new TextLabel();
        passwordLabel.setText("Password");
        passwordLabel.setStyle(ParseTables.smallWhite);
        add(passwordLabel);
        TextEntry passwordField = new TextEntry();
        passwordField.setTextValid(true);
        passwordField.setEditable(false);
        add(passwordField);
        passwordField.registerKeys(keyHandler, new int[] {
            2, 3, 4, 1
        });
        Widget loginButton = new ImageButton2("Login", 0, 102);
        add(loginButton);
        // Only the buttons register code 5, the code that closes the dialog.
        loginButton.registerKeys(keyHandler, new int[] {
    		  5, 2, 3, 4, 1
        });
        Widget cancelButton = new ImageButton2("Cancel", 1, 102);
        add(cancelButton);
        cancelButton.registerKeys(keyHandler, new int[] {
    		  5, 2, 3, 4, 1
        });
        layout.setAlignment(0);
        layout.setVgap(10);
        doLayout();
        // Runs after all four widgets are added and laid out.
        linkNeighbors();
    }

}
