/*
 * Advances every animated or moving object of the current level by one tick and draws the play
 * field, all through static methods that read and write the shared canvas in game.
 * updateAnimations steps frame counters, the portal orbit, flipper and turret paths and a launched
 * ball, and leaves derived offsets in the g_ statics. paint then picks helpers by currentLevel,
 * and drawFlippers and drawBlockers read those offsets back. The constructor must have run so that
 * game is set, and setPath must have stored the level's paths before path movement runs, because
 * the slopes it stores serve as divisors and multipliers there. Several draw helpers also test the
 * player against hazards and halve its power, so painting changes game state as well.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Instances hold the position, size, hit count and variant that updateBullet moves and scores. The
 * static members run the per-tick animation and drawing for every level, all through the one shared
 * game reference.
 */
public final class GameScreen
{
	/**
	 * Every static method reaches the game through this one field. Each constructor call
	 * overwrites it with the canvas it is given, so the most recently built instance decides which
	 * canvas the statics use.
	 */
	public static GameCanvas game;
	public int x, y;
	/**
	 * Usually a pixel size, but the tiling loops in paint read an obstacle's or post's width, and
	 * the home base's height, as a count of tiles.
	 */
	public int width, height;
	/**
	 * Read by the draw helpers to pick a layout or set of cells. drawFalling also writes it, using
	 * 0 for moving down and 1 for moving up.
	 */
	public int kind;
	/**
	 * Animation counter. updateAnimations adds 1 per tick and returns it to 0 at a per-object
	 * limit, and the draw helpers map bands of it to sheet cells.
	 */
	public int frame;
	/**
	 * Picks the points and tally that a caught ball adds in updateBullet. The values 0 to 6 each
	 * have their own branch.
	 */
	public int variant;
	/**
	 * Grows by one on every catch and is added to timeBonus when the ball's flight ends, whether
	 * it was caught or dropped below the band.
	 */
	public int hitCount;
	/**
	 * Path A: the x where turret 0 restarts (less its width) and the x where it wraps. g_endYA is
	 * the row where flipper 0 wraps, not a turret bound.
	 */
	public static int  g_startA;
	public static int  g_endA;
	public static int  g_endYA;
	/**
	 * Path B: turret 1 restarts at (g_startB, g_startYB) and wraps once past g_endB. g_endYB is
	 * the row where flipper 1 wraps.
	 */
	public static int  g_startB;
	public static int  g_startYB;
	public static int  g_endB;
	public static int  g_endYB;
	/**
	 * Slopes stored by setPath, scaled by 100. A flipper's y is divided by them to give its shift,
	 * and a turret's x is multiplied by them to give its row offset.
	 */
	public static int  g_slopeA;
	public static int  g_slopeB;
	/**
	 * Added to turret 1's row offset in level 13 only.
	 */
	public static int  g_interceptB;
	/**
	 * Horizontal offsets for the two flippers. updateAnimations computes them and drawFlippers
	 * reads them with a sign that depends on the level.
	 */
	public static int  g_shiftA;
	public static int  g_shiftB;
    // offset currently applied to the flipper or blocker being drawn
    public static int  g_renderX;
    /**
     * Row offsets for turrets 0 and 1. drawBlockers adds them to each turret's y both when drawing
     * and when testing collision.
     */
    public static int  g_renderYA;
    public static int  g_renderYB;
    /**
     * Centre of the current orbit, stored on each orbit step. The portal itself keeps only the
     * offsets.
     */
    public static int  g_targetX;
    public static int  g_targetY;
    /**
     * Position within the current quarter of the orbit (0 to 16) and which quarter is running (1
     * to 4).
     */
    public static int  g_index;
    public static int  g_phase;
    /**
     * Read as hundredths by advanceOrbit, which multiplies a radius by an entry and divides by
     * 100: entry 50 with radius 60 gives 30.
     */
    public static int[] g_table = { 0, 8, 17, 25, 34, 42, 50, 57, 64, 70, 76, 81, 86, 90, 94, 97, 98, 99 };
    /**
     * Equals 16, the top index advanceOrbit reads. s1 reads index 16 minus g_index, so both reads
     * stay inside the table while g_index runs 0 to 16.
     */
    public static int g_lastIdx = g_table.length - 2;
    
    /**
     * Builds a game object and also resets shared play state, so creating any instance restarts
     * the flash, selects slot 0 and restarts the orbit.
     */
    public GameScreen(int x, int y, int width, int height, int kind, GameCanvas canvas, int frame, int variant)
    {
        game = canvas;
        
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.kind = kind;
        this.frame = frame;
        this.variant = variant;
         
		// Opens the flash window that drawPlayer shows above the current slot.
		GameCanvas.flashing = true;
        GameCanvas.flashTmr = 0;
        canvas.currentPad = 0;
        
        // The orbit restarts at index 0 of quarter 1. Both slopes become 0, so setPath has to run
        // after the last construction and before the flipper step divides by g_slopeA and
        // g_slopeB.
        g_index = 0;
        g_phase = 1;
        g_slopeA = 0;
        g_slopeB = 0;
        g_renderX = 0;
    }
    
