/*
 * Each instance is one positioned, animated game object, and the static code updates and paints
 * every object of the current stage through one shared Game. An instance is a rectangle plus a
 * speed field, a frame counter, a score kind and a hit count. Per stage, the speed field acts as a
 * facing, sprite-set or direction flag. advanceTimers is the per-tick step: it wraps each frame
 * counter at its own limit, moves the orbiter around an ellipse, slides racers and bars along the
 * paths stored by configurePath, and advances an active shot. render then paints the stage in
 * layers chosen by game.stage, reading those counters and offsets; it also halves the player's
 * speed on collisions and moves the drops. Constructing any instance rebinds the shared Game and
 * zeroes both slopes, so configurePath has to run after the last construction and before racers or
 * bars move.
 */
import javax.microedition.lcdui.Graphics;

public final class GameScene {
    /**
     * Every constructor call overwrites this, so all static methods act on the owner of the most
     * recently built object. render has no catch, so calling it before any object is built throws
     * a NullPointerException on the first access. advanceTimers catches the same exception and
     * does nothing.
     */
    public static Game game;

    /**
     * Top-left corner in screen pixels for most objects. For the orbiter, setPhaseVelocity writes
     * signed values around zero, from minus to plus the scaled radius, rather than a screen
     * position.
     */
    public int posX;
    public int posY;
    public int width;
    public int height;
    /**
     * Read as a flag far more than as a velocity. Walkers and carts use 0 for one facing and
     * anything else for the mirrored one. Pickups use 0..3 to pick a sprite set and, in stage 15,
     * a frame limit. Drops use 0 for moving down and 1 for moving up.
     */
    public int speed;

    /**
     * Animation counter that advanceTimers raises by one per call and resets to 0 at a per-group
     * limit. The draw methods map ranges of it to sprite poses, so raising a limit without adding
     * a pose leaves those frames undrawn.
     */
    public int frame;
    /**
     * Score class of a shot, taken from the constructor's shotType argument. updateProjectile maps
     * values 0..6 to points and to one per-kind counter in Game.
     */
    public int kind;
    /**
     * Raised once per scoring catch and added to Game.totalHits when the shot ends, whether or not
     * it scored.
     */
    public int hits;

    /**
     * Together with pathEndX, this is the horizontal run of bar 0, set from x1 and x2 by
     * configurePath. Bar 0 steps right until its posX reaches pathEndX, then restarts at
     * pathStartX minus its own width, so its right edge begins at the start of the run.
     */
    public static int pathStartX;
    public static int pathEndX;
    /**
     * Set from y2 by configurePath. Racer 0 moves down until its posY reaches this value, then
     * jumps to minus its own height, just above row 0.
     */
    public static int pathStartY;

    /**
     * Set from x3 and x4, the start point of the second segment, as pathEndY and pathMidY. When
     * bar 1 passes pathLimitX it is put back at x = pathEndY, y = pathMidY.
     */
    public static int pathEndY;
    public static int pathMidY;
    /**
     * Set from y3, the right end of bar 1's run. The test is <=, so bar 1 still steps once more
     * when it stands exactly on this x.
     */
    public static int pathLimitX;
    /**
     * Set from y4. Racer 1 wraps back above the top once its posY reaches this value.
     */
    public static int pathLimitY;
    /**
     * Slope of the first segment times 100, truncated toward zero. It divides racer 0's y in
     * advanceTimers and multiplies bar 0's x. The constructor sets it to 0, and a division by 0
     * there throws inside advanceTimers' try.
     */
    public static int slopeScaleA;
    /**
     * Slope of the second segment times 100, stored through Math.abs. configurePath leaves it
     * unchanged in stage 15.
     */
    public static int slopeScaleB;
    /**
     * Value of the second line at x = 0, computed as x4 - slopeScaleB*x3/100. Only stage 13 adds
     * it to offsetB.
     */
    public static int interceptOffset;

    /**
     * Horizontal shift of racer 0, computed each tick as posY*100/slopeScaleA. speedB is the same
     * for racer 1. drawRacers subtracts either value or its negation, depending on the stage.
     */
    public static int speedA;
    public static int speedB;
    /**
     * Scratch value shared by drawRacers and drawBars. Each sets it before every use, so it only
     * carries a leftover value between their calls.
     */
    public static int drawShift;

    /**
     * Vertical offset of bar 0, computed as slopeScaleA*posX/100. offsetB is the same for bar 1,
     * plus the intercept in stage 13. drawBars adds them to posY both when painting and when
     * testing collisions.
     */
    public static int offsetA;
    public static int offsetB;

    /**
     * Copies of setPhaseVelocity's first two arguments; no code in this class reads savedX or
     * savedY.
     */
    public static int savedX;
    public static int savedY;
    /**
     * Step within the current quarter of the ellipse, 0..arcLimit. setPhaseVelocity advances it
     * once per call.
     */
    public static int stepIndex;
    /**
     * Which quarter of the ellipse is being traced, 1..4. The constructor restarts it at 1, with
     * stepIndex at 0.
     */
    public static int phaseIndex;

    /**
     * Percent values used in two directions: stepIndex reads them forward and arcLimit - stepIndex
     * reads them backward. Within one quarter, one axis therefore grows while the other shrinks.
     */
    public static int[] arcTable = {
        0, 8, 17, 25, 34, 42, 50, 57, 64, 70, 76, 81, 86, 90, 94, 97, 98, 99
    };
    /**
     * 16 for the 18 entries. While stepIndex stays in 0..16, both indices stay in 0..16 and
     * setPhaseVelocity never reads the last entry.
     */
    public static int arcLimit = arcTable.length - 2;

    /**
     * Besides storing the geometry, resets shared state: it rebinds game, restarts the blink,
     * selects player part 0, puts the orbiter back at quarter 1 step 0, and zeroes both slopes and
     * drawShift. A shot built mid-stage therefore also clears the slopes, and configurePath must
     * run again before racers or bars move.
     */
    public GameScene(int x, int y, int width, int height, int speed, Game owner, int frame, int shotType) {
        game = owner;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.frame = frame;
        this.kind = shotType;
        // Blinking starts with the timer at 0. advanceTimers counts the timer up to 30 and then
        // ends the blink; meanwhile drawPlayerSprite flashes two extra pieces.
        Game.blinking = true;
        Game.blinkTimer = 0;
        owner.playerIndex = 0;
        stepIndex = 0;
        phaseIndex = 1;
        slopeScaleA = 0;
        slopeScaleB = 0;
        drawShift = 0;
    }

