/*
 * Connects the game to a remote score service through a session it opens in the constructor.
 * registerPlayer registers and signs the player in, retrying a limited number of times through
 * recursion and static counters. loadScores and refreshScores then submit or fetch the daily,
 * weekly and monthly boards into the game canvas. Both close the session and switch to screen
 * state 21. Failure paths switch to screen state 24 instead.
 */
import java.util.Vector;

public final class ScoreManager {
	public static int MODE_NEW = 0;
	public static int MODE_RETURNING = 1;

	public static String DAILY_KEY = "SCORE_DAILY";
	public static String WEEKLY_KEY = "SCORE_WEEKLY";
	public static String MONTHLY_KEY = "SCORE_MONTHLY";

	private int mode = MODE_NEW;
	private String playerName = "";

	private J2PlaySession session;

	private Joe_Midlet midlet;

	public static int exceptionCount = 0;
	public static int failureCount = 0;

	public ScoreManager(Joe_Midlet pa_midlet)
	{
		midlet = pa_midlet;

		//J2PlaySession is Singelton class , Instance created here
		session = J2PlaySession.getInstance();

		// The three values come from application properties; a missing or non-numeric game id
		// makes parseInt throw, so construction fails before start is called.
		session.init(midlet.getAppProperty("JPod-URL"), 
						midlet.getAppProperty("JPod-NetworkID"), 
					   Integer.parseInt(midlet.getAppProperty("JPod-GameID")), null);

		session.start();

	}

	public final void onConnectionFail(){
		
		System.out.println("Connection fail ");

		// The session is closed only if it is still open; images are reloaded before the repaint
		// so screen 24 can be drawn.
		if(isConnected()){

			closeSession();
		}

		midlet.gameCanvas.loadImages();
		Joe_Midlet.state = 24;
		midlet.gameCanvas.repaint();


	}

	//Last chance to show the connection error page after repeated exceptions

	private void onConnectionFailAfterException(){
		
		System.out.println("Connection fail 222222222222222 ");

		if(isConnected()){

			closeSession();
		}

		midlet.gameCanvas.loadImages();
		Joe_Midlet.state = 24;
		midlet.gameCanvas.repaint();
	}

	/**
	 * The score is submitted before the daily board is queried, so that board and the rank lookup
	 * can include it; the rank is searched only on the daily board.
	 */
	public final void loadScores(String name) throws Exception {
		submitScore(GameCanvas.score);
		midlet.gameCanvas.dailyScores = queryScores(DAILY_KEY, 30);
		midlet.gameCanvas.selectedRank = findScore(name, GameCanvas.score, DAILY_KEY);
		midlet.gameCanvas.weeklyScores = queryScores(WEEKLY_KEY, 30);
		midlet.gameCanvas.monthlyScores = queryScores(MONTHLY_KEY, 30);

		// Closing here ends the session, so any later remote call needs a new session to be
		// started first.
		closeSession();

		Joe_Midlet.state = 21;
		midlet.display.setCurrent(midlet.gameCanvas);
	}

	public final void refreshScores() throws Exception {
		midlet.gameCanvas.dailyScores = queryScores(DAILY_KEY, 30);
		midlet.gameCanvas.weeklyScores = queryScores(WEEKLY_KEY, 30);
		midlet.gameCanvas.monthlyScores = queryScores(MONTHLY_KEY, 30);

		closeSession();

		Joe_Midlet.state = 21;
		midlet.display.setCurrent(midlet.gameCanvas);
	}

	private boolean isConnected() {
		return (session.isOpen());
	}

	/**
	 * Returns -1 when no entry matches both the name and the first score value; when several
	 * match, the later one in the list sets the rank.
	 */
	private int findScore(String name, int score, String gameClass) {
		int rank = -1;
		Vector scores = RemoteEntry.fetchEntries(40000, midlet.gameCanvas, gameClass, false,
														name, 1, -1);
		RemoteEntry entry;
		for (int i = 0; i < scores.size(); i++) {
			entry = (RemoteEntry)(scores.elementAt(i));
			// the last matching entry wins
			if (entry.name.equals(name) && score == entry.getScore(0))
				rank = entry.rank;
		}
		return rank;
	}