    /**
     * Called once per tick. Each counter here follows one wrap rule: at or past its limit it goes
     * back to 0, otherwise it adds 1, so a limit of 45 gives a 46-tick cycle of the values 0 to
     * 45. The level number decides which groups move.
     */
    public static void updateAnimations()
    {
        // Any exception in the body is caught and dropped, which ends the update for this tick and
        // skips every later step. A zero slope at the flipper step throws ArithmeticException and
        // ends up here.
        try {
        
        int index;
        
        // Ground creatures animate only below level 6, cycling 0 to 45 to match the nine bands
        // that drawEnemies draws.
        if (game.currentLevel < 6) {
            for (index = 0; index < game.groundCreatureCount; ++index) {
                if (game.enemies[index].frame >= 45) {
                    game.enemies[index].frame = 0;
                }
                else {
                    ++game.enemies[index].frame;
                }
            }
        }
        // Small creatures animate in levels 2 to 5, cycling 0 to 30. Level 1 also skips
        // drawObstacles in paint.
        if (game.currentLevel != 1 && game.currentLevel < 6) {
            for (index = 0; index < game.smallCreatureCount; ++index) {
                if (game.smallCreatures[index].frame >= 30) {
                    game.smallCreatures[index].frame = 0;
                }
                else {
                    ++game.smallCreatures[index].frame;
                }
            }
        }
        // The shooter cycles 0, 1, 2. drawShooter shows one cell at frame 0 and another at frames
        // 1 and 2, so the second pose holds twice as long.
        if (game.currentLevel == 2 || game.currentLevel == 4) {
            if (game.shooter.frame == 2) {
                game.shooter.frame = 0;
            }
            else {
                ++game.shooter.frame;
            }
        }
        // flashTmr stops at 30 and moves only while titles are hidden. Nothing here resets it; the
        // constructor sets it back to 0.
        if (!game.showTitles) {
            if (GameCanvas.flashTmr >= 30) {
                GameCanvas.flashing = false;
            }
            else {
                ++GameCanvas.flashTmr;
            }
        }
        // Slots animate in every level, cycling 0 to 2. drawPlayer shows frame 0 with one
        // highlight cell and frames 1 to 2 with another.
        for (index = 0; index < game.padCount; ++index) {
            if (game.pads[index].frame >= 2) {
                game.pads[index].frame = 0;
            }
            else {
                ++game.pads[index].frame;
            }
        }
        // The portal orbits only in levels 6, 9 and 10, and only while play runs and the game is
        // not over, so a pause freezes it partway through a quarter.
        if ((game.currentLevel == 6 || game.currentLevel == 9 || game.currentLevel == 10) && !game.gameOver && game.canRun) {
            if (game.currentLevel == 6) {
                // Radii differ per level. The largest entry read is 98, so level 6 offsets reach
                // 58 across and 39 down, level 9 offsets reach 29 and 49, and level 10 offsets
                // reach 29 and 58.
                advanceOrbit(58, 48, 60, 40);
            }
            else if (game.currentLevel == 9) {
                advanceOrbit(58, 48, 30, 50);
            }
            if (game.currentLevel == 10) {
                advanceOrbit(58, 48, 30, 60);
            }
            // The portal frame cycles 0 to 10 at the same pace as the orbit steps.
            if (game.portal.frame >= 10) {
                game.portal.frame = 0;
            }
            else {
                ++game.portal.frame;
            }
        }
        // Flippers move in levels 7, 8 and 10, under the same running and game-over tests as the
        // portal.
        if ((game.currentLevel == 7 || game.currentLevel == 8 || game.currentLevel == 10) && !game.gameOver && game.canRun) {
            for (index = 0; index < 2; ++index) {
                // Because the loop runs twice, frame moves two steps per tick. Starting at 0 it
                // reads 2 after one tick and 0 after the next, so drawFlippers sees only even
                // values when the frame starts even and only odd values when it starts odd.
                if (game.flippers[index].frame == 3) {
                    game.flippers[index].frame = 0;
                }
                else {
                    ++game.flippers[index].frame;
                }
                // These divisions and the moves below sit inside the two-pass loop, so they run
                // twice per tick. Flipper 0 advances 2 px per tick and flipper 1 advances 4 px, or
                // 2 px in level 10. The shift is y over the slope, scaled back by 100: slope 250
                // and y 40 give a shift of 16. The shift is taken from y before the move below, so
                // it lags the drawn row by one step.
                g_shiftA = game.flippers[0].y * 100 / g_slopeA;
                g_shiftB = game.flippers[1].y * 100 / g_slopeB;
                // At or past g_endYA, flipper 0 restarts one full height above the top edge, so it
                // slides back in from off screen.
                if (game.flippers[0].y < g_endYA) {
                    ++game.flippers[0].y;
                }
                else {
                    game.flippers[0].y = -game.flippers[0].height;
                }
                // Flipper 1 wraps at g_endYB in the same way, restarting one full height above the
                // top edge.
                if (game.flippers[1].y < g_endYB) {
                    if (game.currentLevel != 10) {
                        game.flippers[1].y += 2;
                    }
                    else {
                        ++game.flippers[1].y;
                    }
                }
                else {
                    game.flippers[1].y = -game.flippers[1].height;
                }
            }
        }
        // Space creatures animate in levels 6 to 10, cycling 0 to 25 for the five bands in
        // drawBlocks.
        if (game.currentLevel > 5 && game.currentLevel <= 10) {
            for (index = 0; index < game.spaceCreatureCount; ++index) {
                if (game.spaceCreatures[index].frame >= 25) {
                    game.spaceCreatures[index].frame = 0;
                }
                else {
                    ++game.spaceCreatures[index].frame;
                }
            }
        }
        if (game.currentLevel == 11 && game.canRun) {
            // frameTmr cycles 0 to 40 in level 11 while running, and drives the poses and hazard
            // window in drawTimerSprite.
            if (game.frameTmr >= 40) {
                game.frameTmr = 0;
            }
            else {
                ++game.frameTmr;
            }
        }
        // Items animate from level 11 on, with the cycle limit chosen by level: 15 in level 11, 35
        // in levels 12 and 13, 25 in level 14, and one limit per kind in level 15. Above level 15
        // no branch matches, so frames stay where they are.
        if (game.currentLevel >= 11) {
            for (index = 0; index < game.alienCreatureCount; ++index) {
                if (game.currentLevel == 11) {
                    if (game.items[index].frame >= 15) {
                        game.items[index].frame = 0;
                    }
                    else {
                        ++game.items[index].frame;
                    }
                }
                else if (game.currentLevel == 12 || game.currentLevel == 13) {
                    if (game.items[index].frame >= 35) {
                        game.items[index].frame = 0;
                    }
                    else {
                        ++game.items[index].frame;
                    }
                }
                else if (game.currentLevel == 14) {
                    if (game.items[index].frame >= 25) {
                        game.items[index].frame = 0;
                    }
                    else {
                        ++game.items[index].frame;
                    }
                }
                else if (game.currentLevel == 15) {
                    // A kind outside 0 to 3 leaves lastFrame at 0, so its frame is held at 0.
                    int lastFrame = 0;
                    if (game.items[index].kind == 0) {
                        lastFrame = 15;
                    }
                    else if (game.items[index].kind == 1) {
                        lastFrame = 35;
                    }
                    else if (game.items[index].kind == 2) {
                        lastFrame = 35;
                    }
                    else if (game.items[index].kind == 3) {
                        lastFrame = 25;
                    }
                    if (game.items[index].frame >= lastFrame) {
                        game.items[index].frame = 0;
                    }
                    else {
                        ++game.items[index].frame;
                    }
                }
            }
        }
        // Turrets move in levels 12, 13 and 15. The two passes move each turret 2 px per tick.
        if ((game.currentLevel == 12 || game.currentLevel == 13 || game.currentLevel == 15) && !game.gameOver && game.canRun) {
            // Each pass moves the turrets and then recomputes the offsets, so after the loop the
            // offsets match the final x of this tick.
            for (index = 0; index < 2; ++index) {
                // Turret 0 wraps to one width left of g_startA, so it enters from behind the path
                // start. Its y is never changed here; its drawn row comes from g_renderYA instead.
                if (game.turrets[0].x < g_endA) {
                    ++game.turrets[0].x;
                }
                else {
                    game.turrets[0].x = g_startA - game.turrets[0].width;
                }
                if (game.currentLevel != 15) {
                    // Turret 1 uses <=, so it reaches g_endB + 1 before it wraps. Its wrap also
                    // restores its row to g_startYB. In level 15 only turret 0 moves.
                    if (game.turrets[1].x <= g_endB) {
                        ++game.turrets[1].x;
                    }
                    else {
                        game.turrets[1].x = g_startB;
                        game.turrets[1].y = g_startYB;
                    }
                }
                // Row offset along the path from the scaled slope: slope 50 and x 40 give 50 * 40
                // / 100 = 20. Level 13 also adds the intercept of path B.
                g_renderYA = g_slopeA * game.turrets[0].x / 100;
                if (game.currentLevel != 15) {
                    g_renderYB = g_slopeB * game.turrets[1].x / 100;
                    g_renderYB += ((game.currentLevel == 13) ? g_interceptB : 0);
                }
            }
        }
        // The ball step runs only while the player's hitChecked flag is set. updateBullet clears
        // the flag when the flight ends, which stops further calls.
        if (game.ufo.hitChecked) {
            updateBullet(GameCanvas.heldObject);
        }
        } catch (Exception ee) {}
    }
    
    // Stores the two movement paths and their slopes (scaled by 100).
    public static void setPath(final int startX, final int startY, final int endX, final int endY, final int startXB, final int startYB, final int endXB, final int endYB) {
        // The path fields are stored before any division. If a path has equal start and end x, the
        // division throws and the catch drops it, so the end points are new while the slopes and
        // intercept keep their previous values.
        try {
        g_startA = startX;
        g_endA = endX;
        g_endYA = endY;
        g_startB = startXB;
        g_startYB = startYB;
        g_endB = endXB;
        g_endYB = endYB;
        
        // Outside level 15 both slopes are kept as magnitudes. Level 15 keeps the sign of slope A
        // and never recomputes slope B, so B keeps the value from the last call, or the 0 set by
        // the constructor. Example: (0, 0) to (200, 50) gives 50 * 100 / 200 = 25.
        if (game.currentLevel != 15) {
            // Integer division truncates toward zero before abs is applied. (0, 50) to (200, 0)
            // gives -5000 / 200 = -25, stored as 25, and a 10 px rise over 300 px gives 1000 / 300
            // = 3.
            g_slopeA = Math.abs((endY - startY) * 100 / (endX - startX));
        }
        else {
            // Level 15 keeps the sign, so a path that rises toward the right gives a negative
            // slope. (0, 60) to (120, 0) gives -50, and turret 0's drawn row then moves up as its
            // x grows.
            g_slopeA = (endY - startY) * 100 / (endX - startX);
        }
        if (game.currentLevel != 15) {
            g_slopeB = Math.abs((endYB - startYB) * 100 / (endXB - startXB));
        }
        // Scaled like the slopes: startYB 100, g_slopeB 25 and startXB 40 give 100 - 25 * 40 / 100 =
        // 90. It is computed in every level from whichever slope B is current.
        g_interceptB = startYB - g_slopeB * startXB / 100;
        } catch (Exception ex) {}
    }
    
    // Moves the portal along an ellipse, one quarter per phase.
    private static void advanceOrbit(int centerX, int centerY, int rx, int ry) {
        // s1 reads the table backwards while s2 reads it forwards, so one coordinate shrinks as
        // the other grows. Each phase takes 17 ticks (index 0 to 16), and a full loop takes 68.
        // The ends of adjacent phases meet: with rx 60 and ry 40, phase 1 ends at (0, 39) and
        // phase 2 starts at (0, 39). The portal receives offsets only. The centre goes to
        // g_targetX and g_targetY and is not added in here.
        int s1 = g_table[g_lastIdx - g_index];
        int s2 = g_table[g_index];
        g_targetX = centerX;
        g_targetY = centerY;
        // Signs per quarter: phase 1 gives (+x, +y), phase 2 (-x, +y), phase 3 (-x, -y) and phase
        // 4 (+x, -y). With level 6 radii the quarters start at (58, 0), (0, 39), (-58, 0) and (0,
        // -39) in turn.
        if (g_phase == 1) {
            game.portal.x = rx * s1 / 100;
            game.portal.y = ry * s2 / 100;
        } else if (g_phase == 2) {
            game.portal.x = rx * (s2 * -1) / 100;
            game.portal.y = ry * s1 / 100;
        } else if (g_phase == 3) {
            game.portal.x = rx * (s1 * -1) / 100;
            game.portal.y = ry * (s2 * -1) / 100;
        } else if (g_phase == 4) {
            game.portal.x = rx * s2 / 100;
            game.portal.y = ry * (s1 * -1) / 100;
        }
        // Past index 16 the index returns to 0 and the quarter advances, wrapping from 4 back to
        // 1.
        if (g_index < g_lastIdx) {
            ++g_index;
        } else {
            g_index = 0;
            if (g_phase < 4) {
                ++g_phase;
            } else {
                g_phase = 1;
            }
        }
    }
    