    /**
     * Per-tick update, and render reads everything it changes. Each counter uses one pattern:
     * reset to 0 once it reaches its limit, otherwise add 1, so a limit of N gives the N+1 values
     * 0..N. Stage tests choose which groups change; the orbiter, racers and bars also need started
     * and not paused. Because one try covers everything, an exception such as a division by a zero
     * slope silently skips every update after it for that call.
     */
    public static void advanceTimers() {
        try {

            // Walkers
            if (game.stage < 6) {
                // Walkers run 0..45 in stages below 6, which drawWalkers splits into nine poses of
                // about five ticks each.
                for (int i = 0; i < game.walkerCount; i++) {
                    if (game.walkers[i].frame >= 45) {
                        game.walkers[i].frame = 0;
                    } else {
                        game.walkers[i].frame++;
                    }
                }
            }

            // Carts
            if (game.stage != 1 && game.stage < 6) {
                // Carts run 0..30 in stages below 6 other than 1. drawCarts shows two poses, one
                // below 15 and one from 15 to 30.
                for (int i = 0; i < game.cartCount; i++) {
                    if (game.carts[i].frame >= 30) {
                        game.carts[i].frame = 0;
                    } else {
                        game.carts[i].frame++;
                    }
                }
            }

            // Paddle
            if (game.stage == 2 || game.stage == 4) {
                // Cycles 0, 1, 2 in stages 2 and 4; drawPaddle shows its first top piece only at
                // 0, one tick in three.
                if (game.paddle.frame == 2) {
                    game.paddle.frame = 0;
                } else {
                    game.paddle.frame++;
                }
            }

            // Blink timer
            if (!game.playerDown) {
                if (Game.blinkTimer >= 30) {
                    Game.blinking = false;
                } else {
                    Game.blinkTimer++;
                }
            }

            // Player parts
            for (byte i = 0; i < game.playerPartCount; i++) {
                if (game.playerParts[i].frame >= 2) {
                    game.playerParts[i].frame = 0;
                } else {
                    game.playerParts[i].frame++;
                }
            }

            // Orbiter in stages 6, 9 and 10
            if ((game.stage == 6 || game.stage == 9 || game.stage == 10)
                    && !game.paused && game.started) {

                // Stage 6 traces radii 80 by 60, while stages 9 and 10 trace 50 by 70. The first
                // two arguments only land in savedX and savedY.
                if (game.stage == 6) {
                    setPhaseVelocity(88, 98, 80, 60);
                } else if (game.stage == 9) {
                    setPhaseVelocity(88, 98, 50, 70);
                }

                if (game.stage == 10) {
                    setPhaseVelocity(88, 98, 50, 70);
                }

                // The orbiter's own frame runs 0..10 and is separate from the ellipse step.
                if (game.orbiter.frame >= 10) {
                    game.orbiter.frame = 0;
                } else {
                    game.orbiter.frame++;
                }
            }

            // Racers
            if ((game.stage == 7 || game.stage == 8 || game.stage == 10)
                    && !game.paused && game.started) {

                // The loop makes two passes, but only the frame lines use i. The speed and
                // position lines below name racers 0 and 1 directly, so each runs twice per call.
                // Racer 0 moves 2 px per tick, and racer 1 moves 4 px, or 2 px in stage 10. The
                // frames advance once per pass as well, so each racer's frame moves two steps per
                // tick.
                for (byte i = 0; i < 2; i++) {
                    if (game.racers[i].frame == 3) {
                        game.racers[i].frame = 0;
                    } else {
                        game.racers[i].frame++;
                    }

                    // Horizontal shift for a diagonal lane: y divided by the slope.
                    // slopeScaleA is the slope times 100, so slope 250 and posY 60 give
                    // speedA 24.
                    speedA = game.racers[0].posY * 100 / slopeScaleA;
                    // Same formula as speedA. With slopeScaleB at 0 it throws, and the catch then
                    // skips the hazard, turret, pickup, bar and projectile updates for this tick.
                    speedB = game.racers[1].posY * 100 / slopeScaleB;

                    // Example: racer 0 with height 20 and pathStartY 300 moves down until posY is
                    // 300, then jumps to -20, fully above row 0, and slides back in from the top.
                    if (game.racers[0].posY < pathStartY) {
                        game.racers[0].posY++;
                    } else {
                        game.racers[0].posY = -game.racers[0].height;
                    }

                    // Racer 1 uses its own end, pathLimitY, and takes the bigger step outside
                    // stage 10.
                    if (game.racers[1].posY < pathLimitY) {
                        if (game.stage != 10) {
                            game.racers[1].posY += 2;
                        } else {
                            game.racers[1].posY++;
                        }
                    } else {
                        game.racers[1].posY = -game.racers[1].height;
                    }
                }
            }

            // Hazards
            if (game.stage > 5 && game.stage <= 10) {
                // Hazards in stages 6 to 10 run 0..25, which drawHazards shows as five poses.
                for (byte i = 0; i < game.hazardCount; i++) {
                    if (game.hazards[i].frame >= 25) {
                        game.hazards[i].frame = 0;
                    } else {
                        game.hazards[i].frame++;
                    }
                }
            }

            // Turret
            if (game.stage == 11 && game.started) {
                // Runs 0..40 while started. drawTurret animates frames 0..25 and its hit box is
                // live at 11..25, so frames 26..40 are a quiet spell of 15 ticks.
                if (game.turretFrame >= 40) {
                    game.turretFrame = 0;
                } else {
                    game.turretFrame++;
                }
            }

            // Pickups
            if (game.stage >= 11) {
                // In stages 11 to 14 every pickup shares one limit whatever its speed. Only stage
                // 15 takes the limit from the pickup's speed, matching the number of bands
                // drawPickups has for that sprite set.
                for (byte i = 0; i < game.pickupCount; i++) {
                    if (game.stage == 11) {
                        if (game.pickups[i].frame >= 15) {
                            game.pickups[i].frame = 0;
                        } else {
                            game.pickups[i].frame++;
                        }
                    } else if (game.stage == 12 || game.stage == 13) {
                        if (game.pickups[i].frame >= 35) {
                            game.pickups[i].frame = 0;
                        } else {
                            game.pickups[i].frame++;
                        }
                    } else if (game.stage == 14) {
                        if (game.pickups[i].frame >= 25) {
                            game.pickups[i].frame = 0;
                        } else {
                            game.pickups[i].frame++;
                        }
                    } else if (game.stage == 15) {
                        // A speed outside 0..3 keeps the limit at 0, so the frame is reset to 0
                        // every tick. drawPickups has no sprites for such a speed.
                        int limit = 0;
                        if (game.pickups[i].speed == 0) {
                            limit = 15;
                        } else if (game.pickups[i].speed == 1) {
                            limit = 35;
                        } else if (game.pickups[i].speed == 2) {
                            limit = 35;
                        } else if (game.pickups[i].speed == 3) {
                            limit = 25;
                        }

                        if (game.pickups[i].frame >= limit) {
                            game.pickups[i].frame = 0;
                        } else {
                            game.pickups[i].frame++;
                        }
                    }
                }
            }

            // Bars
            if ((game.stage == 12 || game.stage == 13 || game.stage == 15)
                    && !game.paused && game.started) {

                // Same two-pass shape as the racers: the move and offset lines name bars 0 and 1
                // directly, so each runs twice and each bar moves 2 px per tick.
                for (byte i = 0; i < 2; i++) {
                    if (game.bars[0].posX < pathEndX) {
                        game.bars[0].posX++;
                    } else {
                        // Restarting one width left of pathStartX puts the bar's right edge at the
                        // start of the run.
                        game.bars[0].posX = pathStartX - game.bars[0].width;
                    }

                    // In stage 15 only bar 0 slides; bar 1 neither moves nor gets a new offset
                    // there.
                    if (game.stage != 15) {
                        if (game.bars[1].posX <= pathLimitX) {
                            game.bars[1].posX++;
                        } else {
                            // Bar 1 jumps back to the second segment's start, both x and y, so any
                            // y change made elsewhere is undone at each wrap.
                            game.bars[1].posX = pathEndY;
                            game.bars[1].posY = pathMidY;
                        }
                    }

                    // Example: slopeScaleA 25 and posX 80 give an offset of 20 px down. In stage
                    // 15 the slope may be negative, so bar 0 rises as it moves right.
                    offsetA = (slopeScaleA * game.bars[0].posX) / 100;

                    if (game.stage != 15) {
                        // Worked example for the segment (40,100)-(200,140): slopeScaleB is 25 and
                        // interceptOffset is 100 - 10 = 90. At posX 120, offsetB is 30, or 120 in
                        // stage 13, where the bar follows the full line instead of a line through
                        // x = 0.
                        offsetB = (slopeScaleB * game.bars[1].posX) / 100;
                        offsetB += (game.stage == 13) ? interceptOffset : 0;
                    }
                }
            }

            // Projectile logic
            if (game.player.shotActive) {
                // Runs only while player.shotActive is true. updateProjectile clears that flag
                // when the shot ends, which stops further calls.
                updateProjectile(Game.currentShot);
            }

        } catch (Exception ex) {
            // ignored
        }
    }

    // Stores two line segments and their slopes in percent.
    public static void configurePath(int x1, int y1, int x2, int y2, int x3, int x4, int y3, int y4) {
        // The parameters mix the two segments. The first segment is (x1,y1)-(x2,y2), but the
        // second is (x3,x4)-(y3,y4), so x4 and y4 are y values and y3 is an x value. Of the first
        // segment's y values only y2 is stored; y1 feeds the slope alone.
        try {
            pathStartX = x1;
            pathEndX = x2;

            pathEndY = x3;
            pathMidY = x4;

            // y2 also serves as racer 0's wrap line in advanceTimers.
            pathStartY = y2;

            // The second segment's end point becomes bar 1's last x (y3) and racer 1's wrap y
            // (y4).
            pathLimitX = y3;
            pathLimitY = y4;

            // A slope
            if (game.stage != 15) {
                // Outside stage 15 the magnitude is stored, and the stage supplies the direction
                // through drawRacers' sign. Example: (0,50)-(200,100) gives 5000/200 = 25. When x1
                // equals x2 the division throws and the catch returns; the plain assignments above
                // are already made, but both slopes and the intercept keep their old values.
                slopeScaleA = Math.abs((y2 - y1) * 100 / (x2 - x1));
            } else {
                // Stage 15 keeps the sign. For a line falling to the right, such as
                // (0,70)-(240,0), the slope is -7000/240 = -29 after truncation toward zero.
                slopeScaleA = ((y2 - y1) * 100) / (x2 - x1);
            }

            // B slope
            if (game.stage != 15) {
                // Skipped in stage 15, so slopeScaleB keeps its previous value, which is 0 after
                // any constructor call.
                slopeScaleB = Math.abs((y4 - x4) * 100 / (y3 - x3));
            }

            // Also computed in stage 15, from that kept slope. Truncation applies to the product:
            // slope 25 with x3 40 gives 10.
            interceptOffset = x4 - ((slopeScaleB * x3) / 100);

        } catch (Exception _ex) {
            return;
        }
    }