	public final boolean registerPlayer(String pa_email, String pa_password, String pa_name, int pa_mode) throws Exception {
		boolean signedIn = false;

		playerName = pa_name;

//check wheather session is connected
		if (isConnected()) {
			// failureCount is static and shared, so failures build up across calls: tries that see
			// 0 to 4 retry, and the next one sees 5, resets the count and shows the error page.
			if (pa_mode == ScoreManager.MODE_NEW) {
				if (session.register(120000, pa_email, pa_password, null)) {
					//registered successfully
					mode = ScoreManager.MODE_RETURNING;
					midlet.scores.setPlayerInfo(pa_email, pa_password, pa_name, mode);
					midlet.scores.save();
					System.out.println("regitration success   " + pa_email + "  " + mode);

				} else {
					
					// if record is not found it will check again  for five time only
					if (failureCount++ < 5) {
						return registerPlayer(GameCanvas.getName(), pa_password, pa_name, pa_mode);
					} else {
						failureCount = 0;
						System.out.println("setConnectionFailed --- registerationFailed");
						onConnectionFail();  				//Show connection error page
						return false;
					}
				}
			}
			try {
				// Reached after a new registration succeeds or straight away for MODE_RETURNING;
				// the last argument is passed as the string "1".
				signedIn = session.startSession(120000, pa_email, pa_password, pa_name, "1");

				if (signedIn) {
					System.out.println("j2play start new session");
					signedIn = true;
				} else {
					//if record is not found it will check again  for five time only
					if (failureCount++ < 5) {
						// A failed sign-in retries with MODE_NEW, so the next attempt registers
						// again before signing in.
						return registerPlayer(GameCanvas.getName(), pa_password, pa_name, ScoreManager.MODE_NEW);
					} else {
						failureCount = 0;
						
						System.out.println("setConnectionFailed --- registerationFailed");
						onConnectionFail();  				//Show connection error page
						return false;
					}

				}
			} catch (Exception e) {
				// Post-increment means the check matches on the fourth exception; the count is
				// reset when the attempt gives up, so the next attempt gets four as well.
				if (exceptionCount++ == 3) {
					exceptionCount = 0;

					System.out.println("setConnectionFailed --- elseException");
					onConnectionFailAfterException();
					return false;
				}

				// A retry that is still failing ends up through the exceptionCount check above, so
				// at most four exceptions are retried in a row.
				if (registerPlayer(pa_email, pa_password, pa_name, pa_mode)) {
					signedIn = true;
				}
			}
		} else {
			System.out.println("setConnectionFailed --- notConnected");
			onConnectionFail();
			return false;
		}

		System.out.println("Flag ######################### " + signedIn);
		return signedIn;
	}

	private void submitScore(int score) throws Exception {
		long seconds = System.currentTimeMillis() / 1000;

		// The same two-value array, score then seconds since the epoch cast to int, is sent to all
		// three boards.
		int data[] = {score, (int)seconds};
		RemoteEntry.submitScore(40000, midlet.gameCanvas, DAILY_KEY, false, 1000, playerName, data);
		RemoteEntry.submitScore(40000, midlet.gameCanvas, WEEKLY_KEY, false, 1000, playerName, data);
		RemoteEntry.submitScore(40000, midlet.gameCanvas, MONTHLY_KEY, false, 1000, playerName, data);

		System.out.println("score submit " + playerName);
	}

	private Vector queryScores(String gameClass, int records) {
		return RemoteEntry.fetchEntries(40000, midlet.gameCanvas, gameClass, false, null, 1, records);
	}

	private void closeSession() {
		try {
			// A current session is deleted before stop is called; any exception from either call
			// is only logged, so callers carry on as if the close succeeded.
			if (session.current != null) {
				session.deleteSession(30000);
				System.out.println("j2play delete current session");
			}
			session.stop();
			System.out.println("j2play is stoped");
			return;
		} catch (Exception e) {
			System.out.println("IO error, or j2play was not started");
		}
	}
}