	/**
	 * Moves one ball per tick while player.hitChecked is set. When launched, it rises, and it is
	 * scored or dropped once it leaves the band by the player. Otherwise it falls and is removed
	 * once off the bottom. Both end states park it at screenHeight + 200 and clear hitChecked, which
	 * stops updateAnimations from calling here.
	 */
	private static void updateBullet(final GameScreen ball) {
        // Launched branch. Each call either moves the ball up 2 px and returns, or ends the
        // flight: the ball is scored if it rose past the band and dropped otherwise.
        if (game.firePressed) {
            // The player box is 20 px wide with a 2 px margin on each side. With posX 100, a ball
            // whose left edge is past 122, or whose right edge is left of 98, clears firePressed.
            // The rest of this call still runs in the launched branch, and the falling branch
            // takes over on the next tick.
            if (game.ufo.posX - 2 > ball.x + ball.width || game.ufo.posX + 20 + 2 < ball.x) {
                game.firePressed = false;
            }
            // The band runs from posY + 17 to posY + 52 inclusive. With posY 100, a ball at y 130
            // moves to 128 and the call returns.
            if (ball.y >= game.ufo.posY + 19 - 2 && ball.y <= game.ufo.posY + 19 + 33) {
                ball.y -= 2;
                return;
            }
            else if (ball.y <= game.ufo.posY + 19 - 2) {
                // A catch also sets the popup x to the player's centre (posX + 10) and turns on
                // the popup that paint draws.
                ++ball.hitCount;
                GameCanvas.scoreX = game.ufo.posX + 10;
                GameCanvas.effectOn = true;
                // With sound on, the current tune is stopped and tune 5 is played for the catch.
                if (game.isSoundOn) {
                    game.stopSound();
                    game.playSound((byte)5);
                }
                // Points for variants 0 to 6 are 200, 300, 400, 600, 500, 600 and 700, and each
                // variant also raises its own tally.
                if (ball.variant == 0) {
                    GameCanvas.pointsAwardedThisStep = 200;
                    ++GameCanvas.kills;
                }
                else if (ball.variant == 1) {
                    GameCanvas.pointsAwardedThisStep = 300;
                    ++GameCanvas.abductions;
                }
                else if (ball.variant == 2) {
                    GameCanvas.pointsAwardedThisStep = 400;
                    ++GameCanvas.cowsSaved;
                }
                else if (ball.variant == 3) {
                    GameCanvas.pointsAwardedThisStep = 600;
                    ++GameCanvas.cowKills;
                }
                else if (ball.variant == 4) {
                    GameCanvas.pointsAwardedThisStep = 500;
                    ++GameCanvas.sheepSaved;
                }
                else if (ball.variant == 5) {
                    GameCanvas.pointsAwardedThisStep = 600;
                    ++GameCanvas.rocketHits;
                }
                else if (ball.variant == 6) {
                    GameCanvas.pointsAwardedThisStep = 700;
                    ++GameCanvas.humansSaved;
                }
                // The award is added to the score and also stays in pointsAwardedThisStep after
                // the call.
                GameCanvas.score += GameCanvas.pointsAwardedThisStep;
            }
            // hitCount is added on both the caught and the dropped paths. On a catch it already
            // includes the increment from this catch.
            GameCanvas.timeBonus += ball.hitCount;
            // Parking 200 px below the screen keeps the ball out of view. As in the falling
            // branch, it leaves activeEnemies.
            ball.y = game.screenHeight + 200;
            // Clearing hitChecked keeps updateAnimations from calling here again until something
            // sets the flag once more.
            game.ufo.hitChecked = false;
            GameCanvas.activeEnemies.removeElement(ball);
            return;
        }
        // In the falling branch the ball drops 3 px per tick. Once at or below screenHeight it
        // is parked and removed from activeEnemies.
        if (ball.y >= game.screenHeight) {
            ball.y = game.screenHeight + 200;
            game.ufo.hitChecked = false;
            GameCanvas.activeEnemies.removeElement(ball);
            return;
        }
        // A falling ball moves 3 px per tick with no sideways test until it passes the bottom.
        ball.y += 3;
    }
    