    // Moves the orbiter along an ellipse, one quarter per phase.
    private static void setPhaseVelocity(int a1, int b1, int c1, int d1) {
        // Sets an absolute position from the table, not a velocity: posX and posY are replaced on
        // each call. Quarter 1 runs from (+c1, 0) toward (0, +d1), quarter 2 toward (-c1, 0),
        // quarter 3 toward (0, -d1), and quarter 4 back toward (+c1, 0). Each is scaled by the
        // table's largest value read here, 98 percent.
        savedX = a1;
        savedY = b1;
        if (phaseIndex == 1) {
            // Stage 6 trace: at step 0, posX is 80*98/100 = 78 and posY is 0; at step 16, posX is
            // 0 and posY is 60*98/100 = 58.
            game.orbiter.posX = (c1 * arcTable[arcLimit - stepIndex]) / 100;
            game.orbiter.posY = (d1 * arcTable[stepIndex]) / 100;
        } else if (phaseIndex == 2) {
            // The table value is negated before dividing. Java division truncates toward zero, so
            // -7840/100 gives -78, an exact mirror of +78.
            game.orbiter.posX = (c1 * (arcTable[stepIndex] * -1)) / 100;
            game.orbiter.posY = (d1 * arcTable[arcLimit - stepIndex]) / 100;
        } else if (phaseIndex == 3) {
            game.orbiter.posX = (c1 * (arcTable[arcLimit - stepIndex] * -1)) / 100;
            game.orbiter.posY = (d1 * (arcTable[stepIndex] * -1)) / 100;
        } else if (phaseIndex == 4) {
            game.orbiter.posX = (c1 * arcTable[stepIndex]) / 100;
            game.orbiter.posY = (d1 * (arcTable[arcLimit - stepIndex] * -1)) / 100;
        }
        // Seventeen steps per quarter make 68 calls per lap. The last point of each quarter equals
        // the first point of the next, so at each of the four joins the orbiter stays on the same
        // spot for two calls.
        if (stepIndex < arcLimit) {
            stepIndex++;
        } else {
            stepIndex = 0;
            if (phaseIndex < 4) {
                phaseIndex++;
            } else {
                phaseIndex = 1;
            }
        }
    }

    /**
     * Advances the single active shot by one tick. While game.catching is set, the shot is pushed
     * up 2 px per call through a window just below the player and scores once it rises above it.
     * Otherwise it falls 3 px per call. Every ending parks the shot 200 px below the screen,
     * clears shotActive and removes the shot from Game.activeShots.
     */
    private static void updateProjectile(GameScene shot) {
        if (game.catching) {
            // Horizontal overlap test with a 2-px margin around the 20-px-wide player. Catching
            // ends once the shot lies wholly left of player.x - 2 or right of player.x + 22, but
            // this call still goes on to the window test below.
            if (game.player.x - 2 > shot.posX + shot.width || game.player.x + 20 + 2 < shot.posX) {
                game.catching = false;
            }
            // player.y + 19 is the player's bottom edge for a 19-px height, and the window spans
            // from 2 px above it to 33 px below. Example: with player.y 200 the window is
            // 217..252, so a shot at 240 moves to 238 and the call returns without scoring.
            if (shot.posY >= (game.player.y + 19) - 2 && shot.posY <= (game.player.y + 19) + 33) {
                shot.posY -= 2;
                return;
            } else if (shot.posY <= (game.player.y + 19) - 2) {
                shot.hits++;

                // The popup goes at x + 10, the middle of the 20-px player, and render animates it
                // upward.
                Game.popupX = game.player.x + 10;
                Game.showPopup = true;
                // Sound 5 plays only when sound is on, and whatever game was playing is stopped
                // first.
                if (game.soundOn) {
                    game.stopSound();
                    game.playSound((byte) 5);
                }
                // Points by kind: 0→200, 1→300, 2→400, 3→600, 4→500, 5→600, 6→700, each also
                // raising that kind's counter. A kind outside 0..6 changes no counter and leaves
                // lastPoints as it was, so the score grows by the value of the previous catch.
                if (shot.kind == 0) {
                    Game.lastPoints = 200;
                    Game.kindZeroCount++;
                } else if (shot.kind == 1) {
                    Game.lastPoints = 300;
                    Game.kindOneCount++;
                } else if (shot.kind == 2) {
                    Game.lastPoints = 400;
                    Game.kindTwoCount++;
                } else if (shot.kind == 3) {
                    Game.lastPoints = 600;
                    Game.kindThreeCount++;
                } else if (shot.kind == 4) {
                    Game.lastPoints = 500;
                    Game.kindFourCount++;
                } else if (shot.kind == 5) {
                    Game.lastPoints = 600;
                    Game.kindFiveCount++;
                } else if (shot.kind == 6) {
                    Game.lastPoints = 700;
                    Game.kindSixCount++;
                }

                Game.score += Game.lastPoints;
            }
            // Reached after a score and also after the shot drops below the window, which adds no
            // points. totalHits takes shot.hits as it stands. The shot is parked 200 px below the
            // screen, shotActive cleared and the shot removed from Game.activeShots, as on the
            // falling path.
            Game.totalHits = Game.totalHits + shot.hits;
            shot.posY = game.screenHeight + 200;
            game.player.shotActive = false;
            Game.activeShots.removeElement(shot);
        } else {
            // Without catching, the shot falls until posY reaches screenHeight and then ends
            // without touching hits. Example with screenHeight 320: a shot at 318 moves to 321,
            // and the next call ends it.
            if (shot.posY >= game.screenHeight) {
                shot.posY = game.screenHeight + 200;
                game.player.shotActive = false;
                Game.activeShots.removeElement(shot);
            } else {
                shot.posY += 3;
            }
        }
    }

