/*
 * Runs the game as a MIDlet: it shows the game canvas, turns menu choices into values of the
 * static state code, and uses a registration form to collect a user name. Both menu index 8 and
 * the form's Submit set returningPlayer and pendingConnect, show the canvas in state 23, and start
 * a new worker thread on run(). That thread registers the player through a new ScoreManager and
 * then either refreshes or loads scores. Registration status and the stored player name come from
 * the ScoreStore opened in the constructor, which destroyApp saves before the MIDlet ends.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class Joe_Midlet extends MIDlet
  implements CommandListener, Runnable
{

    public Joe_Midlet()
    {
        connector = null;
        display = Display.getDisplay(this);
        try
        {
            // Opens or creates the "localScore" record store; an exception here is only printed,
            // leaving scores null.
            scores = new ScoreStore("localScore");
        }
        catch(Exception exception)
        {
            System.out.println("Exception:" + exception);
        }
        // The stored user name is the default one until the form supplies one.
        userName = scores.userName;
        cancelCommand = new Command("Cancel", Command.BACK, 1);
        submitCommand = new Command("Submit", Command.OK, 1);
        registrationForm = new Form("Registration Form");
        registrationForm.addCommand(submitCommand);
        registrationForm.addCommand(cancelCommand);
        registrationForm.setCommandListener(this);
        registrationForm.append("User Name");
        // The name field holds at most 6 characters.
        nameField = new TextField("", "", 6, TextField.ANY);
        registrationForm.append(nameField);
        // game canvas is the main part of the game
        gameCanvas = new GameCanvas(this);
        display.setCurrent(gameCanvas);
    }
    public GameCanvas gameCanvas;
    public Display display;
    public ScoreStore scores;
    /**
     * Static, so one state code is kept for the whole class; select, commandAction and run all
     * write it.
     */
    public static byte state = 0;
    /**
     * Set by menu index 5 and cleared by the form's Cancel.
     */
    public boolean paused;
    public Command cancelCommand;
    public Thread worker; // that will run the web service request
    /**
     * Set from scores.isRegistered() just before each worker thread starts.
     */
    public boolean returningPlayer;
    /**
     * True only for connections started from menu index 8; Submit clears it, so run() then loads
     * scores for the player id instead of refreshing.
     */
    public boolean pendingConnect;

    public void startApp()
    {
        display.setCurrent(gameCanvas);
    }

    public void pauseApp()
    {
    }

    /**
     * Saves the score table first; a save failure is swallowed so notifyDestroyed is still
     * reached. The unconditional flag is not read.
     */
    public void destroyApp(boolean unconditional)
    {
        try
        {
            scores.save();
        }
        catch(Exception exception) { }
        notifyDestroyed();
        gameCanvas.stopSound();
    }

    /**
     * Maps a menu index to a state code plus any setup that choice needs. Index 6 and any value
     * outside 0 to 8 change nothing.
     */
    public void select(int i)
    {
        if(i == 0)
        {
            // Index 0 resets for a new game: level 1, fuel 100, zero score, slider offset and time
            // bonus, with sound stopped and images reloaded. Unlike the other branches it does not
            // call repaint.
            gameCanvas.currentLevel = 1;
            state = 15;
            gameCanvas.fuelLevel = 100;
            gameCanvas.stopSound();
            gameCanvas.loadImages();
            gameCanvas.score = 0;
            gameCanvas.sliderOffset = 0;
            GameCanvas.timeBonus = 0;
            return;
        }
        if(i == 1)
        {
            state = 14;
            gameCanvas.repaint();
            return;
        }
        if(i == 2)
        {
            state = 9;
            gameCanvas.repaint();
            return;
        }
        if(i == 3)
        {
            state = 20;
            // Index 3 also preselects menu item 7 on the canvas.
            gameCanvas.selectedMenu = 7;
            gameCanvas.repaint();
            return;
        }
		if(i==4)
        {
            state = 8;
            gameCanvas.repaint();
            return;
        }
        if(i == 5)
        {
            state = 7;
            paused = true;
            gameCanvas.repaint();
            return;
        }
        if(i == 7)
        {
            state = 10;
            gameCanvas.repaint();
            return;
        }
        if(i == 8)
        {
			// pendingConnect makes run() only view the boards once connected; the form's Submit sends the score.
			pendingConnect=true;
			gameCanvas.currentPage=0;
            
            // Both branches differ only in returningPlayer. Unregistered players connect with a
            // fresh player id, and registered ones reuse the stored playerName.
            if(!scores.isRegistered())
            {
				returningPlayer=false;
				state=23;
				display.setCurrent(gameCanvas);   
				gameCanvas.repaint();
				// serviceRepaints blocks until the pending paint is done, so the canvas shows
				// state 23 before the worker thread begins its network work.
				gameCanvas.serviceRepaints();
			
				worker = new Thread(this);
				worker.start();
            }
            else
            {
				returningPlayer=true;
				state=23;
				display.setCurrent(gameCanvas);   
				gameCanvas.repaint();
				gameCanvas.serviceRepaints();
				
				worker = new Thread(this);
				worker.start();
            }
            
        }
    }
    /**
     * Null until run() replaces it with a new ScoreManager each time a worker thread runs.
     */
    public ScoreManager connector;

    /**
     * Worker body. returningPlayer picks the id sent and is passed to connect as 1 or 0.
     */
    public void run()
    {
        String playerId;
        try
        {
        	// The field is read even when the submit came from the menu. An empty name falls back
        	// to the player id.
        	userName = nameField.getString().trim();
				if(!returningPlayer)
				{
					playerId = GameCanvas.getName();
				}
				else
				{
					playerId= scores.playerName;
				}

        	if(userName==null || userName.equals(""))userName = playerId ;
		    connector = new ScoreManager(this);

            try
            {
                // The boolean from registerPlayer picks the branch: true goes on to fetch scores,
                // false only prints a message.
                if(connector.registerPlayer(playerId,"Jump",userName,returningPlayer? 1 : 0))
                {
					if(pendingConnect)
					{
						connector.refreshScores();	
						// Cleared after refreshing so the flag does not carry into a later worker.
						pendingConnect=false;
					}
					else
						connector.loadScores(playerId);
                }
                else
                {
					System.out.println("setConnectionFailed --- secondTime = " + returningPlayer);
                }
            }
            catch(Exception exception1)
            {
				System.out.println("setConnectionFailed ---Exception secondTime = " + returningPlayer);
				// Only a thrown exception during connect is reported through onConnectionFail.
				connector.onConnectionFail();
            }
        }
        catch(Exception exception)
        {
            System.out.println("Exception in Run() in Joe_Midlet  " + exception);
            // Any other failure in the worker, such as building the ScoreManager or reading the
            // field, waits three seconds, then moves to state 24, reloads images, repaints and
            // stops the sound.
            try
            {
                Thread.sleep(3000L);
                state = 24;
                gameCanvas.loadImages();
                gameCanvas.repaint();
                gameCanvas.stopSound();
                return;
            }
            catch(Exception exception2)
            {
                System.out.println("Exception in Run() in Joe_Midlet ***** " + exception2);
            }
        }
    }
    public Form registrationForm;
    public Command submitCommand;
    public TextField nameField;
    public String userName;

    /**
     * Handles the registration form's two commands; any other command does nothing.
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if(command == cancelCommand)
        {
            // Cancel returns to state 5 with the first menu item selected, restarts tune 0 when
            // sound is on, clears paused and shows the canvas again.
            state = 5;
            gameCanvas.selectedMenu = 0;
            if(gameCanvas.isSoundOn)
            {
                gameCanvas.stopSound();
                gameCanvas.playSound((byte)0);
            }
            gameCanvas.loadImages();
            if(paused)
                paused = false;
            display.setCurrent(gameCanvas);
            return;
        }
        if(command == submitCommand)
        {
            // Submit checks the raw field before any connection: a blank or whitespace-only name,
            // or any name for which checkName is true, shows a warning and leaves the state
            // unchanged.
            String s = nameField.getString();
            if(s.trim().equals(""))
            {
                Alert alert = new Alert("Alert", "Your Name is blank.", null, AlertType.WARNING);
                // The warning stays until the user dismisses it.
                alert.setTimeout(Alert.FOREVER);
                display.setCurrent(alert);
                return;
            }
            if(checkName(s))
            {
                Alert alert1 = new Alert("Alert", "Numeric values are not Allowed.", null, AlertType.WARNING);
                alert1.setTimeout(Alert.FOREVER);
                display.setCurrent(alert1);
                return;
            }
            userName = nameField.getString().trim();
            // With pendingConnect false, run() loads scores for the player id after registering
            // instead of refreshing the boards.
            pendingConnect = false;
            if(!scores.isRegistered())
            {
				returningPlayer=false;
				state=23;
				display.setCurrent(gameCanvas);   
				gameCanvas.repaint();
				gameCanvas.serviceRepaints();
			
				worker = new Thread(this);
				worker.start();
				
            }
            else
            {
				returningPlayer=true;
				state=23;
				display.setCurrent(gameCanvas);   
				gameCanvas.repaint();
				gameCanvas.serviceRepaints();
				
				worker = new Thread(this);
				worker.start();
            }
        }
    }

    /**
     * Returns true if any character lies between '+' and ':' in character order, which covers the
     * digits 0 to 9 and the characters + , - . / and :. For example "Joe7" returns true at '7',
     * while "Joe" and an empty string return false.
     */
    public boolean checkName(String s)
    {
        char letters[] = s.toCharArray();
        for(int j = 0; j < letters.length; j++)
        {
            char c = letters[j];
            if(c >= '+' && c <= ':')
                return true;
        }

        return false;
    }


}