    /**
     * Draws one frame in a fixed layer order: the score popup, level background pieces, creatures,
     * the player slots, then level overlays, with later draws covering earlier ones. It reads the
     * offsets updateAnimations last stored, and several helpers it calls change player power, so
     * it takes part in play as well as drawing.
     */
    public static void paint(Graphics g) {
        // The full-screen clip comes first because the previous frame ends with a small sprite
        // clip still set on g.
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        if (GameCanvas.effectOn) {
            // scoreAnimOffset steps through 4, 6, up to 22 over ten drawn ticks. The effect then ends
            // and the counter returns to 2 for the next trigger.
            if (GameCanvas.scoreAnimOffset < 22) {
                GameCanvas.scoreAnimOffset += 2;
                game.drawPopup(g);
            }
            else {
                GameCanvas.effectOn = false;
                GameCanvas.scoreAnimOffset = 2;
            }
        }
        // Levels 1, 3 and 4 draw the large object from cell 1 of the first sheet. Only the cell's
        // x offset is subtracted, so the cell's rows are read from the top edge of the sheet.
        if (game.currentLevel == 1 || game.currentLevel == 3 || game.currentLevel == 4) {
            g.setClip(game.largeObject.x, game.largeObject.y, game.largeObject.width, game.largeObject.height);
            // Sheet cells are drawn by clipping to the target rectangle and drawing the whole
            // sheet shifted by the cell's offset, so only that cell falls inside the clip. The
            // same pattern recurs throughout.
            g.drawImage(game.img_objects1, game.largeObject.x - game.panelFrameX[1], game.largeObject.y, Graphics.TOP | Graphics.LEFT);
        }
        if (game.currentLevel != 1 && game.currentLevel < 6) {
            drawObstacles(g);
        }
        if (game.currentLevel < 6) {
            drawEnemies(g);
        }
        // Levels 12 to 15 draw guide lines under the blockers. Level 14 has guides but no
        // blockers.
        if (game.currentLevel > 11) {
            drawGuides(g);
            if (game.currentLevel != 14) {
                drawBlockers(g);
            }
        }
        // Below level 6 an obstacle's width counts 10 px tiles, not pixels: width 3 draws three
        // tiles over 30 px, each clipped to cell 3's height.
        if (game.currentLevel < 6) {
            for (int i = 0; i < game.obstacleCount; ++i) {
                for (int j = 0; j < game.obs[i].width; ++j) {
                    g.setClip(game.obs[i].x + j * 10, game.obs[i].y, 10, game.panelFrameHeights[3]);
                    g.drawImage(game.img_objects1, game.obs[i].x + j * 10 - game.panelFrameX[3], game.obs[i].y - game.panelFrameY[3], Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        else if (game.currentLevel >= 6 && game.currentLevel <= 10) {
            // Levels 6 to 9 fill one box in a light colour with a 1 px black top edge. Level 10
            // fills four boxes black and refills each inset: box 0 keeps no border, box 1 keeps a
            // black top and right edge, box 2 a black top, left and right, and box 3 a black top
            // and left.
            if (game.currentLevel != 10) {
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setColor(214, 208, 192);
                g.fillRect(game.obs[0].x, game.obs[0].y, game.obs[0].width, game.obs[0].height);
                g.setColor(0);
                g.fillRect(game.obs[0].x, game.obs[0].y, game.obs[0].width, 1);
            }
            else {
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setColor(0);
                g.fillRect(game.obs[0].x, game.obs[0].y, game.obs[0].width, game.obs[0].height);
                g.fillRect(game.obs[1].x, game.obs[1].y, game.obs[1].width, game.obs[1].height);
                g.fillRect(game.obs[2].x, game.obs[2].y, game.obs[2].width, game.obs[2].height);
                g.fillRect(game.obs[3].x, game.obs[3].y, game.obs[3].width, game.obs[3].height);
                g.setColor(214, 208, 192);
                g.fillRect(game.obs[0].x, game.obs[0].y, game.obs[0].width, game.obs[0].height);
                g.fillRect(game.obs[1].x, game.obs[1].y + 1, game.obs[1].width - 1, game.obs[1].height);
                g.fillRect(game.obs[2].x + 1, game.obs[2].y + 1, game.obs[2].width - 2, game.obs[2].height);
                g.fillRect(game.obs[3].x + 1, game.obs[3].y + 1, game.obs[3].width, game.obs[3].height);
            }
            if (game.currentLevel > 6) {
                // In level 10, panels 0 to 3 are the filled boxes above, so tiling starts at 4.
                // Otherwise only panel 0 is filled and tiling starts at 1. Here a panel's width
                // counts 27 px tiles.
                for (int i = (game.currentLevel == 10) ? 4 : 1; i < game.obstacleCount; ++i) {
                    for (int j = 0; j < game.obs[i].width; ++j) {
                        g.setClip(game.obs[i].x + j * 27, game.obs[i].y, 27, game.creatureFrameHeights[12]);
                        g.drawImage(game.img_objects2, game.obs[i].x + j * 27 - game.creatureFrameX[12], game.obs[i].y - game.creatureFrameY[12], Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }
        else if (game.currentLevel > 10) {
            // From level 12 on, posts tile 8 px cells along their width, each clipped 2 px short
            // of the post's height.
            if (game.currentLevel > 11) {
                g.setClip(0, 0, game.screenWidth, game.screenWidth);
                for (int i = 0; i < game.smallPostCount; ++i) {
                    for (int j = 0; j < game.smallPosts[i].width; ++j) {
                        g.setClip(game.smallPosts[i].x + j * 8, game.smallPosts[i].y, 8, game.smallPosts[i].height - 2);
                        g.drawImage(game.spriteImage, game.smallPosts[i].x + j * 8 - game.spriteOffsetX[28], game.smallPosts[i].y - game.spriteOffsetY[28], Graphics.TOP | Graphics.LEFT);
                        // && binds tighter than ||, so the test reads as level 13 with i below 2,
                        // level 15 with i below 4, or any post in levels 12 and 14. Those posts
                        // get a second cell below the first, 2 px to the right and lowered by cell
                        // 28's height.
                        if (game.currentLevel == 13 && i < 2 || game.currentLevel == 15 && i < 4 || game.currentLevel == 14 || game.currentLevel == 12) {
                            g.setClip(game.smallPosts[i].x + j * 8 + 2, game.smallPosts[i].y + game.objectFrameHeights[28], game.objectFrameWidths[27], game.smallPosts[i].height);
                            g.drawImage(game.spriteImage, game.smallPosts[i].x + j * 8 - game.spriteOffsetX[27] + 2, game.smallPosts[i].y + game.objectFrameHeights[28] - game.spriteOffsetY[27], Graphics.TOP | Graphics.LEFT);
                        }
                    }
                }
            }
            // The level 11 ground is three stacked fills, each starting 1 px lower, so only a
            // black row and then a dark green row show above the light green body. The box at
            // obs[3] is drawn 155 px right of its x with the same stepping, and each layer also
            // shifts 1 px right.
            if (game.currentLevel == 11) {
                g.setColor(0);
                g.fillRect(game.obs[0].x, game.obs[0].y, game.obs[0].width, game.obs[0].height);
                g.setColor(56, 140, 0);
                g.fillRect(game.obs[0].x, game.obs[0].y + 1, game.obs[0].width, game.obs[0].height);
                g.setColor(141, 225, 30);
                g.fillRect(game.obs[0].x, game.obs[0].y + 2, game.obs[0].width, game.obs[0].height);
                g.setClip(game.obs[1].x, game.obs[1].y, game.obs[1].width, game.obs[1].height);
                g.drawImage(game.img_buildings, game.obs[1].x - GameCanvas.bannerFrameX[0], game.obs[1].y - GameCanvas.bannerFrameY[0], Graphics.TOP | Graphics.LEFT);
                g.setClip(game.obs[2].x, game.obs[2].y, game.obs[2].width, game.obs[2].height);
                g.drawImage(game.img_buildings, game.obs[2].x - GameCanvas.bannerFrameX[1], game.obs[2].y - GameCanvas.bannerFrameY[1], Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setColor(0);
                g.fillRect(game.obs[3].x + 155, game.obs[3].y, game.obs[3].width, game.obs[3].height);
                g.setColor(56, 140, 0);
                g.fillRect(game.obs[3].x + 1 + 155, game.obs[3].y + 1, game.obs[3].width, game.obs[3].height - 1);
                g.setColor(141, 225, 30);
                g.fillRect(game.obs[3].x + 2 + 155, game.obs[3].y + 2, game.obs[3].width, game.obs[3].height - 2);
            }
            else if (game.currentLevel == 12) {
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(game.obs[1].x, game.obs[1].y, game.obs[1].width, game.obs[1].height);
                g.drawImage(game.img_buildings, game.obs[1].x - GameCanvas.bannerFrameX[0], game.obs[1].y - GameCanvas.bannerFrameY[0], Graphics.TOP | Graphics.LEFT);
                g.setClip(game.obs[2].x, game.obs[2].y, game.obs[2].width, game.obs[2].height);
                g.drawImage(game.img_buildings, game.obs[2].x - GameCanvas.bannerFrameX[1], game.obs[2].y - GameCanvas.bannerFrameY[1], Graphics.TOP | Graphics.LEFT);
                g.setClip(game.obs[3].x, game.obs[3].y, game.obs[3].width, game.obs[3].height);
                g.drawImage(game.img_buildings, game.obs[3].x - GameCanvas.bannerFrameX[2], game.obs[3].y - GameCanvas.bannerFrameY[2], Graphics.TOP | Graphics.LEFT);
            }
            else if (game.currentLevel == 13) {
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(game.obs[1].x + 15, game.obs[1].y, game.obs[1].width, game.obs[1].height);
                g.drawImage(game.spriteImage, game.obs[1].x - game.spriteOffsetX[19] + 15, game.obs[1].y - game.spriteOffsetY[19], Graphics.TOP | Graphics.LEFT);
                g.setClip(100, 71, game.objectFrameWidths[29], game.objectFrameHeights[29]);
                g.drawImage(game.spriteImage, 85 - game.spriteOffsetX[29] + 15, 71 - game.spriteOffsetY[29], Graphics.TOP | Graphics.LEFT);
                g.setClip(101, 113, game.objectFrameWidths[30], game.objectFrameHeights[30]);
                g.drawImage(game.spriteImage, 86 - game.spriteOffsetX[30] + 15, 113 - game.spriteOffsetY[30], Graphics.TOP | Graphics.LEFT);
            }
            else if (game.currentLevel == 15) {
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(game.obs[1].x - 20, game.obs[1].y, game.obs[1].width, game.obs[1].height);
                g.drawImage(game.spriteImage, game.obs[1].x - game.spriteOffsetX[20] - 20, game.obs[1].y - game.spriteOffsetY[20], Graphics.TOP | Graphics.LEFT);
            }
        }
        // Below level 6 the home base is 21 columns wide and homeBase.height rows tall, in 10 px
        // tiles: height 2 draws 42 tiles over 210 by 20 px.
        if (game.currentLevel < 6) {
            for (int i = 0; i < 21; ++i) {
                for (int j = 0; j < game.homeBase.height; ++j) {
                    g.setClip(game.homeBase.x + i * 10, game.homeBase.y + j * 10, 10, game.panelFrameHeights[5]);
                    g.drawImage(game.img_objects1, game.homeBase.x + i * 10 - game.panelFrameX[5], game.homeBase.y + j * 10 - game.panelFrameY[5], Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        if (game.currentLevel == 2 || game.currentLevel == 4) {
            // Levels 2 and 4 draw the shooter, and levels 2 to 4 draw the posts, after the home
            // base, so both sit over it.
            drawShooter(g);
        }
        if (game.currentLevel == 2 || game.currentLevel == 3 || game.currentLevel == 4) {
            drawHazards(g);
        }
        if (game.currentLevel == 4) {
            drawAimGuide(g);
        }
        // Player slots draw in every level, over the background pieces and creatures drawn so far.
        drawPlayer(g);
        // Level 5 pins the rocket sprite to the top right corner, with its right edge on the
        // screen edge.
        if (game.currentLevel == 5) {
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            game.spr_rocket.setPosition(game.screenWidth - game.img_rocket.getWidth(), 0);
            game.spr_rocket.paint(g);
        }
        if (game.currentLevel > 5 && game.currentLevel <= 10) {
            // Levels 6 to 10 draw the space creatures over the player slots.
            drawBlocks(g);
        }
        if (game.currentLevel == 6 || game.currentLevel == 8) {
            drawBumpers(g);
        }
        if (game.currentLevel == 7 || game.currentLevel == 8 || game.currentLevel == 10) {
            drawFlippers(g);
        }
        // Levels 6 and 9 place a fixed structure and store its spot on the canvas. They then draw
        // a 3 px black bar, 44 px tall, 18 px right and 13 px down from that spot, with a 1 px
        // core in a packed RGB colour.
        if (game.currentLevel == 6 || game.currentLevel == 9) {
            game.structureX = ((game.currentLevel == 6) ? 42 : 59);
            game.structureY = ((game.currentLevel == 6) ? 134 : 132);
            g.setClip(game.structureX, game.structureY, game.creatureFrameWidths[11], game.creatureFrameHeights[11]);
            g.drawImage(game.img_objects2, game.structureX - game.creatureFrameX[11], game.structureY - game.creatureFrameY[11], Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            g.setColor(0);
            g.fillRect(game.structureX + 18, game.structureY + 13, 3, 44);
            g.setColor(15132307);
            g.fillRect(game.structureX + 19, game.structureY + 14, 1, 42);
        }
        // Level 10 draws cell 14 at a fixed spot. 138 + 30 gives the same x of 168 as the clip.
        if (game.currentLevel == 10) {
            g.setClip(168, 75, game.creatureFrameWidths[14], game.creatureFrameHeights[14]);
            g.drawImage(game.img_objects2, 138 - game.creatureFrameX[14] + 30, 75 - game.creatureFrameY[14], Graphics.TOP | Graphics.LEFT);
        }
        // Level 11 draws a pole, a 5 by 62 black rectangle with a 3 by 60 light core, topped by
        // cell 18 at (29, 116).
        if (game.currentLevel == 11) {
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            g.setColor(0);
            g.fillRect(42, 126, 5, 62);
            g.setColor(176, 194, 223);
            g.fillRect(43, 127, 3, 60);
            g.setClip(29, 116, 30, 12);
            g.drawImage(game.spriteImage, 29 - game.spriteOffsetX[18], 116 - game.spriteOffsetY[18], Graphics.TOP | Graphics.LEFT);
        }
        if (game.currentLevel == 11) {
            drawTimerSprite(g);
        }
        if (game.currentLevel >= 11) {
            drawSprites(g);
        }
        // Falling objects draw from level 14 on, and drawFalling also moves them.
        if (game.currentLevel >= 14) {
            drawFalling(g);
        }
    }
    
	/**
	 * Nine poses are chosen by frame in bands of five. The band tests overlap at each boundary,
	 * but the else-if order gives a boundary value to the band listed first, so frame 10 draws the
	 * 5 to 10 pose. Kind 0 draws through drawRegion, and any other kind draws by clip and shifted
	 * sheet with a different part layout.
	 */
	private static void drawEnemies(Graphics g) {
        for (int i = 0; i < game.groundCreatureCount; ++i) {
            // Each kind 0 pose draws part 2 first, then part 0 or 1, then a third part, so the
            // later parts cover the first where they overlap. A frame outside 0 to 45 matches no
            // band and draws nothing.
            if (game.enemies[i].kind == 0) {
                if (game.enemies[i].frame < 5) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 4, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 1, game.enemies[i].y + 1, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0], GameCanvas.enemyOffsetX[0], GameCanvas.enemyOffsetY[0], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 15, game.enemies[i].y + 7, GameCanvas.enemyClipW[3], GameCanvas.enemyClipH[3], GameCanvas.enemyOffsetX[3], GameCanvas.enemyOffsetY[3], 0);
                }
                else if (game.enemies[i].frame >= 5 && game.enemies[i].frame <= 10) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 1, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0], GameCanvas.enemyOffsetX[0], GameCanvas.enemyOffsetY[0], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 12, game.enemies[i].y + 6, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4], GameCanvas.enemyOffsetX[4], GameCanvas.enemyOffsetY[4], 0);
                }
                else if (game.enemies[i].frame >= 10 && game.enemies[i].frame <= 15) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 1, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1], GameCanvas.enemyOffsetX[1], GameCanvas.enemyOffsetY[1], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 12, game.enemies[i].y + 6, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4], GameCanvas.enemyOffsetX[4], GameCanvas.enemyOffsetY[4], 0);
                }
                else if (game.enemies[i].frame >= 15 && game.enemies[i].frame <= 20) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 2, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1], GameCanvas.enemyOffsetX[1], GameCanvas.enemyOffsetY[1], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 13, game.enemies[i].y + 6, GameCanvas.enemyClipW[3], GameCanvas.enemyClipH[3], GameCanvas.enemyOffsetX[3], GameCanvas.enemyOffsetY[3], 0);
                }
                else if (game.enemies[i].frame >= 20 && game.enemies[i].frame <= 25) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 1, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1], GameCanvas.enemyOffsetX[1], GameCanvas.enemyOffsetY[1], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 12, game.enemies[i].y + 6, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4], GameCanvas.enemyOffsetX[4], GameCanvas.enemyOffsetY[4], 0);
                }
                else if (game.enemies[i].frame >= 25 && game.enemies[i].frame <= 30) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 2, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1], GameCanvas.enemyOffsetX[1], GameCanvas.enemyOffsetY[1], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 12, game.enemies[i].y + 6, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4], GameCanvas.enemyOffsetX[4], GameCanvas.enemyOffsetY[4], 0);
                }
                else if (game.enemies[i].frame >= 30 && game.enemies[i].frame <= 35) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 5, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1], GameCanvas.enemyOffsetX[1], GameCanvas.enemyOffsetY[1], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 11, game.enemies[i].y, GameCanvas.enemyClipW[5], GameCanvas.enemyClipH[5], GameCanvas.enemyOffsetX[5], GameCanvas.enemyOffsetY[5], 0);
                }
                else if (game.enemies[i].frame >= 35 && game.enemies[i].frame <= 40) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 5, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0], GameCanvas.enemyOffsetX[0], GameCanvas.enemyOffsetY[0], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 11, game.enemies[i].y, GameCanvas.enemyClipW[5], GameCanvas.enemyClipH[5], GameCanvas.enemyOffsetX[5], GameCanvas.enemyOffsetY[5], 0);
                }
                else if (game.enemies[i].frame >= 40 && game.enemies[i].frame <= 45) {
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 3, game.enemies[i].y + 6, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2], GameCanvas.enemyOffsetX[2], GameCanvas.enemyOffsetY[2], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x, game.enemies[i].y + 2, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0], GameCanvas.enemyOffsetX[0], GameCanvas.enemyOffsetY[0], 0);
                    game.drawRegion(g, game.enemyImage, game.enemies[i].x + 13, game.enemies[i].y + 6, GameCanvas.enemyClipW[3], GameCanvas.enemyClipH[3], GameCanvas.enemyOffsetX[3], GameCanvas.enemyOffsetY[3], 0);
                }
            }
            else if (game.enemies[i].frame < 5) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 6, game.enemies[i].y + 1, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[0] + 6, game.enemies[i].y + 1, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x, game.enemies[i].y + 7, GameCanvas.enemyClipW[3], GameCanvas.enemyClipH[3]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[3], game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 5 && game.enemies[i].frame <= 10) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 6, game.enemies[i].y + 1, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[1] + 6, game.enemies[i].y + 1, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 1, game.enemies[i].y + 7, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[4] + 1, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 10 && game.enemies[i].frame <= 15) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 6, game.enemies[i].y + 1, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[0] + 6, game.enemies[i].y + 1, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x, game.enemies[i].y + 7, GameCanvas.enemyClipW[3], GameCanvas.enemyClipH[3]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[3], game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 15 && game.enemies[i].frame <= 20) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 7, game.enemies[i].y + 2, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[1] + 7, game.enemies[i].y + 2, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 1, game.enemies[i].y + 7, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[4] + 1, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 20 && game.enemies[i].frame <= 25) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 6, game.enemies[i].y + 1, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[0] + 6, game.enemies[i].y + 1, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x, game.enemies[i].y + 7, GameCanvas.enemyClipW[5], GameCanvas.enemyClipH[5]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[5], game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 25 && game.enemies[i].frame <= 30) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 7, game.enemies[i].y + 2, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[1] + 7, game.enemies[i].y + 2, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 1, game.enemies[i].y + 7, GameCanvas.enemyClipW[4], GameCanvas.enemyClipH[4]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[4] + 1, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 30 && game.enemies[i].frame <= 35) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 6, game.enemies[i].y + 1, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[1] + 6, game.enemies[i].y + 1, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x, game.enemies[i].y + 7, GameCanvas.enemyClipW[5], GameCanvas.enemyClipH[5]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[5], game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 35 && game.enemies[i].frame <= 40) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 7, game.enemies[i].y + 4, GameCanvas.enemyClipW[0], GameCanvas.enemyClipH[0]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[0] + 7, game.enemies[i].y + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x, game.enemies[i].y, GameCanvas.enemyClipW[6], GameCanvas.enemyClipH[6]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[6], game.enemies[i].y, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.enemies[i].frame >= 40 && game.enemies[i].frame <= 45) {
                g.setClip(game.enemies[i].x + 3, game.enemies[i].y + 7, GameCanvas.enemyClipW[2], GameCanvas.enemyClipH[2]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[2] + 3, game.enemies[i].y + 7, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x + 7, game.enemies[i].y + 4, GameCanvas.enemyClipW[1], GameCanvas.enemyClipH[1]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[1] + 7, game.enemies[i].y + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(game.enemies[i].x, game.enemies[i].y, GameCanvas.enemyClipW[6], GameCanvas.enemyClipH[6]);
                g.drawImage(game.enemyImage, game.enemies[i].x - GameCanvas.enemyOffsetX[6], game.enemies[i].y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
    /**
     * Small creatures have two poses, one for frames 0 to 14 and one for frames 15 to 30. Kind 0
     * places part 2 at x + 4 and the second part at x, while other kinds place part 2 at x and the
     * second part at x + 9.
     */
    private static void drawObstacles(Graphics g) {
        for (int i = 0; i < game.smallCreatureCount; ++i) {
            if (game.smallCreatures[i].kind == 0) {
                if (game.smallCreatures[i].frame < 15) {
                    g.setClip(game.smallCreatures[i].x + 4, game.smallCreatures[i].y + 1, GameCanvas.arrowFrameWidths[2], GameCanvas.arrowFrameHeights[2]);
                    g.drawImage(game.img_sheep, game.smallCreatures[i].x - GameCanvas.arrowFrameX[2] + 4, game.smallCreatures[i].y + 1, Graphics.TOP | Graphics.LEFT);
                    g.setClip(game.smallCreatures[i].x, game.smallCreatures[i].y, GameCanvas.arrowFrameWidths[0], GameCanvas.arrowFrameHeights[0]);
                    g.drawImage(game.img_sheep, game.smallCreatures[i].x - GameCanvas.arrowFrameX[0], game.smallCreatures[i].y, Graphics.TOP | Graphics.LEFT);
                }
                else if (game.smallCreatures[i].frame >= 15 && game.smallCreatures[i].frame <= 30) {
                    g.setClip(game.smallCreatures[i].x + 4, game.smallCreatures[i].y + 1, GameCanvas.arrowFrameWidths[2], GameCanvas.arrowFrameHeights[2]);
                    g.drawImage(game.img_sheep, game.smallCreatures[i].x - GameCanvas.arrowFrameX[2] + 4, game.smallCreatures[i].y + 1, Graphics.TOP | Graphics.LEFT);
                    g.setClip(game.smallCreatures[i].x, game.smallCreatures[i].y + 4, GameCanvas.arrowFrameWidths[1], GameCanvas.arrowFrameHeights[1]);
                    g.drawImage(game.img_sheep, game.smallCreatures[i].x - GameCanvas.arrowFrameX[1], game.smallCreatures[i].y - GameCanvas.arrowFrameY[1] + 4, Graphics.TOP | Graphics.LEFT);
                }
            }
            else if (game.smallCreatures[i].frame < 15) {
                game.drawRegion(g, game.img_sheep, game.smallCreatures[i].x, game.smallCreatures[i].y + 1, GameCanvas.arrowFrameWidths[2], GameCanvas.arrowFrameHeights[2], GameCanvas.arrowFrameX[2], GameCanvas.arrowFrameY[2], 0);
                game.drawRegion(g, game.img_sheep, game.smallCreatures[i].x + 9, game.smallCreatures[i].y, GameCanvas.arrowFrameWidths[0], GameCanvas.arrowFrameHeights[0], GameCanvas.arrowFrameX[0], GameCanvas.arrowFrameY[0], 0);
            }
            else if (game.smallCreatures[i].frame >= 15 && game.smallCreatures[i].frame <= 30) {
                game.drawRegion(g, game.img_sheep, game.smallCreatures[i].x, game.smallCreatures[i].y + 1, GameCanvas.arrowFrameWidths[2], GameCanvas.arrowFrameHeights[2], GameCanvas.arrowFrameX[2], GameCanvas.arrowFrameY[2], 0);
                game.drawRegion(g, game.img_sheep, game.smallCreatures[i].x + 9, game.smallCreatures[i].y + 4, GameCanvas.arrowFrameWidths[1], GameCanvas.arrowFrameHeights[1], GameCanvas.arrowFrameX[1], GameCanvas.arrowFrameY[1], 0);
            }
        }
    }
    
	/**
	 * The flash cell sits 19 px above the current slot and shows when flashTmr is not a multiple
	 * of 4. It is therefore visible three ticks in four and blinks until flashTmr reaches 30.
	 */
	private static void drawPlayer(Graphics g) {
        if (GameCanvas.flashing && !game.showTitles && GameCanvas.flashTmr % 4 != 0) {
            g.setClip(game.pads[game.currentPad].x - 1, game.pads[game.currentPad].y - 19, game.pads[game.currentPad].width + 2, game.pads[game.currentPad].height);
            g.drawImage(game.sprites, game.pads[game.currentPad].x - game.frameOffsetX[5] - 1, game.pads[game.currentPad].y - game.frameOffsetY[5] - 19, Graphics.TOP | Graphics.LEFT);
            g.setClip(game.pads[game.currentPad].x + 9, game.pads[game.currentPad].y - 8, 3, game.pads[game.currentPad].height - 5);
            g.drawImage(game.sprites, game.pads[game.currentPad].x - game.frameOffsetX[6] + 9, game.pads[game.currentPad].y - game.frameOffsetY[6] - 8, Graphics.TOP | Graphics.LEFT);
        }
        // While titles show, only each slot's base cell is drawn and the highlight is skipped.
        for (int i = 0; i < game.padCount; ++i) {
            if (!game.showTitles) {
                g.setClip(game.pads[i].x, game.pads[i].y, game.pads[i].width, game.pads[i].height);
                g.drawImage(game.sprites, game.pads[i].x - game.frameOffsetX[4], game.pads[i].y - game.frameOffsetY[4], Graphics.TOP | Graphics.LEFT);
                // The highlight is redrawn after every slot's base, so it always ends up on top
                // whatever currentPad is. Slot frames run 0 to 2: frame 0 uses cell 2, and frames 1
                // and 2 use cell 3.
                if (game.pads[game.currentPad].frame >= 0 && game.pads[game.currentPad].frame < 1) {
                    g.setClip(game.pads[game.currentPad].x, game.pads[game.currentPad].y, game.pads[game.currentPad].width, game.pads[game.currentPad].height);
                    g.drawImage(game.sprites, game.pads[game.currentPad].x - game.frameOffsetX[2], game.pads[game.currentPad].y - game.frameOffsetY[2], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.pads[game.currentPad].frame >= 1 && game.pads[game.currentPad].frame <= 2) {
                    g.setClip(game.pads[game.currentPad].x, game.pads[game.currentPad].y, game.pads[game.currentPad].width, game.pads[game.currentPad].height);
                    g.drawImage(game.sprites, game.pads[game.currentPad].x - game.frameOffsetX[3], game.pads[game.currentPad].y - game.frameOffsetY[3], Graphics.TOP | Graphics.LEFT);
                }
            }
            else {
                g.setClip(game.pads[i].x, game.pads[i].y, game.pads[i].width, game.pads[i].height);
                g.drawImage(game.sprites, game.pads[i].x - game.frameOffsetX[4], game.pads[i].y - game.frameOffsetY[4], Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
    /**
     * The base part is drawn at the sheet's origin with no cell offset, so it uses the sheet's
     * top-left corner. Frame 0 adds cell 1, and frames 1 and 2 add cell 2.
     */
    private static void drawShooter(Graphics g) {
        g.setClip(game.shooter.x + 3, game.shooter.y + 6, GameCanvas.shooterClipW[0], GameCanvas.shooterClipH[0]);
        g.drawImage(game.img_windmill, game.shooter.x + 3, game.shooter.y + 6, Graphics.TOP | Graphics.LEFT);
        if (game.shooter.frame == 0) {
            g.setClip(game.shooter.x, game.shooter.y, GameCanvas.shooterClipW[1], GameCanvas.shooterClipH[1]);
            g.drawImage(game.img_windmill, game.shooter.x - GameCanvas.buttonFrameX[1], game.shooter.y - GameCanvas.buttonFrameY[1], Graphics.TOP | Graphics.LEFT);
        }
        else {
            g.setClip(game.shooter.x, game.shooter.y, GameCanvas.shooterClipW[2], GameCanvas.shooterClipH[2]);
            g.drawImage(game.img_windmill, game.shooter.x - GameCanvas.buttonFrameX[2], game.shooter.y - GameCanvas.buttonFrameY[2], Graphics.TOP | Graphics.LEFT);
        }
    }
    
    /**
     * Levels 2 to 4 draw every post with cell 2 of the first sheet, clipped to the post's own
     * size.
     */
    private static void drawHazards(Graphics g) {
        for (int i = 0; i < game.postCount; ++i) {
            g.setClip(game.posts[i].x, game.posts[i].y, game.posts[i].width, game.posts[i].height);
            g.drawImage(game.img_objects1, game.posts[i].x - game.panelFrameX[2], game.posts[i].y - game.panelFrameY[2], Graphics.TOP | Graphics.LEFT);
        }
    }
    
    private static void drawAimGuide(Graphics g) {
        g.setClip(game.bigObstacle.x, game.bigObstacle.y, game.bigObstacle.width, game.bigObstacle.height);
        g.drawImage(game.img_objects1, game.bigObstacle.x, game.bigObstacle.y, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(92, 181, 228);
        g.setStrokeStyle(1);
        g.drawLine(game.pads[0].x, game.pads[0].y, game.pads[0].x, game.pads[0].y - 26);
        g.drawLine(game.pads[0].x + game.pads[0].width - 1, game.pads[0].y, game.pads[0].x + game.pads[0].width - 1, game.pads[0].y - 26);
        g.setStrokeStyle(0);
    }
    
    /**
     * Levels 6 and 8 draw each tower with cell 10 of the second sheet, clipped to the tower's
     * size.
     */
    private static void drawBumpers(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (int i = 0; i < game.towerCount; ++i) {
            g.setClip(game.towers[i].x, game.towers[i].y, game.towers[i].width, game.towers[i].height);
            g.drawImage(game.img_objects2, game.towers[i].x - game.creatureFrameX[10], game.towers[i].y - game.creatureFrameY[10], Graphics.TOP | Graphics.LEFT);
        }
    }
    
    /**
     * Space creatures have five bands, and a boundary frame goes to the band listed first, so
     * frame 5 uses cell 6. The 10 to 15 band adds cell 13, 9 px right and 13 px down.
     */
    private static void drawBlocks(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (int i = 0; i < game.spaceCreatureCount; ++i) {
            if (game.spaceCreatures[i].frame >= 0 && game.spaceCreatures[i].frame <= 5) {
                g.setClip(game.spaceCreatures[i].x + 1, game.spaceCreatures[i].y, game.spaceCreatures[i].width, game.spaceCreatures[i].height);
                g.drawImage(game.img_objects2, game.spaceCreatures[i].x - game.creatureFrameX[6] + 1, game.spaceCreatures[i].y - game.creatureFrameY[6], Graphics.TOP | Graphics.LEFT);
            }
            else if (game.spaceCreatures[i].frame >= 5 && game.spaceCreatures[i].frame <= 10) {
                g.setClip(game.spaceCreatures[i].x, game.spaceCreatures[i].y + 3, game.spaceCreatures[i].width + 1, game.spaceCreatures[i].height - 3);
                g.drawImage(game.img_objects2, game.spaceCreatures[i].x - game.creatureFrameX[7], game.spaceCreatures[i].y - game.creatureFrameY[7] + 3, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.spaceCreatures[i].frame >= 10 && game.spaceCreatures[i].frame <= 15) {
                g.setClip(game.spaceCreatures[i].x, game.spaceCreatures[i].y, game.spaceCreatures[i].width, game.spaceCreatures[i].height);
                g.drawImage(game.img_objects2, game.spaceCreatures[i].x - game.creatureFrameX[8], game.spaceCreatures[i].y - game.creatureFrameY[8], Graphics.TOP | Graphics.LEFT);
                g.setClip(game.spaceCreatures[i].x + 9, game.spaceCreatures[i].y + 13, game.spaceCreatures[i].width, game.spaceCreatures[i].height);
                g.drawImage(game.img_objects2, game.spaceCreatures[i].x - game.creatureFrameX[13] + 9, game.spaceCreatures[i].y - game.creatureFrameY[13] + 13, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.spaceCreatures[i].frame >= 15 && game.spaceCreatures[i].frame <= 20) {
                g.setClip(game.spaceCreatures[i].x, game.spaceCreatures[i].y, game.spaceCreatures[i].width, game.spaceCreatures[i].height);
                g.drawImage(game.img_objects2, game.spaceCreatures[i].x - game.creatureFrameX[8], game.spaceCreatures[i].y - game.creatureFrameY[8], Graphics.TOP | Graphics.LEFT);
            }
            else if (game.spaceCreatures[i].frame >= 20 && game.spaceCreatures[i].frame <= 25) {
                g.setClip(game.spaceCreatures[i].x + 1, game.spaceCreatures[i].y + 1, game.spaceCreatures[i].width, game.spaceCreatures[i].height - 1);
                g.drawImage(game.img_objects2, game.spaceCreatures[i].x - game.creatureFrameX[9] + 1, game.spaceCreatures[i].y - game.creatureFrameY[9] + 1, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
    private static void drawFlippers(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (int i = 0; i < 2; ++i) {
            // The offset is subtracted from x, so a positive shift moves left. Level 7 moves both
            // flippers left, level 8 moves both right, and level 10 moves flipper 0 right and
            // flipper 1 left.
            if (game.currentLevel == 7) {
                if (i == 0) {
                    g_renderX = g_shiftA;
                }
                else {
                    g_renderX = g_shiftB;
                }
            }
            else if (game.currentLevel == 8) {
                if (i == 0) {
                    g_renderX = -g_shiftA;
                }
                else {
                    g_renderX = -g_shiftB;
                }
            }
            else if (game.currentLevel == 10) {
                if (i == 0) {
                    g_renderX = -g_shiftA;
                }
                else {
                    g_renderX = g_shiftB;
                }
            }
            // With the two-step advance, frames that start even alternate cell 0 (or 3) with cell
            // 1 (or 4). Frames that start odd alternate cell 0 (or 3) with cell 2 (or 5), since
            // frame 1 falls in the first band and frame 3 in the last.
            if (game.flippers[i].frame >= 0 && game.flippers[i].frame <= 1) {
                final int j = (i == 0) ? 0 : 3;
				g.setClip(game.flippers[i].x - g_renderX, game.flippers[i].y, game.flippers[i].width, game.flippers[i].height);
                g.drawImage(game.img_objects2, game.flippers[i].x - game.creatureFrameX[j] - g_renderX, game.flippers[i].y - game.creatureFrameY[j], Graphics.TOP | Graphics.LEFT);
            }
            else if (game.flippers[i].frame >= 1 && game.flippers[i].frame <= 2) {
                final int j = (i == 0) ? 1 : 4;
                g.setClip(game.flippers[i].x - g_renderX, game.flippers[i].y, game.flippers[i].width, game.flippers[i].height);
                g.drawImage(game.img_objects2, game.flippers[i].x - game.creatureFrameX[j] - g_renderX, game.flippers[i].y - game.creatureFrameY[j], Graphics.TOP | Graphics.LEFT);
            }
            else if (game.flippers[i].frame >= 2 && game.flippers[i].frame <= 3) {
                final int j = (i == 0) ? 2 : 5;
                g.setClip(game.flippers[i].x - g_renderX, game.flippers[i].y, game.flippers[i].width, game.flippers[i].height);
                g.drawImage(game.img_objects2, game.flippers[i].x - game.creatureFrameX[j] - g_renderX, game.flippers[i].y - game.creatureFrameY[j], Graphics.TOP | Graphics.LEFT);
            }
            // The hit test uses the drawn x, offset included, against the player's 20 by 19 box. A
            // hit halves power, for example 40 to 20 to 10 on successive frames. It also returns
            // at once, so flipper 1 is not drawn in a frame where flipper 0 hits.
            if (game.collides(game.flippers[i].x - g_renderX, game.flippers[i].y, game.flippers[i].width, game.flippers[i].height, game.ufo.posX, game.ufo.posY, 20, 19, 0, 0, 2) && !game.invincible) {
                game.ufo.collided = true;
				game.ufo.power /= 2;
                return;
            }
        }
    }
    
    /**
     * Runs in level 11 only. frameTmr cycles 0 to 40, but poses are defined only up to 25, so ticks
     * 26 to 40 show just the base pose. While frameTmr is 11 to 25 and the player overlaps the
     * 50x10 box at (151, 79), power is halved every tick unless the shield is on.
     */
    private static void drawTimerSprite(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        if (game.currentLevel == 11) {
            // The base pose is drawn twice, once at x 151 by clip and once at x 192 through
            // drawRegion. Each later pose likewise has a left copy near 151 and a right copy near
            // 193 to 200.
            g.setClip(151, 79, game.bigClipW[0], game.bigClipH[0]);
            g.drawImage(game.titleImage, 151 - game.bigOffsetX[0], 79 - game.bigOffsetY[0], Graphics.TOP | Graphics.LEFT);
            game.drawRegion(g, game.titleImage, 192, 79, game.bigClipW[0], game.bigClipH[0], game.bigOffsetX[0], game.bigOffsetY[0], 0);
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            if (game.frameTmr >= 0 && game.frameTmr < 5) {
                g.setClip(151, 79, game.bigClipW[1], game.bigClipH[1]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[1], 79 - game.bigOffsetY[1], Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 200, 79, game.bigClipW[1], game.bigClipH[1], game.bigOffsetX[1], game.bigOffsetY[1], 0);
            }
            else if (game.frameTmr >= 5 && game.frameTmr < 10) {
                g.setClip(155, 82, game.bigClipW[2], game.bigClipH[2]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[2] + 4, 79 - game.bigOffsetY[2] + 3, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 196, 82, game.bigClipW[2], game.bigClipH[2], game.bigOffsetX[2], game.bigOffsetY[2], 0);
            }
            else if (game.frameTmr >= 10 && game.frameTmr < 12) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(161, 82, game.bigClipW[4], game.bigClipH[4]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[4] + 10, 79 - game.bigOffsetY[4] + 3, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.frameTmr >= 12 && game.frameTmr < 14) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(161, 83, game.bigClipW[5], game.bigClipH[5]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[5] + 10, 79 - game.bigOffsetY[5] + 4, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.frameTmr >= 14 && game.frameTmr < 16) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                // In the 14 to 15, 18 to 19 and 22 to 23 windows, the second part goes through
                // drawRegion with a last argument of 1 at row 80. This alternates with the clipped
                // draw at row 83 used in the 12 to 13, 16 to 17 and 20 to 21 windows.
                game.drawRegion(g, game.titleImage, 161, 80, game.bigClipW[5], game.bigClipH[5], game.bigOffsetX[5], game.bigOffsetY[5], 1);
            }
            else if (game.frameTmr >= 16 && game.frameTmr < 18) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(161, 83, game.bigClipW[5], game.bigClipH[5]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[5] + 10, 79 - game.bigOffsetY[5] + 4, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.frameTmr >= 18 && game.frameTmr < 20) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 161, 80, game.bigClipW[5], game.bigClipH[5], game.bigOffsetX[5], game.bigOffsetY[5], 1);
            }
            else if (game.frameTmr >= 20 && game.frameTmr < 22) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(161, 83, game.bigClipW[5], game.bigClipH[5]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[5] + 10, 79 - game.bigOffsetY[5] + 4, Graphics.TOP | Graphics.LEFT);
            }
            else if (game.frameTmr >= 22 && game.frameTmr < 24) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 161, 80, game.bigClipW[5], game.bigClipH[5], game.bigOffsetX[5], game.bigOffsetY[5], 1);
            }
            else if (game.frameTmr >= 24 && game.frameTmr < 26) {
                g.setClip(158, 83, game.bigClipW[3], game.bigClipH[3]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[3] + 7, 79 - game.bigOffsetY[3] + 4, Graphics.TOP | Graphics.LEFT);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawRegion(g, game.titleImage, 193, 83, game.bigClipW[3], game.bigClipH[3], game.bigOffsetX[3], game.bigOffsetY[3], 0);
                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(161, 82, game.bigClipW[4], game.bigClipH[4]);
                g.drawImage(game.titleImage, 151 - game.bigOffsetX[4] + 10, 79 - game.bigOffsetY[4] + 3, Graphics.TOP | Graphics.LEFT);
            }
            // The hazard box is tested on every frame of the window, so power falls fast: 64
            // becomes 32, 16 and 8 over three overlapping frames, and integer division takes 1 to
            // 0.
            if (game.collides(151, 79, 50, 10, game.ufo.posX, game.ufo.posY, 20, 19, 0, 0, 2) && !game.invincible && game.frameTmr > 10 && game.frameTmr < 26) {
                game.ufo.power /= 2;
            }
        }
    }
    
	/**
	 * Each kind has its own cycle: kind 0 runs 0 to 15, kinds 1 and 2 run 0 to 35, and kind 3 runs
	 * 0 to 25, matching the level 15 limits. A frame past a kind's last band draws nothing. This
	 * happens for kind 0 in levels 12 to 14, where items wrap at 35 or 25.
	 */
	private static void drawSprites(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (int i = 0; i < game.alienCreatureCount; ++i) {
            // The kind tests are separate ifs, but an item has one kind, so at most one pose draws
            // per item, clipped to the item's own size. Kinds outside 0 to 3 draw nothing.
            if (game.items[i].kind == 0) {
                if (game.items[i].frame >= 0 && game.items[i].frame <= 5) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[12], game.items[i].y - game.spriteOffsetY[12], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 5 && game.items[i].frame <= 10) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[13], game.items[i].y - game.spriteOffsetY[13], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 10 && game.items[i].frame <= 15) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[14], game.items[i].y - game.spriteOffsetY[14], Graphics.TOP | Graphics.LEFT);
                }
            }
            // Kind 1 steps through cells 0, 1, 2, 3, 1, 4, 1, so cell 1 recurs between the others.
            if (game.items[i].kind == 1) {
                if (game.items[i].frame >= 0 && game.items[i].frame <= 5) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[0], game.items[i].y - game.spriteOffsetY[0], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 5 && game.items[i].frame <= 10) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[1], game.items[i].y - game.spriteOffsetY[1], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 10 && game.items[i].frame <= 15) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[2], game.items[i].y - game.spriteOffsetY[2], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 15 && game.items[i].frame <= 20) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[3], game.items[i].y - game.spriteOffsetY[3], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 20 && game.items[i].frame <= 25) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[1], game.items[i].y - game.spriteOffsetY[1], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 25 && game.items[i].frame <= 30) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[4], game.items[i].y - game.spriteOffsetY[4], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 30 && game.items[i].frame <= 35) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[1], game.items[i].y - game.spriteOffsetY[1], Graphics.TOP | Graphics.LEFT);
                }
            }
            // Kind 2 steps through cells 5, 6, 7, 8, 7, 5, 8.
            if (game.items[i].kind == 2) {
                if (game.items[i].frame >= 0 && game.items[i].frame <= 5) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[5], game.items[i].y - game.spriteOffsetY[5], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 5 && game.items[i].frame <= 10) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[6], game.items[i].y - game.spriteOffsetY[6], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 10 && game.items[i].frame <= 15) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[7], game.items[i].y - game.spriteOffsetY[7], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 15 && game.items[i].frame <= 20) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[8], game.items[i].y - game.spriteOffsetY[8], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 20 && game.items[i].frame <= 25) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[7], game.items[i].y - game.spriteOffsetY[7], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 25 && game.items[i].frame <= 30) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[5], game.items[i].y - game.spriteOffsetY[5], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 30 && game.items[i].frame <= 35) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[8], game.items[i].y - game.spriteOffsetY[8], Graphics.TOP | Graphics.LEFT);
                }
            }
            // Kind 3 steps through cells 9, 10, 9, 11, 10.
            if (game.items[i].kind == 3) {
                if (game.items[i].frame >= 0 && game.items[i].frame <= 5) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[9], game.items[i].y - game.spriteOffsetY[9], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 5 && game.items[i].frame <= 10) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[10], game.items[i].y - game.spriteOffsetY[10], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 10 && game.items[i].frame <= 15) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[9], game.items[i].y - game.spriteOffsetY[9], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 15 && game.items[i].frame <= 20) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[11], game.items[i].y - game.spriteOffsetY[11], Graphics.TOP | Graphics.LEFT);
                }
                else if (game.items[i].frame >= 20 && game.items[i].frame <= 25) {
                    g.setClip(game.items[i].x, game.items[i].y, game.items[i].width, game.items[i].height);
                    g.drawImage(game.spriteImage, game.items[i].x - game.spriteOffsetX[10], game.items[i].y - game.spriteOffsetY[10], Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
    
	/**
	 * Fixed guide lines per level. Levels 12 to 14 return after their own lines, and level 15 is the
	 * last case.
	 */
	private static void drawGuides(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(217, 189, 217);
        // Every level here uses the colour set above. Levels 12 and 13 draw two lines each, and
        // level 14 draws three 2 px columns.
        if (game.currentLevel == 12) {
            g.drawLine(0, 65, 206, 65);
            g.drawLine(0, 56, 206, 126);
            return;
        }
        if (game.currentLevel == 13) {
            g.drawLine(0, 149, 206, 149);
            g.drawLine(58, 0, 206, 46);
            return;
        }
        if (game.currentLevel == 14) {
            g.fillRect(41, 0, 2, game.screenHeight);
            g.fillRect(98, 0, 2, game.screenHeight);
            g.fillRect(163, 0, 2, game.screenHeight);
            return;
        }
        if (game.currentLevel == 15) {
            // Level 15 draws a line across the top-left corner and one 2 px column at x 139.
            g.drawLine(0, 70, 176, 0);
            g.fillRect(139, 0, 2, game.screenHeight);
        }
    }
    
	/**
	 * Turret 0 is drawn g_renderYA below its y and every later turret g_renderYB below, with
	 * g_renderX reused to hold the offset. The offset applies only to drawing and hit testing; y
	 * itself is unchanged.
	 */
	private static void drawBlockers(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (int i = 0; i < game.flyerCount; ++i) {
            if (i == 0) {
                g_renderX = g_renderYA;
            }
            else {
                g_renderX = g_renderYB;
            }
            // Turret 0 uses cell 15 and every other turret uses cell 16.
            final int j = (i == 0) ? 15 : 16;
            g.setClip(game.turrets[i].x, game.turrets[i].y + g_renderX, game.turrets[i].width, game.turrets[i].height);
            g.drawImage(game.spriteImage, game.turrets[i].x - game.spriteOffsetX[j], game.turrets[i].y + g_renderX - game.spriteOffsetY[j], Graphics.TOP | Graphics.LEFT);
            // The hit test uses the offset row. A hit halves power and returns, so turrets after
            // the one that hit are not drawn in this frame.
            if (game.collides(game.turrets[i].x, game.turrets[i].y + g_renderX, game.turrets[i].width, game.turrets[i].height, game.ufo.posX, game.ufo.posY, 20, 19, 0, 0, 1) && !game.invincible) {
                game.ufo.power /= 2;
                return;
            }
        }
    }
    
    /**
     * Falling objects bounce between the edges. Once y is past screenHeight, kind becomes 1 and
     * the object rises 4 px per drawn frame; once it is fully above the top, kind becomes 0 and it
     * falls. With screenHeight 200, y 204 turns kind 1 and moves to 200.
     */
    private static void drawFalling(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (int i = 0; i < game.tallObjectCount; ++i) {
            g.setClip(game.tallObjects[i].x, game.tallObjects[i].y, game.tallObjects[i].width, game.tallObjects[i].height);
            // Drawing happens before the move, so each frame shows the position left by the
            // previous frame.
            g.drawImage(game.spriteImage, game.tallObjects[i].x - game.spriteOffsetX[17], game.tallObjects[i].y - game.spriteOffsetY[17], Graphics.TOP | Graphics.LEFT);
            // Movement stops once the level is complete or the game is over. canRun also gates
            // each step, so kind can still change while paused but y stays put.
            if (!game.levelComplete && !game.gameOver) {
                if (game.tallObjects[i].y > game.screenHeight) {
                    game.tallObjects[i].kind = 1;
                }
                else if (game.tallObjects[i].y + game.tallObjects[i].height < 0) {
                    game.tallObjects[i].kind = 0;
                }
                if (game.tallObjects[i].kind == 0 && game.canRun) {
                    game.tallObjects[i].y += 4;
                }
                else if (game.tallObjects[i].kind == 1 && game.canRun) {
                    game.tallObjects[i].y -= 4;
                }
            }
        }
    }
}