    /**
     * Paints one frame back to front; each block covers the ones before it, so the order of the
     * stage tests is the layering. Nearly every sprite uses one technique: clip to the destination
     * rectangle, then draw the whole sheet shifted left and up by the sprite's source x and y, so
     * only that region falls inside the clip. Anchor 20 is Graphics.TOP | Graphics.LEFT.
     * Collisions and the movement of drops also happen during painting.
     */
    public static void render(Graphics g) {

        // The full-screen clip comes first because sprite draws leave a small clip behind, and the
        // popup and many filled rectangles rely on the whole screen.
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        if (Game.showPopup) {
            // The offset climbs by 2 per frame while it is under 22. Starting from 2, the popup
            // draws at 4, 6, … 22, ten frames; the next frame hides it and resets the offset to 2
            // for the next catch.
            if (Game.popupOffset < 22) {
                Game.popupOffset += 2;
                game.drawPopup(g);
            } else {
                Game.showPopup = false;
                Game.popupOffset = 2;
            }
        }

        // Stages 1, 3 and 4 show a backdrop strip taken from column tileSrcX[1] of the tile sheet.
        // No source y is subtracted, so the strip comes from the sheet's top rows.
        if (game.stage == 1 || game.stage == 3 || game.stage == 4) {

            g.setClip(game.backdropRect.posX, game.backdropRect.posY, game.backdropRect.width, game.backdropRect.height);
            g.drawImage(game.tilesImage, game.backdropRect.posX - game.tileSrcX[1], game.backdropRect.posY, 20);

        }

        // Carts draw in stages below 6 except stage 1; walkers in every stage below 6, over the
        // carts.
        if (game.stage != 1 && game.stage < 6) {

            drawCarts(g);

        }

        if (game.stage < 6) {
            drawWalkers(g);
        }

        // From stage 12 on, the guide lines go under the bars. Stage 14 has lines but no bars.
        if (game.stage > 11) {
            drawBackdropLines(g);
            if (game.stage != 14) {
                drawBars(g);
            }
        }

        if (game.stage < 6) {
            // Early stages: each platform's width counts 10-px tiles, and each tile gets its own
            // 10-px clip so the sheet around tile 3 does not show. The tile height comes from
            // tileH[3].
            for (byte i = 0; i < game.platformCount; i++) {
                for (byte j = 0; j < game.platforms[i].width; j++) {
                    g.setClip(game.platforms[i].posX + j * 10, game.platforms[i].posY, 10, game.tileH[3]);
                    g.drawImage(game.tilesImage, -game.tileSrcX[3] + (game.platforms[i].posX + j * 10), -game.tileSrcY[3] + game.platforms[i].posY, 20);
                }

            }

        } else {
            // Stages 6 to 9 paint platform 0 as a light block with a 1-px black top line. Stage 10
            // paints platforms 0..3 black, then light again, inset by 1 px on some sides so a
            // black edge shows: top and right on platform 1, top, left and right on platform 2,
            // top and left on platform 3. Platform 0 gets no edge because its light fill covers it
            // exactly.
            if (game.stage >= 6 && game.stage <= 10) {
                if (game.stage != 10) {
                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
                    g.setColor(214, 208, 192);
                    g.fillRect(game.platforms[0].posX, game.platforms[0].posY, game.platforms[0].width, game.platforms[0].height);
                    g.setColor(0);
                    g.fillRect(game.platforms[0].posX, game.platforms[0].posY, game.platforms[0].width, 1);
                } else {
                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
                    g.setColor(0);
                    g.fillRect(game.platforms[0].posX, game.platforms[0].posY, game.platforms[0].width, game.platforms[0].height);
                    g.fillRect(game.platforms[1].posX, game.platforms[1].posY, game.platforms[1].width, game.platforms[1].height);
                    g.fillRect(game.platforms[2].posX, game.platforms[2].posY, game.platforms[2].width, game.platforms[2].height);
                    g.fillRect(game.platforms[3].posX, game.platforms[3].posY, game.platforms[3].width, game.platforms[3].height);
                    g.setColor(214, 208, 192);
                    g.fillRect(game.platforms[0].posX, game.platforms[0].posY, game.platforms[0].width, game.platforms[0].height);
                    g.fillRect(game.platforms[1].posX, game.platforms[1].posY + 1, game.platforms[1].width - 1, game.platforms[1].height);
                    g.fillRect(game.platforms[2].posX + 1, game.platforms[2].posY + 1, game.platforms[2].width - 2, game.platforms[2].height);
                    g.fillRect(game.platforms[3].posX + 1, game.platforms[3].posY + 1, game.platforms[3].width, game.platforms[3].height);
                }
                // Stage 6 stops at platform 0. Stages 7 to 9 tile from index 1 and stage 10 from
                // index 4, because the lower indices were drawn as rectangles above. Here width
                // counts 27-px tiles of stage sprite 12.
                if (game.stage > 6) {
                    for (int i = ((game.stage == 10) ? 4 : 1); i < game.platformCount; i++) {
                        for (byte j = 0; j < game.platforms[i].width; j++) {
                            g.setClip(game.platforms[i].posX + j * 27, game.platforms[i].posY, 27, game.stageH[12]);
                            g.drawImage(game.stageImage, game.platforms[i].posX + j * 27 - game.stageSrcX[12], game.platforms[i].posY - game.stageSrcY[12], 20);
                        }

                    }
                }
            } else {
                if (game.stage > 10) {
                    if (game.stage > 11) {
                        g.setClip(0, 0, game.screenWidth, game.screenWidth);
                        // Fences are rows of 8-px posts from object sprite 28, each clipped 2 px
                        // short of the fence height. Stages 12 and 14, the first two fences in
                        // stage 13 and the first four in stage 15 also hang sprite 27 below each
                        // post, 2 px right and sprite 28's height down.
                        for (byte i = 0; i < game.fenceCount; i++) {
                            for (byte j = 0; j < game.fences[i].width; j++) {
                                g.setClip(game.fences[i].posX + j * 8, game.fences[i].posY, 8, game.fences[i].height - 2);
                                g.drawImage(game.objectImage, -game.objectSrcX[28] + (game.fences[i].posX + j * 8), (-game.objectSrcY[28] + game.fences[i].posY), 20);
                                if ((game.stage == 13 && i < 2) || (game.stage == 15 && i < 4) || game.stage == 14 || game.stage == 12) {
                                    g.setClip(game.fences[i].posX + j * 8 + 2, game.fences[i].posY + game.objectH[28], game.objectW[27], game.fences[i].height);
                                    g.drawImage(game.objectImage, -game.objectSrcX[27] + (game.fences[i].posX + j * 8) + 2, (-game.objectSrcY[27] + game.fences[i].posY + game.objectH[28]), 20);
                                }
                            }

                        }
                    }
                    // Stage 11 ground: three stacked fills, black, dark green 1 px lower and light
                    // green 2 px lower, leave a black line and a green line along the top of
                    // platform 0. Platform 3 repeats the steps in x as well, so it also gets a
                    // left edge. Platforms 1 and 2 come from terrain sprites 0 and 1.
                    if (game.stage == 11) {
                        g.setColor(0);
                        g.fillRect(game.platforms[0].posX, game.platforms[0].posY, game.platforms[0].width, game.platforms[0].height);
                        g.setColor(56, 140, 0);
                        g.fillRect(game.platforms[0].posX, game.platforms[0].posY + 1, game.platforms[0].width, game.platforms[0].height);
                        g.setColor(141, 225, 30);
                        g.fillRect(game.platforms[0].posX, game.platforms[0].posY + 2, game.platforms[0].width, game.platforms[0].height);

                        g.setClip(game.platforms[1].posX, game.platforms[1].posY, game.platforms[1].width, game.platforms[1].height);
                        g.drawImage(game.terrainImage, -Game.terrainSrcX[0] + game.platforms[1].posX, game.platforms[1].posY - Game.terrainSrcY[0], 20);
                        g.setClip(game.platforms[2].posX, game.platforms[2].posY, game.platforms[2].width, game.platforms[2].height);
                        g.drawImage(game.terrainImage, -Game.terrainSrcX[1] + game.platforms[2].posX, game.platforms[2].posY - Game.terrainSrcY[1], 20);

                        g.setClip(0, 0, game.screenWidth, game.screenHeight);
                        g.setColor(0);
                        g.fillRect(game.platforms[3].posX, game.platforms[3].posY, game.platforms[3].width, game.platforms[3].height);
                        g.setColor(56, 140, 0);
                        g.fillRect(game.platforms[3].posX + 1, game.platforms[3].posY + 1, game.platforms[3].width, game.platforms[3].height - 1);
                        g.setColor(141, 225, 30);
                        g.fillRect(game.platforms[3].posX + 2, game.platforms[3].posY + 2, game.platforms[3].width, game.platforms[3].height - 2);
                    } else {
                        // Stage 12 has no filled ground: terrain sprites 0, 1 and 2 go on
                        // platforms 1 to 3.
                        if (game.stage == 12) {
                            g.setClip(0, 0, game.screenWidth, game.screenHeight);

                            g.setClip(game.platforms[1].posX, game.platforms[1].posY, game.platforms[1].width, game.platforms[1].height);
                            g.drawImage(game.terrainImage, -Game.terrainSrcX[0] + game.platforms[1].posX, game.platforms[1].posY - Game.terrainSrcY[0], 20);
                            g.setClip(game.platforms[2].posX, game.platforms[2].posY, game.platforms[2].width, game.platforms[2].height);
                            g.drawImage(game.terrainImage, -Game.terrainSrcX[1] + game.platforms[2].posX, game.platforms[2].posY - Game.terrainSrcY[1], 20);

                            g.setClip(game.platforms[3].posX, game.platforms[3].posY, game.platforms[3].width, game.platforms[3].height);
                            g.drawImage(game.terrainImage, -Game.terrainSrcX[2] + game.platforms[3].posX, game.platforms[3].posY - Game.terrainSrcY[2], 20);

                        } else {
                            // Stage 13: object sprite 19 on platform 1, plus sprites 29 and 30 at
                            // the fixed points (116,105) and (118,159), independent of any
                            // platform.
                            if (game.stage == 13) {
                                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                                g.setClip(game.platforms[1].posX, game.platforms[1].posY, game.platforms[1].width, game.platforms[1].height);
                                g.drawImage(game.objectImage, -game.objectSrcX[19] + game.platforms[1].posX, game.platforms[1].posY - game.objectSrcY[19], 20);

                                g.setClip(116, 105, game.objectW[29], game.objectH[29]);
                                g.drawImage(game.objectImage, -game.objectSrcX[29] + 116, 105 - game.objectSrcY[29], 20);

                                g.setClip(118, 159, game.objectW[30], game.objectH[30]);
                                g.drawImage(game.objectImage, -game.objectSrcX[30] + 118, 159 - game.objectSrcY[30], 20);
                            } else {
                                // Stage 15 draws only object sprite 20 on platform 1 here; its
                                // fences were drawn above.
                                if (game.stage == 15) {
                                    g.setClip(0, 0, game.screenWidth, game.screenHeight);
                                    g.setClip(game.platforms[1].posX, game.platforms[1].posY, game.platforms[1].width, game.platforms[1].height);
                                    g.drawImage(game.objectImage, -game.objectSrcX[20] + game.platforms[1].posX, game.platforms[1].posY - game.objectSrcY[20], 20);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Wall of width × height tiles of 10 px each, drawn after the platforms so it covers them
        // where they overlap.
        if (game.stage < 6) {
            for (byte i = 0; i < game.wall.width; i++) {
                for (byte j = 0; j < game.wall.height; j++) {

                    g.setClip(game.wall.posX + i * 10, game.wall.posY + j * 10, 10, game.tileH[5]);
                    g.drawImage(game.tilesImage, (game.wall.posX + i * 10) - game.tileSrcX[5], game.wall.posY + j * 10 - game.tileSrcY[5], 20);

                }

            }

        }

        if (game.stage == 2 || game.stage == 4) {

            drawPaddle(g);
        }

        // Shot tiles in stages 2 to 4 go above the paddle. Stage 4 adds the aim target and guide
        // lines on top.
        if (game.stage == 2 || game.stage == 3 || game.stage == 4) {
            drawShots(g);
        }

        if (game.stage == 4) {
            drawAimLine(g);
        }

        // The player is drawn above the scenery and below the overlay, hazards, shields, racers,
        // gauge, turret, pickups and drops that follow.
        drawPlayerSprite(g);

        if (game.stage == 5) {
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            // Stage 5's overlay is pinned to the top-right corner by subtracting its image width.
            game.overlay.setPosition(game.screenWidth - game.overlayImage.getWidth(), 0);
            game.overlay.paint(g);
        }

        if (game.stage > 5 && game.stage <= 10) {
            drawHazards(g);

        }

        if (game.stage == 6 || game.stage == 8) {
            drawShields(g);
        }

        if (game.stage == 7 || game.stage == 8 || game.stage == 10) {
            drawRacers(g);
        }

        // Gauge for stages 6 and 9 at x 55 or 81, y 224: stage sprite 11, then a black 4×56 bar 23
        // px in and 16 px down, with a 2×54 fill inside that leaves a 1-px black border. The
        // position is also written back to game.gaugeX and gaugeY for other code to read.
        if (game.stage == 6 || game.stage == 9) {

            game.gaugeX = (game.stage == 6) ? 55 : 81;
            game.gaugeY = 224;
            g.setClip(game.gaugeX, game.gaugeY, game.stageW[11], game.stageH[11]);
            g.drawImage(game.stageImage, game.gaugeX - game.stageSrcX[11], game.gaugeY - game.stageSrcY[11], 20);
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            g.setColor(0);
            g.fillRect(game.gaugeX + 23, game.gaugeY + 16, 4, 56);
            g.setColor(15132307);
            g.fillRect(game.gaugeX + 24, game.gaugeY + 17, 2, 54);
        }

        // Stage 10 shows stage sprite 14 at the fixed point (190,146).
        if (game.stage == 10) {

            g.setClip(190, 146, game.stageW[14], game.stageH[14]);
            g.drawImage(game.stageImage, 190 - game.stageSrcX[14], 146 - game.stageSrcY[14], 20);

        }

        // Stage 11 pole at x 59: black 7×94 with a 5×92 fill inside, giving a 1-px border, then
        // object sprite 18 in a fixed 39×17 clip at (42,161).
        if (game.stage == 11) {
            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            g.setColor(0);
            g.fillRect(59, 176, 7, 94);
            g.setColor(176, 194, 223);
            g.fillRect(60, 177, 5, 92);

            g.setClip(42, 161, 39, 17);
            g.drawImage(game.objectImage, 42 - game.objectSrcX[18], 161 - game.objectSrcY[18], 20);
        }

        if (game.stage == 11) {
            drawTurret(g);
        }

        // Pickups from stage 11 on and drops from stage 14 on are painted last, so they sit above
        // everything else.
        if (game.stage >= 11) {
            drawPickups(g);

        }

        if (game.stage >= 14) {
            drawDrops(g);
        }
    }

    /**
     * speed 0 walkers go through drawMirrored, and any other speed is drawn straight from the
     * sheet; each pose stacks three parts. The ranges share their end values, but in an else-if
     * chain the first match wins. The poses are therefore 0..4, 5..10, 11..15, 16..20 and so on in
     * fives up to 41..45.
     */
    private static void drawWalkers(Graphics g) {

        for (int i = 0; i < game.walkerCount; i++) {
            if (game.walkers[i].speed == 0) {
                if (game.walkers[i].frame < 5) {
                    // Part 2 is drawn first in every pose, so the other two parts cover it where
                    // they overlap. Only the offsets of parts 0/1 and 3..6 change between poses.
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 4, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 1, game.walkers[i].posY + 1, Game.walkerW[0], Game.walkerH[0], Game.walkerSrcX[0], Game.walkerSrcY[0], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 15, game.walkers[i].posY + 7, Game.walkerW[3], Game.walkerH[3], Game.walkerSrcX[3], Game.walkerSrcY[3], 0);
                } else if (game.walkers[i].frame >= 5 && game.walkers[i].frame <= 10) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 1, Game.walkerW[0], Game.walkerH[0], Game.walkerSrcX[0], Game.walkerSrcY[0], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 12, game.walkers[i].posY + 6, Game.walkerW[4], Game.walkerH[4], Game.walkerSrcX[4], Game.walkerSrcY[4], 0);
                } else if (game.walkers[i].frame >= 10 && game.walkers[i].frame <= 15) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 1, Game.walkerW[1], Game.walkerH[1], Game.walkerSrcX[1], Game.walkerSrcY[1], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 12, game.walkers[i].posY + 6, Game.walkerW[4], Game.walkerH[4], Game.walkerSrcX[4], Game.walkerSrcY[4], 0);
                } else if (game.walkers[i].frame >= 15 && game.walkers[i].frame <= 20) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 2, Game.walkerW[1], Game.walkerH[1], Game.walkerSrcX[1], Game.walkerSrcY[1], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 13, game.walkers[i].posY + 6, Game.walkerW[3], Game.walkerH[3], Game.walkerSrcX[3], Game.walkerSrcY[3], 0);
                } else if (game.walkers[i].frame >= 20 && game.walkers[i].frame <= 25) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 1, Game.walkerW[1], Game.walkerH[1], Game.walkerSrcX[1], Game.walkerSrcY[1], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 12, game.walkers[i].posY + 6, Game.walkerW[4], Game.walkerH[4], Game.walkerSrcX[4], Game.walkerSrcY[4], 0);
                } else if (game.walkers[i].frame >= 25 && game.walkers[i].frame <= 30) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 2, Game.walkerW[1], Game.walkerH[1], Game.walkerSrcX[1], Game.walkerSrcY[1], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 12, game.walkers[i].posY + 6, Game.walkerW[4], Game.walkerH[3], Game.walkerSrcX[4], Game.walkerSrcY[4], 0);
                } else if (game.walkers[i].frame >= 30 && game.walkers[i].frame <= 35) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 5, Game.walkerW[1], Game.walkerH[1], Game.walkerSrcX[1], Game.walkerSrcY[1], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 11, game.walkers[i].posY, Game.walkerW[5], Game.walkerH[5], Game.walkerSrcX[5], Game.walkerSrcY[5], 0);
                } else if (game.walkers[i].frame >= 35 && game.walkers[i].frame <= 40) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 5, Game.walkerW[0], Game.walkerH[0], Game.walkerSrcX[0], Game.walkerSrcY[0], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 11, game.walkers[i].posY, Game.walkerW[5], Game.walkerH[5], Game.walkerSrcX[5], Game.walkerSrcY[5], 0);
                } else if (game.walkers[i].frame >= 40 && game.walkers[i].frame <= 45) {
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 3, game.walkers[i].posY + 6, Game.walkerW[2], Game.walkerH[2], Game.walkerSrcX[2], Game.walkerSrcY[2], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX, game.walkers[i].posY + 2, Game.walkerW[0], Game.walkerH[0], Game.walkerSrcX[0], Game.walkerSrcY[0], 0);
                    game.drawMirrored(g, game.walkerImage, game.walkers[i].posX + 13, game.walkers[i].posY + 6, Game.walkerW[3], Game.walkerH[3], Game.walkerSrcX[3], Game.walkerSrcY[3], 0);
                }

            } else {
                // The direct side places the parts at different offsets from the mirrored side,
                // for example part 0 at +6 instead of +1. drawImage receives the screen y without
                // subtracting walkerSrcY, so the clip shows the sheet rows that start at 0.
                if (game.walkers[i].frame < 5) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 6, game.walkers[i].posY + 1, Game.walkerW[0], Game.walkerH[0]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[0] + 6, game.walkers[i].posY + 1, 20);
                    g.setClip(game.walkers[i].posX, game.walkers[i].posY + 7, Game.walkerW[3], Game.walkerH[3]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[3], game.walkers[i].posY + 7, 20);
                } else if (game.walkers[i].frame >= 5 && game.walkers[i].frame <= 10) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 6, game.walkers[i].posY + 1, Game.walkerW[1], Game.walkerH[1]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[1] + 6, game.walkers[i].posY + 1, 20);
                    g.setClip(game.walkers[i].posX + 1, game.walkers[i].posY + 7, Game.walkerW[4], Game.walkerH[4]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[4] + 1, game.walkers[i].posY + 7, 20);
                } else if (game.walkers[i].frame >= 10 && game.walkers[i].frame <= 15) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 6, game.walkers[i].posY + 1, Game.walkerW[0], Game.walkerH[0]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[0] + 6, game.walkers[i].posY + 1, 20);
                    g.setClip(game.walkers[i].posX, game.walkers[i].posY + 7, Game.walkerW[3], Game.walkerH[3]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[3], game.walkers[i].posY + 7, 20);
                } else if (game.walkers[i].frame >= 15 && game.walkers[i].frame <= 20) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 7, game.walkers[i].posY + 2, Game.walkerW[1], Game.walkerH[1]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[1] + 7, game.walkers[i].posY + 2, 20);
                    g.setClip(game.walkers[i].posX + 1, game.walkers[i].posY + 7, Game.walkerW[4], Game.walkerH[4]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[4] + 1, game.walkers[i].posY + 7, 20);
                } else if (game.walkers[i].frame >= 20 && game.walkers[i].frame <= 25) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 6, game.walkers[i].posY + 1, Game.walkerW[0], Game.walkerH[0]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[0] + 6, game.walkers[i].posY + 1, 20);
                    g.setClip(game.walkers[i].posX, game.walkers[i].posY + 7, Game.walkerW[5], Game.walkerH[5]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[5], game.walkers[i].posY + 7, 20);
                } else if (game.walkers[i].frame >= 25 && game.walkers[i].frame <= 30) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 7, game.walkers[i].posY + 2, Game.walkerW[1], Game.walkerH[1]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[1] + 7, game.walkers[i].posY + 2, 20);
                    g.setClip(game.walkers[i].posX + 1, game.walkers[i].posY + 7, Game.walkerW[4], Game.walkerH[4]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[4] + 1, game.walkers[i].posY + 7, 20);
                } else if (game.walkers[i].frame >= 30 && game.walkers[i].frame <= 35) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 6, game.walkers[i].posY + 1, Game.walkerW[1], Game.walkerH[1]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[1] + 6, game.walkers[i].posY + 1, 20);

                    g.setClip(game.walkers[i].posX, game.walkers[i].posY + 7, Game.walkerW[5], Game.walkerH[5]);
                    g.drawImage(game.walkerImage, (game.walkers[i].posX - Game.walkerSrcX[5]), (game.walkers[i].posY + 7), 20);
                } else if (game.walkers[i].frame >= 35 && game.walkers[i].frame <= 40) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 7, game.walkers[i].posY + 4, Game.walkerW[1], Game.walkerH[1]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[0] + 7, game.walkers[i].posY + 4, 20);

                    g.setClip(game.walkers[i].posX, game.walkers[i].posY, Game.walkerW[6], Game.walkerH[6]);
                    g.drawImage(game.walkerImage, (game.walkers[i].posX - Game.walkerSrcX[6]), game.walkers[i].posY, 20);
                } else if (game.walkers[i].frame >= 40 && game.walkers[i].frame <= 45) {
                    g.setClip(game.walkers[i].posX + 3, game.walkers[i].posY + 7, Game.walkerW[2], Game.walkerH[2]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[2] + 3, game.walkers[i].posY + 7, 20);
                    g.setClip(game.walkers[i].posX + 7, game.walkers[i].posY + 4, Game.walkerW[1], Game.walkerH[1]);
                    g.drawImage(game.walkerImage, game.walkers[i].posX - Game.walkerSrcX[1] + 7, game.walkers[i].posY + 4, 20);

                    g.setClip(game.walkers[i].posX, game.walkers[i].posY, Game.walkerW[6], Game.walkerH[6]);
                    g.drawImage(game.walkerImage, (game.walkers[i].posX - Game.walkerSrcX[6]), game.walkers[i].posY, 20);
                }

            }

        }
    }

    /**
     * Two parts per pose: part 2 as the base and part 0 or 1 on top, swapped at frame 15. speed 0
     * draws directly with the top part 16 px in. Other speeds use drawMirrored with the top part 9
     * px in.
     */
    private static void drawCarts(Graphics g) {

        for (int i = 0; i < game.cartCount; i++) {
            if (game.carts[i].speed == 0) {
                if (game.carts[i].frame < 15) {
                    g.setClip(game.carts[i].posX + 4, game.carts[i].posY + 1, Game.cartW[2], Game.cartH[2]);
                    g.drawImage(game.cartImage, (game.carts[i].posX - Game.cartSrcX[2]) + 4, game.carts[i].posY + 1, 20);
                    g.setClip(game.carts[i].posX + 16, game.carts[i].posY + 1, Game.cartW[0], Game.cartH[0]);
                    g.drawImage(game.cartImage, (game.carts[i].posX + 16 - Game.cartSrcX[0]), game.carts[i].posY + 1, 20);
                } else if (game.carts[i].frame >= 15 && game.carts[i].frame <= 30) {
                    g.setClip(game.carts[i].posX + 4, game.carts[i].posY + 1, Game.cartW[2], Game.cartH[2]);
                    g.drawImage(game.cartImage, (game.carts[i].posX - Game.cartSrcX[2]) + 4, game.carts[i].posY + 1, 20);
                    // The second pose lowers the top part by 4 px, and this draw subtracts the
                    // source y, unlike the direct draws above.
                    g.setClip(game.carts[i].posX + 16, game.carts[i].posY + 4 + 1, Game.cartW[1], Game.cartH[1]);
                    g.drawImage(game.cartImage, (game.carts[i].posX + 16 - Game.cartSrcX[1]), ((game.carts[i].posY + 1) - Game.cartSrcY[1]) + 4, 20);
                }
            } else if (game.carts[i].frame < 15) {
                game.drawMirrored(g, game.cartImage, game.carts[i].posX, (game.carts[i].posY + 1), Game.cartW[2], Game.cartH[2], Game.cartSrcX[2], Game.cartSrcY[2], 0);
                game.drawMirrored(g, game.cartImage, game.carts[i].posX + 9, game.carts[i].posY, Game.cartW[0], Game.cartH[0], Game.cartSrcX[0], Game.cartSrcY[0], 0);
            } else if (game.carts[i].frame >= 15 && game.carts[i].frame <= 30) {
                game.drawMirrored(g, game.cartImage, game.carts[i].posX, (game.carts[i].posY + 1), Game.cartW[2], Game.cartH[2], Game.cartSrcX[2], Game.cartSrcY[2], 0);
                game.drawMirrored(g, game.cartImage, game.carts[i].posX + 9, game.carts[i].posY + 4, Game.cartW[1], Game.cartH[1], Game.cartSrcX[1], Game.cartSrcY[1], 0);
            }

        }
    }

    /**
     * While blinking and not down, two extra pieces, sprites 5 and 6, frame the part at
     * playerIndex, above and beside it. They show whenever blinkTimer is not a multiple of 4: on
     * at 1, 2 and 3, off at 4, until the timer stops at 30.
     */
    private static void drawPlayerSprite(Graphics g) {

        if (Game.blinking && !game.playerDown && Game.blinkTimer % 4 != 0) {
            g.setClip(game.playerParts[game.playerIndex].posX - 1, game.playerParts[game.playerIndex].posY - 22, game.playerParts[game.playerIndex].width + 3, game.playerParts[game.playerIndex].height);
            g.drawImage(game.playerImage, -game.playerSrcX[5] + (game.playerParts[game.playerIndex].posX - 1), -game.playerSrcY[5] + (game.playerParts[game.playerIndex].posY - 22), 20);
            g.setClip(game.playerParts[game.playerIndex].posX + 9, game.playerParts[game.playerIndex].posY - 8, 8, game.playerParts[game.playerIndex].height - 5);
            g.drawImage(game.playerImage, -game.playerSrcX[6] + (game.playerParts[game.playerIndex].posX + 9), -game.playerSrcY[6] + (game.playerParts[game.playerIndex].posY - 8), 20);
        }
        // Each part gets sprite 4, or sprite 3 when the player is down. The playerIndex overlay
        // sits inside the loop, so it is repainted after every part and ends up on top: sprite 2
        // at frame 0, sprite 4 at frames 1 and 2.
        for (byte i = 0; i < game.playerPartCount; i++) {
            if (!game.playerDown) {
                g.setClip(game.playerParts[i].posX, game.playerParts[i].posY, game.playerParts[i].width, game.playerParts[i].height);
                g.drawImage(game.playerImage, -game.playerSrcX[4] + game.playerParts[i].posX, -game.playerSrcY[4] + game.playerParts[i].posY, 20);
                if (game.playerParts[game.playerIndex].frame >= 0 && game.playerParts[game.playerIndex].frame < 1) {
                    g.setClip(game.playerParts[game.playerIndex].posX, game.playerParts[game.playerIndex].posY, game.playerParts[game.playerIndex].width, game.playerParts[game.playerIndex].height);
                    g.drawImage(game.playerImage, -game.playerSrcX[2] + game.playerParts[game.playerIndex].posX, -game.playerSrcY[2] + game.playerParts[game.playerIndex].posY, 20);
                } else if (game.playerParts[game.playerIndex].frame >= 1 && game.playerParts[game.playerIndex].frame <= 2) {
                    g.setClip(game.playerParts[game.playerIndex].posX, game.playerParts[game.playerIndex].posY, game.playerParts[game.playerIndex].width, game.playerParts[game.playerIndex].height);
                    g.drawImage(game.playerImage, -game.playerSrcX[4] + game.playerParts[game.playerIndex].posX, -game.playerSrcY[4] + game.playerParts[game.playerIndex].posY, 20);
                }
            } else {
                g.setClip(game.playerParts[i].posX, game.playerParts[i].posY, game.playerParts[i].width, game.playerParts[i].height);
                g.drawImage(game.playerImage, -game.playerSrcX[3] + game.playerParts[i].posX, -game.playerSrcY[3] + game.playerParts[i].posY, 20);
            }

        }

    }

    /**
     * The base comes from the sheet's origin region at (+3,+6), with no source offset. The top
     * piece sits 1 px left and 1 px up: sprite 1 at frame 0 and sprite 2 at frames 1 and 2.
     */
    private static void drawPaddle(Graphics g) {

        g.setClip(game.paddle.posX + 3, game.paddle.posY + 6, Game.paddleW[0], Game.paddleH[0]);
        g.drawImage(game.paddleImage, game.paddle.posX + 3, game.paddle.posY + 6, 20);
        if (game.paddle.frame == 0) {
            g.setClip(game.paddle.posX - 1, (game.paddle.posY + 1) - 2, Game.paddleW[1], Game.paddleH[1]);
            g.drawImage(game.paddleImage, -Game.paddleSrcX[1] + (game.paddle.posX - 1), (game.paddle.posY + 1) - 2 - Game.paddleSrcY[1], 20);
        } else {
            g.setClip(game.paddle.posX - 1, (game.paddle.posY + 1) - 2, Game.paddleW[2], Game.paddleH[2]);
            g.drawImage(game.paddleImage, -Game.paddleSrcX[2] + (game.paddle.posX - 1), (game.paddle.posY + 1) - 2 - Game.paddleSrcY[2], 20);
        }

    }

    /**
     * Every shot tile uses tile sprite 2 clipped to its own rectangle. shotTileCount bounds the
     * loop, not the array length.
     */
    private static void drawShots(Graphics g) {
        for (byte i = 0; i < game.shotTileCount; i++) {
            g.setClip(game.shotTiles[i].posX, game.shotTiles[i].posY, game.shotTiles[i].width, game.shotTiles[i].height);
            g.drawImage(game.tilesImage, -game.tileSrcX[2] + game.shotTiles[i].posX, -game.tileSrcY[2] + game.shotTiles[i].posY, 20);

        }
    }

    /**
     * The target comes from tile sprite 0. Then two vertical lines rise 26 px from the left and
     * right edges of player part 0; width - 1 puts the right line on the last column inside the
     * part.
     */
    private static void drawAimLine(Graphics g) {

        g.setClip(game.aimTarget.posX, game.aimTarget.posY, game.aimTarget.width, game.aimTarget.height);
        g.drawImage(game.tilesImage, -game.tileSrcX[0] + game.aimTarget.posX, -game.tileSrcY[0] + game.aimTarget.posY, 20);
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(92, 181, 228);
        g.setStrokeStyle(1);
        // Stroke styles 1 and 0 are Graphics.DOTTED and Graphics.SOLID. Going back to SOLID
        // afterward keeps later lines from coming out dotted.
        g.drawLine(game.playerParts[0].posX, game.playerParts[0].posY, game.playerParts[0].posX, game.playerParts[0].posY - 26);
        g.drawLine(game.playerParts[0].posX + game.playerParts[0].width - 1, game.playerParts[0].posY, game.playerParts[0].posX + game.playerParts[0].width - 1, game.playerParts[0].posY - 26);
        g.setStrokeStyle(0);
    }

    /**
     * Each shield in stages 6 and 8 uses stage sprite 10 clipped to its own rectangle.
     */
    private static void drawShields(Graphics g) {

        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (byte i = 0; i < game.shieldCount; i++) {

            g.setClip(game.shields[i].posX, game.shields[i].posY, game.shields[i].width, game.shields[i].height);
            g.drawImage(game.stageImage, -game.stageSrcX[10] + game.shields[i].posX, -game.stageSrcY[10] + game.shields[i].posY, 20);

        }

    }

    /**
     * Poses by frame, first match wins: 0..5 sprite 6 nudged 1 px right, 6..10 sprite 7 clipped 3
     * px lower, 11..15 sprite 8 plus sprite 13 at (+9,+13), 16..20 sprite 8 alone, 21..25 sprite 9
     * shifted 1 px right and down.
     */
    private static void drawHazards(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (byte i = 0; i < game.hazardCount; i++) {
            if (game.hazards[i].frame >= 0 && game.hazards[i].frame <= 5) {
                g.setClip(game.hazards[i].posX + 1, game.hazards[i].posY, game.hazards[i].width, game.hazards[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[6] + (game.hazards[i].posX + 1), -game.stageSrcY[6] + game.hazards[i].posY, 20);
            } else if (game.hazards[i].frame >= 5 && game.hazards[i].frame <= 10) {
                g.setClip(game.hazards[i].posX, game.hazards[i].posY + 3, game.hazards[i].width + 1, game.hazards[i].height - 3);
                g.drawImage(game.stageImage, -game.stageSrcX[7] + game.hazards[i].posX, -game.stageSrcY[7] + game.hazards[i].posY + 3, 20);
            } else if (game.hazards[i].frame >= 10 && game.hazards[i].frame <= 15) {
                g.setClip(game.hazards[i].posX, game.hazards[i].posY, game.hazards[i].width, game.hazards[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[8] + game.hazards[i].posX, -game.stageSrcY[8] + game.hazards[i].posY, 20);
                g.setClip(game.hazards[i].posX + 9, game.hazards[i].posY + 13, game.hazards[i].width, game.hazards[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[13] + (game.hazards[i].posX + 9), -game.stageSrcY[13] + game.hazards[i].posY + 13, 20);
            } else if (game.hazards[i].frame >= 15 && game.hazards[i].frame <= 20) {
                g.setClip(game.hazards[i].posX, game.hazards[i].posY, game.hazards[i].width, game.hazards[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[8] + game.hazards[i].posX, -game.stageSrcY[8] + game.hazards[i].posY, 20);
            } else if (game.hazards[i].frame >= 20 && game.hazards[i].frame <= 25) {
                g.setClip(game.hazards[i].posX + 1, game.hazards[i].posY + 1, game.hazards[i].width, game.hazards[i].height - 1);
                g.drawImage(game.stageImage, -game.stageSrcX[9] + (game.hazards[i].posX + 1), -game.stageSrcY[9] + (game.hazards[i].posY + 1), 20);
            }

        }

    }

    /**
     * Each racer is drawn at posX minus a shift. Stage 7 subtracts speedA or speedB, so racers
     * drift left as they move down. Stage 8 negates both, so they drift right. Stage 10 drifts
     * racer 0 right and racer 1 left. Example: posX 100 with speedA 24 draws racer 0 at x 76 in
     * stage 7 and at 124 in stage 8.
     */
    private static void drawRacers(Graphics g) {

        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (byte i = 0; i < 2; i++) {
            if (game.stage == 7) {
                if (i == 0) {
                    drawShift = speedA;
                } else {
                    drawShift = speedB;
                }
            } else if (game.stage == 8) {
                if (i == 0) {
                    drawShift = -speedA;
                } else {
                    drawShift = -speedB;
                }
            } else if (game.stage == 10) {
                if (i == 0) {
                    drawShift = -speedA;
                } else {
                    drawShift = speedB;
                }

            }

            // Frames 0 and 1 use sprites 0/3, frame 2 uses 1/4 and frame 3 uses 2/5, the first
            // number for racer 0 and the second for racer 1. The clip and the hit test use the
            // same shifted x.
            if (game.racers[i].frame >= 0 && game.racers[i].frame <= 1) {
                int type = (i == 0) ? 0 : 3;
                g.setClip(game.racers[i].posX - drawShift, game.racers[i].posY, game.racers[i].width, game.racers[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[type] + (game.racers[i].posX - drawShift), -game.stageSrcY[type] + game.racers[i].posY, 20);
            } else if (game.racers[i].frame >= 1 && game.racers[i].frame <= 2) {
                int type = (i == 0) ? 1 : 4;
                g.setClip(game.racers[i].posX - drawShift, game.racers[i].posY, game.racers[i].width, game.racers[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[type] + (game.racers[i].posX - drawShift), -game.stageSrcY[type] + game.racers[i].posY, 20);
            } else if (game.racers[i].frame >= 2 && game.racers[i].frame <= 3) {
                int type = (i == 0) ? 2 : 5;
                g.setClip(game.racers[i].posX - drawShift, game.racers[i].posY, game.racers[i].width, game.racers[i].height);
                g.drawImage(game.stageImage, -game.stageSrcX[type] + (game.racers[i].posX - drawShift), -game.stageSrcY[type] + game.racers[i].posY, 20);
            }
            // The 20×19 player box matches the size updateProjectile uses. On a hit, speed halves
            // by integer division on every call while they overlap, 5 → 2 → 1 → 0, and return
            // skips racer 1's drawing and test for this frame.
            if (game.intersects(game.racers[i].posX - drawShift, game.racers[i].posY, game.racers[i].width, game.racers[i].height, game.player.x, game.player.y, 20, 19, 0, 0, 2) && !game.invincible) {
                game.player.hit = true;
                game.player.speed = game.player.speed / 2;
                return;
            }
        }

    }

    /**
     * Two fixed halves, sprite 0 at x 166 and its mirror at 223, then the animated parts for
     * turretFrame 0..25 at fixed points; from 26 to 40 only the halves show. From frame 10 on, a
     * third piece, sprite 4 or 5, is added above sprite 3 and its mirror.
     */
    private static void drawTurret(Graphics g) {

        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        if (game.stage == 11) {
            g.setClip(166, 115, game.turretW[0], game.turretH[0]);
            g.drawImage(game.turretImage, 166 - game.turretSrcX[0], 115 - game.turretSrcY[0], 20);
            game.drawMirrored(g, game.turretImage, 223, 115, game.turretW[0], game.turretH[0], game.turretSrcX[0], game.turretSrcY[0], 0);

            g.setClip(0, 0, game.screenWidth, game.screenHeight);
            if (game.turretFrame >= 0 && game.turretFrame < 5) {
                g.setClip(168, 115, game.turretW[1], game.turretH[1]);
                g.drawImage(game.turretImage, 168 - game.turretSrcX[1], 115 - game.turretSrcY[1], 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 168, 115, game.turretW[1], game.turretH[1], game.turretSrcX[1], game.turretSrcY[1], 0);
            } else if (game.turretFrame >= 5 && game.turretFrame < 10) {
                g.setClip(178, 120, game.turretW[2], game.turretH[2]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[2]) + 12, (115 - game.turretSrcY[2]) + 5, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 217, 120, game.turretW[2], game.turretH[2], game.turretSrcX[2], game.turretSrcY[2], 0);
            } else if (game.turretFrame >= 10 && game.turretFrame < 12) {
                g.setClip(181, 120, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 5, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 120, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(181, 120, game.turretW[4], game.turretH[4]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[4]) + 15, (115 - game.turretSrcY[4]) + 5, 20);

            } else if (game.turretFrame >= 12 && game.turretFrame < 14) {
                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(181, 121, game.turretW[5], game.turretH[5]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[5]) + 15, (115 - game.turretSrcY[5]) + 6, 20);

            } else if (game.turretFrame >= 14 && game.turretFrame < 16) {

                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                // At frames 14..15, 18..19 and 22..23, sprite 5 goes through drawMirrored with
                // last argument 1. These alternate with the direct draws of sprite 5 at 12..13,
                // 16..17 and 20..21.
                game.drawMirrored(g, game.turretImage, 181, 118, game.turretW[5], game.turretH[5], game.turretSrcX[5], game.turretSrcY[5], 1);

            } else if (game.turretFrame >= 16 && game.turretFrame < 18) {
                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(181, 121, game.turretW[5], game.turretH[5]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[5]) + 15, (115 - game.turretSrcY[5]) + 6, 20);
            } else if (game.turretFrame >= 18 && game.turretFrame < 20) {
                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 181, 118, game.turretW[5], game.turretH[5], game.turretSrcX[5], game.turretSrcY[5], 1);
            } else if (game.turretFrame >= 20 && game.turretFrame < 22) {
                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(181, 121, game.turretW[5], game.turretH[5]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[5]) + 15, (115 - game.turretSrcY[5]) + 6, 20);
            } else if (game.turretFrame >= 22 && game.turretFrame < 24) {
                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 181, 120, game.turretW[5], game.turretH[5], game.turretSrcX[5], game.turretSrcY[5], 1);

            } else if (game.turretFrame >= 24 && game.turretFrame < 26) {
                g.setClip(181, 121, game.turretW[3], game.turretH[3]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[3]) + 15, (115 - game.turretSrcY[3]) + 6, 20);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                game.drawMirrored(g, game.turretImage, 208, 121, game.turretW[3], game.turretH[3], game.turretSrcX[3], game.turretSrcY[3], 0);

                g.setClip(0, 0, game.screenWidth, game.screenHeight);
                g.setClip(181, 119, game.turretW[4], game.turretH[4]);
                g.drawImage(game.turretImage, (166 - game.turretSrcX[4]) + 15, (115 - game.turretSrcY[4]) + 4, 20);
            }
            // The hit box is the 50×10 strip at (166,115), live only for turretFrame 11..25 when
            // the player is not invincible. Each overlapping call halves speed, but unlike
            // drawRacers it sets no hit flag and draws everything first.
            if (game.intersects(166, 115, 50, 10, game.player.x, game.player.y, 20, 19, 0, 0, 2) && !game.invincible && game.turretFrame > 10 && game.turretFrame < 26) {
                game.player.speed = game.player.speed / 2;
            }

        }
    }

    /**
     * The pickup's speed picks the sprite sequence in five-frame bands, first match wins: speed 0
     * uses 12, 13, 14 up to frame 15; speed 1 uses 0,1,2,3,1,4,1 up to 35; speed 2 uses
     * 5,6,7,8,7,5,8 up to 35; speed 3 uses 9,10,9,11,10 up to 25. Frames past a set's last band
     * draw nothing, which happens in stages 12 to 14, where the limit is shared.
     */
    private static void drawPickups(Graphics g) {

        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (byte i = 0; i < game.pickupCount; i++) {
            if (game.pickups[i].speed == 0) {
                if (game.pickups[i].frame >= 0 && game.pickups[i].frame <= 5) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[12] + game.pickups[i].posX, -game.objectSrcY[12] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 5 && game.pickups[i].frame <= 10) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[13] + game.pickups[i].posX, -game.objectSrcY[13] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 10 && game.pickups[i].frame <= 15) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[14] + game.pickups[i].posX, -game.objectSrcY[14] + game.pickups[i].posY, 20);
                }

            }
            if (game.pickups[i].speed == 1) {
                if (game.pickups[i].frame >= 0 && game.pickups[i].frame <= 5) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[0] + game.pickups[i].posX, -game.objectSrcY[0] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 5 && game.pickups[i].frame <= 10) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[1] + game.pickups[i].posX, -game.objectSrcY[1] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 10 && game.pickups[i].frame <= 15) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[2] + game.pickups[i].posX, -game.objectSrcY[2] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 15 && game.pickups[i].frame <= 20) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[3] + game.pickups[i].posX, -game.objectSrcY[3] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 20 && game.pickups[i].frame <= 25) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[1] + game.pickups[i].posX, -game.objectSrcY[1] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 25 && game.pickups[i].frame <= 30) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[4] + game.pickups[i].posX, -game.objectSrcY[4] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 30 && game.pickups[i].frame <= 35) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[1] + game.pickups[i].posX, -game.objectSrcY[1] + game.pickups[i].posY, 20);
                }

            }
            if (game.pickups[i].speed == 2) {
                if (game.pickups[i].frame >= 0 && game.pickups[i].frame <= 5) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[5] + game.pickups[i].posX, -game.objectSrcY[5] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 5 && game.pickups[i].frame <= 10) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[6] + game.pickups[i].posX, -game.objectSrcY[6] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 10 && game.pickups[i].frame <= 15) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[7] + game.pickups[i].posX, -game.objectSrcY[7] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 15 && game.pickups[i].frame <= 20) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[8] + game.pickups[i].posX, -game.objectSrcY[8] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 20 && game.pickups[i].frame <= 25) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[7] + game.pickups[i].posX, -game.objectSrcY[7] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 25 && game.pickups[i].frame <= 30) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[5] + game.pickups[i].posX, -game.objectSrcY[5] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 30 && game.pickups[i].frame <= 35) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[8] + game.pickups[i].posX, -game.objectSrcY[8] + game.pickups[i].posY, 20);
                }

            }
            if (game.pickups[i].speed == 3) {
                if (game.pickups[i].frame >= 0 && game.pickups[i].frame <= 5) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[9] + game.pickups[i].posX, -game.objectSrcY[9] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 5 && game.pickups[i].frame <= 10) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[10] + game.pickups[i].posX, -game.objectSrcY[10] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 10 && game.pickups[i].frame <= 15) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[9] + game.pickups[i].posX, -game.objectSrcY[9] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 15 && game.pickups[i].frame <= 20) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[11] + game.pickups[i].posX, -game.objectSrcY[11] + game.pickups[i].posY, 20);
                } else if (game.pickups[i].frame >= 20 && game.pickups[i].frame <= 25) {
                    g.setClip(game.pickups[i].posX, game.pickups[i].posY, game.pickups[i].width, game.pickups[i].height);
                    g.drawImage(game.objectImage, -game.objectSrcX[10] + game.pickups[i].posX, -game.objectSrcY[10] + game.pickups[i].posY, 20);
                }

            }

        }
    }

    /**
     * Fixed guide lines in one colour: stage 12 a flat line at y 65 and a slope from (0,56) to
     * (240,126), stage 13 a flat line at y 189 and a slope from (58,0) to (240,46), stage 14 three
     * 2-px columns, stage 15 a falling line and one column. The 240 is a literal x extent, not
     * screenWidth.
     */
    private static void drawBackdropLines(Graphics g) {

        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(217, 189, 217);
        if (game.stage == 12) {
            g.drawLine(0, 65, 240, 65);
            g.drawLine(0, 56, 240, 126);
        } else if (game.stage == 13) {
            g.drawLine(0, 189, 240, 189);
            g.drawLine(58, 0, 240, 46);
        } else if (game.stage == 14) {
            g.fillRect(44, 0, 2, game.screenHeight);
            g.fillRect(111, 0, 2, game.screenHeight);
            g.fillRect(160, 0, 2, game.screenHeight);
        } else if (game.stage == 15) {
            g.drawLine(0, 70, 240, 0);
            g.fillRect(181, 0, 2, game.screenHeight);
        }

    }

    /**
     * Bar 0 uses sprite 15 shifted down by offsetA; every later bar uses sprite 16 and offsetB, so
     * a third bar would share bar 1's offset. The same shifted rectangle is tested against the
     * 20×19 player; a hit halves speed and return skips the remaining bars this frame.
     */
    private static void drawBars(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (byte i = 0; i < game.barCount; i++) {
            if (i == 0) {
                drawShift = offsetA;
            } else {
                drawShift = offsetB;
            }
            int spriteIndex = (i == 0) ? 15 : 16;
            g.setClip(game.bars[i].posX, game.bars[i].posY + drawShift, game.bars[i].width, game.bars[i].height);
            g.drawImage(game.objectImage, -game.objectSrcX[spriteIndex] + game.bars[i].posX, -game.objectSrcY[spriteIndex] + game.bars[i].posY + drawShift, 20);
            if (game.intersects(game.bars[i].posX, game.bars[i].posY + drawShift, game.bars[i].width, game.bars[i].height, game.player.x, game.player.y, 20, 19, 0, 0, 1) && !game.invincible) {
                game.player.speed = game.player.speed / 2;
                return;
            }

        }
    }

    /**
     * Draws the drops and also moves them, so their rate follows render calls rather than
     * advanceTimers. Each drop is drawn before it moves, so the picture lags one step behind its
     * position.
     */
    private static void drawDrops(Graphics g) {
        g.setClip(0, 0, game.screenWidth, game.screenHeight);
        for (byte i = 0; i < game.dropCount; i++) {
            g.setClip(game.drops[i].posX, game.drops[i].posY, game.drops[i].width, game.drops[i].height);
            g.drawImage(game.objectImage, -game.objectSrcX[17] + game.drops[i].posX, -game.objectSrcY[17] + game.drops[i].posY, 20);
            // Movement pauses while the stage is over or paused, though the sprite still draws.
            // Drops step 4 px per call once started: down with speed 0 until the top passes
            // screenHeight, then up with speed 1 until the bottom rises above 0. Example with
            // screenHeight 320: a drop at 320 falls to 324, flips, and returns to 320.
            if (!game.stageOver && !game.paused) {
                if (game.drops[i].posY > game.screenHeight) {
                    game.drops[i].speed = 1;
                } else if (game.drops[i].posY + game.drops[i].height < 0) {
                    game.drops[i].speed = 0;
                }
                if (game.drops[i].speed == 0 && game.started) {
                    game.drops[i].posY = game.drops[i].posY + 4;
                } else if (game.drops[i].speed == 1 && game.started) {
                    game.drops[i].posY = game.drops[i].posY - 4;
                }

            }

        }
    }
}
