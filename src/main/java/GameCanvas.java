import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameCanvas extends FullCanvas implements Runnable
{
	public boolean invincible;
	public boolean noCrashDamage;
	public volatile boolean isPainting;
	public long frameStartTime;
	public Sprite spr_satellite;
	public Sprite spr_rocket;
	public int[] frameSequence = { 0, 1, 2, 3, 4, 5 };
	public int frameStep = 1;
	public int lineWidth = 8;
	public boolean expertMode;
	public int fuelLevel = 100;
	public Joe_Midlet midlet;
	public Player ufo;
	public SoundPlayer soundPlayer;
	public GameScreen[] obs;
	public GameScreen[] pads;
	public GameScreen homeBase;
	public GameScreen largeObject;
	public GameScreen shooter;
	public GameScreen[] smallCreatures;
	public GameScreen[] posts;
	public GameScreen[] enemies;
	public GameScreen bigObstacle;
	public GameScreen[] towers;
	public GameScreen portal;
	public GameScreen[] spaceCreatures;
	public GameScreen[] flippers;
	public GameScreen[] items;
	public GameScreen[] smallPosts;
	public GameScreen[] turrets;
	public GameScreen[] tallObjects;
	public int currentLoadProgress;
	public static int score = 0;
	public static int pointsAwardedThisStep;
	public static int scoreX;
	public static int scoreY;
	public static int scoreAnimOffset;
	public static int pointsEarned;
	public static int slideX;
	public static boolean showScoreBoard;
	public static boolean effectOn;
	public boolean inNameEntry;
	public boolean showControls;
	public int selectedRank = -1;
	public int currentPage = 0;
	public int pageCount = 0;
	public Vector dailyScores;
	public Vector monthlyScores;
	public Vector weeklyScores;
	public Vector currentScores;
	public int scoreScope = 0;
	public static byte timeBonus;
	public static byte kills;
	public static byte abductions;
	public static byte cowsSaved;
	public static byte sheepSaved;
	public static byte humansSaved;
	public static byte cowKills;
	public static byte rocketHits;
	public byte obstacleCount;
	public byte padCount;
	public byte smallCreatureCount;
	public byte postCount;
	public byte groundCreatureCount;
	public byte towerCount;
	public byte spaceCreatureCount;
	public byte alienCreatureCount;
	public byte smallPostCount;
	public byte flyerCount;
	public byte tallObjectCount;
	public static Vector activeEnemies;
	public static GameScreen heldObject;
	public Image img_smallFontRed;
	public Image img_smallFontBlue;
	public Image img_splash;
	public Image img_logo;
	public Image img_j2play;
	public Image img_bg;
	public Image img_hud;
	public Image sprites;
	public Image img_objects1;
	public Image img_objects2;
	public Image enemyImage;
	public Image img_sheep;
	public Image img_windmill;
	public Image img_rocket;
	public Image[] explosionFrames;
	public Image img_satellite;
	public Image img_cloud;
	public Image img_scoreBrd;
	public Image img_buildings;
	public Image spriteImage;
	public Image titleImage;
	public Image img_levelIdentBox;
	public Image img_earth;
	public Image img_moon;
	public Image img_planet;
	public Image img_endScreen;
	public Image img_gameOver;
	public Image img_ufo;
	public Image img_win;
	public int screenWidth;
	public int screenHeight;
	public boolean firePressed;
	public boolean running = true;
	public boolean leftPressed;
	public boolean rightPressed;
	public boolean levelComplete;
	public boolean gameOver;
	public int currentLevel;
	public int sliderOffset = 0;
	public int sliderTarget = 0;
	public byte currentPad;
	public static boolean flashing;
	public static int flashTmr;
	public int levelBannerHoldCount;
	public int levelWipeX;
	public boolean showTitles;
	public int gameOverHoldCount;
	public int gameOverX;
	public boolean gameOverShowing;
	public byte frameTmr;
	public int structureX;
	public int structureY;
	public int[] markerX = { 2, 7, 16 };
	public int[] markerY = { 16, 2, 6 };
	public int[] markerWidths = { 5, 10, 17 };
	public int[] markerHeights = { 14, 14, 23 };
	public int[] titleWidths = { 47, 45, 42, 39, 34, 31, 27, 25, 21, 17, 13, 31 };
	public int[] titleX = { 174, 152, 146, 142, 138, 135, 133, 131, 128, 125, 0, 59 };
	public int[] titleHeights = { 47, 40, 40, 40, 40, 40, 40, 40, 40, 40, 14, 18 };
	public int[] titleY = { 22, 8, 8, 8, 8, 8, 8, 8, 8, 8, 124, 16 };
	public int[] level11BlockX = { 29, 58, 120, 124, 114, 128, 127, 204 };
	public int[] level11BlockY = { 116, 126, 62, 62, 68, 128, 182, 70 };
	public int[] level11BlockWidth = { 30, 5, 33, 21, 7, 32, 49, 4 };
	public int[] level11BlockHeight = { 12, 62, 146, 7, 60, 80, 1, 138 };
	public int[] level12BlockX = { 8, 14, 35, 75, 137 };
	public int[] level12BlockY = { 148, 142, 148, 159, 153 };
	public int[] level12BlockWidth = { 7, 21, 6, 32, 32 };
	public int[] level12BlockHeight = { 60, 8, 60, 55, 55 };
	public int[] level13BlockX = { 63, 85 };
	public int[] level13BlockY = { 86, 71 };
	public int[] level13BlockWidth = { 49, 5 };
	public int[] level13BlockHeight = { 30, 138 };
	public int[] hudFrameX = { 0, 49, 0, 67, 0 };
	public int[] hudFrameY = { 12, 14, 0, 0, 24 };
	public int[] hudFrameWidths = { 49, 54, 67, 37, 43 };
	public int[] hudFrameHeights = { 12, 15, 12, 14, 5 };
	public int[] frameOffsetX = { 0, 20, 0, 21, 0, 21, 40, 45, 61, 77, 45, 51, 59, 65, 40, 40 };
	public int[] frameOffsetY = { 0, 0, 20, 20, 30, 30, 0, 0, 0, 0, 33, 33, 33, 33, 5, 13 };
	public int[] frameWidths = { 20, 20, 21, 21, 21, 23, 3, 16, 16, 15, 6, 8, 6, 8, 5, 5 };
	public int[] frameHeights = { 20, 20, 10, 10, 10, 10, 5, 33, 33, 33, 5, 5, 5, 5, 8, 6 };
	public int[] panelFrameX = { 0, 60, 96, 112, 122, 112 };
	public int[] panelFrameY = { 0, 0, 0, 0, 0, 10 };
	public int[] panelFrameHeights;
	public int[] creatureFrameX;
	public int[] creatureFrameY;
	public int[] creatureFrameWidths;
	public int[] creatureFrameHeights;
	public int[] spriteOffsetX;
	public int[] spriteOffsetY;
	public int[] objectFrameWidths;
	public int[] objectFrameHeights;
	public int[] bigOffsetX;
	public int[] bigOffsetY;
	public int[] bigClipW;
	public int[] bigClipH;
	public int[] levelIdentX;
	public int[] levelIdentWidths;
	public int[] levelIdentHeights;
	public static int[] enemyOffsetX = { 0, 11, 22, 33, 36, 39, 42 };
	public static int[] enemyOffsetY = { 0, 0, 0, 0, 0, 0, 0 };
	public static int[] enemyClipW = { 11, 11, 11, 3, 3, 3, 3 };
	public static int[] enemyClipH = { 9, 9, 11, 10, 10, 9, 9 };
	public static int[] arrowFrameX = { 11, 11, 0 };
	public static int[] arrowFrameY = { 0, 5, 0 };
	public static int[] arrowFrameWidths = { 6, 6, 11 };
	public static int[] arrowFrameHeights = { 5, 7, 10 };
	public static int[] buttonFrameX = { 0, 27, 27 };
	public static int[] buttonFrameY = { 0, 0, 31 };
	public static int[] shooterClipW = { 27, 32, 32 };
	public static int[] shooterClipH = { 74, 31, 31 };
	public static int[] bannerFrameX;
	public static int[] bannerFrameY;
	public int[] introPosY;
	public Image[] introFrames;
	public int ufoFrameNumber;
	public int selectedMenu;
	public String[] menuItems;
	public int menuY;
	public int menuX;
	public byte menuScrollDir;
	public Image img_menuBtn;
	public int key_code;
	public boolean canRun;
	public byte menuCursorState;
	public Font smallFont;
	public Font largeFont;
	public static final int[] glyphOffsets;
	public static final int[] glyphWidths;
	public boolean isSoundOn;
	public int textCharIndex;
	public int textRevealCount;

	static
	{
		int[] sheetX = { 0, 23, 44, 0, 23, 21, 43, 54, 0, 15, 52, 40 };
		int[] sheetY = { 0, 0, 0, 22, 19, 31, 19, 19, 35, 42, 41, 39 };
		int[] sheetWidths = { 23, 21, 22, 21, 20, 18, 11, 12, 15, 15, 14, 12 };
		int[] sheetHeights = { 22, 19, 15, 13, 12, 11, 18, 20, 16, 13, 12, 14 };
		bannerFrameX = new int[] { 0, 33, 33, 83 };
		bannerFrameY = new int[] { 1, 67, 0, 3 };
		int[] bannerFrameWidths = { 33, 80, 32, 2 };
		int[] bannerFrameHeights = { 158, 92, 67, 20 };
		glyphWidths = new int[] { 0,
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
				8, 8, 8, 8, 8, 8, 8, 8, 8, 8,
				8 };
		glyphOffsets = new int[62];
		// each glyph starts where the previous one ends in the font strip
		int offset = 0;
		for(int index = 0; index < 62; index++)
		{
			glyphOffsets[index] = offset;
			offset += glyphWidths[index];
		}
	}

	public GameCanvas(Joe_Midlet midlet)
	{
		int[] panelFrameWidths = { 60, 36, 16, 10, 10, 10 };
		panelFrameHeights = new int[] { 24, 27, 31, 10, 10, 10 };
		creatureFrameX = new int[] { 0, 20, 39, 0, 20, 39, 0, 18, 39, 39, 0, 18, 60, 22, 59 };
		creatureFrameY = new int[] { 0, 0, 0, 19, 20, 19, 38, 40, 38, 59, 60, 59, 70, 76, 0 };
		creatureFrameWidths = new int[] { 20, 19, 20, 20, 19, 20, 18, 19, 18, 17, 18, 21, 27, 3, 38 };
		creatureFrameHeights = new int[] { 19, 20, 19, 19, 20, 19, 22, 19, 21, 22, 27, 15, 8, 2, 68 };
		spriteOffsetX = new int[] { 0, 17, 34, 51, 50, 0, 17, 34, 51, 0, 17, 34, 0, 19, 37, 51, 0, 0, 17, 18, 68, 0, 0,
				0, 0, 0, 0, 21, 31, 119, 120 };
		spriteOffsetY = new int[] { 0, 0, 0, 0, 93, 16, 16, 16, 16, 28, 28, 28, 45, 45, 45, 28, 60, 76, 92, 61, 0, 0, 0,
				0, 0, 0, 0, 106, 105, 0, 16 };
		objectFrameWidths = new int[] { 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 18, 18, 18, 17, 17, 16, 30, 49,
				51, 0, 0, 0, 0, 0, 0, 4, 8, 5, 3 };
		objectFrameHeights = new int[] { 16, 16, 16, 16, 16, 12, 12, 12, 12, 17, 17, 17, 15, 15, 15, 15, 15, 33, 12, 30,
				111, 0, 0, 0, 0, 0, 0, 2, 4, 16, 94 };
		bigOffsetX = new int[] { 0, 10, 12, 12, 14, 14 };
		bigOffsetY = new int[] { 0, 0, 0, 4, 0, 5 };
		bigClipW = new int[] { 10, 2, 2, 2, 31, 31 };
		bigClipH = new int[] { 10, 10, 4, 2, 5, 5 };
		levelIdentX = new int[] { 0, 20, 38, 56 };
		int[] levelIdentY = { 0, 0, 0, 0 };
		levelIdentWidths = new int[] { 20, 18, 18, 18 };
		levelIdentHeights = new int[] { 20, 18, 18, 18 };
		introPosY = new int[] { 71, 85, 96, 96, 96, 96, 96, 91, 91, 95, 95, 95 };
		introFrames = new Image[12];
		ufoFrameNumber = 0;
		selectedMenu = 0;
		menuItems = new String[] { "PLAY", "SOUND", "HELP", "HIGH SCORES", "ABOUT", "EXIT" };
		menuScrollDir = 0;
		canRun = true;
		menuCursorState = 0;
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		this.midlet = midlet;
		soundPlayer = new SoundPlayer(this);
		screenWidth = getWidth();
		screenHeight = getHeight();
		menuX = screenWidth / 2;
		loadIntroImages();
		Joe_Midlet.state = 1;
		obs = new GameScreen[3];
		explosionFrames = new Image[4];
		Thread thread = new Thread(this);
		activeEnemies = new Vector(0, 1);
		thread.start();
	}

	public static String getName()
	{
		char[] letters = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
				's', 't', 'u', 'v', 'w', 'x', 'y', 'z' };
		Random random = new Random();
		String name = "";
		int length;
		// at least two letters
		while((length = Math.abs(random.nextInt() % 5)) < 2)
		{
		}
		for(int index = 0; index < length; index++)
		{
			int letter = Math.abs(random.nextInt() % 26);
			name = name + letters[letter];
		}
		for(int index = 0; index < 3; index++)
		{
			int digit = Math.abs(random.nextInt() % 9);
			name = name + digit;
		}
		return name;
	}

	public final void loadImages()
	{
		try
		{
			if(Joe_Midlet.state == 17)
			{
				img_logo = Image.createImage("/logo.png");
				return;
			}
			if(Joe_Midlet.state == 3)
			{
				if(img_splash == null)
					img_splash = Image.createImage("/splash.png");
			}
			else if(Joe_Midlet.state != 5 && Joe_Midlet.state != 20)
			{
				if(Joe_Midlet.state != 6 && Joe_Midlet.state != 15)
				{
					if(Joe_Midlet.state == 11)
					{
						if(img_smallFontBlue == null)
							img_smallFontBlue = Image.createImage("/small_font1.png");
						if(img_levelIdentBox == null)
							img_levelIdentBox = Image.createImage("/levelIndicator.png");
						if(currentLevel < 5)
						{
							if(img_earth == null)
								img_earth = Image.createImage("/earth.png");
						}
						else if(currentLevel >= 5 && currentLevel < 10)
						{
							img_earth = null;
							if(img_moon == null)
								img_moon = Image.createImage("/moon.png");
						}
						else if(currentLevel >= 10 && currentLevel < 15)
						{
							img_moon = null;
							if(img_planet == null)
								img_planet = Image.createImage("/planet.png");
						}
					}
					else if(Joe_Midlet.state == 12)
					{
						if(img_endScreen == null)
							img_endScreen = Image.createImage("/endScr.png");
					}
					else if(Joe_Midlet.state == 16)
					{
						if(img_win == null)
							img_win = Image.createImage("/win.png");
						if(img_splash == null)
							img_splash = Image.createImage("/splash.png");
						if(img_smallFontBlue == null)
							img_smallFontBlue = Image.createImage("/small_font1.png");
					}
				}
				else
				{
					if(Joe_Midlet.state == 6)
						img_splash = null;
					img_menuBtn = null;
					if(currentLevel <= 5)
					{
						img_bg = Image.createImage("/bg1.png");
						if(img_objects1 == null)
							img_objects1 = Image.createImage("/objects1.png");
						if(img_windmill == null)
							img_windmill = Image.createImage("/windmill.png");
						if(enemyImage == null)
							enemyImage = Image.createImage("/cow.png");
						if(img_sheep == null)
							img_sheep = Image.createImage("/sheep.png");
					}
					else if(currentLevel > 5 && currentLevel <= 10)
					{
						img_bg = Image.createImage("/bg2.png");
						if(img_objects2 == null)
							img_objects2 = Image.createImage("/objects2.png");
						if(img_satellite == null)
							img_satellite = Image.createImage("/satellite.png");
					}
					else
					{
						if(img_bg == null)
							img_bg = Image.createImage("/bg3.png");
						if(spriteImage == null)
							spriteImage = Image.createImage("/objects3.png");
						if(img_buildings == null)
							img_buildings = Image.createImage("/bldgs.png");
						if(titleImage == null)
							titleImage = Image.createImage("/elc1.png");
					}
					if(img_ufo == null)
						img_ufo = Image.createImage("/ufo.png");
					if(sprites == null)
						sprites = Image.createImage("/ufojoe.png");
					for(byte frame = 0; frame < explosionFrames.length; frame++)
						if(explosionFrames[frame] == null)
							explosionFrames[frame] = Image.createImage("/explosion" + frame + ".png");
					if(img_scoreBrd == null && levelComplete)
						img_scoreBrd = Image.createImage("/scoreBrd.png");
					if(img_hud == null)
						img_hud = Image.createImage("/hud.png");
					if(img_cloud == null)
						img_cloud = Image.createImage("/cloud.png");
					if(img_gameOver == null)
						img_gameOver = Image.createImage("/gameover.png");
				}
			}
			else
			{
				if(img_splash == null)
					img_splash = Image.createImage("/splash.png");
				if(img_menuBtn == null)
					img_menuBtn = Image.createImage("/menu_button.png");
				if(img_smallFontRed == null)
					img_smallFontRed = Image.createImage("/small_font.png");
			}
		}
		catch(Exception exception)
		{
			System.out.println("error in loading images");
		}
	}

	private void startLevel(int level)
	{
		currentLevel = level;
		if(level == 1 || level == 6 || level == 11)
			loadImages();
		levelComplete = false;
		levelBannerHoldCount = 0;
		levelWipeX = 0;
		showTitles = true;
		showScoreBoard = false;
		slideX = 0;
		obs = new GameScreen[7];
		pads = new GameScreen[4];
		if(level < 6)
		{
			padCount = 1;
			enemies = new GameScreen[3];
			smallCreatures = new GameScreen[3];
			posts = new GameScreen[3];
		}
		else if(level > 5 && level < 11)
		{
			towers = new GameScreen[2];
			spaceCreatures = new GameScreen[4];
			flippers = new GameScreen[2];
		}
		else
		{
			items = new GameScreen[5];
			smallPosts = new GameScreen[5];
			turrets = new GameScreen[2];
			tallObjects = new GameScreen[3];
		}
		if(level == 5)
			try
			{
				img_rocket = Image.createImage("/rocket.png");
				spr_rocket = new Sprite(img_rocket);
			}
			catch(IOException ioexception)
			{
				ioexception.printStackTrace();
				System.out.println(" Exptn-1");
			}
		if(level == 6 || level == 9 || level == 10)
			try
			{
				img_satellite = Image.createImage("/satellite.png");
				spr_satellite = new Sprite(img_satellite, 53, 46);
				spr_satellite.setFrameSequence(frameSequence);
			}
			catch(Exception exception)
			{
			}
		Player.falling = false;
		activeEnemies.setSize(0);
		try
		{
			switch(level)
			{
			case 1:
				obstacleCount = 1;
				groundCreatureCount = 1;
				ufo = new Player(18, 138, this);
				largeObject = new GameScreen(96, 148, 36, 30, 0, this, 0, 0);
				obs[0] = new GameScreen(0, 178, 21, 30, 0, this, 0, 0);
				homeBase = new GameScreen(0, 188, 38, 26, 0, this, 0, 0);
				enemies[0] = new GameScreen(59, 162, 17, 16, 1, this, 0, 0);
				pads[0] = new GameScreen(158, 168, 21, 10, 0, this, 0, 0);
				activeEnemies.addElement(enemies[0]);
				heldObject = null;
				break;

			case 2:
				obstacleCount = 3;
				groundCreatureCount = 1;
				smallCreatureCount = 2;
				postCount = 2;
				ufo = new Player(181, 49, this);
				pads[0] = new GameScreen(4, 59, 21, 10, 0, this, 0, 0);
				obs[0] = new GameScreen(0, 169, 21, 10, 0, this, 0, 0);
				obs[1] = new GameScreen(0, 69, 3, 10, 0, this, 0, 0);
				obs[2] = new GameScreen(176, 69, 3, 10, 0, this, 0, 0);
				homeBase = new GameScreen(0, 179, 18, 6, 0, this, 0, 0);
				posts[0] = new GameScreen(46, 138, 16, 31, 0, this, 0, 0);
				posts[1] = new GameScreen(180, 138, 16, 31, 0, this, 0, 0);
				enemies[0] = new GameScreen(19, 153, 17, 16, 1, this, 0, 0);
				smallCreatures[0] = new GameScreen(75, 159, 15, 10, 0, this, 0, 1);
				smallCreatures[1] = new GameScreen(150, 159, 15, 10, 0, this, 15, 1);
				shooter = new GameScreen(106, 89, 32, 80, 0, this, 0, 0);
				activeEnemies.addElement(smallCreatures[0]);
				activeEnemies.addElement(smallCreatures[1]);
				activeEnemies.addElement(enemies[0]);
				heldObject = null;
				break;

			case 3:
				obstacleCount = 5;
				smallCreatureCount = 2;
				groundCreatureCount = 3;
				postCount = 1;
				ufo = new Player(94, 73, this);
				pads[0] = new GameScreen(102, 167, 21, 10, 0, this, 0, 0);
				obs[0] = new GameScreen(0, 177, 21, 10, 0, this, 0, 0);
				obs[1] = new GameScreen(10, 61, 3, 10, 0, this, 0, 0);
				obs[2] = new GameScreen(171, 51, 3, 10, 0, this, 0, 0);
				obs[3] = new GameScreen(89, 93, 3, 10, 0, this, 0, 0);
				obs[4] = new GameScreen(163, 124, 3, 10, 0, this, 0, 0);
				homeBase = new GameScreen(0, 187, 18, 6, 0, this, 0, 0);
				enemies[0] = new GameScreen(38, 137, 17, 16, 1, this, 0, 0);
				enemies[1] = new GameScreen(173, 161, 17, 16, 1, this, 15, 0);
				enemies[2] = new GameScreen(176, 35, 17, 16, 1, this, 20, 0);
				smallCreatures[0] = new GameScreen(18, 51, 15, 10, 1, this, 0, 1);
				smallCreatures[1] = new GameScreen(170, 114, 15, 10, 0, this, 20, 1);
				largeObject = new GameScreen(16, 148, 36, 30, 0, this, 0, 0);
				posts[0] = new GameScreen(72, 146, 16, 31, 0, this, 0, 0);
				activeEnemies.addElement(enemies[0]);
				activeEnemies.addElement(enemies[1]);
				activeEnemies.addElement(enemies[2]);
				activeEnemies.addElement(smallCreatures[0]);
				activeEnemies.addElement(smallCreatures[1]);
				heldObject = null;
				break;

			case 4:
				obstacleCount = 3;
				groundCreatureCount = 3;
				smallCreatureCount = 2;
				postCount = 2;
				ufo = new Player(118, 162, this);
				pads[0] = new GameScreen(21, 90, 21, 10, 0, this, 0, 0);
				obs[0] = new GameScreen(0, 182, 21, 10, 0, this, 0, 0);
				obs[1] = new GameScreen(136, 54, 6, 10, 0, this, 0, 0);
				obs[2] = new GameScreen(171, 111, 3, 10, 0, this, 0, 0);
				homeBase = new GameScreen(0, 192, 18, 7, 0, this, 0, 0);
				bigObstacle = new GameScreen(6, 43, 60, 24, 0, this, 0, 0);
				posts[0] = new GameScreen(33, 151, 16, 31, 0, this, 0, 0);
				posts[1] = new GameScreen(148, 151, 16, 31, 0, this, 0, 0);
				enemies[0] = new GameScreen(6, 166, 17, 16, 1, this, 0, 0);
				enemies[1] = new GameScreen(172, 166, 17, 16, 0, this, 15, 0);
				enemies[2] = new GameScreen(138, 38, 17, 16, 0, this, 20, 0);
				smallCreatures[0] = new GameScreen(58, 172, 15, 10, 0, this, 0, 1);
				smallCreatures[1] = new GameScreen(174, 101, 15, 10, 0, this, 20, 1);
				largeObject = new GameScreen(157, 25, 36, 30, 0, this, 0, 0);
				shooter = new GameScreen(84, 102, 32, 80, 0, this, 0, 0);
				activeEnemies.addElement(enemies[0]);
				activeEnemies.addElement(enemies[1]);
				activeEnemies.addElement(enemies[2]);
				activeEnemies.addElement(smallCreatures[0]);
				activeEnemies.addElement(smallCreatures[1]);
				heldObject = null;
				break;

			case 5:
				obstacleCount = 7;
				groundCreatureCount = 2;
				smallCreatureCount = 3;
				ufo = new Player(94, 170, this);
				pads[0] = new GameScreen(167, 51, 21, 10, 0, this, 0, 0);
				obs[0] = new GameScreen(0, 190, 21, 10, 0, this, 0, 0);
				obs[1] = new GameScreen(0, 155, 3, 10, 0, this, 0, 0);
				obs[2] = new GameScreen(91, 155, 7, 10, 0, this, 0, 0);
				obs[3] = new GameScreen(0, 103, 9, 10, 0, this, 0, 0);
				obs[4] = new GameScreen(15, 52, 2, 10, 0, this, 0, 0);
				obs[5] = new GameScreen(62, 52, 2, 10, 0, this, 0, 0);
				obs[6] = new GameScreen(109, 52, 2, 10, 0, this, 0, 0);
				homeBase = new GameScreen(0, 200, 18, 7, 0, this, 0, 0);
				enemies[0] = new GameScreen(7, 139, 17, 16, 1, this, 20, 0);
				enemies[1] = new GameScreen(30, 87, 17, 16, 1, this, 0, 0);
				smallCreatures[0] = new GameScreen(99, 145, 15, 10, 1, this, 0, 1);
				smallCreatures[1] = new GameScreen(17, 42, 15, 10, 0, this, 10, 1);
				smallCreatures[2] = new GameScreen(111, 42, 15, 10, 1, this, 20, 1);
				activeEnemies.addElement(enemies[0]);
				activeEnemies.addElement(enemies[1]);
				activeEnemies.addElement(smallCreatures[0]);
				activeEnemies.addElement(smallCreatures[1]);
				activeEnemies.addElement(smallCreatures[2]);
				heldObject = null;
				break;

			case 6:
				obstacleCount = 1;
				towerCount = 1;
				padCount = 2;
				spaceCreatureCount = 1;
				ufo = new Player(8, 160, this);
				obs[0] = new GameScreen(0, 190, screenWidth, 38, 0, this, 0, 0);
				pads[0] = new GameScreen(167, 180, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(8, 180, 21, 10, 0, this, 0, 0);
				towers[0] = new GameScreen(120, 164, 18, 27, 0, this, 0, 0);
				portal = new GameScreen(50, 40, 32, 31, 0, this, 0, 0);
				spaceCreatures[0] = new GameScreen(82, 168, 18, 22, 0, this, 0, 2);
				activeEnemies.addElement(spaceCreatures[0]);
				heldObject = null;
				break;

			case 7:
				obstacleCount = 5;
				padCount = 2;
				spaceCreatureCount = 2;
				ufo = new Player(92, 120, this);
				spaceCreatures[0] = new GameScreen(24, 80, 18, 22, 0, this, 0, 2);
				spaceCreatures[1] = new GameScreen(165, 80, 18, 22, 0, this, 15, 2);
				obs[0] = new GameScreen(0, 190, screenWidth, 38, 0, this, 0, 0);
				obs[1] = new GameScreen(89, 138, 1, 8, 0, this, 0, 0);
				obs[2] = new GameScreen(19, 100, 1, 8, 0, this, 0, 0);
				obs[3] = new GameScreen(160, 100, 1, 8, 0, this, 0, 0);
				obs[4] = new GameScreen(89, 60, 1, 8, 0, this, 0, 0);
				pads[0] = new GameScreen(92, 180, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(92, 52, 21, 10, 0, this, 0, 0);
				flippers[0] = new GameScreen(49, 0, 20, 19, 0, this, 0, 0);
				flippers[1] = new GameScreen(122, 0, 20, 19, 0, this, 0, 2);
				GameScreen.setPath(49, 0, 23, 180, 122, 0, 120, 190);
				activeEnemies.addElement(spaceCreatures[0]);
				activeEnemies.addElement(spaceCreatures[1]);
				heldObject = null;
				break;

			case 8:
				obstacleCount = 6;
				padCount = 2;
				spaceCreatureCount = 3;
				towerCount = 2;
				ufo = new Player(9, 170, this);
				spaceCreatures[0] = new GameScreen(96, 168, 18, 22, 0, this, 0, 2);
				spaceCreatures[1] = new GameScreen(5, 78, 18, 22, 0, this, 15, 2);
				spaceCreatures[2] = new GameScreen(184, 111, 18, 22, 0, this, 10, 2);
				obs[0] = new GameScreen(0, 190, screenWidth, 38, 0, this, 0, 0);
				obs[1] = new GameScreen(112, 131, 1, 8, 0, this, 0, 0);
				obs[2] = new GameScreen(179, 131, 1, 8, 0, this, 0, 0);
				obs[3] = new GameScreen(0, 98, 1, 8, 0, this, 0, 0);
				obs[4] = new GameScreen(62, 98, 1, 8, 0, this, 0, 0);
				obs[5] = new GameScreen(125, 64, 3, 8, 0, this, 0, 0);
				towers[0] = new GameScreen(57, 164, 18, 27, 0, this, 0, 0);
				towers[1] = new GameScreen(129, 39, 18, 27, 0, this, 0, 0);
				pads[0] = new GameScreen(129, 180, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(155, 56, 21, 10, 0, this, 0, 0);
				flippers[0] = new GameScreen(0, 12, 20, 19, 0, this, 0, 0);
				flippers[1] = new GameScreen(80, 0, 20, 19, 0, this, 0, 0);
				GameScreen.setPath(0, 12, 45, 190, 80, 0, 150, 190);
				activeEnemies.addElement(spaceCreatures[0]);
				activeEnemies.addElement(spaceCreatures[1]);
				activeEnemies.addElement(spaceCreatures[2]);
				heldObject = null;
				break;

			case 9:
				obstacleCount = 3;
				padCount = 4;
				spaceCreatureCount = 2;
				ufo = new Player(4, 72, this);
				spaceCreatures[0] = new GameScreen(43, 166, 18, 22, 0, this, 0, 2);
				spaceCreatures[1] = new GameScreen(164, 166, 18, 22, 0, this, 15, 2);
				obs[0] = new GameScreen(0, 188, screenWidth, 40, 0, this, 0, 0);
				obs[1] = new GameScreen(0, 100, 1, 8, 0, this, 0, 0);
				obs[2] = new GameScreen(179, 100, 1, 8, 0, this, 0, 0);
				pads[0] = new GameScreen(182, 92, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(12, 178, 21, 10, 0, this, 0, 0);
				pads[2] = new GameScreen(115, 178, 21, 10, 0, this, 0, 0);
				pads[3] = new GameScreen(3, 92, 21, 10, 0, this, 0, 0);
				portal = new GameScreen(55, 40, 32, 31, 0, this, 0, 0);
				activeEnemies.addElement(spaceCreatures[0]);
				activeEnemies.addElement(spaceCreatures[1]);
				heldObject = null;
				break;

			case 10:
				obstacleCount = 5;
				padCount = 2;
				spaceCreatureCount = 1;
				ufo = new Player(3, 68, this);
				spaceCreatures[0] = new GameScreen(3, 147, 18, 22, 0, this, 0, 2);
				obs[0] = new GameScreen(0, screenHeight, screenWidth, 1, 0, this, 0, 0);
				obs[1] = new GameScreen(0, 169, 24, 51, 0, this, 0, 0);
				obs[2] = new GameScreen(101, 181, 25, 40, 0, this, 0, 0);
				obs[3] = new GameScreen(174, 143, 32, 77, 0, this, 0, 0);
				obs[4] = new GameScreen(0, 96, 1, 8, 0, this, 0, 0);
				pads[0] = new GameScreen(103, 171, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(3, 88, 21, 10, 0, this, 0, 0);
				portal = new GameScreen(70, 40, 32, 31, 0, this, 0, 0);
				flippers[0] = new GameScreen(70, 0, 20, 19, 0, this, 0, 0);
				flippers[1] = new GameScreen(136, 0, 20, 19, 0, this, 0, 2);
				GameScreen.setPath(40, 0, 123, 208, 116, 0, 30, 208);
				activeEnemies.addElement(spaceCreatures[0]);
				heldObject = null;
				break;

			case 11:
				obstacleCount = 1;
				padCount = 2;
				alienCreatureCount = 3;
				ufo = new Player(8, 158, this);
				obs[0] = new GameScreen(0, 188, 118, 32, 0, this, 0, 0);
				obs[1] = new GameScreen(118, 62, 33, 158, 0, this, 0, 0);
				obs[2] = new GameScreen(126, 128, 80, 92, 0, this, 0, 0);
				obs[3] = new GameScreen(47, 70, 4, 112, 0, this, 0, 0);
				pads[0] = new GameScreen(168, 172, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(8, 178, 21, 10, 0, this, 0, 0);
				items[0] = new GameScreen(35, 101, 18, 15, 0, this, 0, 3);
				items[1] = new GameScreen(61, 173, 18, 15, 0, this, 10, 3);
				items[2] = new GameScreen(125, 47, 18, 15, 0, this, 5, 3);
				activeEnemies.addElement(items[0]);
				activeEnemies.addElement(items[1]);
				activeEnemies.addElement(items[2]);
				heldObject = null;
				break;

			case 12:
				obstacleCount = 4;
				padCount = 3;
				smallPostCount = 3;
				alienCreatureCount = 2;
				flyerCount = 2;
				ufo = new Player(17, 122, this);
				obs[0] = new GameScreen(0, screenHeight, screenWidth, 1, 0, this, 0, 0);
				obs[1] = new GameScreen(8, 142, 33, 78, 0, this, 0, 0);
				obs[2] = new GameScreen(75, 159, 32, 67, 0, this, 0, 0);
				obs[3] = new GameScreen(167, 153, 32, 67, 0, this, 0, 0);
				smallPosts[0] = new GameScreen(47, 185, 3, 6, 0, this, 0, 0);
				smallPosts[1] = new GameScreen(131, 185, 3, 6, 0, this, 0, 0);
				smallPosts[2] = new GameScreen(175, 101, 3, 6, 0, this, 0, 0);
				pads[0] = new GameScreen(80, 149, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(173, 143, 21, 10, 0, this, 0, 0);
				pads[2] = new GameScreen(176, 91, 21, 10, 0, this, 0, 0);
				items[0] = new GameScreen(50, 169, 17, 16, 1, this, 0, 4);
				items[1] = new GameScreen(134, 169, 17, 16, 1, this, 10, 4);
				turrets[0] = new GameScreen(0, 61, 17, 15, 0, this, 0, 0);
				turrets[1] = new GameScreen(0, 54, 17, 15, 0, this, 10, 0);
				GameScreen.setPath(0, 65, screenWidth, 65, 0, 56, screenWidth, 126);
				activeEnemies.addElement(items[0]);
				activeEnemies.addElement(items[1]);
				heldObject = null;
				break;

			case 13:
				obstacleCount = 2;
				padCount = 2;
				smallPostCount = 4;
				alienCreatureCount = 3;
				flyerCount = 2;
				ufo = new Player(10, 170, this);
				obs[0] = new GameScreen(0, 190, screenWidth, 0, 0, this, 0, 0);
				obs[1] = new GameScreen(63, 86, 49, 30, 0, this, 0, 0);
				pads[1] = new GameScreen(1, 116, 21, 10, 0, this, 0, 0);
				pads[0] = new GameScreen(174, 112, 21, 10, 0, this, 0, 0);
				smallPosts[0] = new GameScreen(0, 126, 3, 6, 0, this, 0, 0);
				smallPosts[1] = new GameScreen(174, 122, 3, 6, 0, this, 0, 0);
				smallPosts[2] = new GameScreen(0, 190, 12, 6, 0, this, 0, 0);
				smallPosts[3] = new GameScreen(91, 190, 12, 6, 0, this, 0, 0);
				items[0] = new GameScreen(45, 178, 17, 12, 2, this, 0, 5);
				items[1] = new GameScreen(94, 60, 17, 12, 2, this, 10, 5);
				items[2] = new GameScreen(136, 178, 17, 12, 2, this, 5, 5);
				turrets[0] = new GameScreen(8, 143, 17, 17, 0, this, 0, 0);
				turrets[1] = new GameScreen(70, 0, 17, 15, 0, this, 10, 0);
				GameScreen.setPath(0, 149, screenWidth, 149, 58, 0, screenWidth, 46);
				activeEnemies.addElement(items[0]);
				activeEnemies.addElement(items[1]);
				activeEnemies.addElement(items[2]);
				heldObject = null;
				break;

			case 14:
				obstacleCount = 1;
				padCount = 1;
				smallPostCount = 4;
				alienCreatureCount = 3;
				tallObjectCount = 3;
				ufo = new Player(146, 180, this);
				obs[0] = new GameScreen(0, screenHeight, screenWidth, 0, 0, this, 0, 0);
				pads[0] = new GameScreen(6, 165, 21, 10, 0, this, 0, 0);
				smallPosts[0] = new GameScreen(4, 107, 3, 6, 0, this, 0, 0);
				smallPosts[1] = new GameScreen(6, 175, 3, 6, 0, this, 0, 0);
				smallPosts[2] = new GameScreen(62, 152, 3, 6, 0, this, 0, 0);
				smallPosts[3] = new GameScreen(123, 113, 3, 6, 0, this, 0, 0);
				items[0] = new GameScreen(7, 90, 17, 17, 3, this, 0, 6);
				items[1] = new GameScreen(65, 135, 17, 17, 3, this, 10, 6);
				items[2] = new GameScreen(126, 96, 17, 17, 3, this, 5, 6);
				tallObjects[0] = new GameScreen(34, 102, 16, 33, 0, this, 5, 0);
				tallObjects[1] = new GameScreen(91, 31, 16, 33, 0, this, 5, 0);
				tallObjects[2] = new GameScreen(156, 141, 16, 33, 0, this, 5, 0);
				activeEnemies.addElement(items[0]);
				activeEnemies.addElement(items[1]);
				activeEnemies.addElement(items[2]);
				heldObject = null;
				break;

			case 15:
				obstacleCount = 2;
				padCount = 2;
				smallPostCount = 5;
				alienCreatureCount = 4;
				tallObjectCount = 1;
				flyerCount = 1;
				ufo = new Player(85, 61, this);
				obs[0] = new GameScreen(0, screenHeight, screenWidth, 0, 0, this, 0, 0);
				obs[1] = new GameScreen(94, 80, 51, 111, 0, this, 0, 0);
				pads[0] = new GameScreen(11, 180, 21, 10, 0, this, 0, 0);
				pads[1] = new GameScreen(175, 104, 21, 10, 0, this, 0, 0);
				smallPosts[0] = new GameScreen(4, 107, 3, 6, 0, this, 0, 0);
				smallPosts[1] = new GameScreen(39, 143, 3, 6, 0, this, 0, 0);
				smallPosts[2] = new GameScreen(161, 171, 3, 6, 0, this, 0, 0);
				smallPosts[3] = new GameScreen(175, 114, 3, 6, 0, this, 0, 0);
				smallPosts[4] = new GameScreen(0, 190, 22, 6, 0, this, 0, 0);
				tallObjects[0] = new GameScreen(132, 46, 16, 33, 0, this, 5, 0);
				items[0] = new GameScreen(7, 90, 17, 17, 3, this, 0, 6);
				items[1] = new GameScreen(42, 127, 17, 16, 1, this, 10, 4);
				items[2] = new GameScreen(164, 159, 17, 12, 2, this, 5, 5);
				items[3] = new GameScreen(176, 89, 18, 15, 0, this, 5, 3);
				turrets[0] = new GameScreen(0, 67, 17, 15, 0, this, 0, 0);
				GameScreen.setPath(0, 78, 176, 0, 0, 0, 0, 0);
				activeEnemies.addElement(items[0]);
				activeEnemies.addElement(items[1]);
				activeEnemies.addElement(items[2]);
				activeEnemies.addElement(items[3]);
				heldObject = null;
				break;

			default:
				break;
			}
		}
		catch(Exception exception)
		{
		}
	}

	private void unloadLevelImages()
	{
		if(currentLevel == 5)
		{
			img_bg = null;
			img_objects1 = null;
			enemyImage = null;
			img_sheep = null;
			img_windmill = null;
			img_rocket = null;
		}
		else if(currentLevel == 10)
		{
			img_bg = null;
			img_objects2 = null;
			img_satellite = null;
		}
		else if(currentLevel == 15)
		{
			img_bg = null;
			spriteImage = null;
			img_buildings = null;
		}
		System.gc();
	}

	private void advanceLevel()
	{
		unloadLevelImages();
		if(currentLevel == 15)
		{
			if(isHighScore())
			{
				Calendar calendar = Calendar.getInstance();
				int year = calendar.get(Calendar.YEAR);
				byte month = (byte)(calendar.get(Calendar.MONTH) + 1);
				byte day = (byte)calendar.get(Calendar.DAY_OF_MONTH);
				String date = day + "/" + month + "/" + year;
				midlet.scores.addEntry(date, score);
			}
			Joe_Midlet.state = 10;
			if(isSoundOn)
				stopSound();
			loadImages();
			levelComplete = false;
			return;
		}
		currentLevel++;
		startLevel(currentLevel);
	}

	public final void run()
	{
		try
		{
			while(running)
			{
				if(Joe_Midlet.state == 1)
				{
					try
					{
						Thread.sleep(100L);
					}
					catch(Exception exception) { }
				}
				else if(Joe_Midlet.state == 13)
				{
					currentLoadProgress++;
					if(currentLoadProgress >= 100)
						currentLoadProgress = 0;
					try
					{
						Thread.sleep(50L);
						loadImages();
						repaint();
					}
					catch(Exception exception) { }
				}
				else if(Joe_Midlet.state == 17)
				{
					try
					{
						repaint();
						Thread.sleep(3000L);
						Joe_Midlet.state = 3;
						loadImages();
						repaint();
					}
					catch(Exception exception) { }
				}
				else if(Joe_Midlet.state == 3)
				{
					try
					{
						Thread.sleep(1000L);
						Joe_Midlet.state = 4;
						loadImages();
					}
					catch(Exception exception) { }
				}
				else if(Joe_Midlet.state == 5)
				{
					Thread.sleep(100L);
					serviceRepaints();
				}
				else if(Joe_Midlet.state == 6)
				{
					try
					{
						frameStartTime = System.currentTimeMillis();
						if(!gameOver && (canRun || !showTitles))
							ufo.update();
						GameScreen.updateAnimations();
						try
						{
							// keep a steady 120 ms frame
							while(System.currentTimeMillis() - frameStartTime < 120L)
								Thread.yield();
						}
						catch(Exception exception) { }
					}
					catch(Exception exception)
					{
						System.out.println("exception in run   " + exception);
					}
				}
				if(!isPainting)
				{
					repaint();
					serviceRepaints();
				}
			}
		}
		catch(Exception exception) { }
	}

	public final void hideNotify()
	{
		if(Joe_Midlet.state == 6 && !showTitles && !gameOverShowing && !showScoreBoard)
			canRun = false;
		stopSound();
	}

	public final void showNotify()
	{
		if(isSoundOn && Joe_Midlet.state != 11 && Joe_Midlet.state != 6)
			playSound((byte)0);
	}

	public final boolean collides(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2, int speedX, int speedY, int mode)
	{
		int halfW1 = width1 >> 1;
		int halfH1 = height1 >> 1;
		int halfW2 = width2 >> 1;
		int halfH2 = height2 >> 1;
		int centerX1 = x1 + halfW1;
		int centerY1 = y1 + halfH1;
		int centerX2 = x2 + halfW2;
		int centerY2 = y2 + halfH2;
		int slope = 99;
		int quadrant = 0;
		if(Math.abs(centerX1 - centerX2) <= halfW1 + halfW2 + 1 && Math.abs(centerY1 - centerY2) <= halfH1 + halfH2 + 1 && mode <= 2)
		{
			if(mode == 0)
				return true;
			if(centerY1 > centerY2)
				quadrant = 1;
			if(centerX1 > centerX2)
				quadrant |= 2;
			if(centerX2 - centerX1 != 0)
				slope = (centerY2 - centerY1) / (centerX2 - centerX1);
			if(Math.abs(slope) > 0)
				quadrant |= 4;
			if(mode == 1)
			{
				halfW1 = 0;
				centerX1 = x1;
				centerY1 = y1;
				if((quadrant == 0 || quadrant == 4 || quadrant == 6 || quadrant == 2) && Math.abs(centerY2 - (centerY1 + height1)) <= halfH2)
					centerY1 += height1;
				if((quadrant == 0 || quadrant == 4 || quadrant == 1 || quadrant == 5) && Math.abs(centerX1 + width1 - centerX2) <= halfW2)
					centerX1 += width1;
				if(centerY2 > y1 && centerY2 < y1 + height1)
				{
					quadrant &= 3;
					centerY1 = centerY2;
				}
				if(centerX2 > x1 && centerX2 < x1 + width1)
				{
					quadrant |= 4;
					centerX1 = centerX2;
				}
			}
			if(checkBeamHit(centerX2, centerY2, halfW1 + halfW2, quadrant, centerX1, centerY1))
				return true;
		}
		else if((Math.abs(centerX1 - centerX2) >= Math.abs(halfW2 - halfW1 + 2) || Math.abs(centerY1 - centerY2) >= Math.abs(halfH2 - halfH1 + 2)) && mode == 3)
		{
			return true;
		}
		return false;
	}

	// walks one octant of a circle (midpoint algorithm) looking for the point
	private boolean checkBeamHit(int centerX, int centerY, int radius, int octant, int pointX, int pointY)
	{
		int step = 0;
		int reach = radius;
		int decision = 3 - 2 * radius;
		boolean hit = false;
		do
		{
			int edgeX = centerX;
			int edgeY = centerY;
			switch(octant)
			{
			case 0:
				edgeX -= reach;
				edgeY -= step;
				if(pointX >= edgeX && pointY >= edgeY)
					hit = true;
				break;

			case 1:
				edgeX -= reach;
				edgeY += step;
				if(pointX >= edgeX && pointY <= edgeY)
					hit = true;
				break;

			case 2:
				edgeX += reach;
				edgeY -= step;
				if(pointX <= edgeX && pointY >= edgeY)
					hit = true;
				break;

			case 3:
				edgeX += reach;
				edgeY += step;
				if(pointX <= edgeX && pointY <= edgeY)
					hit = true;
				break;

			case 4:
				edgeX -= step;
				edgeY -= reach;
				if(pointX >= edgeX && pointY >= edgeY)
					hit = true;
				break;

			case 5:
				edgeX -= step;
				edgeY += reach;
				if(pointX >= edgeX && pointY <= edgeY)
					hit = true;
				break;

			case 6:
				edgeX += step;
				edgeY -= reach;
				if(pointX <= edgeX && pointY >= edgeY)
					hit = true;
				break;

			case 7:
				edgeX += step;
				edgeY += reach;
				if(pointX <= edgeX && pointY <= edgeY)
					hit = true;
				break;

			default:
				break;
			}
			if(hit || Math.abs(edgeX - pointX) <= 2 && Math.abs(edgeY - pointY) <= 2)
			{
				ufo.collisionSide = octant;
				return true;
			}
			if(decision <= 0)
				decision = decision + 4 * step + 6;
			else
			{
				decision = decision + 4 * (step - reach) + 10;
				reach--;
			}
		} while(++step < reach);
		return false;
	}

	private void drawText(Graphics graphics, String text, int x, int y, int yOffset, int anchor, boolean showAll, int fontType)
	{
		int drawX;
		if((anchor & Graphics.LEFT) == 0)
		{
			if((anchor & Graphics.RIGHT) != 0)
			{
				int width = 0;
				for(int index = 0; index < text.length(); index++)
				{
					char ch = text.charAt(index);
					int glyph = glyphIndex(ch);
					width += glyphWidths[glyph] + 1;
				}
				drawX = x - width;
			}
			else if((anchor & Graphics.HCENTER) != 0)
			{
				int width = 0;
				for(int index = 0; index < text.length() / 2; index++)
				{
					char ch = text.charAt(index);
					int glyph = glyphIndex(ch);
					width += glyphWidths[glyph] + 1;
				}
				drawX = x - width;
			}
			else
			{
				drawX = x;
			}
		}
		else
		{
			drawX = x;
		}
		int drawY;
		if((anchor & Graphics.TOP) == 0)
		{
			if((anchor & Graphics.BOTTOM) != 0)
				drawY = y - 10;
			else if((anchor & Graphics.BASELINE) != 0)
				drawY = y - 9;
			else if((anchor & Graphics.VCENTER) != 0)
				drawY = y - 4;
			else
				drawY = y;
		}
		else
		{
			drawY = y;
		}
		// either the whole text at once, or one more character per call
		if(showAll)
			textRevealCount = text.length();
		else if(textRevealCount < text.length())
			textRevealCount++;
		for(int index = 0; index < textRevealCount; index++)
		{
			char ch = text.charAt(index);
			int glyph = glyphIndex(ch);
			if(ch >= '0' && ch <= '9' || ch == ':')
			{
				if(ch == ':')
				{
					graphics.setClip(drawX, drawY - 2, 2, 8);
					graphics.drawImage(img_smallFontRed, drawX - 40, drawY - 2, Graphics.TOP | Graphics.LEFT);
					drawX++;
				}
				else
				{
					int digit = ch - '1';
					graphics.setClip(drawX, drawY, 8, 8);
					if(fontType == 1)
						graphics.drawImage(img_smallFontRed, drawX - 208 - 8 * (digit + 1), drawY, Graphics.TOP | Graphics.LEFT);
					else if(fontType == 0)
						graphics.drawImage(img_smallFontBlue, drawX - 208 - 8 * (digit + 1), drawY, Graphics.TOP | Graphics.LEFT);
					drawX = drawX + 8 - 2;
				}
			}
			if(ch >= 'A' && ch <= 'Z')
			{
				graphics.setClip(drawX, drawY + yOffset, glyphWidths[glyph], 8);
				if(fontType == 0)
					graphics.drawImage(img_smallFontBlue, drawX - glyphOffsets[glyph], drawY + yOffset, Graphics.TOP | Graphics.LEFT);
				if(fontType == 1)
					graphics.drawImage(img_smallFontRed, drawX - glyphOffsets[glyph], drawY + yOffset, Graphics.TOP | Graphics.LEFT);
				drawX += glyphWidths[glyph] + 1;
			}
			else if(ch < '0' || ch > '9')
			{
				graphics.setClip(drawX, drawY + yOffset, glyphWidths[glyph], 8);
				if(fontType == 0)
					graphics.drawImage(img_smallFontBlue, drawX - glyphOffsets[glyph], drawY + yOffset, Graphics.TOP | Graphics.LEFT);
				else if(fontType == 1)
					graphics.drawImage(img_smallFontRed, drawX - glyphOffsets[glyph], drawY + yOffset, Graphics.TOP | Graphics.LEFT);
				drawX += glyphWidths[glyph] + 1;
			}
			if(ch == '/' && !showAll)
			{
				drawY += smallFont.getHeight();
				textCharIndex++;
				drawX = x;
			}
		}
		graphics.setClip(0, 0, screenWidth, screenHeight);
	}

	private static int glyphIndex(char c)
	{
		char lower = Character.toLowerCase(c);
		if(lower >= 'a' && lower <= 'z')
			return (lower - 'a') + 1;
		if(lower >= '0' && lower <= '9')
			return (lower - '0') + 27;
		if(lower == '-')
			return 38;
		if(lower == '+')
			return 39;
		if(lower == ':')
			return 37;
		if(lower == '/')
			return 40;
		if(lower == '!')
			return 41;
		if(lower == '.')
			return 43;
		if(lower == ',')
			return 42;
		if(lower == '\u00e1')
			return 45;
		if(lower == '\'')
			return 46;
		if(lower == '\u00e0')
			return 47;
		if(lower == '\u00f2')
			return 48;
		if(lower == '\u00a1')
			return 49;
		if(lower == '\u00a0')
			return 50;
		if(lower == '\u00a2')
			return 51;
		if(lower == '\ufffd')
			return 52;
		if(lower == ' ')
			return 53;
		if(lower == '\u0001')
			return 54;
		if(lower == '\u0002')
			return 55;
		if(lower == '\u0004')
			return 56;
		if(lower == '\u0003')
			return 57;
		if(lower == '>')
			return 58;
		if(lower == '<')
			return 59;
		return lower != '/' ? 0 : 60;
	}

	public final void paint(Graphics graphics)
	{
		if(Joe_Midlet.state == 6)
			graphics.drawString("Key_Code=" + key_code, 20, 40, Graphics.TOP | Graphics.LEFT);
		isPainting = true;
		switch(Joe_Midlet.state)
		{
		case 1:
			drawIntro(graphics);
			break;

		case 3:
			drawSplashScreen(graphics);
			break;

		case 4:
			drawSoundPrompt(graphics);
			break;

		case 5:
			drawMainMenu(graphics);
			break;

		case 6:
			drawGame(graphics);
			break;

		case 7:
			drawExitDialog(graphics);
			break;

		case 8:
			drawAbout(graphics);
			break;

		case 9:
			drawHelp(graphics);
			break;

		case 10:
			drawScores(graphics);
			break;

		case 11:
			drawLevelSelect(graphics);
			break;

		case 12:
			drawResults(graphics);
			break;

		case 13:
			drawLoadingBar(graphics);
			break;

		case 14:
			drawSoundOptions(graphics);
			break;

		case 15:
			drawExpertPrompt(graphics);
			break;

		case 16:
			drawTitleBanner(graphics);
			break;

		case 17:
			drawLogoScreen(graphics);
			break;

		case 20:
			drawHighScoreMenu(graphics);
			break;

		case 21:
			drawScoreBoard(graphics);
			break;

		case 23:
			drawConnecting(graphics);
			break;

		case 24:
			drawConnectError(graphics);
			break;

		default:
			break;
		}
		isPainting = false;
	}

	private void loadIntroImages()
	{
		try
		{
			for(int index = 0; index < 12; index++)
			{
				String path = "/Miniclip/miniclipImages" + index + ".png";
				introFrames[index] = Image.createImage(path);
			}
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
			System.out.println(" Exptn-2");
		}
	}

	private void unloadIntroImages()
	{
		for(int index = 0; index < 12; index++)
		{
			introFrames[index] = null;
			System.gc();
		}
	}

	private void drawIntro(Graphics g)
	{
		g.setColor(25, 76, 127);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if(ufoFrameNumber < 12)
			g.drawImage(introFrames[ufoFrameNumber], screenWidth / 2, introPosY[ufoFrameNumber], Graphics.TOP | Graphics.HCENTER);
		else
			g.drawImage(introFrames[11], screenWidth / 2, introPosY[11], Graphics.TOP | Graphics.HCENTER);
		ufoFrameNumber++;
		if(ufoFrameNumber >= 20)
		{
			unloadIntroImages();
			try
			{
				img_j2play = Image.createImage("/j2play.png");
			}
			catch(IOException ioexception)
			{
				System.out.println("Can not load j2play image   Exptn-3 " + ioexception);
			}
			System.gc();
			Joe_Midlet.state = 13;
		}
	}

	private void drawLogoScreen(Graphics g)
	{
		g.drawImage(img_logo, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(largeFont);
		if(currentLoadProgress > 42)
		{
			img_j2play = null;
			img_logo = null;
			Joe_Midlet.state = 3;
			loadImages();
			currentLoadProgress = 0;
		}
	}

	private void drawLoadingBar(Graphics g)
	{
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		int x = getWidth() / 2 - img_j2play.getWidth() / 2;
		int y = getHeight() / 2 - img_j2play.getHeight() / 2;
		g.drawImage(img_j2play, x, y, Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 0);
		g.drawRect(30, 140, 144, 10);
		g.setColor(0, 112, 158);
		g.fillRect(31, 141, currentLoadProgress * 3, 9);
		if(currentLoadProgress > 42)
		{
			img_j2play = null;
			Joe_Midlet.state = 17;
			loadImages();
			currentLoadProgress = 0;
		}
	}

	private void drawSplashScreen(Graphics g)
	{
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(largeFont);
	}

	private void drawSoundPrompt(Graphics g)
	{
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(largeFont);
		g.setColor(15980209);
		g.fillRoundRect((screenWidth >> 1) - (largeFont.stringWidth("Play sound?") >> 1) - 2, (screenHeight >> 1) - (largeFont.getHeight() >> 1) - 2, largeFont.stringWidth("Play sound?") + 4 + 6, largeFont.getHeight() + 4 + 6, 8, 8);
		g.setColor(4072192);
		g.drawRoundRect((screenWidth >> 1) - (largeFont.stringWidth("Play sound?") >> 1) - 2, (screenHeight >> 1) - (largeFont.getHeight() >> 1) - 2, largeFont.stringWidth("Play sound?") + 4 + 6, largeFont.getHeight() + 4 + 6, 8, 8);
		g.drawString("Play sound?", (screenWidth >> 1) + 4, (screenHeight >> 1) - largeFont.getHeight() / 2 + 3, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Yes", 1, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("No", screenWidth - 1, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawMainMenu(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		menuY = screenHeight - img_menuBtn.getHeight() - 3;
		g.drawImage(img_menuBtn, screenWidth >> 1, menuY - 1, Graphics.TOP | Graphics.HCENTER);
		if(rightPressed)
		{
			switch(menuScrollDir)
			{
			case 0:
				if(menuX < screenWidth / 2 + smallFont.stringWidth(menuItems[selectedMenu]))
				{
					menuX += 3;
					break;
				}
				menuX = screenWidth / 2 - smallFont.stringWidth(menuItems[selectedMenu]);
				menuScrollDir = 1;
				if(selectedMenu < 5)
				{
					selectedMenu++;
					break;
				}
				selectedMenu = 0;
				break;

			case 1:
				if(menuX <= screenWidth / 2)
				{
					menuX += 3;
					break;
				}
				menuX = screenWidth / 2;
				menuScrollDir = 0;
				rightPressed = false;
				break;

			default:
				break;
			}
			g.setClip(screenWidth / 2 - 40, menuY, 80, 15);
			g.setColor(255, 255, 255);
			g.setFont(largeFont);
			g.drawString(menuItems[selectedMenu], menuX, menuY, Graphics.TOP | Graphics.HCENTER);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		if(leftPressed)
		{
			switch(menuScrollDir)
			{
			case 0:
				if(menuX > screenWidth / 2 - smallFont.stringWidth(menuItems[selectedMenu]))
				{
					menuX -= 3;
					break;
				}
				menuX = screenWidth / 2 + smallFont.stringWidth(menuItems[selectedMenu]);
				menuScrollDir = 1;
				if(selectedMenu > 0)
				{
					selectedMenu--;
					break;
				}
				selectedMenu = 5;
				break;

			case 1:
				if(menuX >= screenWidth / 2)
				{
					menuX -= 3;
					break;
				}
				menuX = screenWidth / 2;
				menuScrollDir = 0;
				leftPressed = false;
				break;

			default:
				break;
			}
			g.setClip(screenWidth / 2 - 40, menuY, 80, 15);
			g.setColor(255, 255, 255);
			g.setFont(largeFont);
			g.drawString(menuItems[selectedMenu], menuX, menuY, Graphics.TOP | Graphics.HCENTER);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		if(!rightPressed && !leftPressed)
		{
			g.setColor(255, 255, 255);
			g.setFont(largeFont);
			g.drawString(menuItems[selectedMenu], menuX, menuY, Graphics.TOP | Graphics.HCENTER);
		}
		repaint();
	}

	private void drawAbout(Graphics g)
	{
		g.setColor(15980209);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(4072192);
		g.fillRect(0, 0, screenWidth, 17);
		g.setFont(largeFont);
		g.setColor(15980209);
		g.drawString("About", screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
		g.setFont(smallFont);
		g.setColor(4072192);
		g.drawString("Copyright", screenWidth / 2, 30, Graphics.TOP | Graphics.HCENTER);
		g.drawString("gamestudio.example", screenWidth / 2, 50, Graphics.TOP | Graphics.HCENTER);
		g.drawString("URL:", screenWidth / 2, 70, Graphics.TOP | Graphics.HCENTER);
		g.drawString("www.gamestudio.example", screenWidth / 2, 90, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Support:", screenWidth / 2, 110, Graphics.TOP | Graphics.HCENTER);
		g.drawString("support@gamestudio.example", screenWidth / 2, 130, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Version : 1.0", screenWidth / 2, 150, Graphics.TOP | Graphics.HCENTER);
		g.setFont(largeFont);
		g.setColor(4072192);
		g.drawString("Back", screenWidth - 2, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawHelp(Graphics g)
	{
		int lineHeight = smallFont.getHeight() + 1;
		lineWidth = 8;
		g.setColor(15980209);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(4072192);
		g.fillRect(0, 0, screenWidth, 19);
		g.setFont(largeFont);
		g.setColor(15980209);
		g.drawString("Help", screenWidth / 2 - 2, 0, Graphics.TOP | Graphics.HCENTER);
		g.setFont(smallFont);
		g.setColor(4072192);
		g.drawString("Back", getWidth() - 32, getHeight() - 17, Graphics.TOP | Graphics.LEFT);
		if(!showControls)
		{
			g.drawString("UFO Joe and his fellow aliens are", 1, 21, Graphics.TOP | Graphics.LEFT);
			g.drawString("bored. To rectify the situation,", 1, 21 + lineHeight, Graphics.TOP | Graphics.LEFT);
			g.drawString("UFO Joe has been given the task", 1, 21 + lineHeight * 2, Graphics.TOP | Graphics.LEFT);
			g.drawString("of collecting mysterious creatures", 1, 21 + lineHeight * 3, Graphics.TOP | Graphics.LEFT);
			g.drawString("for the local Zoo. That'll put the", 1, 21 + lineHeight * 4, Graphics.TOP | Graphics.LEFT);
			g.drawString("fun back in alien life!", 1, 21 + lineHeight * 5, Graphics.TOP | Graphics.LEFT);
			// down arrow
			for(byte row = 0; row < 5; row++)
			{
				g.drawLine(97 + row, screenHeight - 7 + row, 97 + row + lineWidth, screenHeight - 7 + row);
				lineWidth -= 2;
			}
		}
		if(showControls)
		{
			// up arrow
			for(byte row = 0; row < 5; row++)
			{
				g.drawLine(97 + row, screenHeight - 7 - row, 97 + row + lineWidth, screenHeight - 7 - row);
				lineWidth -= 2;
			}
			g.setFont(largeFont);
			g.drawString("-- Controls --", screenWidth >> 1, 26, Graphics.TOP | Graphics.HCENTER);
			g.setFont(smallFont);
			g.drawString("Steer - Keys Left/Right or 4/6", 1, 26 + lineHeight, Graphics.TOP | Graphics.LEFT);
			g.drawString("Thrust - Keys Up or 2", 1, 26 + lineHeight * 2, Graphics.TOP | Graphics.LEFT);
			g.drawString("Hover/Abduct - Keys Fire or 5", 1, 26 + lineHeight * 3, Graphics.TOP | Graphics.LEFT);
			g.drawString("Hover sideways - Keys 1 and 3", 1, 26 + lineHeight * 4, Graphics.TOP | Graphics.LEFT);
			g.drawString("Pause Game - Right Softkey", 1, 26 + lineHeight * 5, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void drawSoundOptions(Graphics g)
	{
		g.setColor(15980209);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(largeFont);
		int centerX = screenWidth >> 1;
		int centerY = screenHeight >> 1;
		g.setColor(15980209);
		g.fillRect((centerX >> 1) + 5, centerY - largeFont.getHeight() + 3, largeFont.stringWidth("Sound : OFF") + 10, largeFont.getHeight() + 6);
		g.setColor(4072192);
		g.drawRoundRect((centerX >> 1) + 5, centerY - largeFont.getHeight() + 3, largeFont.stringWidth("Sound : OFF") + 10, largeFont.getHeight() + 6, 8, 8);
		g.setColor(4072192);
		if(isSoundOn)
			g.drawString("Sound : ON", centerX - 3, centerY - largeFont.getHeight() / 2 - 3, Graphics.TOP | Graphics.HCENTER);
		else
			g.drawString("Sound : OFF", centerX - 2, centerY - largeFont.getHeight() / 2 - 3, Graphics.TOP | Graphics.HCENTER);
		g.setFont(largeFont);
		g.setColor(4072192);
		g.drawString("Select", 2, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Back", screenWidth - 2, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawHighScoreMenu(Graphics g)
	{
		repaint();
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(largeFont);
		int centerX = screenWidth >> 1;
		int centerY = screenHeight >> 1;
		g.setColor(15980209);
		g.fillRect((centerX >> 1) + 3, centerY - largeFont.getHeight() - 5, largeFont.stringWidth("HIGH SCORES") + 10, largeFont.getHeight() * 4 + 6);
		g.setColor(255, 255, 255);
		g.drawRoundRect((centerX >> 1) + 3, centerY - largeFont.getHeight() - 5, largeFont.stringWidth("HIGH SCORES") + 10, largeFont.getHeight() * 4 + 6, 8, 8);
		if(selectedMenu == 7)
		{
			g.setColor(7156480);
			g.drawString("MY SCORES", centerX - 2, centerY - largeFont.getHeight() + 2, Graphics.TOP | Graphics.HCENTER);
			g.setColor(12153136);
			g.drawString("WORLDWIDE", centerX - 2, centerY + largeFont.getHeight() - 2, Graphics.TOP | Graphics.HCENTER);
			g.drawString("HIGH SCORES", centerX - 2, centerY + largeFont.getHeight() * 2 - 2, Graphics.TOP | Graphics.HCENTER);
		}
		else if(selectedMenu == 8)
		{
			g.setColor(7156480);
			g.drawString("WORLDWIDE", centerX - 2, centerY + largeFont.getHeight() - 2, Graphics.TOP | Graphics.HCENTER);
			g.drawString("HIGH SCORES", centerX - 2, centerY + largeFont.getHeight() * 2 - 2, Graphics.TOP | Graphics.HCENTER);
			g.setColor(12153136);
			g.drawString("MY SCORES", centerX - 2, centerY - largeFont.getHeight() + 2, Graphics.TOP | Graphics.HCENTER);
		}
		g.setFont(largeFont);
		g.setColor(4072192);
		g.drawString("Select", 2, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Back", screenWidth - 2, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawScores(Graphics g)
	{
		repaint();
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(15980209);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(4072192);
		g.fillRect(0, 0, screenWidth, 20);
		g.setFont(largeFont);
		g.setColor(15980209);
		g.drawString("High Scores", screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
		g.setFont(smallFont);
		g.setColor(4072192);
		int columnX = screenWidth / 2;
		String entries[][] = midlet.scores.entries;
		if(midlet.scores.modified)
		{
			String sorted[][] = ScoreStore.sortEntries(entries);
			for(int row = 0; row < sorted.length; row++)
			{
				for(int column = 0; column < sorted[row].length; column++)
				{
					if(sorted[row][column] != null)
						if(column == 0)
							g.drawString(sorted[row][column], 25, 25 + 15 * row, Graphics.TOP | Graphics.LEFT);
						else
						{
							g.drawString(":", columnX, 25 + 15 * row, Graphics.TOP | Graphics.LEFT);
							g.drawString(sorted[row][column], columnX + 10, 25 + 15 * row, Graphics.TOP | Graphics.LEFT);
						}
				}
			}
		}
		else
		{
			g.drawString("NO SCORES EXIST", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
		}
		g.setFont(largeFont);
		g.setColor(4072192);
		if(inNameEntry)
			g.drawString("Submit", 2, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("Menu", screenWidth - 2, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawConnectError(Graphics g)
	{
		g.setFont(smallFont);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(16750848);
		g.drawRect(0, screenHeight - 81, screenWidth - 1, 80);
		g.drawString("Unable to connect", screenWidth / 2, screenHeight - 65, Graphics.TOP | Graphics.HCENTER);
		g.drawString("please check", screenWidth / 2, screenHeight - 47, Graphics.TOP | Graphics.HCENTER);
		g.drawString("network settings.", screenWidth / 2, screenHeight - 31, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Ok", 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
	}

	private void drawConnecting(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(16750848);
		g.drawString("Just a moment...", screenWidth / 2, screenHeight / 2 - 18, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Setting up", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
		g.drawString("High Score access", screenWidth / 2, screenHeight / 2 + 18, Graphics.TOP | Graphics.HCENTER);
	}

	private void drawScoreBoard(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(font);
		Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		g.setFont(titleFont);
		if(scoreScope == 0)
		{
			currentScores = dailyScores;
			byte titleX = (byte)(getWidth() / 2 - titleFont.stringWidth("Daily Score") / 2);
			g.setColor(255, 0, 0);
			g.drawString("DAILY SCORE", titleX, 4, Graphics.TOP | Graphics.LEFT);
			for(byte row = 0; row < 5; row++)
				g.fillRect((getWidth() - 20) + row, 6 + row, 1, 8 - 2 * row);
			for(byte row = 0; row < 5; row++)
				g.fillRect(20 - row, 6 + row, 1, 8 - 2 * row);
		}
		else if(scoreScope == 1)
		{
			currentScores = weeklyScores;
			byte titleX = (byte)(getWidth() / 2 - titleFont.stringWidth("Weekly Score") / 2);
			g.setColor(255, 0, 0);
			g.drawString("WEEKLY SCORE", titleX, 4, Graphics.TOP | Graphics.LEFT);
			for(byte row = 0; row < 5; row++)
				g.fillRect((getWidth() - 20) + row, 6 + row, 1, 8 - 2 * row);
			for(byte row = 0; row < 5; row++)
				g.fillRect(20 - row, 6 + row, 1, 8 - 2 * row);
		}
		else if(scoreScope == 2)
		{
			currentScores = monthlyScores;
			byte titleX = (byte)(getWidth() / 2 - titleFont.stringWidth("Monthly Score") / 2);
			g.setColor(255, 0, 0);
			g.drawString("MONTHLY SCORE", titleX, 4, Graphics.TOP | Graphics.LEFT);
			for(byte row = 0; row < 5; row++)
				g.fillRect((getWidth() - 20) + row, 6 + row, 1, 8 - 2 * row);
			for(byte row = 0; row < 5; row++)
				g.fillRect(20 - row, 6 + row, 1, 8 - 2 * row);
		}
		int size = currentScores != null ? currentScores.size() : 0;
		g.setFont(font);
		short rowY = 23;
		if(currentPage == 0 && currentScores != null)
		{
			int last;
			if(size >= 10)
				last = 10;
			else
				last = size;
			for(byte index = 0; index < last; index++)
			{
				g.setColor(255, 255, 255);
				if(selectedRank == index + 1 && !inNameEntry)
					g.setColor(255, 0, 0);
				if(currentScores.elementAt(index) != null)
				{
					RemoteEntry entry = (RemoteEntry)currentScores.elementAt(index);
					String name = entry.name;
					g.drawString("" + (index + 1), 8, rowY, Graphics.TOP | Graphics.LEFT);
					g.drawString(name, 25, rowY, Graphics.TOP | Graphics.LEFT);
					g.drawString(": " + entry.getScore(0), (getWidth() * 2) / 3 - 5, rowY, Graphics.TOP | Graphics.LEFT);
					rowY += 15;
				}
			}
		}
		if(currentPage == 1 && currentScores != null)
		{
			int last;
			if(size >= 20)
				last = 20;
			else
				last = size;
			for(byte index = 10; index < last; index++)
			{
				g.setColor(255, 255, 255);
				if(selectedRank == index + 1 && !inNameEntry)
					g.setColor(255, 0, 0);
				if(currentScores.elementAt(index) != null)
				{
					RemoteEntry entry = (RemoteEntry)currentScores.elementAt(index);
					String name = entry.name;
					g.drawString("" + (index + 1), 8, rowY, Graphics.TOP | Graphics.LEFT);
					g.drawString(name, 25, rowY, Graphics.TOP | Graphics.LEFT);
					g.drawString(": " + entry.getScore(0), (getWidth() * 2) / 3 - 5, rowY, Graphics.TOP | Graphics.LEFT);
					rowY += 15;
				}
			}
		}
		if(currentPage == 2 && currentScores != null)
		{
			int last;
			if(size >= 30)
				last = 30;
			else
				last = size;
			for(byte index = 20; index < last; index++)
			{
				g.setColor(255, 255, 255);
				if(selectedRank == index + 1 && !inNameEntry)
					g.setColor(255, 0, 0);
				if(currentScores.elementAt(index) != null)
				{
					RemoteEntry entry = (RemoteEntry)currentScores.elementAt(index);
					String name = entry.name;
					g.drawString("" + (index + 1), 8, rowY, Graphics.TOP | Graphics.LEFT);
					g.drawString(name, 25, rowY, Graphics.TOP | Graphics.LEFT);
					g.drawString(": " + entry.getScore(0), (getWidth() * 2) / 3 - 5, rowY, Graphics.TOP | Graphics.LEFT);
					rowY += 15;
				}
			}
		}
		int arrowY;
		if(inNameEntry)
		{
			g.drawString("Menu", screenWidth - 1, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
			g.setClip(0, 0, screenWidth, screenHeight);
			arrowY = screenHeight - 10;
		}
		else
		{
			g.drawString("Menu", screenWidth - 1, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
			g.setClip(0, 0, screenWidth, screenHeight);
			arrowY = screenHeight - 20;
			if(selectedRank > 0)
			{
				g.setColor(255, 255, 255);
				g.fillRect(2, 176, screenWidth - 4, 1);
				g.setColor(255, 0, 0);
				g.drawString("" + selectedRank, 8, 183, Graphics.TOP | Graphics.LEFT);
				g.drawString(midlet.userName, 25, 183, Graphics.TOP | Graphics.LEFT);
				g.drawString(": " + score, (getWidth() * 2) / 3 - 5, 183, Graphics.TOP | Graphics.LEFT);
			}
		}
		g.setColor(255, 255, 255);
		if(currentPage != 0)
		{
			int arrowX = screenWidth / 2 - 2;
			g.drawRect(arrowX - 1, arrowY + 1, 1, 1);
			g.drawRect(arrowX - 2, arrowY + 2, 3, 1);
			g.drawRect(arrowX - 3, arrowY + 3, 5, 1);
		}
		if(currentPage != pageCount - 1)
		{
			int arrowX = screenWidth / 2 + 2;
			g.drawRect(arrowX + 1, arrowY + 1, 5, 1);
			g.drawRect(arrowX + 2, arrowY + 2, 3, 1);
			g.drawRect(arrowX + 3, arrowY + 3, 1, 1);
		}
	}

	private void drawExitDialog(Graphics g)
	{
		if(midlet.paused)
		{
			g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
			int centerX = screenWidth >> 1;
			int centerY = screenHeight >> 1;
			g.setFont(smallFont);
			g.setColor(15980209);
			g.fillRoundRect(centerX >> 1, centerY - smallFont.getHeight(), 92, 50, 8, 8);
			g.setColor(4072192);
			g.drawRoundRect(centerX >> 1, centerY - smallFont.getHeight(), 92, 50, 8, 8);
			g.setColor(4072192);
			g.drawString("Do you", centerX - 5, centerY - smallFont.getHeight() + 3, Graphics.TOP | Graphics.HCENTER);
			g.drawString("want to exit?", centerX - 5, centerY + 8, Graphics.TOP | Graphics.HCENTER);
			g.setFont(largeFont);
			g.drawString("Yes", 2, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("No", screenWidth - 2, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	private void drawExpertPrompt(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(largeFont);
		g.setColor(15980209);
		g.fillRect((screenWidth >> 1) - (largeFont.stringWidth("Play Expert Mode?") >> 1) - 1, (screenHeight >> 1) - (largeFont.getHeight() >> 1) - 1, largeFont.stringWidth("Play Expert Mode?") + 4 + 2, largeFont.getHeight() + 4 + 5);
		g.setColor(4072192);
		g.drawRoundRect((screenWidth >> 1) - (largeFont.stringWidth("Play Expert Mode?") >> 1) - 1, (screenHeight >> 1) - (largeFont.getHeight() >> 1) - 1, largeFont.stringWidth("Play Expert Mode?") + 4 + 2, largeFont.getHeight() + 4 + 5, 8, 8);
		g.drawString("Play Expert Mode?", (screenWidth >> 1) + 2, (screenHeight >> 1) - largeFont.getHeight() / 2 + 3, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Yes", 1, screenHeight - 1, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("No", screenWidth - 1, screenHeight - 1, Graphics.BOTTOM | Graphics.RIGHT);
	}

	private void drawTitleBanner(Graphics g)
	{
		int x = screenWidth / 2;
		int y = screenHeight / 2 - img_win.getHeight() / 2;
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(img_splash, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(img_win, x, y, Graphics.TOP | Graphics.HCENTER);
	}

	private void drawSatellite(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		if(!levelComplete && canRun)
		{
			spr_satellite.setPosition(portal.x + GameScreen.g_targetX, portal.y + GameScreen.g_targetY);
			try
			{
				spr_satellite.nextFrame();
			}
			catch(Exception exception) { }
		}
		spr_satellite.paint(g);
		if(spr_satellite.collidesWith(img_ufo, ufo.posX, ufo.posY, true) && !invincible)
		{
			ufo.collided = true;
			ufo.power /= 2;
		}
	}

	private void drawGame(Graphics g)
	{
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(img_bg, 0, 0, Graphics.TOP | Graphics.LEFT);
		GameScreen.paint(g);
		if(currentLevel == 6 || currentLevel == 9 || currentLevel == 10)
			drawSatellite(g);
		if(!showTitles && !gameOver)
			ufo.paint(g);
		if(showTitles)
			drawLevelBanner(g);
		drawHud(g);
		g.setClip(0, 0, screenWidth, screenHeight);
		if(levelComplete && !Player.showEffect)
		{
			g.setClip(0, 0, screenWidth, screenHeight);
			if(showScoreBoard && !showTitles)
				drawScoreSlide(g);
			// count the remaining power, then energy, into the score
			if(pointsEarned < 2)
			{
				if(pointsEarned == 0)
					pointsAwardedThisStep = ufo.power * 10;
				if(pointsEarned == 1)
					pointsAwardedThisStep = ufo.energy * 10;
				if(scoreAnimOffset < 22)
				{
					scoreAnimOffset += 2;
					drawPopup(g);
				}
				else
				{
					score += pointsAwardedThisStep;
					scoreAnimOffset = 2;
					pointsEarned++;
				}
			}
			else
			{
				pointsEarned = 5;
			}
		}
		if(gameOver)
		{
			System.out.print(" ia min ");
			drawGameOver(g);
		}
		if(!canRun)
		{
			int boxX = screenWidth / 2 - smallFont.stringWidth("Exit Current") / 2 - 8;
			int boxWidth = smallFont.stringWidth("Exit Current") + 16;
			int boxY = screenHeight / 2 - 22;
			int boxHeight = smallFont.getHeight() * 2 + 15 + 15;
			g.setClip(0, 0, screenWidth, screenHeight);
			switch(menuCursorState)
			{
			case 0:
				repaint();
				g.setColor(15980209);
				g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setColor(255, 255, 255);
				g.drawRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setFont(smallFont);
				g.setColor(7156480);
				g.drawString("Resume", screenWidth / 2, screenHeight / 2 - 15, Graphics.TOP | Graphics.HCENTER);
				g.setColor(12153136);
				if(isSoundOn)
					g.drawString("Sound: On", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
				else
					g.drawString("Sound: Off", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Main Menu", screenWidth / 2, screenHeight / 2 + 15, Graphics.TOP | Graphics.HCENTER);
				break;

			case 1:
				repaint();
				g.setColor(15980209);
				g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setColor(255, 255, 255);
				g.drawRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setFont(smallFont);
				g.setColor(7156480);
				if(isSoundOn)
					g.drawString("Sound: On", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
				else
					g.drawString("Sound: Off", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
				g.setColor(12153136);
				g.drawString("Resume", screenWidth / 2, screenHeight / 2 - 15, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Main Menu", screenWidth / 2, screenHeight / 2 + 15, Graphics.TOP | Graphics.HCENTER);
				break;

			case 2:
				repaint();
				g.setColor(15980209);
				g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setColor(255, 255, 255);
				g.drawRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setFont(smallFont);
				g.setColor(255, 255, 0);
				g.setColor(12153136);
				g.drawString("Resume", screenWidth / 2, screenHeight / 2 - 15, Graphics.TOP | Graphics.HCENTER);
				if(isSoundOn)
					g.drawString("Sound: On", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
				else
					g.drawString("Sound: Off", screenWidth / 2, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
				g.setColor(7156480);
				g.drawString("Main Menu", screenWidth / 2, screenHeight / 2 + 15, Graphics.TOP | Graphics.HCENTER);
				break;

			case 3:
				repaint();
				g.setColor(15980209);
				g.fillRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setColor(255, 255, 255);
				g.drawRoundRect(boxX, boxY, boxWidth, boxHeight, 8, 8);
				g.setFont(smallFont);
				g.setColor(7156480);
				g.drawString("Exit Current", screenWidth / 2, screenHeight / 2 - smallFont.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Game ?", screenWidth / 2, screenHeight / 2 + smallFont.getHeight() / 2 + 5, Graphics.TOP | Graphics.HCENTER);
				g.setColor(15980209);
				g.fillRect(0, screenHeight - smallFont.getHeight() - 2, screenWidth, smallFont.getHeight() + 2);
				g.setColor(7156480);
				g.setFont(largeFont);
				g.setColor(4072192);
				g.drawString("Yes", 2, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
				g.drawString("No", screenWidth - 2, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
				break;

			default:
				break;
			}
		}
	}

	private void drawLevelSelect(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		if(currentLevel < 5)
			g.drawImage(img_earth, 0, 0, Graphics.TOP | Graphics.LEFT);
		else if(currentLevel >= 5 && currentLevel < 10)
			g.drawImage(img_moon, 0, 0, Graphics.TOP | Graphics.LEFT);
		else if(currentLevel >= 10 && currentLevel < 15)
			g.drawImage(img_planet, 0, 0, Graphics.TOP | Graphics.LEFT);
		if(currentLevel < 5)
		{
			for(byte index = 0; index <= currentLevel; index++)
			{
				g.setClip(29 * index + 20 + 17, 135, levelIdentWidths[2], levelIdentHeights[2] + 1);
				g.drawImage(img_levelIdentBox, 29 * index + 17 + 17 - levelIdentX[2] + 3, 136, Graphics.TOP | Graphics.LEFT);
			}
		}
		else if(currentLevel >= 5 && currentLevel < 10)
		{
			for(byte index = 0; index <= currentLevel - 5; index++)
			{
				g.setClip(29 * index + 20 + 17, 136, levelIdentWidths[3], levelIdentHeights[3]);
				g.drawImage(img_levelIdentBox, 29 * index + 34 + 18 - levelIdentX[3] + 3, 136, Graphics.TOP | Graphics.LEFT);
			}
		}
		else if(currentLevel >= 10 && currentLevel < 15)
		{
			for(byte index = 0; index <= currentLevel - 10; index++)
			{
				g.setClip(30 * index + 20 + 17, 135, levelIdentWidths[1], levelIdentHeights[1]);
				g.drawImage(img_levelIdentBox, 30 * index + 17 + 17 - levelIdentX[1] + 3, 135, Graphics.TOP | Graphics.LEFT);
			}
		}
		if(currentLevel < 5)
		{
			for(byte index = 0; index < 5; index++)
				drawText(g, "" + (index + 1), 22 + 30 * index + 3 + 17, 143, 1, Graphics.HCENTER, true, 0);
		}
		else if(currentLevel >= 5 && currentLevel < 10)
		{
			for(byte index = 0; index < 5; index++)
			{
				if(index < 4)
					drawText(g, "" + (index + 1 + 5), 22 + 30 * index + 3 + 17, 142, 1, Graphics.HCENTER, true, 0);
				else if(index == 4)
					drawText(g, "" + (index + 1 + 5), 22 + 31 * index + 9 + 2 + 9, 142, 1, Graphics.HCENTER, true, 0);
			}
		}
		else if(currentLevel >= 10 && currentLevel < 15)
		{
			for(byte index = 0; index < 5; index++)
				drawText(g, "" + (index + 1 + 10), 31 + index * 29 + 17, 142, 1, Graphics.HCENTER, true, 0);
		}
		// expert mode carries the power over to the next level
		if(!expertMode)
			ufo.power = 100;
		else
			fuelLevel = ufo.power;
		ufo.energy = 100;
		drawHud(g);
		if(currentLevel % 5 == 0)
			sliderOffset = 0;
		if(currentLevel < 5)
		{
			if(sliderOffset < currentLevel * 31)
				sliderOffset += 4;
			g.setClip(16 + sliderOffset + 16, 160, frameWidths[0], frameHeights[0]);
			g.drawImage(sprites, 16 - frameOffsetX[0] + sliderOffset + 16, 160 - frameOffsetY[0], Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		else if(currentLevel >= 5 && currentLevel < 10)
		{
			if(sliderOffset < (currentLevel - 5) * 31)
				sliderOffset += 4;
			g.setClip(16 + sliderOffset + 18, 158, frameWidths[0] - 1, frameHeights[0] - 2);
			g.drawImage(sprites, 16 - frameOffsetX[0] + sliderOffset + 17, 160 - frameOffsetY[0] - 3, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		else if(currentLevel >= 10 && currentLevel < 15)
		{
			if(sliderOffset < (currentLevel - 10) * 31)
				sliderOffset += 4;
			g.setClip(16 + sliderOffset + 18, 159, frameWidths[0], frameHeights[0]);
			g.drawImage(sprites, 16 - frameOffsetX[0] + sliderOffset + 19, 160 - frameOffsetY[0] - 1, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, screenWidth, screenHeight);
		}
		if(currentLevel % 5 == 0)
			sliderTarget = 0;
		if(currentLevel < 5)
		{
			if(sliderOffset >= currentLevel * 29 && sliderTarget < currentLevel * 29)
				sliderTarget += 29;
			g.setClip(15 + sliderTarget - 2 + 17 + 2, 133, levelIdentWidths[0] + 4, levelIdentHeights[0] + 2);
			g.drawImage(img_levelIdentBox, 15 + sliderTarget + 4 + 17, 135, Graphics.TOP | Graphics.LEFT);
		}
		else if(currentLevel >= 5 && currentLevel < 10)
		{
			if(sliderOffset >= (currentLevel - 5) * 29 && sliderTarget < (currentLevel - 5) * 29)
				sliderTarget += 29;
			g.setClip(15 + sliderTarget + 17, 135, levelIdentWidths[0] + 4, levelIdentHeights[0]);
			g.drawImage(img_levelIdentBox, 15 + sliderTarget + 4 + 17, 135, Graphics.TOP | Graphics.LEFT);
		}
		else if(currentLevel >= 10 && currentLevel < 15)
		{
			if(sliderOffset >= (currentLevel - 10) * 29 && sliderTarget < (currentLevel - 10) * 29)
				sliderTarget += 30;
			g.setClip(15 + sliderTarget + 16, 133, levelIdentWidths[0] + 6, levelIdentHeights[0] + 4);
			g.drawImage(img_levelIdentBox, 15 + sliderTarget + 4 + 17, 134, Graphics.TOP | Graphics.LEFT);
		}
	}

	private void drawGameOver(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		if(gameOverX < screenWidth / 2 - img_gameOver.getWidth() / 2)
		{
			g.drawImage(img_gameOver, gameOverX, screenHeight / 2 - img_gameOver.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			drawText(g, "" + score, gameOverX + 100, screenHeight / 2 - img_gameOver.getHeight() / 2 + 26, 1, Graphics.HCENTER, true, 1);
			gameOverX += 10;
			return;
		}
		gameOverHoldCount++;
		if(gameOverHoldCount < 10)
		{
			g.drawImage(img_gameOver, gameOverX, screenHeight / 2 - img_gameOver.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			drawText(g, "" + score, gameOverX + 100, screenHeight / 2 - img_gameOver.getHeight() / 2 + 26, 1, Graphics.HCENTER, true, 1);
			return;
		}
		if(gameOverX < screenWidth - 8)
		{
			g.drawImage(img_gameOver, gameOverX, screenHeight / 2 - img_gameOver.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			drawText(g, "" + score, gameOverX + 100, screenHeight / 2 - img_gameOver.getHeight() / 2 + 26, 1, Graphics.HCENTER, true, 1);
			gameOverX += 10;
			return;
		}
		gameOverShowing = false;
		gameOverX = 0;
		gameOverHoldCount = 0;
		unloadLevelImages();
		Joe_Midlet.state = 12;
		loadImages();
	}

	private void drawResults(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		g.drawImage(img_endScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
		if(timeBonus < 10)
			drawText(g, "" + timeBonus, 108, 37, 1, Graphics.HCENTER, true, 1);
		else
			drawText(g, "" + timeBonus, 113, 37, 1, Graphics.HCENTER, true, 1);
		drawText(g, "" + kills, 61, 95, 1, Graphics.HCENTER, true, 1);
		drawText(g, "" + abductions, 99, 95, 1, Graphics.LEFT, true, 1);
		drawText(g, "" + cowsSaved, 139, 95, 1, Graphics.LEFT, true, 1);
		drawText(g, "" + cowKills, 46, 149, 1, Graphics.LEFT, true, 1);
		drawText(g, "" + sheepSaved, 84, 150, 1, Graphics.HCENTER, true, 1);
		drawText(g, "" + rocketHits, 121, 150, 1, Graphics.HCENTER, true, 1);
		drawText(g, "" + humansSaved, 155, 150, 1, Graphics.HCENTER, true, 1);
	}

	private void drawHud(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		if(Joe_Midlet.state == 6)
		{
			lineWidth = 4;
			g.setColor(0);
			for(byte row = 0; row < 3; row++)
			{
				g.drawLine((screenWidth - 6) + row, (screenHeight - 5) + row, (screenWidth - 6) + row + lineWidth, (screenHeight - 5) + row);
				lineWidth -= 2;
			}
			g.setClip(screenWidth - 8 - hudFrameWidths[4], screenHeight - 6, hudFrameWidths[4], hudFrameHeights[4]);
			g.drawImage(img_hud, screenWidth - 8 - hudFrameWidths[4] - hudFrameX[4], screenHeight - 6 - hudFrameY[4], Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		g.fillRect(86, screenHeight - 16 + 1, 8, 12);
		g.setColor(15890432);
		g.fillRect(86, screenHeight - 16 + 1 + (12 - ((ufo.energy + 5) * 12) / 100), 8, ((ufo.energy + 5) * 12) / 100);
		g.setClip(58, screenHeight - 16, hudFrameWidths[3], hudFrameHeights[3]);
		g.drawImage(img_hud, 58 - hudFrameX[3], screenHeight - 16 - hudFrameY[3], Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(255, 255, 255);
		g.fillRect(43, screenHeight - 17 + 1, 12, 13);
		g.setColor(41984);
		g.fillRect(43, screenHeight - 17 + 1 + (13 - ((ufo.power + 5) * 13) / 100), 12, ((ufo.power + 5) * 13) / 100);
		g.setClip(2, screenHeight - 17, hudFrameWidths[1], hudFrameHeights[1]);
		g.drawImage(img_hud, 2 - hudFrameX[1], screenHeight - 17 - hudFrameY[1], Graphics.TOP | Graphics.LEFT);
		g.setClip(55, 2, hudFrameWidths[0], hudFrameHeights[0]);
		g.drawImage(img_hud, 55 - hudFrameX[0], 2 - hudFrameY[0], Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, screenWidth, screenHeight);
		drawText(g, "" + currentLevel, 55 - hudFrameX[0] + 35, 4, 1, Graphics.LEFT, true, 1);
		g.setClip(107, 2, hudFrameWidths[2], hudFrameHeights[2]);
		g.drawImage(img_hud, 107 - hudFrameX[2], 2 - hudFrameY[2], Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, screenWidth, screenHeight);
		drawText(g, "" + score, 107 - hudFrameX[2] + 35, 4, 1, Graphics.LEFT, true, 1);
	}

	private void drawLevelBanner(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		if(levelWipeX < screenWidth / 2 - img_cloud.getWidth() / 2)
		{
			g.drawImage(img_cloud, levelWipeX, screenHeight / 2 - img_cloud.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			g.setColor(0);
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(font);
			g.drawString("LEVEL ", levelWipeX + 6, screenHeight / 2 - img_cloud.getHeight() / 2 + 13, Graphics.TOP | Graphics.LEFT);
			g.drawString("" + currentLevel, font.stringWidth("LEVEL ") + levelWipeX + 6 + 4, screenHeight / 2 - img_cloud.getHeight() / 2 + 13, Graphics.TOP | Graphics.HCENTER);
			levelWipeX += 10;
			return;
		}
		levelBannerHoldCount++;
		if(levelBannerHoldCount < 10)
		{
			g.drawImage(img_cloud, levelWipeX, screenHeight / 2 - img_cloud.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			g.setColor(0);
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(font);
			g.drawString("LEVEL ", levelWipeX + 6, screenHeight / 2 - img_cloud.getHeight() / 2 + 13, Graphics.TOP | Graphics.LEFT);
			g.drawString("" + currentLevel, font.stringWidth("LEVEL ") + levelWipeX + 6 + 4, screenHeight / 2 - img_cloud.getHeight() / 2 + 13, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		if(levelWipeX < screenWidth - 8)
		{
			g.drawImage(img_cloud, levelWipeX, screenHeight / 2 - img_cloud.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			g.setColor(0);
			Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(font);
			g.drawString("LEVEL ", levelWipeX + 6, screenHeight / 2 - img_cloud.getHeight() / 2 + 13, Graphics.TOP | Graphics.LEFT);
			g.drawString("" + currentLevel, font.stringWidth("LEVEL ") + levelWipeX + 6 + 4, screenHeight / 2 - img_cloud.getHeight() / 2 + 13, Graphics.TOP | Graphics.HCENTER);
			levelWipeX += 10;
			return;
		}
		showTitles = false;
	}

	private void drawScoreSlide(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		if(slideX < screenWidth / 2 - img_scoreBrd.getWidth() / 2)
		{
			g.drawImage(img_scoreBrd, slideX, screenHeight / 2 - img_scoreBrd.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			slideX += 8;
			return;
		}
		if(pointsEarned == 0)
		{
			g.drawImage(img_scoreBrd, slideX, screenHeight / 2 - img_scoreBrd.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			drawText(g, "" + ufo.power, slideX + 111, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 27, 1, Graphics.LEFT, true, 1);
			drawText(g, "" + score, slideX + 92, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 62, 1, Graphics.LEFT, true, 1);
			return;
		}
		if(pointsEarned == 1)
		{
			g.drawImage(img_scoreBrd, slideX, screenHeight / 2 - img_scoreBrd.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			drawText(g, "" + ufo.power, slideX + 111, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 27, 1, Graphics.LEFT, true, 1);
			drawText(g, "" + ufo.energy, slideX + 111, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 44, 1, Graphics.LEFT, true, 1);
			drawText(g, "" + score, slideX + 92, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 62, 1, Graphics.LEFT, true, 1);
			return;
		}
		if(slideX < screenWidth)
		{
			g.drawImage(img_scoreBrd, slideX, screenHeight / 2 - img_scoreBrd.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			drawText(g, "" + ufo.power, slideX + 111, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 27, 1, Graphics.LEFT, true, 1);
			drawText(g, "" + ufo.energy, slideX + 111, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 44, 1, Graphics.LEFT, true, 1);
			drawText(g, "" + score, slideX + 92, screenHeight / 2 - img_scoreBrd.getHeight() / 2 + 62, 1, Graphics.LEFT, true, 1);
			slideX += 15;
			return;
		}
		showScoreBoard = false;
		if(currentLevel < 15)
			Joe_Midlet.state = 11;
		else
			Joe_Midlet.state = 16;
		loadImages();
	}

	public final void drawPopup(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		scoreY = ufo.posY - scoreAnimOffset;
		g.setColor(0);
		g.fillRoundRect(scoreX - smallFont.stringWidth("" + pointsAwardedThisStep) / 2 - 2, scoreY - img_smallFontRed.getHeight() / 2, smallFont.stringWidth("" + pointsAwardedThisStep) + 4, img_smallFontRed.getHeight() + 5, 5, 5);
		g.setColor(255, 255, 255);
		g.fillRoundRect(scoreX - smallFont.stringWidth("" + pointsAwardedThisStep) / 2 + 1 - 2, scoreY + 1 - img_smallFontRed.getHeight() / 2, smallFont.stringWidth("" + pointsAwardedThisStep) + 2, img_smallFontRed.getHeight() + 3, 5, 5);
		g.setColor(0);
		g.setFont(smallFont);
		if(pointsAwardedThisStep < 1000)
		{
			drawText(g, "" + pointsAwardedThisStep, scoreX, scoreY - 1, 1, Graphics.HCENTER, true, 1);
			return;
		}
		drawText(g, "" + pointsAwardedThisStep, scoreX + 5, scoreY - 1, 1, Graphics.HCENTER, true, 1);
	}

	// draws the image one column (direction 0) or one row at a time, each strip shifted by one more pixel
	public final void drawRegion(Graphics graphics, Image image, int x, int y, int width, int height, int srcX, int srcY, int direction)
	{
		if(direction == 0)
		{
			int shift = width - 1;
			for(int column = 0; column < width; column++)
			{
				graphics.setClip(x + column, y, 1, height);
				graphics.drawImage(image, x + column - shift - srcX, y - srcY, Graphics.TOP | Graphics.LEFT);
				graphics.setClip(0, 0, getWidth(), getHeight());
				shift--;
			}
			return;
		}
		int shift = height - 1;
		for(int row = 0; row < height; row++)
		{
			graphics.setClip(x, y + row, width, 1);
			graphics.drawImage(image, x - srcX, y + row - shift - srcY, Graphics.TOP | Graphics.LEFT);
			graphics.setClip(0, 0, getWidth(), getHeight());
			shift--;
		}
	}

	private void handleSelect()
	{
		if(Joe_Midlet.state == 5)
			return;
		if(Joe_Midlet.state == 24)
		{
			Joe_Midlet.state = 20;
			selectedMenu = 7;
			loadImages();
			return;
		}
		if(Joe_Midlet.state == 4)
		{
			Joe_Midlet.state = 5;
			isSoundOn = true;
			if(isSoundOn)
			{
				stopSound();
				playSound((byte)0);
			}
			loadImages();
			return;
		}
		if(Joe_Midlet.state == 20)
		{
			midlet.select(selectedMenu);
			return;
		}
		if(Joe_Midlet.state == 15)
		{
			expertMode = true;
			startLevel(currentLevel);
			Joe_Midlet.state = 6;
			return;
		}
		if(Joe_Midlet.state == 7)
		{
			midlet.destroyApp(false);
			midlet.notifyDestroyed();
			return;
		}
		if(Joe_Midlet.state == 14)
		{
			if(isSoundOn)
			{
				isSoundOn = false;
				stopSound();
				return;
			}
			isSoundOn = true;
			stopSound();
			playSound((byte)0);
			return;
		}
		if(Joe_Midlet.state == 10)
		{
			if(inNameEntry)
			{
				midlet.display.setCurrent(midlet.registrationForm);
				inNameEntry = false;
				return;
			}
		}
		else if(Joe_Midlet.state == 6 && !canRun)
		{
			switch(menuCursorState)
			{
			case 0:
				canRun = true;
				menuCursorState = 0;
				return;

			case 1:
				if(isSoundOn)
				{
					isSoundOn = false;
					stopSound();
				}
				else
				{
					isSoundOn = true;
				}
				repaint();
				return;

			case 2:
				menuCursorState = 3;
				return;

			case 3:
				Joe_Midlet.state = 5;
				if(isSoundOn)
					playSound((byte)0);
				loadImages();
				menuCursorState = 0;
				canRun = true;
				score = 0;
				break;

			default:
				break;
			}
		}
	}

	private void handleBack()
	{
		if(showScoreBoard)
			return;
		showControls = false;
		if(Joe_Midlet.state == 21)
		{
			System.out.println("i amin Sound ");
			Joe_Midlet.state = 20;
			if(isSoundOn)
				playSound((byte)0);
			selectedMenu = 8;
			loadImages();
			repaint();
		}
		else if(Joe_Midlet.state == 20)
		{
			Joe_Midlet.state = 5;
			loadImages();
			selectedMenu = 3;
			System.out.println(" main.screenType = SCORE_MENU********");
			repaint();
		}
		if(Joe_Midlet.state == 8)
		{
			Joe_Midlet.state = 5;
			selectedMenu = 4;
			loadImages();
		}
		if(Joe_Midlet.state == 9)
		{
			Joe_Midlet.state = 5;
			selectedMenu = 2;
			loadImages();
		}
		if(Joe_Midlet.state == 14)
		{
			Joe_Midlet.state = 5;
			selectedMenu = 1;
			loadImages();
		}
		if(Joe_Midlet.state == 7)
		{
			Joe_Midlet.state = 5;
			selectedMenu = 0;
			loadImages();
		}
		if(Joe_Midlet.state == 4)
		{
			Joe_Midlet.state = 5;
			isSoundOn = false;
			selectedMenu = 0;
			loadImages();
			return;
		}
		if(Joe_Midlet.state != 7 && Joe_Midlet.state != 8 && Joe_Midlet.state != 9 && Joe_Midlet.state != 14)
		{
			if(Joe_Midlet.state == 10)
			{
				if(inNameEntry)
					inNameEntry = false;
				Joe_Midlet.state = 5;
				selectedMenu = 0;
				score = 0;
				if(isSoundOn)
				{
					stopSound();
					playSound((byte)0);
				}
				loadImages();
				if(midlet.paused)
					midlet.paused = false;
				repaint();
				return;
			}
			if(Joe_Midlet.state == 15)
			{
				expertMode = false;
				startLevel(currentLevel);
				Joe_Midlet.state = 6;
				return;
			}
			if(Joe_Midlet.state == 6)
			{
				if(canRun)
				{
					canRun = false;
					Player.falling = false;
					return;
				}
				if(menuCursorState == 3)
					menuCursorState = 0;
			}
			return;
		}
		playSound((byte)0);
		loadImages();
		repaint();
		score = 0;
		if(midlet.paused)
			midlet.paused = false;
		repaint();
	}

	public final void keyPressed(int keyCode)
	{
		if(Joe_Midlet.state == 1)
			return;
		if(!levelComplete && !gameOver || Joe_Midlet.state == 11)
		{
			if(showTitles)
				return;
			if(keyCode == -10)
				return;
			if(keyCode == -6)
				handleSelect();
			if(keyCode == -7)
				handleBack();
			// map game actions onto the number keys
			switch(getGameAction(keyCode))
			{
			case UP:
				keyCode = KEY_NUM2;
				showControls = !showControls;
				break;

			case LEFT:
				keyCode = KEY_NUM4;
				break;

			case RIGHT:
				keyCode = KEY_NUM6;
				break;

			case DOWN:
				keyCode = KEY_NUM8;
				showControls = !showControls;
				break;

			case FIRE:
				if(Joe_Midlet.state == 14)
					handleSelect();
				if(Joe_Midlet.state == 6 && !canRun)
				{
					switch(menuCursorState)
					{
					case 0:
						canRun = true;
						menuCursorState = 0;
						return;

					case 1:
						if(isSoundOn)
						{
							isSoundOn = false;
							stopSound();
							break;
						}
						isSoundOn = true;
						break;

					case 2:
						menuCursorState = 3;
						break;

					case 3:
						Joe_Midlet.state = 5;
						if(isSoundOn)
							playSound((byte)0);
						loadImages();
						repaint();
						menuCursorState = 0;
						canRun = true;
						score = 0;
						return;

					default:
						break;
					}
				}
				keyCode = KEY_NUM5;
				break;

			default:
				break;
			}
			switch(keyCode)
			{
			case KEY_NUM1:
				if(Joe_Midlet.state == 6)
				{
					leftPressed = true;
					ufo.onGround = true;
					return;
				}
				break;

			case KEY_NUM2:
				if(Joe_Midlet.state == 6 && !showTitles)
				{
					if(!canRun)
					{
						if(menuCursorState > 0)
						{
							menuCursorState--;
							return;
						}
						menuCursorState = 2;
						return;
					}
					Player.falling = true;
					ufo.sprinting = true;
					ufo.boosted = true;
					ufo.onGround = false;
					return;
				}
				if(Joe_Midlet.state == 10)
				{
					if(frameStep != 1 && frameStep != 0)
					{
						frameStep--;
						return;
					}
					return;
				}
				if(Joe_Midlet.state == 21)
				{
					if(currentPage > 0)
					{
						currentPage--;
						return;
					}
					break;
				}
				if(Joe_Midlet.state == 20)
				{
					if(selectedMenu == 7)
					{
						selectedMenu = 8;
						return;
					}
					selectedMenu = 7;
					return;
				}
				break;

			case KEY_NUM3:
				if(Joe_Midlet.state == 6)
				{
					rightPressed = true;
					ufo.onGround = true;
				}
				break;

			case KEY_NUM4:
				if(Joe_Midlet.state == 5)
				{
					if(!leftPressed && !rightPressed)
					{
						leftPressed = true;
						return;
					}
					break;
				}
				if(Joe_Midlet.state == 6)
				{
					leftPressed = true;
					return;
				}
				if(Joe_Midlet.state == 21)
				{
					scoreScope--;
					if(scoreScope < 0)
					{
						scoreScope = 2;
						return;
					}
				}
				break;

			case KEY_NUM5:
				if(Joe_Midlet.state == 6 && (!levelComplete || !gameOver) && canRun)
				{
					ufo.onGround = true;
					firePressed = true;
					return;
				}
				if(Joe_Midlet.state != 5 && Joe_Midlet.state != 20)
					break;
				midlet.select(selectedMenu);
				return;

			case KEY_NUM6:
				if(Joe_Midlet.state == 5)
				{
					if(!leftPressed && !rightPressed)
					{
						rightPressed = true;
						return;
					}
					break;
				}
				if(Joe_Midlet.state == 6)
				{
					rightPressed = true;
					return;
				}
				if(Joe_Midlet.state == 21)
				{
					scoreScope++;
					if(scoreScope > 2)
					{
						scoreScope = 0;
						return;
					}
				}
				break;

			case KEY_NUM8:
				if(Joe_Midlet.state == 6)
				{
					if(!canRun)
					{
						if(menuCursorState < 2)
						{
							menuCursorState++;
							return;
						}
						menuCursorState = 0;
						return;
					}
					break;
				}
				if(Joe_Midlet.state == 20)
				{
					if(selectedMenu == 7)
					{
						selectedMenu = 8;
						return;
					}
					selectedMenu = 7;
					return;
				}
				if(Joe_Midlet.state == 21)
				{
					if(currentPage == 0 && currentScores != null)
					{
						pageCount = currentScores.size() / 10;
						if(currentScores.size() % 10 > 0)
							pageCount++;
					}
					if(currentPage < pageCount - 1 && currentPage < 4)
					{
						currentPage++;
						return;
					}
				}
				break;

			default:
				break;
			}
		}
	}

	public final void keyReleased(int keyCode)
	{
		if(Joe_Midlet.state == 1)
			return;
		if(!gameOverShowing && !showTitles)
		{
			if(Joe_Midlet.state == 11 && (keyCode == KEY_NUM5 || keyCode == -5))
			{
				levelComplete = false;
				Player.showEffect = false;
				Joe_Midlet.state = 6;
				advanceLevel();
				return;
			}
			if(Joe_Midlet.state == 16 && (keyCode == KEY_NUM5 || getGameAction(keyCode) == FIRE))
			{
				Joe_Midlet.state = 12;
				loadImages();
				return;
			}
			if(Joe_Midlet.state == 12 && (keyCode == KEY_NUM5 || keyCode == -5))
			{
				if(isHighScore())
				{
					Calendar calendar = Calendar.getInstance();
					int year = calendar.get(Calendar.YEAR);
					byte month = (byte)(calendar.get(Calendar.MONTH) + 1);
					byte day = (byte)calendar.get(Calendar.DAY_OF_MONTH);
					String date = day + "/" + month + "/" + year;
					midlet.scores.addEntry(date, score);
				}
				Joe_Midlet.state = 10;
				inNameEntry = true;
				rocketHits = 0;
				cowKills = 0;
				humansSaved = 0;
				sheepSaved = 0;
				cowsSaved = 0;
				abductions = 0;
				kills = 0;
				levelComplete = false;
				gameOver = false;
			}
			switch(getGameAction(keyCode))
			{
			case UP:
				keyCode = KEY_NUM2;
				break;

			case LEFT:
				keyCode = KEY_NUM4;
				break;

			case RIGHT:
				keyCode = KEY_NUM6;
				break;

			case DOWN:
				keyCode = KEY_NUM8;
				break;

			case FIRE:
				keyCode = KEY_NUM5;
				break;

			default:
				break;
			}
			if(Joe_Midlet.state == 6)
			{
				switch(keyCode)
				{
				case KEY_NUM1:
					leftPressed = false;
					ufo.onGround = false;
					Player.falling = true;
					return;

				case KEY_NUM2:
					if(ufo.sprinting)
					{
						ufo.sprinting = false;
						ufo.boosted = false;
					}
					if(ufo.bounced)
					{
						ufo.bounced = false;
						return;
					}
					break;

				case KEY_NUM3:
					rightPressed = false;
					ufo.onGround = false;
					Player.falling = true;
					return;

				case KEY_NUM4:
					ufo.velocityY++;
					leftPressed = false;
					return;

				case KEY_NUM5:
					if(Joe_Midlet.state == 6 && (!levelComplete || !gameOver) && canRun)
					{
						firePressed = false;
						ufo.onGround = false;
						Player.falling = true;
						return;
					}
					break;

				case KEY_NUM6:
					ufo.velocityY++;
					rightPressed = false;
					break;

				default:
					break;
				}
			}
		}
	}

	public static boolean overlaps(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2)
	{
		if(x2 + width2 >= x1 && y2 + height2 >= y1 && x1 + width1 >= x2 && y1 + height1 >= y2)
			return true;
		else
			return false;
	}

	public final void playSound(byte tune)
	{
		try
		{
			System.out.println("sp is :::: ");
			System.out.println("---" + soundPlayer);
			soundPlayer.playTune(tune);
		}
		catch(Exception e)
		{
			System.out.println("in exception");
		}
	}

	public final void stopSound()
	{
		try
		{
			System.out.println("********* stopSound() ******** ");
			soundPlayer.stopSound();
		}
		catch(Exception e)
		{
		}
	}

	private boolean isHighScore()
	{
		if(midlet.scores.findRank(score) != -1)
			return true;
		else
			return false;
	}
}
